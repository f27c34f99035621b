/*
 * Binds the main layout's container, progress block, retry button and country list. inflate uses
 * no parent, and bind checks the four children in a fixed order. The progress block is kept as a
 * ResourceHolder built from its view, not as the raw view. A missing child throws
 * NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.ResourceHolder;
import app.solnero.R;
import app.solnero.ui.components.ButtonBase;

import views.ViewBinder;

// Binding of activity_main
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout mainContainer;
    public final ResourceHolder progressLayout;
    public final ButtonBase retryView;
    public final RecyclerView countryListView;

    public ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout mainContainer, ResourceHolder progressLayout,
                               ButtonBase retryView, RecyclerView countryListView) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.progressLayout = progressLayout;
        this.retryView = retryView;
        this.countryListView = countryListView;
    }

    /**
     * The layout is inflated with no parent, so the caller must attach getRoot itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Each lookup runs only if the one before it succeeded. As a result, the exception names the
     * first missing view in order: container, progress, retry, list.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.mainContainer;
        ConstraintLayout mainContainer = ViewBinder.findChildViewById(rootView, id);
        if (mainContainer != null) {
            id = R.id.progressLayout;
            // The progress block is taken as a plain View here. It is wrapped by
            // ResourceHolder.bind only once every required view has been found.
            View progressLayout = ViewBinder.findChildViewById(rootView, id);
            if (progressLayout != null) {
                id = R.id.retryView;
                ButtonBase retryView = ViewBinder.findChildViewById(rootView, id);
                if (retryView != null) {
                    id = R.id.countryListView;
                    RecyclerView countryListView = ViewBinder.findChildViewById(rootView, id);
                    if (countryListView != null) {
                        return new ActivityMainBinding((ConstraintLayout) rootView, mainContainer,
                                ResourceHolder.bind(progressLayout), retryView, countryListView);
                    }
                }
            }
        }
        // id is updated before each lookup. For example, if mainContainer and progressLayout exist
        // but retryView does not, the message names R.id.retryView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
