/*
 * Wheel adapter for integers from min to max in equal step increments.
 */
package app.dialog;

import android.content.Context;

import ui.base.StyledAdapter;

public final class NumericWheelAdapter extends StyledAdapter {
    public int min;
    public int max;
    public int step;

    public NumericWheelAdapter(Context context, int min, int max, int step) {
        super(context);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public final int itemCount() {
        // e.g. 0 to 30 step 5 gives 30/5+1 = 7 items; a step of 0 throws ArithmeticException.
        return ((this.max - this.min) / this.step) + 1;
    }
}
