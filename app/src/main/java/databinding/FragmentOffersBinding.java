/*
 * Holds the views of the offers list screen: the toolbar binding, the sort button, the offer list,
 * several text states, warning blocks and the subtitle row. The constructor only stores references
 * the caller has already found. It checks nothing and keeps no root view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ImageButtonBase;

// Binding of fragment_offers
public final class FragmentOffersBinding {
    /**
     * The toolbar is held as its own binding object, and its children are reached through it.
     */
    public final e4_2 blockLocalToolbar;
    public final ImageButtonBase buttonSort;
    public final RecyclerView recyclerViewOffers;
    /**
     * This is a plain View, so code using it can only rely on View methods such as visibility.
     */
    public final View sorterIdentificator;
    public final TextView textChooseFromOffers;
    /**
     * The text views are kept separately, so each message can be toggled on its own.
     */
    public final TextView textCurrentlyNoOffersAvailable;
    public final TextView textFilterNoResults;
    public final TextView textHighPercentageWarningDescription;
    public final TextView textHighPercentageWarningTitle;
    /**
     * There are two warning blocks, each a ConstraintLayout, so a whole block can be shown or
     * hidden with one call.
     */
    public final ConstraintLayout wrapperHighPercentageWarning;
    public final ConstraintLayout wrapperNLWarning;
    public final LinearLayout wrapperSubtitle;

    /**
     * Nine TextViews are passed in a row, from textChooseFromOffers to
     * textHighPercentageWarningTitle. A misordered call compiles but swaps the texts on screen.
     */
    public FragmentOffersBinding(ConstraintLayout root, e4_2 blockLocalToolbar, ImageButtonBase buttonSort, RecyclerView recyclerViewOffers,
            View sorterIdentificator, TextView textChooseFromOffers, TextView textCurrentlyNoOffersAvailable, TextView textFilterNoResults,
            TextView textHighPercentageWarningDescription, TextView textHighPercentageWarningTitle,
            ConstraintLayout wrapperHighPercentageWarning, ConstraintLayout wrapperNLWarning, LinearLayout wrapperSubtitle) {
        this.blockLocalToolbar = blockLocalToolbar;
        this.buttonSort = buttonSort;
        this.recyclerViewOffers = recyclerViewOffers;
        this.sorterIdentificator = sorterIdentificator;
        this.textChooseFromOffers = textChooseFromOffers;
        this.textCurrentlyNoOffersAvailable = textCurrentlyNoOffersAvailable;
        this.textFilterNoResults = textFilterNoResults;
        this.textHighPercentageWarningDescription = textHighPercentageWarningDescription;
        this.textHighPercentageWarningTitle = textHighPercentageWarningTitle;
        this.wrapperHighPercentageWarning = wrapperHighPercentageWarning;
        this.wrapperNLWarning = wrapperNLWarning;
        this.wrapperSubtitle = wrapperSubtitle;
    }
}
