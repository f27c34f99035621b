/*
 * RecyclerView adapter that lists countries as buttons with a flag image and marks the active
 * country with a checkmark. The constructor reads the display language once from preference-backed
 * managers. Binding then loads each flag through Glide, shows the name localized to that language
 * and styles the row background by position. Rows are created from item_country and held by
 * CountryViewHolder, which wires the click handling.
 */
package app.offers.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.CountryModel;
import app.solnero.ui.components.ButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;

import app.imaging.ResourceHolder;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferencesStore;

import app.utils.AppUtils;

import views.ViewBinder;

public final class CountryAdapter extends ItemAdapter {
    public final Context context;
    public final List countries;
    public final Object host;
    public final String locale;
    public final CountryManager selection;

    public CountryAdapter(Context context, Object host, ArrayList countries) {
        this.context = context;
        this.host = host;
        this.countries = countries;
        PreferencesStore prefs = new PreferencesStore(context, 2, 0);
        this.selection = CountryManager.getInstance(prefs);
        // The language id is captured once here, so a language change after construction shows
        // only in a newly created adapter. The active country, by contrast, is read from the
        // manager on every bind.
        this.locale = LanguageManager.getInstance(prefs, this.selection).getLanguageId(context);
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        CountryViewHolder holder2 = (CountryViewHolder) holder;
        ResourceHolder binding = holder2.binding;
        CountryAdapter adapter = holder2.adapter;
        try {
            List countries = adapter.countries;
            Context context = adapter.context;
            Object obj = countries.get(position);
            CountryModel country = (CountryModel) obj;
            // Glide caches both the original and the transformed flag on disk, so rebinding a
            // recycled row can be served from the cache.
            RequestBuilder request = Glide.with(context).load(country.getFlagUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
            ImageView imageView = (ImageView) binding.tertiary;
            request.into(imageView);
            String name = country.getLocalizedName(adapter.locale);
            ((ButtonBase) binding.secondary).setText(name);
            String id = country.getId();
            Object activeCountryId = adapter.selection.activeCountryId;
            // Holders are recycled, so the else branch must clear the end drawable. Without it a
            // reused row would keep the checkmark of a previous country.
            if (id.equals(activeCountryId)) {
                TextView button = (ButtonBase) binding.secondary;
                Resources resources = context.getResources();
                button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_checkmark, null), null);
            } else {
                ((ButtonBase) binding.secondary).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The first row gets the option background, the last row none and every other row a
            // bottom border. With three countries, rows 0, 1 and 2 get option, border and none,
            // and a one-item list takes the first branch.
            if (position == 0) {
                ((ButtonBase) binding.secondary).setBackground(AppCompatResources.getDrawable(context, R.drawable.button_option_background));
            } else {
                int size = adapter.countries.size();
                int last = size - 1;
                if (position == last) {
                    ((ButtonBase) binding.secondary).setBackground(null);
                } else {
                    ((ButtonBase) binding.secondary).setBackground(AppCompatResources.getDrawable(context, R.drawable.background_bottom_border));
                }
            }
        } catch (Exception e) {
            // Any failure while binding is logged and swallowed, leaving the row partly bound
            // instead of crashing the list.
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        // id tracks the view being looked up, so the exception below names the first view the
        // layout lacks.
        int id = R.id.buttonCountry;
        ButtonBase buttonCountry = (ButtonBase) ViewBinder.findChildViewById(inflate, R.id.buttonCountry);
        if (buttonCountry != null) {
            id = R.id.imageFlag;
            ImageView imageFlag = (ImageView) ViewBinder.findChildViewById(inflate, R.id.imageFlag);
            if (imageFlag != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                // The button is passed second and the flag third, which binding reads back as
                // secondary and tertiary.
                ResourceHolder resourceHolder = new ResourceHolder(constraintLayout, buttonCountry, imageFlag, 11, 0);
                return new CountryViewHolder(this, resourceHolder);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(id);
        sb.append(resourceName);
        String string = sb.toString();
        NullPointerException exception = new NullPointerException(string);
        throw exception;
    }
}
