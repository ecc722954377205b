/*
 * Converts the raw result of a device or history request into the form the wrapped callback
 * expects, choosing the conversion by mode. Mode 0 handles the TBSO tariff ID, mode 1 a string
 * value with its allowed values, and any other mode a tariff history. In each mode, an error from
 * the request is passed on with a null result.
 */
package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

/**
 * This class is the callback for submit the value to the service client
 */
public final class ValueConvertingCallback implements com.bosch.de.tt.evlazo.callback.Callback {

    public final Callback   callback;
    public final int        mode;

    /**
     * Constructor
     * @param m mode of current request
     * @param c current Callback object
     */
    public ValueConvertingCallback(int m, Callback c) {
        mode = m ;
        this.callback = c;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        FloatValue floatValue;
        switch (mode) {
        // /application/tbso/electricity/tariffID
        case 0:
            floatValue = (FloatValue) result ;
            // A missing value without an error is reported as a null error with a null result.
            if (error != null || floatValue == null) {
                callback.onResult(error, null);
            } else {
                // The float is cut to an int and then printed, so 7.9 becomes "7" and -1.5 becomes
                // "-1".
                callback.onResult(null, String.valueOf(Float.valueOf(floatValue.getValue()).intValue()));
            }
            break;
        case 1:
            StringValue sValue = (StringValue) result ;
            if (error != null) {
                callback.onResult(error, null);
            } else {
                // The allowed values of the string setting are stored in TBSOState before the
                // setting's value is passed on.
                TBSOState.setAllowedValues(sValue.getAllowedValues());
                callback.onResult(null, sValue.getValue());
            }
            break;
        default:
            TariffHistory tariffHistory = (TariffHistory) result ;
            if (error != null) {
                callback.onResult(error, null);
            } else if (tariffHistory.getOptimizedHours().size() != tariffHistory
                    .getRecords().size()) {
                // A history is passed on only when the two lists have equal sizes; for example, 24
                // records with 23 optimized hours yield this error. Only the counts are compared.
                callback.onResult(new com.bosch.de.tt.evlazo.callback.Error("The size of the tariff values and optimized hours don't match"),
                                  null);
            } else {
                callback.onResult(null, tariffHistory);
            }
        }
    }
}
