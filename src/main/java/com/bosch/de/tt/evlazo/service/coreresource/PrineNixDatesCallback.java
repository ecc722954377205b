/*
 * Takes a start and end Calendar from a two-value callback and writes them onto the held PrineNix
 * only when no error is reported; on error the PrineNix keeps its earlier dates and is still
 * forwarded.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;


import java.util.Calendar;

public final class PrineNixDatesCallback implements DualCallback {
    public final PrineNixStartCallback startCallback;
    public final PrineNix prineNix;

    public PrineNixDatesCallback(final PrineNixStartCallback prineNixStartCallback, final PrineNix prineNix) {
        startCallback = prineNixStartCallback;
        this.prineNix = prineNix;
    }

    @Override
    public final void onResult(final Error error, final Object obj, final Object obj2) {
        // Both casts run before the error check, so a non-Calendar value throws even when an error
        // is reported.
        final Calendar calStart = (Calendar) obj;
        final Calendar calEnd = (Calendar) obj2;

        if (error == null) {
            prineNix.setStartDate(calStart);
            prineNix.setEndDate(calEnd);
        }

        // pass the holiday mode on, with the new start/end date if no error occurred
        startCallback.callback.onResult(error, prineNix);
    }
}
