/*
 * RecyclerView adapter that lists selectable languages as buttons labelled with their display
 * names and puts a checkmark on the language in use. The current language is fetched from the
 * language manager on every bind. Rows are built from item_language and held by
 * LanguageViewHolder, which wires the selection click.
 */
package app.offers.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.LanguageModel;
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

public final class LanguageAdapter extends ItemAdapter {
    public final Context context;
    public final List languages;
    public final Object host;
    public final LanguageManager selection;

    public LanguageAdapter(Context context, Object host, ArrayList languages) {
        super();
        this.context = context;
        this.host = host;
        this.languages = languages;
        PreferencesStore preferenceStore = new PreferencesStore(context, 2, 0);
        // The language manager is obtained with the country manager from the same preferences
        // store, and only the language manager is kept.
        this.selection = LanguageManager.getInstance(preferenceStore, CountryManager.getInstance(preferenceStore));
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        boolean selected;
        ButtonBase buttonBase;
        LanguageViewHolder holder2 = (LanguageViewHolder) holder;
        LanguageAdapter adapter = holder2.adapter;
        InfoLinkItemBinding binding = holder2.binding;
        try {
            List languages = adapter.languages;
            Context context = adapter.context;
            Object obj = languages.get(position);
            LanguageModel model = (LanguageModel) obj;
            String name = model.getDisplayName();
            binding.button.setText(name);
            String id = model.getId();
            String languageId = adapter.selection.getLanguageId(context);
            // The row id is compared with the current language on each bind, so after a change the
            // old row loses its checkmark when rebound. A null row id throws and is caught below.
            selected = id.equals(languageId);
            buttonBase = binding.button;
            if (selected) {
                Resources resources = context.getResources();
                buttonBase.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_checkmark, null), null);
            } else {
                // Holders are recycled, so the drawable must be cleared; otherwise a reused row
                // could keep an earlier checkmark.
                buttonBase.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Only the first row differs: it gets the option background, and every later row, the
            // last included, gets a bottom border. CountryAdapter, by contrast, leaves its last
            // row plain.
            if (position == 0) {
                buttonBase.setBackground(AppCompatResources.getDrawable(context, R.drawable.button_option_background));
            } else {
                buttonBase.setBackground(AppCompatResources.getDrawable(context, R.drawable.background_bottom_border));
            }
        } catch (Exception e) {
            // Failures are logged, and the row stays as far as it was bound.
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // A layout missing buttonLanguage fails with a NullPointerException that names the
        // resource.
        ButtonBase buttonLanguage = (ButtonBase) ViewBinder.findChildViewById(inflate, R.id.buttonLanguage);
        if (buttonLanguage != null) {
            InfoLinkItemBinding infoLinkItemBinding = new InfoLinkItemBinding((ConstraintLayout) inflate, buttonLanguage, 1);
            return new LanguageViewHolder(this, infoLinkItemBinding);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(R.id.buttonLanguage);
        sb.append(resourceName);
        String string = sb.toString();
        NullPointerException exception = new NullPointerException(string);
        throw exception;
    }
}
