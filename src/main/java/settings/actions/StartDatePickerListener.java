package settings.actions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;

import java.util.Calendar;

/**
 * Sets the picked start date of a CAN holiday mode; an end date before it is moved along, so the
 * period never ends before it starts.
 */
public class StartDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final CANPrineNixView view;
    /** The date this picker changes. */
    public final Calendar picked;
    /** The other end of the period. */
    public final Calendar other;

    public StartDatePickerListener(CANPrineNixView view, Calendar picked, Calendar other) {
        this.view = view;
        this.picked = picked;
        this.other = other;
    }

    /** True when the picked date is the start of the period. */
    boolean isStart() {
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        picked.set(year, month, dayOfMonth);
        boolean outOfOrder = isStart() ? picked.after(other) : picked.before(other);
        if (outOfOrder) {
            other.setTimeInMillis(picked.getTimeInMillis());
        }
        Calendar start = isStart() ? picked : other;
        Calendar end = isStart() ? other : picked;
        view.startDateText.setText(view.dateFormat.format(start.getTime()));
        view.endDateText.setText(view.dateFormat.format(end.getTime()));
    }
}
