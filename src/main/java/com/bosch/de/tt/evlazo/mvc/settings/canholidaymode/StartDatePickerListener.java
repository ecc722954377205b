/*
 * Reacts to the start-date dialog by writing the picked day into the start Calendar passed in,
 * pushing the end Calendar forward to the same instant when the start now lies after it, and then
 * rewriting both labels. Because the Calendars are mutated in place, the caller's objects hold the
 * new dates.
 */
package com.bosch.de.tt.evlazo.mvc.settings.canholidaymode;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Sets the holiday start date picked by the user, moving the end date along if it would lie before it. */
public final class StartDatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final CANPrineNixView view;
    private final Calendar startDate;
    private final Calendar endDate;

    public StartDatePickerListener(CANPrineNixView view, Calendar startDate, Calendar endDate) {
        this.view = view;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        startDate.set(year, month, dayOfMonth);
        // Example: the end is 3 May and the user picks 10 May as the start, so the end also
        // becomes 10 May.
        if (startDate.after(endDate)) {
            endDate.setTimeInMillis(startDate.getTimeInMillis());
        }
        view.startDateText.setText(view.dateFormat.format(startDate.getTime()));
        view.endDateText.setText(view.dateFormat.format(endDate.getTime()));
    }
}
