/*
 * Click listener for the offers screen's toolbar buttons. Mode 0 replaces page 0 of the dashboard
 * pager with a new OffersTypeSelectionFragment, and every other mode opens a FilterFragment dialog
 * on the fragment's parent manager. OffersFragment installs it with mode 0 on the left button and
 * mode 1 on the right button.
 */
package offers;

import android.view.View;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import app.solnero.filter.FilterFragment;

import app.offers.ui.OffersTypeSelectionFragment;

import app.utils.AppUtils;

public final class OffersClickHandler implements View.OnClickListener {
    // Selects which toolbar button this listener handles
    public final int mode;

    public final OffersFragment fragment;

    public OffersClickHandler(OffersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppUtils.handleClick(view);
                OffersDashboardActivity.pagerAdapter.replaceItem(0, new OffersTypeSelectionFragment());
                return;
            default:
                AppUtils.handleClick(view);
                new FilterFragment().show(this.fragment.getParentFragmentManager(), null);
                return;
        }
    }
}
