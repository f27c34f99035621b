/*
 * Holds the navigation bar views: an image button and a text label for each of four destinations,
 * application, favourites, offers and profile. The constructor copies these eight references as
 * given, with no lookup and no null checks, so each field is exactly the view the caller passed.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.ui.components.ImageButtonBase;

// Binding of fragment_navigation
public final class FragmentNavigationBinding {
    /**
     * Buttons and texts pair up by destination; for example, buttonOffers goes with textOffers.
     */
    public final ImageButtonBase buttonApplication;
    public final ImageButtonBase buttonFavourites;
    public final ImageButtonBase buttonOffers;
    public final ImageButtonBase buttonProfile;
    public final TextView textApplication;
    public final TextView textFavourites;
    public final TextView textOffers;
    public final TextView textProfile;

    public FragmentNavigationBinding(ConstraintLayout root, ImageButtonBase buttonApplication, ImageButtonBase buttonFavourites,
            ImageButtonBase buttonOffers, ImageButtonBase buttonProfile, TextView textApplication, TextView textFavourites,
            TextView textOffers, TextView textProfile) {
        this.buttonApplication = buttonApplication;
        this.buttonFavourites = buttonFavourites;
        this.buttonOffers = buttonOffers;
        this.buttonProfile = buttonProfile;
        this.textApplication = textApplication;
        this.textFavourites = textFavourites;
        this.textOffers = textOffers;
        this.textProfile = textProfile;
    }
}
