/*
 * Displays OfferModel entries as cards with an image, a slogan and a localized maximum-amount
 * line, hiding the separator under the last card. The constructor builds a PreferencesStore and
 * uses it with the context to get CountryManager, LanguageManager, LocalizedTextCache and
 * UserNotificationPrefs instances. It then reads the currency once from the stored config JSON.
 * onBindViewHolder joins the translated "max" label, the amount formatted for the active country,
 * and that currency, in an order set by the country id. onCreateViewHolder checks seven child
 * views before building a TopOfferItemBinding.
 */
package app.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.OfferModel;
import app.solnero.support.UserNotificationPrefs;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import com.bumptech.glide.Glide;
import databinding.TopOfferItemBinding;
import prefs.PreferencesStore;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopOfferAdapter extends ItemAdapter
{
    public final Context context;
    public final Object owner;
    public final List offers;
    public final PreferencesStore prefs;
    /**
     * Assigned only in the constructor. If parsing fails or the key is absent it stays null, and
     * the concatenation in onBindViewHolder then inserts the text "null".
     */
    public String currency;
    public final CountryManager regionInfo;
    public final LanguageManager amountFormatter;
    public final LocalizedTextCache translator;
    public final UserNotificationPrefs session;

    public TopOfferAdapter(Context context, Object owner, ArrayList offers) {
        this.context = context;
        this.owner = owner;
        this.offers = offers;
        this.prefs = new PreferencesStore(context, 2, 0);
        this.regionInfo = CountryManager.getInstance(prefs);
        // The LanguageManager is built from the same prefs and CountryManager, and the
        // LocalizedTextCache is then built on it, so the three share one preferences source.
        this.amountFormatter = LanguageManager.getInstance(prefs, regionInfo);
        this.translator = LocalizedTextCache.getInstance(context, amountFormatter);
        this.session = UserNotificationPrefs.getInstance(context);
        // The config JSON is parsed only here, so a currency change in preferences only appears in
        // adapters created afterwards.
        String storedJson = prefs.getConfigJson();

        // getString throws JSONException when the currency key is missing; the catch only logs it,
        // and construction still completes.
        try {
            JSONObject json = new JSONObject(storedJson);
            currency = json.getString("currency");
        } catch (JSONException e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final int getItemCount() {
        return offers.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        TopOfferViewHolder topOfferViewHolder = (TopOfferViewHolder) holder;
        TopOfferAdapter adapter = topOfferViewHolder.adapter;

        try {
            List offers = adapter.offers;
            OfferModel offer = (OfferModel) offers.get(position);
            Context context = adapter.context;
            // The language id is fetched on every bind and only decides whether the "max" label is
            // shown.
            String languageId = adapter.amountFormatter.getLanguageId(context);
            int size = adapter.offers.size();
            int maxIndex = size - 1;
            TopOfferItemBinding binding = topOfferViewHolder.binding;
            // The separator is hidden (View.GONE, 8) only at the last position and made visible
            // (View.VISIBLE, 0) everywhere else. Both branches are needed because recycled rows
            // keep their visibility. With 5 offers, only position 4 hides it.
            if (position == maxIndex) {
                ((View) binding.separator).setVisibility(8);
            } else {
                ((View) binding.separator).setVisibility(0);
            }
            CountryManager regionInfo = adapter.regionInfo;
            Glide.with(context)
                    .load(offer.getImage())
                    .into((ImageView) binding.offerImage);
            ((TextView) binding.sloganText).setText(offer.getSlogan());
            // The maximum amount is wrapped in a Double before formatting with the active
            // country's CountryManager.
            String amount = AppUtils.formatAmount(Double.valueOf(offer.getMaxAmount()), regionInfo);
            // For language id "kk" the label is empty. Otherwise the translated "max" text and a
            // trailing space lead the line.
            String title = languageId.equals("kk")
                    ? ""
                    : adapter.translator.getText("max") + " ";

            // Country ids "us" and "co" put the currency before the amount, and others put it
            // after. The two are joined by a non-breaking space so they never wrap apart. For
            // example, with label "Max ", amount "500" and currency "C", "us" gives "Max C 500"
            // and any other id gives "Max 500 C".
            if (regionInfo.activeCountryId.equals("us") || regionInfo.activeCountryId.equals("co")) {
                title = title + adapter.currency + "\u00a0" + amount;
            } else {
                title = title + amount + "\u00a0" + adapter.currency;
            }
            ((TextView) binding.maxAmountText).setText(title);
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_offer, parent, false);
        // Each lookup first stores its id in missingId, so the thrown message names the first of
        // the seven views that is absent. If offerImage and separator exist but textMaxAmount does
        // not, textMaxAmount is reported.
        int missingId = R.id.imageOffer;
        ImageView offerImage = (ImageView) ViewBinder.findChildViewById(itemView, R.id.imageOffer);
        if (offerImage != null) {
            missingId = R.id.separator;
            View separator = ViewBinder.findChildViewById(itemView, R.id.separator);
            if (separator != null) {
                missingId = R.id.textMaxAmount;
                TextView maxAmountText = (TextView) ViewBinder.findChildViewById(itemView, R.id.textMaxAmount);
                if (maxAmountText != null) {
                    missingId = R.id.textSlogan;
                    TextView sloganText = (TextView) ViewBinder.findChildViewById(itemView, R.id.textSlogan);
                    if (sloganText != null) {
                        missingId = R.id.wrapperItem;
                        ConstraintLayout wrapperItem = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperItem);
                        if (wrapperItem != null) {
                            missingId = R.id.wrapperItemInner;
                            ConstraintLayout wrapperItemInner = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperItemInner);
                            if (wrapperItemInner != null) {
                                missingId = R.id.wrapperOfferInfo;
                                ConstraintLayout wrapperOfferInfo = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperOfferInfo);
                                if (wrapperOfferInfo != null) {
                                    ConstraintLayout root = (ConstraintLayout) itemView;
                                    TopOfferItemBinding binding = new TopOfferItemBinding(root, offerImage, separator,
                                            maxAmountText, sloganText, wrapperItem, wrapperItemInner, wrapperOfferInfo);
                                    return new TopOfferViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
