/*
 * Stacks, in code, a circular dial slider above a full-width apply button, with a
 * CircularSliderMiddleView placed inside the dial to show temperature or time text and a lock
 * state. Most methods pass straight through to the dial, its middle view or the button, and none
 * keep state of their own. setModel hands the dial a weekday model and the current time and makes
 * it editable. startRefreshing and stopRefreshing change the dial's refresh period.
 */
package com.bosch.de.tt.evlazo.mvc.program.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bosch.de.tt.controls.circular.dial.DialSlider;
import com.bosch.de.tt.evlazo.R;

import ui.dial.DialSliderModel;
import ui.dial.SliderSegment;
import ui.dial.WeekdayDialModel;

import java.util.Date;

public class EditWeekdayView extends LinearLayout {

    public Button applyButton;

    public DialSlider dialSlider;

    public CircularSliderMiddleView middleView;

    public EditWeekdayView(final Context context) {

        this(context, null);
    }

    public EditWeekdayView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public EditWeekdayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    public EditWeekdayView(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {

        setOrientation(VERTICAL);

        // Zero height with weight 1 lets the dial take all the height left after the wrap-content
        // button is measured.
        final LayoutParams paramsDialSlider =
                new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1); // use all possible height, button is not
        // dp fixed
        final LayoutParams paramsButton = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        dialSlider = new DialSlider(getContext());
        dialSlider.setLayoutParams(paramsDialSlider);
        middleView = new CircularSliderMiddleView(getContext());
        // The middle view is added as a child of the dial, not of this layout, so it is laid out
        // by the dial.
        dialSlider.addView(middleView);

        // The theme wrapper applies the button style through the context, because this constructor
        // takes no style argument.
        applyButton = new Button(new ContextThemeWrapper(getContext(), R.style.boschBtn));
        applyButton.setBackgroundResource(R.drawable.sl_big_button);
        applyButton.setText(R.string.programChangeProgramDayView);
        applyButton.setLayoutParams(paramsButton);

        addView(dialSlider);
        addView(applyButton);
    }

    public SliderSegment getCurrentSegment() {

        return dialSlider.getCurrentTimeSegment();
    }

    public DialSliderModel getDialSliderModel() {

        return dialSlider.getModel();
    }

    public void setApplyButtonEnablity(final boolean enable) {

        applyButton.setEnabled(enable);
    }

    /**
     * Sets the click listener of the apply button created in initView.
     */
    public void setApplyToOtherWeekdaysButtonClickListener(final OnClickListener clickListener) {

        applyButton.setOnClickListener(clickListener);
    }

    public void setDialSliderListener(final DialSlider.TimeChangeListener listener) {

        dialSlider.setListener(listener);
    }

    public void setLocked(final boolean locked) {

        middleView.setLocked(locked);
    }

    public void setModel(final WeekdayDialModel model, final Date currentTime) {

        // Each call replaces the dial's model and current time, and it always leaves the dial
        // editable.
        dialSlider.setModel(model);
        dialSlider.setCurrentTime(currentTime);
        dialSlider.setEditable(true);
    }

    public void setTemperatureText(final String temperatureText) {

        middleView.setTemperatureText(temperatureText);
    }

    public void setTimeText(final String timeText) {

        middleView.setTimeText(timeText);
    }

    public void startRefreshing() {

        // Refreshing is handled entirely by the dial. This passes 60 as the period, and
        // stopRefreshing passes -1.
        dialSlider.setRefreshPeriod(60);
    }

    public void stopRefreshing() {

        dialSlider.setRefreshPeriod(-1);
    }
}
