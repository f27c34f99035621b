/*
 * Binds loan offers to recycled list rows. Each row's views are looked up once when the holder is
 * created. Each bind then fills in the offer's image and slogan and shows only the parameter
 * blocks named in the offer's visible params. Money is formatted with the currency read by
 * loadCurrency, using the country and language held by shared managers. Layout tweaks depend on
 * country id and screen width, and the favourite button and its icon depend on the list type, the
 * host and the favourites store. Any failure during a bind is logged, not thrown.
 */
package app.offers.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.InfoLinkModel;
import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;
import databinding.ItemOfferBinding;
import com.bumptech.glide.Glide;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import d2.FavouritesFragment;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import prefs.PreferencesStore;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import app.solnero.support.FavouredOffersManager;
import app.solnero.support.UserNotificationPrefs;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OffersAdapter extends ItemAdapter {
    public final Context context;
    /**
     * Owner of the list; during binding it is checked against FavouritesFragment to decide whether
     * every row shows the favoured icon without asking the store.
     */
    public final Object host;
    /**
     * The caller's list itself; positions index straight into it, so any change to it needs the
     * matching RecyclerView notify call before rows are bound again.
     */
    public final List offers;
    /**
     * Null hides the favourite button on every row; any non-null value shows it.
     */
    public final OffersListTypeModel offersListType;

    public final PreferencesStore preferences;
    public final CountryManager regionInfo;
    public final LanguageManager currencyFormatter;
    public final LocalizedTextCache translator;
    public final UserNotificationPrefs analytics;
    public final FavouredOffersManager favourites;

    /**
     * Currency placed beside every formatted amount. It stays null until loadCurrency succeeds and
     * is read again at each bind, so loadCurrency has to run before rows are bound for amounts to
     * carry it.
     */
    public String currency;

    public OffersAdapter(Context context, Object host, ArrayList offers, OffersListTypeModel offersListType) {

        this.context = context;
        this.host = host;
        this.offers = offers;
        this.offersListType = offersListType;

        // Each manager is built from the one before it: the country manager from this store, the
        // language manager from both, the text cache from the language manager. The order of these
        // lines cannot change, and every bind reuses these shared instances.
        preferences = new PreferencesStore(context, 2, 0);
        regionInfo = CountryManager.getInstance(preferences);
        currencyFormatter = LanguageManager.getInstance(preferences, regionInfo);
        translator = LocalizedTextCache.getInstance(context, currencyFormatter);

        analytics = UserNotificationPrefs.getInstance(context);
        favourites = FavouredOffersManager.getInstance(context);

    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_offer, parent, false);

        // Id of the child view that could not be found in the inflated layout
        int missingId = R.id.buttonFavourite;
        // Each lookup first stores its id in missingId, so a break leaves the id of the first
        // absent child. For example, if every view up to textSlogan is found and textSlogan is
        // not, the message names textSlogan's resource.
        lookup:
        {
            ImageButtonBase buttonFavourite = (ImageButtonBase) ViewBinder.findChildViewById(itemView, R.id.buttonFavourite);
            if (buttonFavourite == null) break lookup;
            missingId = R.id.buttonGetLoan;
            ButtonBase buttonGetLoan = (ButtonBase) ViewBinder.findChildViewById(itemView, R.id.buttonGetLoan);
            if (buttonGetLoan == null) break lookup;
            missingId = R.id.imageOffer;
            ImageView imageOffer = (ImageView) ViewBinder.findChildViewById(itemView, R.id.imageOffer);
            if (imageOffer == null) break lookup;
            missingId = R.id.textAdvertisementLink;
            TextView textAdvertisementLink = (TextView) ViewBinder.findChildViewById(itemView, R.id.textAdvertisementLink);
            if (textAdvertisementLink == null) break lookup;
            missingId = R.id.textAgeRequirement;
            TextView textAgeRequirement = (TextView) ViewBinder.findChildViewById(itemView, R.id.textAgeRequirement);
            if (textAgeRequirement == null) break lookup;
            missingId = R.id.textAgeRequirementLabel;
            TextView textAgeRequirementLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textAgeRequirementLabel);
            if (textAgeRequirementLabel == null) break lookup;
            missingId = R.id.textAprExample;
            TextView textAprExample = (TextView) ViewBinder.findChildViewById(itemView, R.id.textAprExample);
            if (textAprExample == null) break lookup;
            missingId = R.id.textFirstLoan;
            TextView textFirstLoan = (TextView) ViewBinder.findChildViewById(itemView, R.id.textFirstLoan);
            if (textFirstLoan == null) break lookup;
            missingId = R.id.textFirstLoanLabel;
            TextView textFirstLoanLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textFirstLoanLabel);
            if (textFirstLoanLabel == null) break lookup;
            missingId = R.id.textMaxAmount;
            TextView textMaxAmount = (TextView) ViewBinder.findChildViewById(itemView, R.id.textMaxAmount);
            if (textMaxAmount == null) break lookup;
            missingId = R.id.textMaxAmountLabel;
            TextView textMaxAmountLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textMaxAmountLabel);
            if (textMaxAmountLabel == null) break lookup;
            missingId = R.id.textMaxApr;
            TextView textMaxApr = (TextView) ViewBinder.findChildViewById(itemView, R.id.textMaxApr);
            if (textMaxApr == null) break lookup;
            missingId = R.id.textMaxAprLabel;
            TextView textMaxAprLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textMaxAprLabel);
            if (textMaxAprLabel == null) break lookup;
            missingId = R.id.textPercentsPerDay;
            TextView textPercentsPerDay = (TextView) ViewBinder.findChildViewById(itemView, R.id.textPercentsPerDay);
            if (textPercentsPerDay == null) break lookup;
            missingId = R.id.textPercentsPerDayLabel;
            TextView textPercentsPerDayLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textPercentsPerDayLabel);
            if (textPercentsPerDayLabel == null) break lookup;
            missingId = R.id.textPercentsPerYear;
            TextView textPercentsPerYear = (TextView) ViewBinder.findChildViewById(itemView, R.id.textPercentsPerYear);
            if (textPercentsPerYear == null) break lookup;
            missingId = R.id.textPercentsPerYearLabel;
            TextView textPercentsPerYearLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textPercentsPerYearLabel);
            if (textPercentsPerYearLabel == null) break lookup;
            missingId = R.id.textRealApr;
            TextView textRealApr = (TextView) ViewBinder.findChildViewById(itemView, R.id.textRealApr);
            if (textRealApr == null) break lookup;
            missingId = R.id.textReceivingTime;
            TextView textReceivingTime = (TextView) ViewBinder.findChildViewById(itemView, R.id.textReceivingTime);
            if (textReceivingTime == null) break lookup;
            missingId = R.id.textReceivingTimeLabel;
            TextView textReceivingTimeLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textReceivingTimeLabel);
            if (textReceivingTimeLabel == null) break lookup;
            missingId = R.id.textSlogan;
            TextView textSlogan = (TextView) ViewBinder.findChildViewById(itemView, R.id.textSlogan);
            if (textSlogan == null) break lookup;
            missingId = R.id.textTerm;
            TextView textTerm = (TextView) ViewBinder.findChildViewById(itemView, R.id.textTerm);
            if (textTerm == null) break lookup;
            missingId = R.id.textTermLabel;
            TextView textTermLabel = (TextView) ViewBinder.findChildViewById(itemView, R.id.textTermLabel);
            if (textTermLabel == null) break lookup;
            missingId = R.id.wrapperAgeRequirement;
            ConstraintLayout wrapperAgeRequirement = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperAgeRequirement);
            if (wrapperAgeRequirement == null) break lookup;
            missingId = R.id.wrapperFirstLoan;
            ConstraintLayout wrapperFirstLoan = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperFirstLoan);
            if (wrapperFirstLoan == null) break lookup;
            missingId = R.id.wrapperInfoLinks;
            LinearLayoutCompat wrapperInfoLinks = (LinearLayoutCompat) ViewBinder.findChildViewById(itemView, R.id.wrapperInfoLinks);
            if (wrapperInfoLinks == null) break lookup;
            missingId = R.id.wrapperItem;
            ConstraintLayout wrapperItem = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperItem);
            if (wrapperItem == null) break lookup;
            missingId = R.id.wrapperMaxAmount;
            ConstraintLayout wrapperMaxAmount = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperMaxAmount);
            if (wrapperMaxAmount == null) break lookup;
            missingId = R.id.wrapperMaxApr;
            ConstraintLayout wrapperMaxApr = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperMaxApr);
            if (wrapperMaxApr == null) break lookup;
            missingId = R.id.wrapperPercentage;
            ConstraintLayout wrapperPercentage = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperPercentage);
            if (wrapperPercentage == null) break lookup;
            missingId = R.id.wrapperPercentsPerDay;
            ConstraintLayout wrapperPercentsPerDay = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperPercentsPerDay);
            if (wrapperPercentsPerDay == null) break lookup;
            missingId = R.id.wrapperPercentsPerYear;
            ConstraintLayout wrapperPercentsPerYear = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperPercentsPerYear);
            if (wrapperPercentsPerYear == null) break lookup;
            missingId = R.id.wrapperReceivingTime;
            ConstraintLayout wrapperReceivingTime = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperReceivingTime);
            if (wrapperReceivingTime == null) break lookup;
            missingId = R.id.wrapperTerm;
            ConstraintLayout wrapperTerm = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperTerm);
            if (wrapperTerm == null) break lookup;

            // Reached only when every lookup found its view, so no view passed to the binding is
            // null.
            ItemOfferBinding binding = new ItemOfferBinding((ConstraintLayout) itemView, buttonFavourite, buttonGetLoan,
                    imageOffer, textAdvertisementLink, textAgeRequirement, textAgeRequirementLabel, textAprExample,
                    textFirstLoan, textFirstLoanLabel, textMaxAmount, textMaxAmountLabel, textMaxApr,
                    textMaxAprLabel, textPercentsPerDay, textPercentsPerDayLabel, textPercentsPerYear, textPercentsPerYearLabel,
                    textRealApr, textReceivingTime, textReceivingTimeLabel, textSlogan, textTerm,
                    textTermLabel, wrapperAgeRequirement, wrapperFirstLoan, wrapperInfoLinks,
                    wrapperItem, wrapperMaxAmount, wrapperMaxApr, wrapperPercentage,
                    wrapperPercentsPerDay, wrapperPercentsPerYear, wrapperReceivingTime, wrapperTerm);
            // The holder keeps this adapter, and onBindViewHolder reads all shared state through
            // holder.adapter.
            return new InfoViewHolder(this, binding);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Rebinds every part of the row. Each optional block is set to VISIBLE or GONE in both
     * branches because holders are recycled and would otherwise keep the previous offer's
     * visibility and text.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder baseHolder, int position) {

        // The cast holds because onCreateViewHolder only returns InfoViewHolder.
        InfoViewHolder holder = (InfoViewHolder) baseHolder;

        OffersAdapter adapter = holder.adapter;
        ItemOfferBinding binding = holder.binding;

        try {
            OfferModel offer = (OfferModel) adapter.offers.get(position);

            Context context = adapter.context;
            // The language id decides where the up_to text sits in amount strings: after the
            // amount for kk, before it followed by a line break for vi, and before it followed by
            // a space for every other language.
            String lang = adapter.currencyFormatter.getLanguageId(context);

            ConstraintLayout wrapperItem = binding.itemWrapper;
            ImageView imageOffer = binding.image;
            TextView textSlogan = binding.slogan;
            View wrapperFirstLoan = binding.firstLoanWrapper;
            TextView textFirstLoanLabel = binding.firstLoanLabel;
            TextView textFirstLoan = binding.firstLoanText;
            TextView labelSum = binding.sumLabel;
            TextView textMaxAmount = binding.maxAmountText;
            View wrapperMaxAmount = binding.maxAmountWrapper;
            TextView textTermLabel = binding.termLabel;
            TextView textTerm = binding.termText;
            View wrapperTerm = binding.termWrapper;
            TextView textAgeRequirementLabel = binding.ageLabel;
            TextView textAgeRequirement = binding.ageText;
            View wrapperAgeRequirement = binding.ageWrapper;
            TextView textReceivingTimeLabel = binding.receivingLabel;
            TextView textReceivingTime = binding.receivingText;
            View wrapperReceivingTime = binding.receivingWrapper;
            TextView textMaxApr = binding.maxAprText;
            TextView textPercentsPerDay = binding.percentsPerDayText;
            TextView textPercentsPerYear = binding.percentsPerYearText;
            TextView textAdvertisementLink = binding.adLinkText;
            TextView textAprExample = binding.aprExampleText;
            View wrapperPercentage = binding.realAprWrapper;
            TextView textRealApr = binding.realAprText;
            TextView textMaxAprLabel = binding.maxAprLabel;
            TextView textPercentsPerDayLabel = binding.percentsPerDayLabel;
            TextView textPercentsPerYearLabel = binding.percentsPerYearLabel;
            ConstraintLayout wrapperMaxApr = binding.maxAprWrapper;
            ConstraintLayout wrapperPercentsPerDay = binding.percentsPerDayWrapper;
            ConstraintLayout wrapperPercentsPerYear = binding.percentsPerYearWrapper;
            LinearLayoutCompat wrapperInfoLinks = binding.infoLinksWrapper;
            ButtonBase buttonGetLoan = binding.getLoanButton;

            ImageButtonBase favouriteButton = binding.favouriteButton;

            wrapperItem.setClipToOutline(true);
            // Glide loads the image asynchronously into the recycled ImageView, replacing any
            // request still pending on that view.
            Glide.with(context).load(offer.getImage()).into(imageOffer);

            textSlogan.setClipToOutline(true);
            textSlogan.setText(offer.getSlogan());

            // Each key in this list switches one block on, and a missing key hides it; the real
            // annual rate block is driven by the key percentage.
            List params = offer.getVisibleParams();

            boolean hasFirstLoan = params.contains("first_loan");
            boolean hasMaxAmount = params.contains("max_amount");
            boolean hasTerm = params.contains("term");
            boolean hasAge = params.contains("age");
            boolean hasMaxApr = params.contains("max_apr");
            boolean hasAprExample = params.contains("apr_example");
            boolean hasReceivingTime = params.contains("receiving_time");
            boolean hasPercentsPerDay = params.contains("percents_per_day");
            boolean hasPercentsPerYear = params.contains("percents_per_year");
            boolean hasRealApr = params.contains("percentage");

            CountryManager regionInfo = adapter.regionInfo;
            LocalizedTextCache translator = adapter.translator;

            // First loan
            if (hasFirstLoan) {
                wrapperFirstLoan.setVisibility(View.VISIBLE);

                // formatAmount applies the region's number formatting before the text around it is
                // assembled.
                String firstLoan = AppUtils.formatAmount(Double.valueOf(offer.getFirstLoan()), regionInfo);

                // Pieces are appended in a fixed order: the optional zero-percent value, the up_to
                // text, the amount with its currency, and for kk the up_to text last. For example,
                // flag 1 with value V, language en, country us, amount 500 and currency $ give V,
                // a space, the up_to text, a space, then $, a non-breaking space and 500.
                SpannableStringBuilder firstLoanText = new SpannableStringBuilder();

                // Both conditions must hold; a flag of 1 with a null value adds no prefix.
                if (offer.getZeroPercent() == 1 && offer.getZeroPercentValue() != null) {
                    firstLoanText.append(offer.getZeroPercentValue());
                    firstLoanText.append(" ");
                }

                if (!lang.equals("kk")) {
                    if (lang.equals("vi")){
                        firstLoanText.append(translator.getText("up_to"));
                        firstLoanText.append("\n");
                    }else {
                        firstLoanText.append(translator.getText("up_to"));
                        firstLoanText.append(" ");
                    }

                }

                // us and co put the currency before the amount, and every other country puts it
                // after. The non-breaking space keeps amount and currency on one line.
                if (regionInfo.activeCountryId.equals("us") || regionInfo.activeCountryId.equals("co")) {
                    firstLoanText.append(adapter.currency + "\u00A0" + firstLoan);
                }else{
                    firstLoanText.append(firstLoan + "\u00A0" + adapter.currency);
                }

                // For kk the up_to text is added here, after the amount, instead of in front of
                // it.
                if (lang.equals("kk")) {
                    firstLoanText.append(" ");
                    firstLoanText.append(translator.getText("up_to"));
                }

                textFirstLoan.setText(firstLoanText);

            } else {
                wrapperFirstLoan.setVisibility(View.GONE);
            }

            // Max amount
            if (hasMaxAmount) {
                wrapperMaxAmount.setVisibility(View.VISIBLE);

                String maxAmount = AppUtils.formatAmount(Double.valueOf(offer.getMaxAmount()), regionInfo);

                SpannableStringBuilder maxAmountText = new SpannableStringBuilder();

                // kk shows the amount with no max prefix. Unlike the first loan block, vi gets no
                // line break here.
                if (!lang.equals("kk")) {
                    maxAmountText.append(translator.getText("max"));
                    maxAmountText.append(" ");
                }

                // Same currency placement rule as the first loan: before the amount only for us
                // and co.
                if (regionInfo.activeCountryId.equals("us") || regionInfo.activeCountryId.equals("co")) {
                    maxAmountText.append(adapter.currency + "\u00A0" + maxAmount);
                }else{
                    maxAmountText.append(maxAmount + "\u00A0" + adapter.currency);
                }


                textMaxAmount.setText(maxAmountText);

            } else {
                wrapperMaxAmount.setVisibility(View.GONE);
            }

            // Term
            if (hasTerm) {
                wrapperTerm.setVisibility(View.VISIBLE);

                String minTerm = offer.getMinTermLocalized();
                String maxTerm = offer.getMaxTermLocalized();

                // For ua only the upper bound is shown, after the up_to text. Elsewhere a range is
                // shown, collapsing to one value when both localized ends are equal; for example,
                // ends 30 and 30 give 30, while 7 and 30 give 7 - 30.
                if (regionInfo.activeCountryId.equals("ua")) {

                    SpannableStringBuilder tempText = new SpannableStringBuilder();

                    tempText.append(translator.getText("up_to"));
                    tempText.append(" ");
                    tempText.append(maxTerm);
                    textTerm.setText(tempText);

                } else {
                    String fullTerm = minTerm + " - " + maxTerm;
                    textTerm.setText(minTerm.equals(maxTerm) ? minTerm : fullTerm);
                }

            } else {
                wrapperTerm.setVisibility(View.GONE);
            }

            // Age requirement
            if (hasAge) {
                wrapperAgeRequirement.setVisibility(View.VISIBLE);

                SpannableStringBuilder ageRestriction = new SpannableStringBuilder();
                // Both bounds are shown as given, for example 18 and 70 give 18 - 70.
                ageRestriction.append(offer.getMinYears());
                ageRestriction.append(" - ");
                ageRestriction.append(offer.getMaxYears());

                textAgeRequirement.setText(ageRestriction);

            } else {
                wrapperAgeRequirement.setVisibility(View.GONE);
            }

            // Receiving Time
            if (hasReceivingTime) {
                wrapperReceivingTime.setVisibility(View.VISIBLE);

                String receivingTime = offer.getReceivingTimeLocalized();
                textReceivingTime.setText(receivingTime);

            } else {
                wrapperReceivingTime.setVisibility(View.GONE);
            }

            // Max APR
            if (hasMaxApr) {
                wrapperMaxApr.setVisibility(View.VISIBLE);

                String maxApr = offer.getMaxApr();
                textMaxApr.setText(maxApr);

            } else {
                wrapperMaxApr.setVisibility(View.GONE);
            }

            // Percents per day
            if (hasPercentsPerDay) {
                wrapperPercentsPerDay.setVisibility(View.VISIBLE);

                String percentsPerDay = offer.getPercentsPerDay();
                textPercentsPerDay.setText(percentsPerDay);

            } else {
                wrapperPercentsPerDay.setVisibility(View.GONE);
            }

            // Percents per Year
            if (hasPercentsPerYear) {
                wrapperPercentsPerYear.setVisibility(View.VISIBLE);

                String percentsPerYear = offer.getPercentsPerYear();
                textPercentsPerYear.setText(percentsPerYear);

            } else {
                wrapperPercentsPerYear.setVisibility(View.GONE);
            }

            // Shown only when the active country is no, whatever the visible params say.
            if (regionInfo.activeCountryId.equals("no")) {
                textAdvertisementLink.setVisibility(View.VISIBLE);
            } else {
                textAdvertisementLink.setVisibility(View.GONE);
            }

            // The APR example text is set only when visible; when hidden it keeps its old text but
            // is GONE.
            if (hasAprExample) {
                textAprExample.setVisibility(View.VISIBLE);
                String aprExample = offer.getAprExample();
                textAprExample.setText(aprExample);
            } else {
                textAprExample.setVisibility(View.GONE);
            }

            if (hasRealApr) {
                wrapperPercentage.setVisibility(View.VISIBLE);

                String text = translator.getText("real_annual_interest_rate");

                // Spaces inside each bound become non-breaking, so a bound never splits across
                // lines and only the separator can wrap. For example, 10 % and 20 % appear under
                // the label as 10 %, a dash, then 20 %, each with a non-breaking space.
                String minPercentage = offer.getRealAprMin().replace(" ","\u00A0");
                String maxPercentage = offer.getRealAprMax().replace(" ","\u00A0");

                String percentage = minPercentage + " - " + maxPercentage;

                SpannableStringBuilder realApr = new SpannableStringBuilder();
                realApr.append(text).append("\n").append(percentage);

                textRealApr.setText(realApr);

                // Cleared first because a recycled row still holds the links from the last offer
                // bound through this branch; each link of this offer is then added by
                // bindInfoLink.
                wrapperInfoLinks.removeAllViews();
                for (InfoLinkModel infoLink: (List<InfoLinkModel>) offer.getInfoLinks()) {
                    holder.bindInfoLink(infoLink);
                }

            } else {
                wrapperPercentage.setVisibility(View.GONE);
            }

            OffersListTypeModel offersListType = adapter.offersListType;

            if (offersListType != null) {
                favouriteButton.setVisibility(View.VISIBLE);

                Object offersHost = adapter.host;

                // In the favourites list every row is favoured, so applyHeartIcon is called
                // without asking the store.
                if (offersHost instanceof FavouritesFragment) {

                    holder.applyHeartIcon();

                } else {

                    // Reset to ic_heart before the store check so a recycled row starts from the
                    // plain heart; applyHeartIcon is then called only for favoured ids.
                    favouriteButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_heart, null));

                    String offerId = offer.getId();
                    boolean isFavoured = adapter.favourites.isFavoured(offerId);

                    if (isFavoured) {
                        holder.applyHeartIcon();
                    }
                }

            } else {
                favouriteButton.setVisibility(View.GONE);
            }

            // Labels are read from the text cache on every bind rather than once per holder.
            String firstLoanLabel = translator.getText("first_loan");
            textFirstLoanLabel.setText(firstLoanLabel);

            String sumLabel = translator.getText("sum");
            labelSum.setText(sumLabel);

            String termLabel = translator.getText("term");
            textTermLabel.setText(termLabel);

            String ageLabel = translator.getText("age");
            textAgeRequirementLabel.setText(ageLabel);

            String receivingTimeLabel = translator.getText("receiving_time");
            textReceivingTimeLabel.setText(receivingTimeLabel);

            String maxAprLabel = translator.getText("max_effective_interest_rate");
            textMaxAprLabel.setText(maxAprLabel);

            String percentsPerDayLabel = translator.getText("percents_per_day");
            textPercentsPerDayLabel.setText(percentsPerDayLabel);

            String percentsPerYearLabel = translator.getText("percents_per_year");
            textPercentsPerYearLabel.setText(percentsPerYearLabel);

            String advertisementLink = translator.getText("advertisement_link");
            textAdvertisementLink.setText(advertisementLink);

            String getLoan = translator.getText("get_loan");
            buttonGetLoan.setText(getLoan);

            // The 480 dp split chooses between the wide-screen constraint change for am and the
            // narrow-screen margins for am, ro and md; other countries get neither.
            float screenWidthDpi = AppUtils.getScreenWidthDp(context);

            if (screenWidthDpi >= 480) {

                // On wide screens the sum label and the max amount are rearranged for this country
                if (regionInfo.activeCountryId.equals("am")) {
                    // With ConstraintSet constants, 7 is END, 6 is START and 0 is the parent id.
                    // The sum label's end is tied to the parent's end and its start constraint is
                    // cleared, which moves it to the end side. The parent must be a
                    // ConstraintLayout for the cast.
                    ConstraintLayout constraintLayout = (ConstraintLayout) labelSum.getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.connect(labelSum.getId(), 7, 0, 7, 0);
                    constraintSet.clear(labelSum.getId(), 6);
                    constraintSet.applyTo(constraintLayout);
                    constraintLayout.setConstraintSet(null);
                    constraintLayout.requestLayout();


                    // The max amount's TOP (3) is then tied to the sum label's BOTTOM (4) with an
                    // 8 dp margin, which stacks it under the moved label.
                    ConstraintLayout constraintLayouAmount = (ConstraintLayout) textMaxAmount.getParent();
                    ConstraintSet constraintSetAmount = new ConstraintSet();
                    constraintSetAmount.clone(constraintLayouAmount);
                    constraintSetAmount.connect(textMaxAmount.getId(), 3, labelSum.getId(), 4, AppUtils.dpToPx(context, 8));
                    constraintSetAmount.applyTo(constraintLayouAmount);
                    constraintLayouAmount.setConstraintSet(null);
                    constraintLayouAmount.requestLayout();
                }
            } else {
                if (regionInfo.activeCountryId.equals("am") || regionInfo.activeCountryId.equals("ro") || regionInfo.activeCountryId.equals("md")) {
                    // Start and end margins of 16 dp are set in place on the first loan block's
                    // existing layout params for narrow screens in these three countries.
                    ConstraintLayout.LayoutParams params_ = (ConstraintLayout.LayoutParams) wrapperFirstLoan.getLayoutParams();
                    params_.setMarginStart(AppUtils.dpToPx(context, 16));
                    params_.setMarginEnd(AppUtils.dpToPx(context, 16));
                }
            }
        } catch (Exception exception) {
            // Any exception, such as a failed cast or a null model field, is logged and swallowed.
            // The row keeps whatever was set before the failure.
            AppUtils.logException(exception, true);
        }
    }

    /**
     * Reads the currency from the stored config JSON. If the JSON cannot be parsed or has no
     * currency key, the error is logged and currency keeps its previous value.
     */
    public void loadCurrency() {

        try {

            String settings = preferences.getConfigJson();

            JSONObject settingsObject = new JSONObject(settings);
            currency = settingsObject.getString("currency");

        } catch (JSONException exception) {
            AppUtils.logException(exception, true);
        }
    }
}
