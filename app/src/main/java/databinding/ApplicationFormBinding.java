/*
 * Binds the application form layout. The constructor performs every lookup itself and tests none
 * of the results for null. Field types come from the declarations: the generic lookup result is
 * cast at assignment, so a view of the wrong class fails with ClassCastException while the binding
 * is being built. The toolbar and loading block are wrapped in their own binding objects instead
 * of being stored as raw views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.ResourceHolder;
import app.solnero.R;
import app.solnero.ui.components.ButtonBase;

import views.ViewBinder;

// Binding of activity_application_form: a container and its child are read under two names (retry, form, steps)
public final class ApplicationFormBinding {
    public final ConstraintLayout root;
    public final e4_2 toolbar;
    public final ResourceHolder loadingLayout;
    public final View retryLayout;
    public final ButtonBase buttonRetry;
    public final View formLayout;
    public final NestedScrollView nestedScrollView;
    public final View progressLayout;
    public final View progressIndicator;
    public final View step1Layout;
    public final View step2Layout;
    public final View step3Layout;
    public final ConstraintLayout wrapperStep1;
    public final ConstraintLayout wrapperStep2;
    public final ConstraintLayout wrapperStep3;
    public final ConstraintLayout wrapperMaxAmount;
    public final ConstraintLayout wrapperAgeRequirement;
    public final TextView textMaxAmountLabel;
    public final TextView textAgeRequirementLabel;
    public final TextView textReceivingTimeLabel;
    public final TextView amountText;
    public final TextView ageText;
    public final View amountClearView;
    public final View ageClearView;
    public final CheckBox checkBoxAnyReceivingTime;
    public final RecyclerView recyclerViewReceivingTime;
    public final ButtonBase buttonContinue;

    /**
     * Unlike the bind methods of the other bindings, this constructor throws no
     * NullPointerException with a resource name. A missing optional view simply leaves its field
     * holding whatever the lookup returned.
     */
    public ApplicationFormBinding(ConstraintLayout root) {
        this.root = root;
        // The toolbar and the loading block are wrapped immediately. Their bindings are therefore
        // created even if the form is never shown.
        this.toolbar = e4_2.i(ViewBinder.findChildViewById(root, R.id.blockLocalToolbar));
        this.loadingLayout = ResourceHolder.bind(ViewBinder.findChildViewById(root, R.id.blockProgressbar));
        // retryLayout is typed as View and buttonRetry as ButtonBase. Code that only toggles
        // visibility can use the container, and code that handles clicks uses the button.
        this.retryLayout = ViewBinder.findChildViewById(root, R.id.retryLayout);
        this.buttonRetry = ViewBinder.findChildViewById(root, R.id.buttonRetry);
        this.formLayout = ViewBinder.findChildViewById(root, R.id.formLayout);
        this.nestedScrollView = ViewBinder.findChildViewById(root, R.id.nestedScrollView);
        // The progress container and its indicator are found separately. Moving the indicator
        // needs only progressIndicator.
        this.progressLayout = ViewBinder.findChildViewById(root, R.id.progressLayout);
        this.progressIndicator = ViewBinder.findChildViewById(root, R.id.progressIndicator);
        // Each step is read twice: once as a generic View and once as a ConstraintLayout wrapper.
        // The wrapper assignments require those ids to be ConstraintLayouts.
        this.step1Layout = ViewBinder.findChildViewById(root, R.id.step1Layout);
        this.step2Layout = ViewBinder.findChildViewById(root, R.id.step2Layout);
        this.step3Layout = ViewBinder.findChildViewById(root, R.id.step3Layout);
        this.wrapperStep1 = ViewBinder.findChildViewById(root, R.id.wrapperStep1);
        this.wrapperStep2 = ViewBinder.findChildViewById(root, R.id.wrapperStep2);
        this.wrapperStep3 = ViewBinder.findChildViewById(root, R.id.wrapperStep3);
        this.wrapperMaxAmount = ViewBinder.findChildViewById(root, R.id.wrapperMaxAmount);
        this.wrapperAgeRequirement = ViewBinder.findChildViewById(root, R.id.wrapperAgeRequirement);
        this.textMaxAmountLabel = ViewBinder.findChildViewById(root, R.id.textMaxAmountLabel);
        this.textAgeRequirementLabel = ViewBinder.findChildViewById(root, R.id.textAgeRequirementLabel);
        this.textReceivingTimeLabel = ViewBinder.findChildViewById(root, R.id.textReceivingTimeLabel);
        this.amountText = ViewBinder.findChildViewById(root, R.id.amountText);
        this.ageText = ViewBinder.findChildViewById(root, R.id.ageText);
        this.amountClearView = ViewBinder.findChildViewById(root, R.id.amountClearView);
        this.ageClearView = ViewBinder.findChildViewById(root, R.id.ageClearView);
        // This check box sits next to the receiving-time list. The list's rows and the box are
        // separate views, so any link between them is made by the code that drives the form.
        this.checkBoxAnyReceivingTime = ViewBinder.findChildViewById(root, R.id.checkBoxAnyReceivingTime);
        this.recyclerViewReceivingTime = ViewBinder.findChildViewById(root, R.id.recyclerViewReceivingTime);
        this.buttonContinue = ViewBinder.findChildViewById(root, R.id.buttonContinue);
    }

    /**
     * The root of the layout must be a ConstraintLayout, or this cast throws. The inflated view
     * has no parent until the caller attaches it.
     */
    public static ApplicationFormBinding inflate(LayoutInflater inflater) {
        return new ApplicationFormBinding((ConstraintLayout) inflater.inflate(R.layout.activity_application_form, null, false));
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
