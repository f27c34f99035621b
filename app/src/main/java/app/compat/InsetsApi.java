/*
 * Static pass-through helpers over platform calls for window-insets animation, SDK extension
 * versions and process exit history. Each method hands its arguments to one framework constructor
 * or method and returns the result unchanged.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract class InsetsApi {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, DecelerateInterpolator decelerateInterpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, decelerateInterpolator, durationMillis);
    }

    /**
     * A null package name selects the calling app's own package, and the zero pid and zero limit
     * ask for records of every process with no cap on the count.
     */
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noOp() {
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
