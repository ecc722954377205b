/*
 * Lays out an Android NumberPicker with a unit label to its right. The picker holds value divided
 * by step, and the value getters multiply back by step. The constructor creates the picker with a
 * PickerFormatter, styles it, adds the label, and only then sets range and value. applyPickerStyle
 * recolors the text and sizes the picker to its widest label, using reflection on private
 * NumberPicker fields below API 29. setTitleFormatter swaps the display formatter and restyles, so
 * the width is measured again.
 */
package app.picker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.tt.IVT.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

public final class NumberPickerDialog extends RelativeLayout {

    public AutofitTextView label;
    public NumberPicker picker;
    public PickerFormatter formatter;
    public ValueFormatter titleFormatter;
    public String unit;
    public int step = 1;

    public NumberPickerDialog(Context context, int val, int min, int max, int step, String unit) {
        super(context, null, 0);
        setBackgroundResource(R.drawable.picker_box_background);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        picker = new NumberPicker(getContext());

        // The label's RIGHT_OF rule below needs this id, so setId must run before that rule is
        // built.
        picker.setId(new Random().nextInt());
        picker.setLayoutParams(layoutParams1);
        // Keeps the inner EditText from taking focus, so no text entry starts.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        formatter = new PickerFormatter(this);
        picker.setFormatter(formatter);

        // Calls NumberPicker's hidden changeValueByOne(true) through reflection.
        try {
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            // Any reflection failure is swallowed, and construction goes on without this step.
            method.invoke(picker, true);
        } catch (Exception ignored) {}

        // This runs before the range is set, so the width measured here uses the picker's default
        // range. setTitleFormatter measures again later.
        applyPickerStyle(picker);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, picker.getId());
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.leftMargin = (int) getResources().getDimension(R.dimen.history_card_corner_radius);

        label = new AutofitTextView(new ContextThemeWrapper(getContext(), R.style.temperatureWheelLabel));
        label.setLayoutParams(layoutParams2);
        label.setMaxLines(1);
        label.setMinTextSize(10);

        addView(picker);
        addView(label);

        this.step = step;

        if (picker != null) {
            // Integer division maps real values to picker indexes. Min 10, max 30 and step 5 give
            // indexes 2 to 6, and val 12 becomes index 2, which reads back as 10. A step of 0
            // throws ArithmeticException.
            picker.setMinValue(min / step);
            picker.setMaxValue(max / step);
            picker.setValue(val / step);
        }

        // Runs last because the label must exist first; setUnit skips the text while label is
        // null.
        setUnit(unit);
    }

    public final void applyPickerStyle(@NonNull NumberPicker picker) {
        for (int i = 0, count = picker.getChildCount(); i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                editText.setTextColor(0xffffffff);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.enormousFontSize));
                editText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        try {
            Paint selectorWheelPaint = new Paint();

            // Below API 29 the wheel Paint and the divider are private fields reached by
            // reflection. The divider is replaced with a transparent ColorDrawable.
            if (Build.VERSION.SDK_INT < 29) {
                Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                selectorWheelPaint = (Paint) selectorWheelPaintField.get(picker);

                Field selectionDivider = picker.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(picker, new ColorDrawable(0));
            } else {
                // From API 29 the text size is set through the public method. selectorWheelPaint
                // stays the fresh Paint created above and serves only to measure the widest label.
                picker.setTextSize(getResources().getDimension(R.dimen.enormousFontSize));
            }

            // The reflected read can return null, and in that case the color and width are left
            // unchanged.
            if(selectorWheelPaint != null) {
                selectorWheelPaint.setColor(0xffffffff);
                selectorWheelPaint.setTextSize(getResources().getDimension(R.dimen.enormousFontSize));
                selectorWheelPaint.setTypeface(Typeface.DEFAULT_BOLD);

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) picker.getLayoutParams();
                // Sets the width to the pixel width of the widest label in the bold enlarged font,
                // so the wheel fits its longest entry.
                layoutParams.width = (int) selectorWheelPaint.measureText(getWidestLabel(selectorWheelPaint));
                picker.setLayoutParams(layoutParams);
            }

        } catch (NoSuchFieldException | IllegalAccessException ignored) {}
    }

    /**
     * Passes each value from getMinValue() to getMaxValue(), in step increments, through formatter
     * and keeps the string with the greatest measured width. On a tie the earlier string stays,
     * and without a formatter the max value as text is used.
     */
    @NonNull
    public final String getWidestLabel(@NonNull Paint p) {
        if (formatter != null) {
            String widestLabel = formatter.format(getMinValue());
            float widestWidth = p.measureText(widestLabel);

            for (int i = getMinValue() + step; i <= getMaxValue(); i = i + step) {
                float newWidth = p.measureText(formatter.format(i));

                if (newWidth > widestWidth) {
                    widestWidth = newWidth;
                    widestLabel = formatter.format(i);
                }
            }

            return widestLabel;
        } else {
            return String.valueOf(getMaxValue());
        }
    }

    /**
     * Picker index times step; for example, index 6 with step 5 returns 30.
     */
    public int getMaxValue() {
        return picker.getMaxValue() * step;
    }

    public int getMinValue() {
        return picker.getMinValue() * step;
    }

    public int getStep() {
        return step;
    }

    @Nullable
    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return picker.getValue() * step;
    }

    public void setTitleFormatter(@Nullable ValueFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;

        // Restyles so the picker width matches the labels from the new formatter, then redraws.
        applyPickerStyle(picker);

        invalidate();
    }

    /**
     * Stores the unit and, once the label exists, shows it as the label's text.
     */
    public void setUnit(@NonNull String unit) {
        this.unit = unit;

        TextView label = this.label;
        if (label != null) {
            label.setText(unit);
        }
    }

    public interface ValueFormatter {
        String formatValue(int value);
    }

}
