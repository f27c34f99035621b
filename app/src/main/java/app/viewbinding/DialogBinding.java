/*
 * Holds the views of one screen layout, all final and set once in the constructor. Each view
 * except subtitleView is reachable under a generic field and under a second field named for the
 * results screen, so both names always refer to the same object.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ButtonBase;
import app.imaging.ResourceHolder;

public final class DialogBinding {

    public final ConstraintLayout bodyLayout;

    public final ButtonBase closeButton;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final TextView hintView;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final TextView subtitleView;

    public final e4_2 toolbar;

    public final TextView titleView;

    public final TextView valueView;

    public final ResourceHolder binding;

    // The names the results screen reads (the views of the fields above)
    public final ResourceHolder loadingLayout;

    public final ButtonBase retryButton;

    public final ButtonBase retryLayout;

    public final NestedScrollView contentLayout;

    public final RecyclerView offersRecycler;

    public final TextView noResultsLayout;

    public final TextView noOffersText;

    public final TextView highPercentageTitle;

    public final TextView highPercentageDescription;

    public final ConstraintLayout overlayView;

    public final ConstraintLayout progressView;

    public final ConstraintLayout offersLayout;

    /**
     * Fields alias by argument: closeButton backs retryButton and retryLayout, titleView backs
     * noResultsLayout and noOffersText, hintView backs highPercentageTitle, valueView backs
     * highPercentageDescription, and the header, body and footer layouts back overlayView,
     * progressView and offersLayout.
     */
    public DialogBinding(ConstraintLayout rootView, e4_2 toolbar, ResourceHolder binding, ButtonBase closeButton, NestedScrollView scrollView, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView valueView, TextView hintView, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout) {
        this.toolbar = toolbar;
        this.binding = binding;
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        // Both names are assigned here and the fields are final, so a pair can never come to point
        // at different views.
        this.loadingLayout = binding;
        this.retryButton = closeButton;
        this.retryLayout = closeButton;
        this.contentLayout = scrollView;
        this.offersRecycler = recyclerView;
        this.noResultsLayout = titleView;
        this.noOffersText = titleView;
        this.highPercentageTitle = hintView;
        this.highPercentageDescription = valueView;
        this.overlayView = headerLayout;
        this.progressView = bodyLayout;
        this.offersLayout = footerLayout;
    }
}
