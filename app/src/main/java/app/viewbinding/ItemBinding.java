/*
 * Holds references to a list item's action button, icon, title and subtitle views, each assigned
 * once in the constructor and final afterwards.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.ui.components.ButtonBase;

public final class ItemBinding {

    public final ButtonBase actionButton;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ItemBinding(ConstraintLayout rootView, ButtonBase actionButton, ImageView iconView, TextView titleView, TextView subtitleView, int unused) {
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
