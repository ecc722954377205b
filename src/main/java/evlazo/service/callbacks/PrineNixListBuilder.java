/*
 * Collects holiday periods that have not yet ended into a shared list, one answer at a time. After
 * each answer it counts down a shared latch, so a waiting thread knows when all answers have
 * arrived.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class PrineNixListBuilder implements DualCallback {

    public final CountDownLatch latch;
    public final List list;
    public final Calendar date;
    public final String circuitId;

    public PrineNixListBuilder(Calendar date, String circuitId, List list, CountDownLatch latch) {
        this.date = date;
        this.circuitId = circuitId;
        this.list = list;
        this.latch = latch;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object startObject, Object endObject) {
        final Calendar start = (Calendar) startObject;
        final Calendar end = (Calendar) endObject;

        // Clears hour, minute and second, so a period ending at any time later that same day is
        // still kept. This changes the Calendar that was passed in.
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);

        if (error == null && date.compareTo(end) <= 0) {
            PrineNix prineNix = new PrineNix(circuitId);
            prineNix.setStartDate(start);
            prineNix.setEndDate(end);
            synchronized (list) {
                list.add(prineNix);
            }
        }
        // The latch is counted down on failure too, so it needs one count per request whatever the
        // outcome.
        latch.countDown();
    }
}
