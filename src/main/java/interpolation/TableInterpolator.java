/*
 * Maps progress in [0,1] to an output by linear interpolation over a table of evenly spaced
 * samples, with sample i standing at progress i*step.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        // At least two values are needed for a finite step; with 5 values, step is 0.25.
        this.step = 1f / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float progress) {
        if (progress >= 1f) {
            return 1f;
        } else if (progress <= 0f) {
            return 0f;
        } else {
            // The min clamps the left index to the second-to-last sample; with 5 values and
            // progress 0.6 the index is 2, and the result lies 40% of the way from values[2] to
            // values[3].
            int leftIndex = Math.min((int) ((values.length - 1) * progress), values.length - 2);
            float leftValue = values[leftIndex];
            // linear interpolation between the two surrounding table values
            return (values[leftIndex + 1] - leftValue) * ((progress - leftIndex * step) / step) + leftValue;
        }
    }
}
