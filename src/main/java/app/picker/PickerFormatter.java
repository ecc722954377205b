/*
 * Turns a NumberPicker index into display text. It multiplies the index by the owning dialog's
 * step, then applies the dialog's titleFormatter if one is set, or else writes the decimal number.
 */
package app.picker;

import android.widget.NumberPicker;

public final class PickerFormatter implements NumberPicker.Formatter {

    /**
     * Wheel instance
     */
    public final NumberPickerDialog wheel;

    public PickerFormatter(NumberPickerDialog wheel) {
        this.wheel = wheel;
    }

    /**
     * With step 5 and index 4, the value 20 goes to titleFormatter, or the result is "20" when no
     * titleFormatter is set.
     */
    @Override
    public final String format(int value) {
        String result;

        if (wheel.titleFormatter != null) {
            result = wheel.titleFormatter.formatValue(value * wheel.step);
        } else {
            result = String.valueOf(value * wheel.step);
        }

        return result;
    }

}
