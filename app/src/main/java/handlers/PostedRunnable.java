/*
 * A Runnable posted for later that casts owner according to kind. The owner's type must match the
 * kind, or the cast throws when the runnable finally runs. Kind 9 reaches the dashboard activity
 * through the favourites fragment's host field.
 */
package handlers;

import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import d2.FavouritesFragment;

import offerdetails.OfferDetailsFragment;

// Posted runnables by kind: 9 favourites → offers page, 10 offer details loading done
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PostedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((OffersDashboardActivity) ((FavouritesFragment) owner).host).openTab(0);
                return;
            default:
                OfferDetailsFragment fragment = (OfferDetailsFragment) owner;
                // Skipped once the fragment's view binding has been cleared, so a run after the
                // view is destroyed changes no state.
                if (fragment.binding != null) {
                    fragment.viewModel.state.setValue("VIEW_STATE_NORMAL");
                }
                return;
        }
    }
}
