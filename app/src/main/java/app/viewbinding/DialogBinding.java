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
    }
}
