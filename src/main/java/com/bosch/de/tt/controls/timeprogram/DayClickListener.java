/*
 * Passes a row click to the WeekView's current DaySelectionListener, using the row's Integer tag
 * as the day index.
 */
package com.bosch.de.tt.controls.timeprogram;

import android.view.View;

public final class DayClickListener implements View.OnClickListener {

    public final WeekView weekView;

    public DayClickListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public final void onClick(View rowView) {
        // The listener is read at click time, so a listener set after the rows were built still
        // receives clicks.
        WeekView.DaySelectionListener listener = weekView.listener;

        if (listener != null)
            listener.onDaySelected(weekView, (Integer) rowView.getTag());
    }
}
