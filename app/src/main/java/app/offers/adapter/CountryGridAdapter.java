/*
 * RecyclerView adapter that shows each country as a single button labelled with its name in the
 * current display language. Rows come from item_country_grid and are held by
 * CountryGridViewHolder, which wires the clicks. Unlike CountryAdapter, it has no flag, checkmark
 * or position-based styling.
 */
package app.offers.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.CountryModel;
import app.solnero.ui.components.ButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;

import databinding.InfoLinkItemBinding;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferencesStore;

import app.utils.AppUtils;

import views.ViewBinder;

public final class CountryGridAdapter extends ItemAdapter {
    public final Context context;
    public final List countries;
    public final Object host;
    public final LanguageManager selection;

    public CountryGridAdapter(Context context, Object host, ArrayList countries) {
        super();
        this.context = context;
        this.host = host;
        this.countries = countries;
        PreferencesStore preferenceStore = new PreferencesStore(context, 2, 0);
        // Only the language manager is kept. The country manager from the same preferences store
        // is passed in just to obtain it.
        this.selection = LanguageManager.getInstance(preferenceStore, CountryManager.getInstance(preferenceStore));
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        CountryGridViewHolder holder2 = (CountryGridViewHolder) holder;
        CountryGridAdapter adapter = holder2.adapter;
        try {
            List countries = adapter.countries;
            Object obj = countries.get(position);
            CountryModel model = (CountryModel) obj;
            // The language id is read on every bind, so rows bound after a language change use the
            // new language without rebuilding the adapter.
            String languageId = adapter.selection.getLanguageId(adapter.context);
            String name = model.getLocalizedName(languageId);
            holder2.binding.button.setText(name);
        } catch (Exception e) {
            // Binding errors, such as a list element that is not a CountryModel, are logged and
            // the row is left unchanged.
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_grid, parent, false);
        ButtonBase buttonCountry = (ButtonBase) ViewBinder.findChildViewById(inflate, R.id.buttonCountry);
        // A layout without buttonCountry fails at once with a NullPointerException that names the
        // missing resource.
        if (buttonCountry == null) {
            Resources resources = inflate.getResources();
            String string = resources.getResourceName(R.id.buttonCountry);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        InfoLinkItemBinding infoLinkItemBinding = new InfoLinkItemBinding((ConstraintLayout) inflate, buttonCountry, 0);
        return new CountryGridViewHolder(this, infoLinkItemBinding);
    }
}
