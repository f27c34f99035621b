/*
 * Shows each offer's info title and description in a recycled row, turning their HTML into text.
 * Views are looked up once in onCreateViewHolder, which fails with the missing view's resource
 * name. onBindViewHolder then fills the two texts, logging any error instead of throwing it.
 */
package app.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.OfferModel;
import app.viewbinding.ButtonsBinding;
import androidx.core.text.HtmlCompat;
import prefs.PreferencesStore;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import app.solnero.support.UserNotificationPrefs;
import text.HtmlUtils;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class OffersInfoAdapter extends ItemAdapter {

    public final Context context;
    public final Object host;
    public final List offers;

    public final PreferencesStore preferences;
    public final UserNotificationPrefs analytics;

    /**
     * Stores the caller's list itself; rows index into it by position, and the other two fields
     * are set up here but not read in this adapter.
     */
    public OffersInfoAdapter(Context context, Object host, ArrayList offers) {

        this.context = context;
        this.host = host;
        this.offers = offers;

        preferences = new PreferencesStore(context, 2, 0);
        analytics = UserNotificationPrefs.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_offers_info, parent, false);

        // Id of the child view that could not be found in the inflated layout
        int missingId = R.id.textInfoDescription;
        // Same lookup pattern: missingId always holds the id being looked up, so a break reports
        // the first absent child's resource name.
        lookup:
        {
            TextView textInfoDescription = (TextView) ViewBinder.findChildViewById(itemView, R.id.textInfoDescription);
            if (textInfoDescription == null) break lookup;
            missingId = R.id.textInfoTitle;
            TextView textInfoTitle = (TextView) ViewBinder.findChildViewById(itemView, R.id.textInfoTitle);
            if (textInfoTitle == null) break lookup;
            missingId = R.id.wrapperInfoDescription;
            ConstraintLayout wrapperInfoDescription = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperInfoDescription);
            if (wrapperInfoDescription == null) break lookup;
            missingId = R.id.wrapperItem;
            ConstraintLayout wrapperItem = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperItem);
            if (wrapperItem == null) break lookup;

            ButtonsBinding binding = new ButtonsBinding((ConstraintLayout) itemView, textInfoDescription, textInfoTitle,
                    wrapperInfoDescription, wrapperItem);
            // The holder keeps this adapter, and binding reads the offer list through
            // holder.adapter.
            return new OffersInfoViewHolder(this, binding);
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder baseHolder, int position) {

        OffersInfoViewHolder holder = (OffersInfoViewHolder) baseHolder;

        ButtonsBinding binding = holder.binding;

        try {

            OffersInfoAdapter adapter = holder.adapter;
            OfferModel offer = (OfferModel) adapter.offers.get(position);

            // The raw title is trimmed, parsed as HTML in legacy mode (flags 0) and passed through
            // HtmlUtils.trimSpanned. It is set as the styled CharSequence, so spans from the HTML
            // stay.
            String infoTitle = offer.getInfoTitle().trim();
            CharSequence infoTitleTrimmed = HtmlUtils.trimSpanned(HtmlCompat.fromHtml(infoTitle, 0));
            TextView textInfoTitle = (TextView) binding.title;
            textInfoTitle.setText(infoTitleTrimmed);


            String infoDescription = offer.getInfoDescription().trim();
            CharSequence infoDescriptionTrimmed = HtmlUtils.trimSpanned(HtmlCompat.fromHtml(infoDescription, 0));
            // The description instead goes through toString, which drops all spans, and then every
            // newline is doubled; for example, A, newline, B becomes A, two newlines, B, giving a
            // blank line between parts.
            String infoDescriptionString = infoDescriptionTrimmed.toString();
            String infoDescriptionNewLine = infoDescriptionString.replaceAll("\n", "\n\n");
            TextView textInfoDescription = (TextView) binding.description;
            textInfoDescription.setText(infoDescriptionNewLine);

        } catch (Exception exception) {
            // Errors such as a null title or description are logged, and the row keeps the text it
            // had before.
            AppUtils.logException(exception,true);
        }
    }

}
