/*
 * Shows a list of Integer amounts as button labels, formatted by AppUtils.formatAmount with a
 * CountryManager. onCreateViewHolder inflates item_predefined_max_amount, requires the
 * buttonPredefinedMaxAmount view, and wraps it in an InfoLinkItemBinding inside a
 * PredefinedMaxAmountViewHolder. onBindViewHolder sets the label text, and taps are routed by the
 * holder.
 */
package app.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.data.managers.CountryManager;

import databinding.InfoLinkItemBinding;
import prefs.PreferencesStore;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class PredefinedMaxAmountAdapter extends ItemAdapter
{
    public final Object owner;
    public final List amounts;
    public final CountryManager formatter;

    public PredefinedMaxAmountAdapter(Context context, Object owner, ArrayList amounts) {
        this.owner = owner;
        this.amounts = amounts;
        // The CountryManager comes from getInstance with a PreferencesStore built on the given
        // context. The context itself is not kept by this adapter.
        this.formatter = CountryManager.getInstance(new PreferencesStore(context, 2, 0));
    }

    @Override
    public final int getItemCount() {
        return amounts.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        PredefinedMaxAmountViewHolder predefinedMaxAmountViewHolder = (PredefinedMaxAmountViewHolder) holder;
        PredefinedMaxAmountAdapter adapter = predefinedMaxAmountViewHolder.adapter;

        // If a list element is not an Integer, the cast throws. The exception is logged and the
        // button keeps the text from its previous binding.
        try {
            Integer amount = (Integer) adapter.amounts.get(position);
            String title = AppUtils.formatAmount(amount, adapter.formatter);
            predefinedMaxAmountViewHolder.binding.button.setText(title);
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_predefined_max_amount, parent, false);
        ButtonBase button = (ButtonBase) ViewBinder.findChildViewById(itemView, R.id.buttonPredefinedMaxAmount);
        // When the layout lacks the button, creation fails with a NullPointerException naming its
        // id, instead of returning a holder with a null view.
        if (button == null) {
            String message = "Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(R.id.buttonPredefinedMaxAmount));
            throw new NullPointerException(message);
        }
        ConstraintLayout root = (ConstraintLayout) itemView;
        // the last argument selects the layout variant of the shared binding
        InfoLinkItemBinding binding = new InfoLinkItemBinding(root, button, 1);
        return new PredefinedMaxAmountViewHolder(this, binding);
    }
}
