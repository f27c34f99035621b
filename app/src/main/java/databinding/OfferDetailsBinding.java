/*
 * Holds the views of an offer's detail popup. It uses the same value, label and wrapper naming as
 * the offer card, and adds a progress block, a close button, a scroll view, contact text and an
 * info title and description. The constructor only stores references the caller has found. Fields
 * keep the parameter names, and the root argument is not stored.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.imaging.ResourceHolder;
import app.solnero.ui.components.ButtonBase;

// Binding of fragment_offer_details
public final class OfferDetailsBinding {
    /**
     * The progress block is held as a ResourceHolder, so callers go through that object to reach
     * its root.
     */
    public final ResourceHolder blockProgressbar;
    public final ButtonBase buttonClose;
    /**
     * imageOffer and textSlogan mirror the image and slogan fields of the card binding.
     */
    public final ImageView imageOffer;
    public final NestedScrollView nestedScrollView;
    public final TextView textAgeRequirement;
    public final TextView textAgeRequirementLabel;
    /**
     * textContactInformation has no label or wrapper field.
     */
    public final TextView textContactInformation;
    public final TextView textFirstLoan;
    public final TextView textFirstLoanLabel;
    /**
     * textInfoTitle and textInfoDescription are separate views, so either can be changed alone.
     */
    public final TextView textInfoDescription;
    public final TextView textInfoTitle;
    public final TextView textMaxAmount;
    public final TextView textMaxAmountLabel;
    public final TextView textMaxApr;
    public final TextView textMaxAprLabel;
    public final TextView textPercentsPerDay;
    public final TextView textPercentsPerDayLabel;
    public final TextView textPercentsPerYear;
    public final TextView textPercentsPerYearLabel;
    /**
     * textRealApr has no label field. Its enclosing wrapper is wrapperPercentage.
     */
    public final TextView textRealApr;
    public final TextView textReceivingTime;
    public final TextView textReceivingTimeLabel;
    public final TextView textSlogan;
    public final TextView textTerm;
    public final TextView textTermLabel;
    public final ConstraintLayout wrapperAgeRequirement;
    public final ConstraintLayout wrapperFirstLoan;
    /**
     * wrapperInfoLinks is the only LinearLayoutCompat among the wrappers, and the others are
     * ConstraintLayouts.
     */
    public final LinearLayoutCompat wrapperInfoLinks;
    public final ConstraintLayout wrapperMaxAmount;
    public final ConstraintLayout wrapperMaxApr;
    /**
     * The card binding stores the same parameter as realAprWrapper. Here it keeps the name
     * wrapperPercentage.
     */
    public final ConstraintLayout wrapperPercentage;
    public final ConstraintLayout wrapperPercentsPerDay;
    public final ConstraintLayout wrapperPercentsPerYear;
    /**
     * wrapperPopup has no counterpart in the card binding.
     */
    public final ConstraintLayout wrapperPopup;
    public final ConstraintLayout wrapperReceivingTime;
    public final ConstraintLayout wrapperTerm;

    /**
     * There are 37 positional parameters, with 21 TextViews passed in a row from
     * textAgeRequirement to textTermLabel. A call that misorders them compiles but shows the texts
     * in the wrong places.
     */
    public OfferDetailsBinding(ConstraintLayout root, ResourceHolder blockProgressbar, ButtonBase buttonClose, ImageView imageOffer,
                               NestedScrollView nestedScrollView, TextView textAgeRequirement, TextView textAgeRequirementLabel,
                               TextView textContactInformation, TextView textFirstLoan, TextView textFirstLoanLabel,
                               TextView textInfoDescription, TextView textInfoTitle, TextView textMaxAmount, TextView textMaxAmountLabel,
                               TextView textMaxApr, TextView textMaxAprLabel, TextView textPercentsPerDay, TextView textPercentsPerDayLabel,
                               TextView textPercentsPerYear, TextView textPercentsPerYearLabel, TextView textRealApr,
                               TextView textReceivingTime, TextView textReceivingTimeLabel, TextView textSlogan, TextView textTerm,
                               TextView textTermLabel, ConstraintLayout wrapperAgeRequirement, ConstraintLayout wrapperFirstLoan,
                               LinearLayoutCompat wrapperInfoLinks, ConstraintLayout wrapperMaxAmount, ConstraintLayout wrapperMaxApr,
                               ConstraintLayout wrapperPercentage, ConstraintLayout wrapperPercentsPerDay,
                               ConstraintLayout wrapperPercentsPerYear, ConstraintLayout wrapperPopup,
                               ConstraintLayout wrapperReceivingTime, ConstraintLayout wrapperTerm) {
        this.blockProgressbar = blockProgressbar;
        this.buttonClose = buttonClose;
        this.imageOffer = imageOffer;
        this.nestedScrollView = nestedScrollView;
        this.textAgeRequirement = textAgeRequirement;
        this.textAgeRequirementLabel = textAgeRequirementLabel;
        this.textContactInformation = textContactInformation;
        this.textFirstLoan = textFirstLoan;
        this.textFirstLoanLabel = textFirstLoanLabel;
        this.textInfoDescription = textInfoDescription;
        this.textInfoTitle = textInfoTitle;
        this.textMaxAmount = textMaxAmount;
        this.textMaxAmountLabel = textMaxAmountLabel;
        this.textMaxApr = textMaxApr;
        this.textMaxAprLabel = textMaxAprLabel;
        this.textPercentsPerDay = textPercentsPerDay;
        this.textPercentsPerDayLabel = textPercentsPerDayLabel;
        this.textPercentsPerYear = textPercentsPerYear;
        this.textPercentsPerYearLabel = textPercentsPerYearLabel;
        this.textRealApr = textRealApr;
        this.textReceivingTime = textReceivingTime;
        this.textReceivingTimeLabel = textReceivingTimeLabel;
        this.textSlogan = textSlogan;
        this.textTerm = textTerm;
        this.textTermLabel = textTermLabel;
        this.wrapperAgeRequirement = wrapperAgeRequirement;
        this.wrapperFirstLoan = wrapperFirstLoan;
        this.wrapperInfoLinks = wrapperInfoLinks;
        this.wrapperMaxAmount = wrapperMaxAmount;
        this.wrapperMaxApr = wrapperMaxApr;
        this.wrapperPercentage = wrapperPercentage;
        this.wrapperPercentsPerDay = wrapperPercentsPerDay;
        this.wrapperPercentsPerYear = wrapperPercentsPerYear;
        this.wrapperPopup = wrapperPopup;
        this.wrapperReceivingTime = wrapperReceivingTime;
        this.wrapperTerm = wrapperTerm;
    }
}
