/*
 * Checks the hot water mode of a holiday period before passing it to the wrapped callback. An
 * undefined mode on success becomes a communication error, and on failure the reported mode is
 * always undefined.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.service.coreresource.DhwModeCallback;

public final class PrineNixDhwCallback implements Callback{
    public final Callback dhwModeCallback;

    public PrineNixDhwCallback(DhwModeCallback dhwModeCallback) {
        this.dhwModeCallback = dhwModeCallback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        EMSPrineNixDHWMode mode = (EMSPrineNixDHWMode) object;
        if (error == null) {
            if (mode == EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                error = new com.bosch.de.tt.evlazo.callback.Error("Unsupported DHW mode detected", ErrorType.COMMUNICATION_ERROR);
            }
            // The mode is passed along even when it caused the error, so the receiver sees the
            // undefined value together with the error.
            dhwModeCallback.onResult(error, mode);
        } else {
            dhwModeCallback.onResult(error, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
        }
    }
}
