/*
 * Back-key callback that casts its owner according to kind. It receives back presses only while
 * enabled; the constructor takes the starting enabled state. The dashboard branch disables it
 * before finishing.
 */
package listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.solnero.ui.activities.application_form.ApplicationFormActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

// Back key handling by kind: 1 application form, 3 dashboard
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressedCallback(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 1: {
                // One form step back, out of the form from the first step
                ApplicationFormActivity activity = (ApplicationFormActivity) this.owner;
                // Any state other than step 2 or step 3 finishes the form. Example: from
                // VIEW_STATE_STEP_3, three presses go to step 2, then to step 1, then close the
                // activity.
                String viewState = (String) activity.viewModel.viewState.getValue();
                if ("VIEW_STATE_STEP_3".equals(viewState)) {
                    activity.viewModel.setViewState("VIEW_STATE_STEP_2");
                } else if ("VIEW_STATE_STEP_2".equals(viewState)) {
                    activity.viewModel.setViewState("VIEW_STATE_STEP_1");
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                // Back to the offers page, out of the app from there
                OffersDashboardActivity activity = (OffersDashboardActivity) this.owner;
                // Any page other than 0, the offers page, first returns to it. Back leaves the app
                // only from page 0.
                if (((ViewPager2) activity.binding.offersPager).getCurrentItem() != 0) {
                    activity.openTab(0);
                } else {
                    // Disabled before finish so that a further back press during teardown is not
                    // routed into this branch again.
                    setEnabled(false);
                    activity.finish();
                }
            }
        }
    }
}
