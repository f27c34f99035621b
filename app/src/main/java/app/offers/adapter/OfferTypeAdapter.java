/*
 * Binds a list of OffersListTypeModel entries into rows that show an icon and a title. The row
 * whose id matches the type held in the owner's offersViewModel.selectedType is highlighted.
 * onCreateViewHolder inflates item_offers_list_type, checks that the icon, title and wrapper views
 * exist, and wraps them in an OfferTypeItemBinding held by an OfferTypeViewHolder.
 * onBindViewHolder then reads the item at the position back through the holder's adapter
 * reference. The owner must be an OffersTypeSelectionFragment, because binding casts it to reach
 * the view model.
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
import app.solnero.data.models.OffersListTypeModel;
import app.offers.ui.OffersTypeSelectionFragment;

import callbacks.OffersCallbacks;
import com.bumptech.glide.Glide;
import databinding.OfferTypeItemBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import androidx.core.content.res.ResourcesCompat;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class OfferTypeAdapter extends ItemAdapter
{
    public final Context context;
    public final Object owner;
    /**
     * Holds the caller's ArrayList reference as given, not a copy, so changes the caller makes
     * show up here and in getItemCount.
     */
    public final List items;

    public OfferTypeAdapter(Context context, Object owner, ArrayList items) {
        this.context = context;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        OfferTypeViewHolder offerTypeViewHolder = (OfferTypeViewHolder) holder;
        OfferTypeItemBinding binding = offerTypeViewHolder.binding;
        OfferTypeAdapter adapter = offerTypeViewHolder.adapter;

        // Any failure while binding is logged, and the row keeps the views from its previous
        // binding. Such failures include a wrong element type, an owner of another type, or a null
        // selected type.
        try {
            OffersListTypeModel item = (OffersListTypeModel) adapter.items.get(position);
            // Clipping to the outline keeps the children inside the shape of the wrapper's
            // background.
            binding.wrapper.setClipToOutline(true);
            // The item with id "ID_INFORMATION" uses a local drawable. Every other item loads its
            // icon URL through Glide, which caches both the source and the decoded data on disk.
            if (item.getId().equals("ID_INFORMATION")) {
                binding.icon.setImageDrawable(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.ic_info, null));
            } else {
                Glide.with(adapter.context).load(item.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.icon);
            }
            binding.title.setText(item.getName());
            // The selection is read from the owner's view model on every bind, so a change of
            // selection only shows once the rows are rebound.
            OffersListTypeModel selectedItem = (OffersListTypeModel) ((OffersTypeSelectionFragment)(OffersCallbacks)adapter.owner).offersViewModel.selectedType.getValue();
            // A selected row gets the active background and a green title, and any other row
            // resets to the plain background and dark text. Both branches are needed because
            // recycled rows keep the colours of their last binding.
            if (item.getId().equals(selectedItem.getId())) {
                binding.wrapper.setBackground(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.background_offers_list_type_active, null));
                binding.title.setTextColor(ResourcesCompat.getColor(adapter.context.getResources(), R.color.button_generic_text_colors_green, null));
            } else {
                binding.wrapper.setBackground(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.background_offers_list_type, null));
                binding.title.setTextColor(ResourcesCompat.getColor(adapter.context.getResources(), R.color.dark, null));
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offers_list_type, parent, false);
        // missingId is advanced before each lookup, so the exception names the first absent view.
        // For example, if the icon is found but the title is not, the message reports textTitle.
        int missingId = R.id.imageIcon;
        ImageView icon = (ImageView) ViewBinder.findChildViewById(itemView, R.id.imageIcon);
        if (icon != null) {
            missingId = R.id.textTitle;
            TextView title = (TextView) ViewBinder.findChildViewById(itemView, R.id.textTitle);
            if (title != null) {
                missingId = R.id.wrapperItem;
                ConstraintLayout wrapper = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperItem);
                if (wrapper != null) {
                    ConstraintLayout root = (ConstraintLayout) itemView;
                    // the last argument selects the layout variant of the shared binding
                    OfferTypeItemBinding binding = new OfferTypeItemBinding(root, icon, title, wrapper, 0);
                    return new OfferTypeViewHolder(this, binding);
                }
            }
        }
        // A layout lacking any of the three views fails at creation with this exception, rather
        // than being logged like bind errors.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
