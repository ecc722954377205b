/*
 * Last step of the fixed temperature holiday mode lookup: forwards the fetched measurement and the
 * mode kept from PrineNixHcCallback to that parent's dual callback, passing any error through
 * unchanged.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.Measurement;

public final class FixTemperatureCallback implements Callback {
    public final PrineNixHcCallback parent;
    public final EMSPrineNixHCMode mode;

    public FixTemperatureCallback(PrineNixHcCallback parent, EMSPrineNixHCMode mode) {
        this.parent = parent;
        this.mode = mode;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        Measurement measurement = (Measurement) object;
        parent.dualCallback.onResult(error, mode, measurement);
    }
}
