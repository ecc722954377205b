/*
 * Handles the heating circuit mode of a PrineNix. A fixed temperature mode also needs the
 * temperature, so that case sends a second request whose answer FixTemperatureCallback delivers to
 * the dual callback. Every other mode is reported at once with a null measurement, and an
 * undefined mode on success becomes a communication error.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.evlazo.service.coreresource.HcModeAndTemperatureCallback;

public final class PrineNixHcCallback implements Callback{
    public final CoreResourceManagerService service;
    public final PrineNix prineNix;
    public final String circuitId;
    /**
     * Takes the final error, mode and measurement, either from this class or from
     * FixTemperatureCallback.
     */
    public final DualCallback dualCallback;

    public PrineNixHcCallback(CoreResourceManagerService service, PrineNix prineNix, String circuitId, HcModeAndTemperatureCallback targetCallback) {
        this.service = service;
        this.prineNix = prineNix;
        this.circuitId = circuitId;
        this.dualCallback = targetCallback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        EMSPrineNixHCMode HcMode = (EMSPrineNixHCMode) object;
        if (error == null) {
            if (HcMode == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
                service.requestService.getFixTemperatureForPrineNix(prineNix, circuitId, new FixTemperatureCallback(this, HcMode));
            } else {
                if (HcMode == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED) {
                    error = new com.bosch.de.tt.evlazo.callback.Error("Unsupported HC mode detected", ErrorType.COMMUNICATION_ERROR);
                }
                dualCallback.onResult(error, HcMode, null);
            }
        } else {
            // On failure the mode is replaced by the undefined mode and the measurement is null.
            dualCallback.onResult(error, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED, null);
        }
    }
}
