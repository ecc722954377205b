/*
 * Turns a holiday-period text into a start Calendar and an end Calendar for a two-value callback.
 * TimeUtils parses each date from the same text, and each date is placed in a fresh default
 * Calendar. Any failure ends in a single callback with both dates null.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Splits a holiday period "yyyy-MM-dd/yyyy-MM-dd" into its start and end date and passes both on;
 * on an error, or when the text cannot be parsed, both dates are null.
 */
public final class CallbackWrapper implements Callback<String> {

    public final DualCallback<Calendar, Calendar> callback;

    @SuppressWarnings("unchecked")
    public CallbackWrapper(DualCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String startEndDate) {
        // A received error is forwarded as it is. A null text with no error gives a null error and
        // no dates.
        if (error != null || startEndDate == null) {
            callback.onResult(error, null, null);
            return;
        }
        try {
            Calendar start = Calendar.getInstance();
            start.setTime(TimeUtils.getStartDate(startEndDate));
            Calendar end = Calendar.getInstance();
            end.setTime(TimeUtils.getEndDate(startEndDate));
            callback.onResult(null, start, end);
        } catch (ParseException | RuntimeException e) {
            callback.onResult(new Error("Invalid holiday period: " + startEndDate, ErrorType.CONVERSION_ERROR), null, null);
        }
    }
}
