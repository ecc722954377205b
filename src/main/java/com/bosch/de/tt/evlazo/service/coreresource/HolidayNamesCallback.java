/*
 * One part of a shared AsyncAwait: it stores the holiday mode names and their error in the holders
 * and then counts the wait down.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.List;

/**
 * Stores the holiday mode names and their error, then counts down the shared wait.
 */
public final class HolidayNamesCallback implements Callback
{
    public final ErrorPairHolder errors;
    
    public final DateRangeHolder dates;
    
    public final AsyncAwait await;
    
    public HolidayNamesCallback(final ErrorPairHolder errors, final DateRangeHolder dates, final AsyncAwait await)
    {
        this.errors = errors;
        this.dates = dates;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        // A null value passes the cast and is stored as null names.
        final List names = (List)value;
        this.errors.holidayModeNamesError = error;
        this.dates.holidayModeNames = names;
        // Counted down only after both holders are written, so the waiting side finds them set
        // once the count reaches zero.
        await.countDown();
    }
}
