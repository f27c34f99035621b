/*
 * Builds the language page of the profile tab. The toolbar gets a localized title and a back
 * button and has its right button hidden. A RecyclerView lists the active country's languages
 * through LanguageAdapter, with this fragment passed as the adapter's owner. Back does not pop a
 * back stack; it puts a new SettingsFragment into pager slot 2.
 */
package languagesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.offers.adapter.LanguageAdapter;
import app.solnero.R;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.utils.AppUtils;

import java.util.ArrayList;

import prefs.PreferencesStore;

import settings.SettingsFragment;

import views.ViewBinder;

/* Language list of the profile page: the languages of the active country (a row applies its language, ClickDispatcher 6) */
public class LanguageSettingsFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "lendhub.example | ".concat(LanguageSettingsFragment.class.getSimpleName());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        // One preferences store feeds both managers, so the country and language used here are the
        // ones currently saved.
        PreferencesStore preferences = new PreferencesStore(requireContext(), 2, 0);
        CountryManager countryManager = CountryManager.getInstance(preferences);
        LocalizedTextCache localizer = LocalizedTextCache.getInstance(requireContext(), LanguageManager.getInstance(preferences, countryManager));

        // The toolbar's views are bound from the included layout found under blockLocalToolbar.
        // This page has no second action, so the right button is removed with GONE instead of
        // being left in place.
        e4_2 toolbar = e4_2.i(ViewBinder.findChildViewById(view, R.id.blockLocalToolbar));
        ((TextView) toolbar.textTitle).setText(localizer.getText("language"));
        ((View) toolbar.imageButtonLeft).setOnClickListener(this);
        ((View) toolbar.imageButtonRight).setVisibility(View.GONE);

        // A LinearLayoutManager is set before the adapter so the rows are laid out as a vertical
        // list.
        RecyclerView recyclerView = ViewBinder.findChildViewById(view, R.id.recyclerViewSettings);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The languages of the active country are copied into a new ArrayList, so the adapter
        // works on a list separate from the one the country model returns.
        recyclerView.setAdapter(new LanguageAdapter(requireContext(), this,
                new ArrayList(countryManager.findCountryById(countryManager.activeCountryId).getLanguages())));
    }

    @Override
    public final void onClick(View view) {
        // The shared click handling runs first, before the page is swapped.
        AppUtils.handleClick(view);
        // Slot 2 is the profile page of the dashboard pager; replacing it there swaps this page
        // back to the settings menu.
        OffersDashboardActivity.pagerAdapter.replaceItem(2, new SettingsFragment());
    }
}
