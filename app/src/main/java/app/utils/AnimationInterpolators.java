/*
 * Shared cubic Bézier interpolators; arguments are the two inner control points, with the ends
 * fixed at 0,0 and 1,1.
 */
package app.utils;

import android.view.animation.PathInterpolator;

public abstract class AnimationInterpolators
{
    // Decelerating ease-out curve
    public static final PathInterpolator DECELERATE = new PathInterpolator(0f, 0f, 0.2f, 1f);
    public static final PathInterpolator OVERSHOOT = new PathInterpolator(0f, 0f, 1f, -0.58f);
}
