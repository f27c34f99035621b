/*
 * Wraps a path interpolator so the animated value runs backwards: input 0 yields 1 and input 1
 * yields 0.
 */
package app.utils;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

// Mirrors the delegate's output (1 - value)
public final class ReversedInterpolator implements Interpolator
{
    public final Interpolator delegate;

    public ReversedInterpolator(final PathInterpolator delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public float getInterpolation(final float input)
    {
        return 1f - this.delegate.getInterpolation(input);
    }
}
