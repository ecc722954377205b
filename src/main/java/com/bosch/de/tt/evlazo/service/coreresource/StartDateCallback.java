/*
 * Converts the start date returned by a request into a Calendar in the shared DateRangeHolder. It
 * records the request error in the shared ErrorPairHolder and counts down the shared AsyncAwait.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import java.util.Calendar;
import java.util.Date;

public final class StartDateCallback implements Callback
{
    public final ErrorPairHolder errors;
    
    public final DateRangeHolder dates;
    
    public final AsyncAwait await;
    
    public StartDateCallback(final ErrorPairHolder errors, final DateRangeHolder dates, final AsyncAwait await)
    {
        this.errors = errors;
        this.dates = dates;
        this.await = await;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final Date date = (Date)value;
        this.errors.startDateError = error;
        if(date != null)
        {
            // Calendar.getInstance uses the default time zone and locale; only the instant comes
            // from the Date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dates.startDate = calendar;
        }
        await.countDown();
    }
}
