/*
 * Binds the views of the intro layout. inflate creates the layout with no parent, so the caller
 * must attach the root, for example by setting it as the content view. bind finds three required
 * children in a fixed order and stops at the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;

import views.ViewBinder;

// Binding of activity_intro
public final class ActivityIntroBinding {
    public final ConstraintLayout rootView;
    public final TextView textTitle;
    public final TextView textDescription;
    public final ButtonBase buttonContinue;

    /**
     * The views are passed in, already found; only bind checks that they exist.
     */
    public ActivityIntroBinding(ConstraintLayout rootView, TextView textTitle, TextView textDescription, ButtonBase buttonContinue) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.buttonContinue = buttonContinue;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_intro, null, false));
    }

    public static ActivityIntroBinding bind(View rootView) {
        // id always holds the resource that is being looked up, so the exception can name the
        // missing view. For example, if the title exists but textDescription does not, id is
        // R.id.textDescription when the throw is reached.
        int id = R.id.textTitle;
        TextView textTitle = ViewBinder.findChildViewById(rootView, id);
        if (textTitle != null) {
            id = R.id.textDescription;
            TextView textDescription = ViewBinder.findChildViewById(rootView, id);
            if (textDescription != null) {
                id = R.id.buttonContinue;
                ButtonBase buttonContinue = ViewBinder.findChildViewById(rootView, id);
                if (buttonContinue != null) {
                    // The cast requires the layout's root to be a ConstraintLayout, otherwise it
                    // throws ClassCastException.
                    return new ActivityIntroBinding((ConstraintLayout) rootView, textTitle, textDescription, buttonContinue);
                }
            }
        }
        // This is reached only when one of the nested lookups returns null. The exception message
        // carries the full resource name of the view that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
