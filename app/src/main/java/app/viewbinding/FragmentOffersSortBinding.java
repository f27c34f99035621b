/*
 * View binding for the sort dialog. bind looks up the toolbar block and the sorting-options
 * RecyclerView under a root view and wraps them. It fails fast when either view is missing.
 */
package app.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;

import views.ViewBinder;

// Binding of fragment_offers_sort (the sort dialog)
public final class FragmentOffersSortBinding {

    public final ButtonsBinding blockLocalToolbar;

    public final RecyclerView recyclerViewSortingOptions;

    public FragmentOffersSortBinding(ButtonsBinding blockLocalToolbar, RecyclerView recyclerViewSortingOptions) {
        this.blockLocalToolbar = blockLocalToolbar;
        this.recyclerViewSortingOptions = recyclerViewSortingOptions;
    }

    public static FragmentOffersSortBinding bind(View rootView) {
        // id always holds the id being searched, so the exception names the first view that was
        // not found. For example, when only the toolbar exists, the message names the recycler id.
        int id = R.id.blockLocalToolbar;
        View toolbarView = ViewBinder.findChildViewById(rootView, id);
        if (toolbarView != null) {
            ButtonsBinding blockLocalToolbar = ButtonsBinding.bind(toolbarView);
            id = R.id.recyclerViewSortingOptions;
            RecyclerView recyclerViewSortingOptions = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (recyclerViewSortingOptions != null) {
                return new FragmentOffersSortBinding(blockLocalToolbar, recyclerViewSortingOptions);
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
