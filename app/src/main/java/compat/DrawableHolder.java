/*
 * Abstract drawable that is also a drawable callback and a wrapper, with a hook for inner-drawable
 * updates.
 */
package compat;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.WrappedDrawable;

public abstract class DrawableHolder extends Drawable implements Drawable.Callback, WrappedDrawable {
    public abstract void onDrawableUpdated(Drawable drawable);
}
