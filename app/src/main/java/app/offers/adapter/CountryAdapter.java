package app.offers.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.CountryModel;
import app.solnero.ui.components.ButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;

import app.imaging.ResourceHolder;

import com.bumptech.glide.RequestBuilder;

import g1.e1_2;
import g1.f0_2;

import java.util.ArrayList;
import java.util.List;

import preferences.PreferencesStore;

import utils.AppUtils;

import views.ViewBinder;

public final class CountryAdapter extends f0_2 {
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
        this.locale = LanguageManager.getInstance(prefs, this.selection).getLanguageId(context);
    }

    @Override
    public final int a() {
        return this.countries.size();
    }

    @Override
    public final void e(e1_2 holder, int position) {
        CountryViewHolder holder2 = (CountryViewHolder) holder;
        ResourceHolder binding = holder2.binding;
        CountryAdapter adapter = holder2.adapter;
        try {
            List countries = adapter.countries;
            Context context = adapter.context;
            Object obj = countries.get(position);
            CountryModel country = (CountryModel) obj;
            RequestBuilder request = (RequestBuilder) com.bumptech.glide.b_2.d(context).p(country.getFlagUrl()).e(d3.p_2.a);
            ImageView imageView = (ImageView) binding.tertiary;
            request.B(imageView);
            String name = country.getLocalizedName(adapter.locale);
            ((ButtonBase) binding.secondary).setText(name);
            String id = country.getId();
            Object activeCountryId = adapter.selection.activeCountryId;
            if (id.equals(activeCountryId)) {
                TextView button = (ButtonBase) binding.secondary;
                Resources resources = context.getResources();
                ThreadLocal cache = x.p_2.a;
                button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        x.i_2.a(resources, R.drawable.ic_checkmark, null), null);
            } else {
                ((ButtonBase) binding.secondary).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (position == 0) {
                ((ButtonBase) binding.secondary).setBackground(com.bumptech.glide.c_2.n(context, R.drawable.button_option_background));
            } else {
                int size = adapter.countries.size();
                int last = size - 1;
                if (position == last) {
                    ((ButtonBase) binding.secondary).setBackground(null);
                } else {
                    ((ButtonBase) binding.secondary).setBackground(com.bumptech.glide.c_2.n(context, R.drawable.background_bottom_border));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final e1_2 f(RecyclerView parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        int id = R.id.buttonCountry;
        ButtonBase buttonCountry = (ButtonBase) ViewBinder.findView(inflate, R.id.buttonCountry);
        if (buttonCountry != null) {
            id = R.id.imageFlag;
            ImageView imageFlag = (ImageView) ViewBinder.findView(inflate, R.id.imageFlag);
            if (imageFlag != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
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
