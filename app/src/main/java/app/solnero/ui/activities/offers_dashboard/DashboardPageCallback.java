package app.solnero.ui.activities.offers_dashboard;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import navigation.NavigationViewModel;

// Page callback of the dashboard (kind 3): the navigation follows the page shown
public final class DashboardPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object owner;

    public DashboardPageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        // The owner must be an OffersDashboardActivity, or the first page change throws
        // ClassCastException.
        OffersDashboardActivity activity = (OffersDashboardActivity) this.owner;
        // Activity-scoped, so every holder of this activity's NavigationViewModel sees the
        // selected page index.
        NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
        navigationViewModel.viewState.setValue(position);
    }
}
