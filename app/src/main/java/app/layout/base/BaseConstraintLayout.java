/*
 * Abstract ConstraintLayout that also implements LayoutHost; its constructor hands a null context
 * and null attributes to the superclass.
 */
package app.layout.base;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewcompat.LayoutHost;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected BaseConstraintLayout() {
        super(null, null);
    }

}
