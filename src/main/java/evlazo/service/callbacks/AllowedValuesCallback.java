/*
 * Hands the holiday mode's list of allowed DHW modes to the wrapped callback with no conversion,
 * caching or checks, so the caller sees each answer once, as received.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;

import java.util.List;

/**
 * Passes the allowed DHW modes of the holiday mode and the error on unchanged.
 */
public final class AllowedValuesCallback implements Callback<List<EMSPrineNixDHWMode>> {

    public final Callback<List<EMSPrineNixDHWMode>> callback;

    public AllowedValuesCallback(Callback<List<EMSPrineNixDHWMode>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, List<EMSPrineNixDHWMode> modes) {
        // A null wrapped callback fails here with a NullPointerException.
        callback.onResult(error, modes);
    }
}
