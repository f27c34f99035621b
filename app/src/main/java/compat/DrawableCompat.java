/*
 * Static one-line forwarders to Drawable, InsetDrawable and DrawableContainer state methods, so
 * callers reach child drawables, alpha and auto-mirroring through one class.
 */
package compat;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;

public abstract class DrawableCompat {
    public static Drawable getChild(DrawableContainer.DrawableContainerState state, int index) {
        return state.getChild(index);
    }

    public static Drawable getInsetDrawable(InsetDrawable drawable) {
        return drawable.getDrawable();
    }

    public static int getAlpha(Drawable drawable) {
        return drawable.getAlpha();
    }

    /**
     * Auto-mirroring is read and written directly on the drawable; a null drawable throws
     * NullPointerException here.
     */
    public static boolean isAutoMirrored(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }
}
