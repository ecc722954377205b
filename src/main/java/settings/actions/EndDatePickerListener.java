package settings.actions;

import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;

import java.util.Calendar;

/**
 * Sets the picked end date of a CAN holiday mode; a start date after it is moved along.
 */
public final class EndDatePickerListener extends StartDatePickerListener {
    public EndDatePickerListener(CANPrineNixView view, Calendar end, Calendar start) {
        super(view, end, start);
    }

    @Override
    boolean isStart() {
        return false;
    }
}
