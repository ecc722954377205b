/*
 * Reacts to the end-date dialog by writing the picked day into the end Calendar passed in, pulling
 * the start Calendar back to the same instant when the end now lies before it, and then rewriting
 * both date labels of the view. The labels therefore never show an end before the start.
 */
package com.bosch.de.tt.evlazo.mvc.settings.canholidaymode;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Sets the holiday end date picked by the user, moving the start date along if it would lie after it. */
public final class EndDatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final CANPrineNixView view;
    private final Calendar endDate;
    private final Calendar startDate;

    public EndDatePickerListener(CANPrineNixView view, Calendar endDate, Calendar startDate) {
        this.view = view;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // set(year, month, day) leaves the time-of-day fields as they were, so the before test
        // below also compares times.
        endDate.set(year, month, dayOfMonth);
        if (endDate.before(startDate)) {
            // Example: start is 10 May and the user picks 3 May as the end, so the start becomes 3
            // May and both labels read 3 May.
            startDate.setTimeInMillis(endDate.getTimeInMillis());
        }
        view.startDateText.setText(view.dateFormat.format(startDate.getTime()));
        view.endDateText.setText(view.dateFormat.format(endDate.getTime()));
    }
}
