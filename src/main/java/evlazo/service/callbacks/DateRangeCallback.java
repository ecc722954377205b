/*
 * Second step of the holiday period lookup. It takes the start and end dates of the period found
 * by HolidayPeriodCallback and, on success, asks for the device date and time through that
 * parent's service and circuit id.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.DualCallback;

import java.util.Calendar;

public final class DateRangeCallback implements DualCallback {

    public final HolidayPeriodCallback parent;
    /**
     * HolidayPeriodCallback sets this to the period uuid, and PrineNixCallback uses it as the id
     * of the PrineNix it builds.
     */
    public final String circuitId;

    public DateRangeCallback(HolidayPeriodCallback parent, String circuitId) {
        this.parent = parent;
        this.circuitId = circuitId;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object startObject, Object endObject) {
        final Calendar start = (Calendar) startObject;
        final Calendar end = (Calendar) endObject;

        // On success the device time is fetched so PrineNixCallback can check whether the range
        // is active now.
        if (error == null) {
            HolidayPeriodCallback parentCallback = parent;
            parentCallback.service.getDateTime(parentCallback.circuitId, new PrineNixCallback(this, start, end));
            return;
        }
        // On failure the chain ends here, and the parent's outer callback gets the error with a
        // null result.
        parent.callback.onResult(error, null);
    }
}
