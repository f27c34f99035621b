/*
 * Maps an animation fraction onto evenly spaced control points, blending linearly between the two
 * nearest ones; the array needs at least two values.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * Samples linearly between uniformly spaced control points.
 */
public abstract class LookupInterpolator implements Interpolator
{
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input)
    {
        if (input >= 1f) {
            return 1f; // End value
        } else if (input <= 0f) {
            return 0f;
        }

        final float x = input * (values.length - 1);
        final int i = Math.min((int) x, values.length - 2);
        // With five values the step is 0.25, so input 0.6 gives x 2.4, i 2 and ratio 0.4.
        final float ratio = (input - i * step) / step;

        return values[i] + (values[i + 1] - values[i]) * ratio;
    }
}
