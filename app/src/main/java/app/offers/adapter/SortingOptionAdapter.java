/*
 * Renders SortingOptionModel entries as rows with a name and a radio-style icon. The row whose id
 * equals the selectedSortId held in an OffersSortViewModel is marked. It reuses
 * OfferTypeItemBinding over the item_sorting_option layout, whose icon, title and wrapper views
 * onCreateViewHolder checks before making a SortingOptionViewHolder. selectedSortId is read on
 * each bind, so rows must be rebound after it changes.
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
import app.solnero.data.models.SortingOptionModel;

import databinding.OfferTypeItemBinding;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import androidx.core.content.res.ResourcesCompat;
import app.utils.AppUtils;
import sort.OffersSortViewModel;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class SortingOptionAdapter extends ItemAdapter
{
    public final Context context;
    public final Object owner;
    public final List options;
    /**
     * The caller's view model is shared, and its selectedSortId is read at bind time rather than
     * copied.
     */
    public final OffersSortViewModel selection;

    public SortingOptionAdapter(Context context, Object owner, ArrayList options, OffersSortViewModel selection) {
        this.context = context;
        this.owner = owner;
        this.options = options;
        this.selection = selection;
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        SortingOptionViewHolder sortingOptionViewHolder = (SortingOptionViewHolder) holder;
        OfferTypeItemBinding binding = sortingOptionViewHolder.binding;
        SortingOptionAdapter adapter = sortingOptionViewHolder.adapter;

        try {
            SortingOptionModel item = (SortingOptionModel) adapter.options.get(position);
            String name = item.getName();
            binding.title.setText(name);
            String itemId = item.getId();
            // equals is called on selectedSortId, so a null selection throws; the error is logged
            // and the icon keeps its previous background. A null item id simply counts as
            // unselected.
            String optionId = adapter.selection.selectedSortId;
            if (optionId.equals(itemId)) {
                // Both backgrounds are set explicitly so a recycled row does not keep the active
                // radio look.
                binding.icon.setBackground(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.background_radio_button_active, null));
            } else {
                binding.icon.setBackground(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.background_radio_button, null));
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorting_option, parent, false);
        // missingId records the view about to be looked up, so the exception names the first
        // absent one. For example, with the icon found but the title missing, it reports
        // textSortingOption.
        int missingId = R.id.imageSortingOption;
        ImageView icon = (ImageView) ViewBinder.findChildViewById(itemView, R.id.imageSortingOption);
        if (icon != null) {
            missingId = R.id.textSortingOption;
            TextView title = (TextView) ViewBinder.findChildViewById(itemView, R.id.textSortingOption);
            if (title != null) {
                missingId = R.id.wrapperSorting;
                ConstraintLayout wrapper = (ConstraintLayout) ViewBinder.findChildViewById(itemView, R.id.wrapperSorting);
                if (wrapper != null) {
                    ConstraintLayout root = (ConstraintLayout) itemView;
                    // the last argument selects the layout variant of the shared binding
                    OfferTypeItemBinding binding = new OfferTypeItemBinding(root, icon, title, wrapper, 1);
                    return new SortingOptionViewHolder(this, binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
