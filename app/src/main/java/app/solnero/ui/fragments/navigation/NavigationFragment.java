/*
 * A navigation bar whose four buttons each ask the dashboard activity to open a tab. onCreateView
 * inflates the layout, checks that every required child exists and builds the binding.
 * onViewCreated then observes the activity-scoped navigation view model, creates the preference,
 * country, language and text helpers in dependency order, attaches click handling and fills in the
 * labels. onClick maps the tapped button to a tab index and calls openTab on the dashboard field.
 * The binding is cleared in onDestroyView, so its members are usable only while the view exists.
 */
package app.solnero.ui.fragments.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.solnero.R;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ImageButtonBase;

import bindings.FragmentNavigationBinding;

import listeners.FragmentStateObserver;

import androidx.lifecycle.ViewModelProvider;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import navigation.NavigationViewModel;

import prefs.PreferencesStore;

import app.utils.AppUtils;

import views.ViewBinder;

public class NavigationFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView.
     */
    public FragmentNavigationBinding binding;
    /**
     * Built in onViewCreated and handed to CountryManager and LanguageManager.
     */
    public PreferencesStore navigationConfig;
    public LanguageManager languageManager;
    /**
     * Supplies the four button labels by text key.
     */
    public LocalizedTextCache localizer;
    /**
     * Never assigned in this class. While it is null, taps still run handleClick but open no tab.
     */
    public OffersDashboardActivity dashboard;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is no longer referenced.
        this.binding = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String str = "solnero.app | NavigationFragment";
        AppUtils.log("onViewCreated", str);
        // The view model is scoped to the activity, so this state is shared with other users of
        // that class in the same activity. Observation is skipped when no context or activity is
        // attached.
        if (getContext() != null && getActivity() != null) {
            NavigationViewModel navigationViewModel = (NavigationViewModel) new ViewModelProvider(requireActivity()).get(NavigationViewModel.class);
            navigationViewModel.viewState.observe(getViewLifecycleOwner(), new FragmentStateObserver(2, this));
        }
        // The order is fixed because each step takes the previous object: country from the
        // preferences, language from the preferences and country, and the localizer from the
        // context and language manager.
        this.navigationConfig = new PreferencesStore(getContext(), 2, 0);
        CountryManager countryManager = CountryManager.getInstance(this.navigationConfig);
        this.languageManager = LanguageManager.getInstance(this.navigationConfig, countryManager);
        this.localizer = LocalizedTextCache.getInstance(getContext(), this.languageManager);
        // Listeners rely on the binding built in onCreateView.
        this.binding.buttonOffers.setOnClickListener(this);
        this.binding.buttonApplication.setOnClickListener(this);
        this.binding.buttonFavourites.setOnClickListener(this);
        this.binding.buttonProfile.setOnClickListener(this);
        // Each label shows whatever getText returns for its plain key.
        this.binding.textOffers.setText(this.localizer.getText("offers"));
        this.binding.textApplication.setText(this.localizer.getText("application"));
        this.binding.textFavourites.setText(this.localizer.getText("favourites"));
        this.binding.textProfile.setText(this.localizer.getText("profile"));
    }

    @Override
    public final void onClick(View view) {
        // These are four independent checks, and one view matches at most one button, so a tap
        // requests at most one tab. Indexes pass as written: offers 0, application 10, favourites
        // 1, profile 2.
        if (view == this.binding.buttonOffers) {
            AppUtils.handleClick(view);
            if (this.dashboard != null) {
                this.dashboard.openTab(0);
            }
        }
        if (view == this.binding.buttonApplication) {
            AppUtils.handleClick(view);
            if (this.dashboard != null) {
                this.dashboard.openTab(10);
            }
        }
        if (view == this.binding.buttonFavourites) {
            AppUtils.handleClick(view);
            if (this.dashboard != null) {
                this.dashboard.openTab(1);
            }
        }
        if (view == this.binding.buttonProfile) {
            AppUtils.handleClick(view);
            if (this.dashboard != null) {
                this.dashboard.openTab(2);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up each child in a fixed order and stops at the first null. missingId always holds
        // the id being checked, so a missing textOffers is reported as textOffers after eleven
        // earlier views were found.
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        int missingId = R.id.buttonApplication;
        ImageButtonBase buttonApplication = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonApplication);
        if (buttonApplication != null) {
            missingId = R.id.buttonFavourites;
            ImageButtonBase buttonFavourites = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonFavourites);
            if (buttonFavourites != null) {
                missingId = R.id.buttonOffers;
                ImageButtonBase buttonOffers = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonOffers);
                if (buttonOffers != null) {
                    missingId = R.id.buttonProfile;
                    ImageButtonBase buttonProfile = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonProfile);
                    if (buttonProfile != null) {
                        missingId = R.id.navigation;
                        // The navigation container and the four item layouts must exist but are
                        // not passed to the binding.
                        LinearLayout navigation = (LinearLayout) ViewBinder.findChildViewById(view, R.id.navigation);
                        if (navigation != null) {
                            missingId = R.id.navigationItemApplication;
                            ConstraintLayout itemApplication = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.navigationItemApplication);
                            if (itemApplication != null) {
                                missingId = R.id.navigationItemFavourites;
                                ConstraintLayout itemFavourites = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.navigationItemFavourites);
                                if (itemFavourites != null) {
                                    missingId = R.id.navigationItemOffers;
                                    ConstraintLayout itemOffers = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.navigationItemOffers);
                                    if (itemOffers != null) {
                                        missingId = R.id.navigationItemProfile;
                                        ConstraintLayout itemProfile = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.navigationItemProfile);
                                        if (itemProfile != null) {
                                            missingId = R.id.textApplication;
                                            TextView textApplication = (TextView) ViewBinder.findChildViewById(view, R.id.textApplication);
                                            if (textApplication != null) {
                                                missingId = R.id.textFavourites;
                                                TextView textFavourites = (TextView) ViewBinder.findChildViewById(view, R.id.textFavourites);
                                                if (textFavourites != null) {
                                                    missingId = R.id.textOffers;
                                                    TextView textOffers = (TextView) ViewBinder.findChildViewById(view, R.id.textOffers);
                                                    if (textOffers != null) {
                                                        missingId = R.id.textProfile;
                                                        TextView textProfile = (TextView) ViewBinder.findChildViewById(view, R.id.textProfile);
                                                        if (textProfile != null) {
                                                            // The binding keeps the root, the four buttons and
                                                            // the four labels.
                                                            this.binding = new FragmentNavigationBinding((ConstraintLayout) view, buttonApplication, buttonFavourites, buttonOffers, buttonProfile, textApplication, textFavourites, textOffers, textProfile);
                                                            return view;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the id into its full resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
