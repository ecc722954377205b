/*
 * Builds the edit screen for a CAN holiday mode: the constructor inflates the edit layout into
 * this frame, keeps the switch and the two date texts, and attaches click listeners to the two
 * date rows, the apply button and the switch, each built with this view. setConfiguration must run
 * before either date picker opens, because both static show methods read the start and end
 * calendars from the stored configuration. The controller fragment registers itself through
 * setListener.
 */
package com.bosch.de.tt.evlazo.mvc.settings.canholidaymode;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import dispatch.ActionClickListener;
import dispatch.ClickDispatchListener;
import dispatch.StartDateClickListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.settings.usagestatistics.UsageStatisticsSwitchListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


/** The view showing the editable can holiday mode */
public class CANPrineNixView extends FrameLayout {

    /** the listener used in the controller fragment */
    public interface CANPrineNixViewListener {
        void applyPrineNixConfiguration(CANPrineNixConfiguration configuration);
    }

    /**
     * Read by both date pickers for the current start and end dates; null until setConfiguration
     * runs.
     */
    public CANPrineNixConfiguration configuration;

    public Switch activatedSwitch;
    public TextView startDateText;
    public TextView endDateText;
    /**
     * Shared by both date texts so the start and end dates render alike: two-digit day, full month
     * name in the device language, four-digit year.
     */
    public SimpleDateFormat dateFormat;
    public CANPrineNixViewListener listener;

    public CANPrineNixView(Context context) {
        this(context, null);
    }

    public CANPrineNixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CANPrineNixView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each shorter constructor ends here, passing null attributes and zero styles where it has
     * none.
     */
    public CANPrineNixView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated without a parent, so the layout's root gets no layout params of its own and
        // addView at the end gives it the frame's defaults.
        View contentView = View.inflate(getContext(), R.layout.ly_can_holiday_mode_edit, null);
        dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        activatedSwitch = contentView.findViewById(R.id.can_holiday_mode_activated_switch);
        startDateText = contentView.findViewById(R.id.can_holiday_mode_start_date_text);
        endDateText = contentView.findViewById(R.id.can_holiday_mode_end_date_text);
        ((LinearLayout) contentView.findViewById(R.id.can_holiday_mode_start_date_layout)).setOnClickListener(new StartDateClickListener(this, 1));
        ((LinearLayout) contentView.findViewById(R.id.can_holiday_mode_end_date_layout)).setOnClickListener(new ClickDispatchListener(this, 2));
        ((Button) contentView.findViewById(R.id.can_holiday_mode_apply_button)).setOnClickListener(new ActionClickListener(this, 2));
        activatedSwitch.setOnCheckedChangeListener(new UsageStatisticsSwitchListener(this, 0));
        this.addView(contentView);
    }

    public static void showStartDatePicker(CANPrineNixView view) {
        // Throws a NullPointerException if setConfiguration has not been called yet.
        Calendar startDate = view.configuration.getPrineNix().getStartDate();
        Calendar endDate = view.configuration.getPrineNix().getEndDate();
        // Calendar.MONTH and DatePickerDialog both count months from zero, so the field is passed
        // through unchanged; the listener receives both calendars of the configuration.
        DatePickerDialog dlgStartDate = new DatePickerDialog(view.getContext(), new StartDatePickerListener(view, startDate, endDate), endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // Days before the limit from getMinimumDate cannot be picked.
        dlgStartDate.getDatePicker().setMinDate(view.getMinimumDate());
        dlgStartDate.show();
    }

    public static void showEndDatePicker(CANPrineNixView view) {
        Calendar startDate = view.configuration.getPrineNix().getStartDate();
        Calendar endDate = view.configuration.getPrineNix().getEndDate();
        DatePickerDialog dlgEndDate = new DatePickerDialog(view.getContext(), new EndDatePickerListener(view, endDate, startDate),
                startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        dlgEndDate.getDatePicker().setMinDate(view.getMinimumDate());
        dlgEndDate.show();
    }

    private long getMinimumDate() {
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are replaced, so the hour, minute, second and millisecond of
        // the current moment stay in the returned limit.
        cal.set(2012, Calendar.JANUARY, 1);
        return cal.getTimeInMillis();
    }

    public void setConfiguration(CANPrineNixConfiguration configuration) {
        this.configuration = configuration;
        boolean isEnabled = false;
        // Only ON checks the switch; any other activation value leaves it unchecked.
        if (this.configuration.getActivated() == CANPrineNixConfiguration.CANPrineNixActivated.ON) {
            isEnabled = true;
        }
        // Calendar.getTime turns both calendars into Date, the type SimpleDateFormat formats.
        final Date startDate = this.configuration.getPrineNix().getStartDate().getTime();
        final Date endDate = this.configuration.getPrineNix().getEndDate().getTime();
        activatedSwitch.setChecked(isEnabled);
        startDateText.setText(dateFormat.format(startDate));
        endDateText.setText(dateFormat.format(endDate));
    }

    public void setListener(CANPrineNixViewListener listener) {
        this.listener = listener;
    }
}
