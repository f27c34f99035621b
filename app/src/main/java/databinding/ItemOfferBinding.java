/*
 * Holds the views of one offer card. Most attributes come as a trio: a value text, a label and a
 * wrapper layout. The constructor only stores what the caller passes. Several fields are shorter
 * names than their parameters, and two of them do not follow the parameter's name at all.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;

// Binding of item_offer
public final class ItemOfferBinding {
    /**
     * root and itemWrapper are separate fields. The card root is not necessarily the inner item
     * wrapper.
     */
    public final ConstraintLayout root;
    public final ImageButtonBase favouriteButton;
    public final ButtonBase getLoanButton;
    public final ImageView image;
    /**
     * adLinkText has no label or wrapper field of its own.
     */
    public final TextView adLinkText;
    public final TextView ageText;
    public final TextView ageLabel;
    public final TextView aprExampleText;
    public final TextView firstLoanText;
    public final TextView firstLoanLabel;
    public final TextView maxAmountText;
    public final TextView sumLabel;
    public final TextView maxAprText;
    public final TextView maxAprLabel;
    public final TextView percentsPerDayText;
    public final TextView percentsPerDayLabel;
    public final TextView percentsPerYearText;
    public final TextView percentsPerYearLabel;
    public final TextView realAprText;
    public final TextView receivingText;
    public final TextView receivingLabel;
    public final TextView slogan;
    public final TextView termText;
    public final TextView termLabel;
    public final ConstraintLayout ageWrapper;
    public final ConstraintLayout firstLoanWrapper;
    /**
     * This is the only wrapper that is a LinearLayoutCompat, which makes it the list-like
     * container of the card.
     */
    public final LinearLayoutCompat infoLinksWrapper;
    public final ConstraintLayout itemWrapper;
    public final ConstraintLayout maxAmountWrapper;
    public final ConstraintLayout maxAprWrapper;
    public final ConstraintLayout realAprWrapper;
    public final ConstraintLayout percentsPerDayWrapper;
    public final ConstraintLayout percentsPerYearWrapper;
    public final ConstraintLayout receivingWrapper;
    public final ConstraintLayout termWrapper;

    /**
     * There are 35 positional parameters, and 20 TextViews are passed in a row. A misordered call
     * compiles but puts values into the wrong views.
     */
    public ItemOfferBinding(ConstraintLayout root, ImageButtonBase buttonFavourite, ButtonBase buttonGetLoan, ImageView imageOffer,
            TextView textAdvertisementLink, TextView textAgeRequirement, TextView textAgeRequirementLabel, TextView textAprExample,
            TextView textFirstLoan, TextView textFirstLoanLabel, TextView textMaxAmount, TextView textMaxAmountLabel, TextView textMaxApr,
            TextView textMaxAprLabel, TextView textPercentsPerDay, TextView textPercentsPerDayLabel, TextView textPercentsPerYear,
            TextView textPercentsPerYearLabel, TextView textRealApr, TextView textReceivingTime, TextView textReceivingTimeLabel,
            TextView textSlogan, TextView textTerm, TextView textTermLabel, ConstraintLayout wrapperAgeRequirement,
            ConstraintLayout wrapperFirstLoan, LinearLayoutCompat wrapperInfoLinks, ConstraintLayout wrapperItem,
            ConstraintLayout wrapperMaxAmount, ConstraintLayout wrapperMaxApr, ConstraintLayout wrapperPercentage,
            ConstraintLayout wrapperPercentsPerDay, ConstraintLayout wrapperPercentsPerYear, ConstraintLayout wrapperReceivingTime,
            ConstraintLayout wrapperTerm) {
        this.root = root;
        this.favouriteButton = buttonFavourite;
        this.getLoanButton = buttonGetLoan;
        this.image = imageOffer;
        this.adLinkText = textAdvertisementLink;
        this.ageText = textAgeRequirement;
        this.ageLabel = textAgeRequirementLabel;
        // aprExampleText has no matching label or wrapper.
        this.aprExampleText = textAprExample;
        this.firstLoanText = textFirstLoan;
        this.firstLoanLabel = textFirstLoanLabel;
        this.maxAmountText = textMaxAmount;
        // sumLabel receives the textMaxAmountLabel argument, so the label of the maximum amount is
        // reached under this name.
        this.sumLabel = textMaxAmountLabel;
        this.maxAprText = textMaxApr;
        this.maxAprLabel = textMaxAprLabel;
        this.percentsPerDayText = textPercentsPerDay;
        this.percentsPerDayLabel = textPercentsPerDayLabel;
        this.percentsPerYearText = textPercentsPerYear;
        this.percentsPerYearLabel = textPercentsPerYearLabel;
        // realAprText has no label field. Its wrapper is stored as realAprWrapper.
        this.realAprText = textRealApr;
        this.receivingText = textReceivingTime;
        this.receivingLabel = textReceivingTimeLabel;
        this.slogan = textSlogan;
        this.termText = textTerm;
        this.termLabel = textTermLabel;
        this.ageWrapper = wrapperAgeRequirement;
        this.firstLoanWrapper = wrapperFirstLoan;
        this.infoLinksWrapper = wrapperInfoLinks;
        this.itemWrapper = wrapperItem;
        this.maxAmountWrapper = wrapperMaxAmount;
        this.maxAprWrapper = wrapperMaxApr;
        // realAprWrapper receives the wrapperPercentage argument. There is no parameter named
        // after the real APR wrapper.
        this.realAprWrapper = wrapperPercentage;
        this.percentsPerDayWrapper = wrapperPercentsPerDay;
        this.percentsPerYearWrapper = wrapperPercentsPerYear;
        this.receivingWrapper = wrapperReceivingTime;
        this.termWrapper = wrapperTerm;
    }
}
