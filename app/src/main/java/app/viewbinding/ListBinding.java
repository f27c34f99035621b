/*
 * Holds the views of a list screen: toolbar, progress block, retry button, offers recycler,
 * description and subtitle texts and a content wrapper, all final and set in one constructor.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ButtonBase;
import app.imaging.ResourceHolder;

public final class ListBinding {

    public final ButtonBase buttonRetry;

    public final ConstraintLayout wrapperContent;

    public final RecyclerView recyclerViewOffers;

    public final TextView subtitleView;

    public final e4_2 toolbar;

    public final TextView textDescription;

    public final ResourceHolder blockProgressbar;

    /**
     * Arguments are stored under other names: binding becomes blockProgressbar, closeButton
     * buttonRetry, titleView textDescription and rootLayout wrapperContent.
     */
    public ListBinding(ConstraintLayout rootView, e4_2 toolbar, ResourceHolder binding, ButtonBase closeButton, RecyclerView recyclerView, TextView titleView, TextView subtitleView, ConstraintLayout rootLayout) {
        this.toolbar = toolbar;
        this.blockProgressbar = binding;
        this.buttonRetry = closeButton;
        this.recyclerViewOffers = recyclerView;
        this.textDescription = titleView;
        this.subtitleView = subtitleView;
        this.wrapperContent = rootLayout;
    }
}
