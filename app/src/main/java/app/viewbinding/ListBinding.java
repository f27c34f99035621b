package app.viewbinding;

import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ButtonBase;
import app.imaging.ResourceHolder;

public final class ListBinding {

    public final ButtonBase closeButton;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView subtitleView;

    public final e4_2 toolbar;

    public final TextView titleView;

    public final ResourceHolder binding;

    public ListBinding(ConstraintLayout rootView, e4_2 toolbar, ResourceHolder binding, ButtonBase closeButton, RecyclerView recyclerView, TextView titleView, TextView subtitleView, ConstraintLayout rootLayout) {
        this.toolbar = toolbar;
        this.binding = binding;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }
}
