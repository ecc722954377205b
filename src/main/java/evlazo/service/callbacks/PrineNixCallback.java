/*
 * Last step of the holiday period lookup. It builds a PrineNix from the period dates only when the
 * device time lies strictly between start and end, and passes it, or null, to the outer callback
 * of HolidayPeriodCallback.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;

import java.util.Calendar;
import java.util.Date;

public final class PrineNixCallback implements Callback{

    public final DateRangeCallback parent;
    public final Calendar start;
    public final Calendar end;

    public PrineNixCallback(DateRangeCallback parent, Calendar start, Calendar end) {
        this.parent = parent;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object object) {
        Calendar current = Calendar.getInstance();
        if (error == null) {
            current.setTime((Date) object);
        }

        PrineNix prineNix = null;
        // With start at day 1 and end at day 10, a device time on day 5 yields a PrineNix, while a
        // time equal to start or end yields null.
        if (error == null && start.compareTo(current) < 0 && end.compareTo(current) > 0) {
            prineNix = new PrineNix(parent.circuitId);
            prineNix.setStartDate(start);
            prineNix.setEndDate(end);
        }
        parent.parent.callback.onResult(error, prineNix);
    }
}
