/*
 * Builds, in code, the centre overlay of a circular slider: one large white shadowed text that
 * shrinks to fit its width, with a lock icon placed beneath it. The same text view serves both
 * temperature and time display. Each setter first restores its own base font size and autofit
 * bounds, then sets the text. setLocked shows or removes the lock icon.
 */
package com.bosch.de.tt.evlazo.mvc.program.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.Random;

import me.grantland.widget.AutofitHelper;

public class CircularSliderMiddleView extends RelativeLayout {

    public TextView centerText;

    public ImageView lockIcon;

    /** Shrinks the center text to fit its width; one helper per text view. */
    public AutofitHelper textFitter;

    public CircularSliderMiddleView(final Context context) {

        this(context, null);
    }

    public CircularSliderMiddleView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CircularSliderMiddleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();
    }

    public CircularSliderMiddleView(final Context context,
            final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {

        // getDimension returns pixels as a float, and the cast truncates it. The result is used
        // with COMPLEX_UNIT_PX so it is not scaled a second time as sp.
        final int textSize = (int) getResources().getDimension(R.dimen.enormousFontSize);
        centerText = new TextView(getContext());
        // The text view needs an id so the lock icon's BELOW rule can refer to it.
        centerText.setId(new Random().nextInt()); // Generate a pseudo-unique view id
        centerText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bosch_sans_bold));
        centerText.setGravity(Gravity.CENTER);
        centerText.setTextColor(Color.WHITE);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Shadow with an 18 px radius, shifted 8 px left and 8 px down.
        centerText.setShadowLayer(18, -8, 8, Color.BLACK);
        textFitter = AutofitHelper.create(centerText);
        // Autofit may shrink the text to half the base size and no further. For example, a 120 px
        // base gives a 60 px floor, and integer division rounds odd sizes down.
        textFitter.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 2).setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Full parent width gives the autofit helper the width it fits the text into.
        final LayoutParams centerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerLayoutParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerLayoutParams);

        lockIcon = new ImageView(getContext());
        lockIcon.setImageResource(R.drawable.lock);
        lockIcon.setScaleType(ScaleType.CENTER);
        final LayoutParams lockIconLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Stacks the icon under the text, centred horizontally, with a default-padding gap above
        // it.
        lockIconLayoutParams.addRule(BELOW, centerText.getId());
        lockIconLayoutParams.addRule(CENTER_HORIZONTAL);
        lockIconLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.default_padding_size);
        addView(lockIcon, lockIconLayoutParams);
    }

    public void setLocked(final boolean locked) {

        lockIcon.setVisibility(locked ? VISIBLE : GONE);
    }

    public void setTemperatureText(final String temperatureText) {

        // The base size is set again on every call because setTimeText may have switched the
        // shared text to the smaller huge size.
        final int size = (int) getResources().getDimension(R.dimen.enormousFontSize);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textFitter.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2).setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        centerText.setText(temperatureText);
    }

    public void setTimeText(final String timeText) {

        // Follows the same pattern as setTemperatureText but uses the huge font size, so switching
        // modes always resets both the size and its autofit range.
        final int size = (int) getResources().getDimension(R.dimen.hugeFontSize);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textFitter.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2).setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        centerText.setText(timeText);
    }
}
