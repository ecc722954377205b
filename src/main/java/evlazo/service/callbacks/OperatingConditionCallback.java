/*
 * Converts a received mode string into an OperatingCondition through getApplianceStatusByValue
 * before passing it to the wrapped callback.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;

/**
 * Maps the gateway's summer/winter mode string ("forced", "off", "idle", "cooling") to the
 * operating condition; an unknown string gives null.
 */
public final class OperatingConditionCallback implements Callback<String> {

    public final int kind;
    public final Callback<OperatingCondition> callback;

    public OperatingConditionCallback(int kind, Callback<OperatingCondition> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String value) {
        // An error and a missing value both give a null condition, and the error, if there is one,
        // goes with it.
        if (error != null || value == null) {
            callback.onResult(error, null);
        } else {
            // A null condition from this lookup reaches the caller with no error attached.
            callback.onResult(null, OperatingCondition.getApplianceStatusByValue(value));
        }
    }
}
