/*
 * Holds one offer row. The constructor uses two OfferClickListener instances: taps on the loan
 * button and on the whole row open the offer, and taps on the favourite button toggle it.
 * bindInfoLink appends a button for each info link to the row's link container, and applyHeartIcon
 * shows the favoured state.
 */
package app.offers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import app.solnero.R;
import app.solnero.data.models.InfoLinkModel;
import app.solnero.ui.components.ButtonBase;

import databinding.InfoLinkItemBinding;
import databinding.ItemOfferBinding;

import recycler.ItemViewHolder;

import views.ViewBinder;

public final class InfoViewHolder extends ItemViewHolder {
    public final OffersAdapter adapter;
    public final ItemOfferBinding binding;

    public InfoViewHolder(OffersAdapter offersAdapter, ItemOfferBinding itemOfferBinding) {
        super(itemOfferBinding.root);
        this.adapter = offersAdapter;
        this.binding = itemOfferBinding;
        // Type 0 opens the offer and is shared by two views, so either tap does the same thing;
        // type 1 toggles the favourite.
        OfferClickListener offerClickHandler = new OfferClickListener(this, 0);
        this.binding.getLoanButton.setOnClickListener(offerClickHandler);
        this.binding.itemWrapper.setOnClickListener(offerClickHandler);
        OfferClickListener favouriteClickHandler = new OfferClickListener(this, 1);
        this.binding.favouriteButton.setOnClickListener(favouriteClickHandler);
    }

    public final void bindInfoLink(InfoLinkModel infoLinkModel) {
        // The host must be a Fragment or an Activity; any other object fails the cast.
        Object obj = this.adapter.host;
        Context context;
        if (obj instanceof Fragment) {
            context = ((Fragment) obj).getContext();
        } else {
            context = (Activity) obj;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The binding is inflated without a parent and attached below with addView. Each call
        // appends one more view and leaves the earlier ones in place.
        InfoLinkItemBinding infoLinkBinding = InfoLinkItemBinding.inflate(layoutInflater);
        String name = infoLinkModel.getName();
        ButtonBase buttonBase = infoLinkBinding.button;
        buttonBase.setText(name);
        InfoLinkClickListener infoLinkClickListener = new InfoLinkClickListener(context, infoLinkModel);
        buttonBase.setOnClickListener(infoLinkClickListener);
        ViewGroup linksContainer = this.binding.infoLinksWrapper;
        View root = infoLinkBinding.root;
        linksContainer.addView(root);
    }

    public final void applyHeartIcon() {
        OffersAdapter offersAdapter = this.adapter;
        Resources resources = offersAdapter.context.getResources();
        // The icon is tinted with colorAccent in SRC_ATOP mode, which recolours its opaque pixels
        // and keeps its shape. If the resource yields null, setImageDrawable(null) clears the
        // button image.
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_heart_filled, null);
        if (drawable != null) {
            Resources resources2 = offersAdapter.context.getResources();
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ResourcesCompat.getColor(resources2, R.color.colorAccent, null), BlendModeCompat.SRC_ATOP));
        }
        this.binding.favouriteButton.setImageDrawable(drawable);
    }
}
