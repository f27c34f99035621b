/*
 * Builds the dashboard's profile page. Each row shows its current value for the active country and
 * language and, on a click, puts another page into slot 2 of the dashboard's pager. The news row's
 * visibility is re-read from UserNotificationPrefs on every resume, while the country and language
 * texts are set once per view creation.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.solnero.R;
import app.solnero.data.models.CountryModel;
import app.solnero.data.models.LanguageModel;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.utils.AppUtils;

import countrysettings.CountrySettingsFragment;

import languagesettings.LanguageSettingsFragment;

import prefs.PreferencesStore;

import views.ViewBinder;

/* Profile page of the dashboard: rows to the country and language lists and, when the settings allow it, the news subscription */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "lendhub.example | ".concat(SettingsFragment.class.getSimpleName());

    public ButtonBase buttonCountrySettings;
    public ButtonBase buttonLanguageSettings;
    public ButtonBase buttonNewsSubscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        // Each view creation builds a new store on the APPDATA file and gets the managers from it.
        // The localized texts then follow the language that LanguageManager reports.
        PreferencesStore preferences = new PreferencesStore(requireContext(), 2, 0);
        CountryManager countryManager = CountryManager.getInstance(preferences);
        LanguageManager languageManager = LanguageManager.getInstance(preferences, countryManager);
        LocalizedTextCache localizer = LocalizedTextCache.getInstance(requireContext(), languageManager);
        String languageId = languageManager.getLanguageId(requireContext());
        // The page expects the active country id to resolve; a country that is not found leaves
        // country null, and the later getLocalizedName call would throw.
        CountryModel country = countryManager.findCountryById(countryManager.activeCountryId);

        e4_2 toolbar = e4_2.i(ViewBinder.findChildViewById(view, R.id.blockLocalToolbar));
        ((TextView) toolbar.textTitle).setText(localizer.getText("profile"));
        ((View) toolbar.imageButtonLeft).setVisibility(View.GONE);
        ((View) toolbar.imageButtonRight).setVisibility(View.GONE);

        // The three rows must exist in fragment_settings, since setOnClickListener is called on
        // them without a null check.
        buttonCountrySettings = ViewBinder.findChildViewById(view, R.id.buttonCountrySettings);
        buttonLanguageSettings = ViewBinder.findChildViewById(view, R.id.buttonLanguageSettings);
        buttonNewsSubscription = ViewBinder.findChildViewById(view, R.id.buttonNewsSubscription);
        buttonCountrySettings.setOnClickListener(this);
        buttonLanguageSettings.setOnClickListener(this);
        buttonNewsSubscription.setOnClickListener(this);

        // each row shows its setting's current value
        buttonCountrySettings.setText(localizer.getText("country") + ": " + country.getLocalizedName(languageId));
        // When no language of the country has this id, the raw language id is shown as the name.
        String languageName = languageId;
        // The loop does not stop at a match, so if ids repeat, the last matching display name
        // wins.
        for (LanguageModel language : country.getLanguages()) {
            if (language.getId().equals(languageId)) {
                languageName = language.getDisplayName();
            }
        }
        buttonLanguageSettings.setText(localizer.getText("language") + ": " + languageName);
        buttonNewsSubscription.setText(localizer.getText("news"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // the settings reply may arrive after the page was built
        boolean canSeeNews = UserNotificationPrefs.getInstance(requireContext()).canSeeNews;
        buttonNewsSubscription.setVisibility(canSeeNews ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleClick(view);
        if (view == buttonCountrySettings) {
            // Index 2 of the static pager adapter is the slot that this page fills. Replacing it
            // swaps this page for the country list in the same tab.
            OffersDashboardActivity.pagerAdapter.replaceItem(2, new CountrySettingsFragment());
        }
        if (view == buttonLanguageSettings) {
            OffersDashboardActivity.pagerAdapter.replaceItem(2, new LanguageSettingsFragment());
        }
        // The three checks are independent ifs, but a view matches only one of them, so each click
        // replaces the page once at most.
        if (view == buttonNewsSubscription) {
            OffersDashboardActivity.pagerAdapter.replaceItem(2, new app.quatalio.QuataLioFragment());
        }
    }
}
