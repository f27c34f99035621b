/*
 * Hosts a dashboard whose ViewPager2 holds offers, favourites and settings pages; swiping is
 * turned off, so pages change through openTab and the launch extras. onCreate binds the layout
 * views, observes OffersListViewModel LiveData, picks the selected offers list type from stored
 * JSON, then builds the pager, asks for the notification permission on Android 13 and later, and
 * starts a settings fetch. Other callbacks record a refused in-app update, show a snackbar once an
 * update has downloaded, and post user data with the push consent. The static pagerAdapter is
 * shared state: onCreate replaces it and openTab swaps its pages 0 and 2.
 */
package app.solnero.ui.activities.offers_dashboard;

import app.offers.adapter.FragmentTabsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import listeners.BackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.solnero.R;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.application_form.ApplicationFormActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import com.google.android.gms.internal.measurement.e6_2;
import app.push.NotificationHelper;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.Snackbar;



import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.solnero.filter.FilterViewModel;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import parsers.OffersListTypeParser;

import prefs.PreferencesStore;

import app.solnero.support.InAppUpdateManager;
import app.solnero.support.InstallUpdateClickListener;
import app.solnero.support.ModelMatcher;

import transitions.DashboardPageTransformer;

import app.utils.AppUtils;
import app.imaging.ResourceHolder;
import views.ViewBinder;

import countrysettings.CountrySettingsFragment;
import d2.FavouritesFragment;
import languagesettings.LanguageSettingsFragment;
import offers.OffersFragment;
import app.offers.ui.OffersTypeSelectionFragment;
import settings.SettingsFragment;
import sort.OffersSortViewModel;

import listeners.DashboardHost;
import listeners.NavigationHost;
import listeners.OffersHost;
import callbacks.UpdateCallbacks;

import offers2.OffersDashboardObserver;
import offers2.OffersListTypePredicate;
import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;
import offers2.SettingsFetchRunnable;

public class OffersDashboardActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationHost, UpdateCallbacks, DashboardHost, OffersHost {

    /**
     * Set in onCreate only when every required view is found; otherwise onCreate throws before
     * anything reads it.
     */
    public e4_2 binding;
    public InAppUpdateManager updateManager;
    public OffersListViewModel viewModel;
    public OffersSortViewModel sortViewModel;
    /**
     * Static, so it outlives this instance; each onCreate overwrites it with an adapter built for
     * the new activity, and openTab reads its items list.
     */
    public static FragmentTabsAdapter pagerAdapter;

    public MessageWidgetFragment messageWidget;

    public PreferencesStore preferences;
    public LocalizedTextCache localizedTextCache;
    public LanguageManager languageManager;

    /**
     * Final and assigned in the constructor because registerForActivityResult has to be called
     * before the activity reaches the started state.
     */
    public final ActivityResultLauncher permissionLauncher;

    public OffersDashboardActivity() {
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        // The callback gets the activity and the number 0, in the same way that onCreate passes 1
        // to 4 to its LiveData observers.
        OffersDashboardObserver permissionCallback = new OffersDashboardObserver(this, 0);
        permissionLauncher = registerForActivityResult(permissionContract, permissionCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 8000 with a cancelled result means the user declined the update flow; any
        // other code or result is ignored here.
        if (requestCode == 8000 && resultCode == Activity.RESULT_CANCELED) {
            InAppUpdateManager manager = updateManager;
            AppUtils.log("registerUserRefusedUpdateDate", InAppUpdateManager.TAG);
            // Stores the offered version code and today's date, formatted as day.month.four-digit
            // year in the device time zone. Each value is written through its own editor, and
            // apply saves to disk asynchronously.
            int versionCode = manager.availableVersionCode;
            PreferencesStore store = manager.storage;
            SharedPreferences.Editor editor = store.getPreferences().edit();
            editor.putInt("LAST_KNOWN_USER_REFUSED_UPDATE_VERSION_CODE", versionCode);
            editor.apply();
            String date = Instant.now().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            SharedPreferences.Editor dateEditor = store.getPreferences().edit();
            dateEditor.putString("LAST_KNOWN_USER_REFUSED_UPDATE_DATE", date);
            dateEditor.apply();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it once the binding is complete.
        View root = getLayoutInflater().inflate(R.layout.activity_offers_dashboard, null, false);
        // Bind the required views in order; the first missing one is reported by its resource name
        int missingId = R.id.blockProgressbar;
        View progressView = ViewBinder.findChildViewById(root, R.id.blockProgressbar);
        if (progressView != null) {
            ResourceHolder progressBinding = ResourceHolder.bind(progressView);
            missingId = R.id.buttonRetry;
            ButtonBase retryButton = (ButtonBase) ViewBinder.findChildViewById(root, R.id.buttonRetry);
            if (retryButton != null) {
                missingId = R.id.fragmentMessageWidget;
                FragmentContainerView messageWidgetContainer = (FragmentContainerView) ViewBinder.findChildViewById(root, R.id.fragmentMessageWidget);
                if (messageWidgetContainer != null) {
                    missingId = R.id.fragmentNavigation;
                    FragmentContainerView navigationContainer = (FragmentContainerView) ViewBinder.findChildViewById(root, R.id.fragmentNavigation);
                    if (navigationContainer != null) {
                        missingId = R.id.viewPagerContent;
                        ViewPager2 viewPager = (ViewPager2) ViewBinder.findChildViewById(root, R.id.viewPagerContent);
                        if (viewPager != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new e4_2(layout, progressBinding, retryButton, messageWidgetContainer, navigationContainer, viewPager, layout);
                        }
                    }
                }
            }
        }
        // If, for example, buttonRetry is absent, missingId still holds R.id.buttonRetry when the
        // nesting stops, so the exception names that view.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.m());
        AppUtils.log("onCreate", "solnero.app | OffersDashboardActivity");
        // The factory receives the application context, and ViewModelProvider scopes the instance
        // to this activity, so it survives configuration changes along with its selected type.
        viewModel = (OffersListViewModel) new ViewModelProvider(this, new OffersListViewModelFactory(this.getApplicationContext(), 0)).get(OffersListViewModel.class);
        viewModel.viewState.observe(this, new OffersDashboardObserver(this, 1));
        viewModel.messageEvent.observe(this, new OffersDashboardObserver(this, 2));
        viewModel.messageWidgetIds.observe(this, new OffersDashboardObserver(this, 3));
        viewModel.refreshEvent.observe(this, new OffersDashboardObserver(this, 4));

        sortViewModel = (OffersSortViewModel) new ViewModelProvider(this).get(OffersSortViewModel.class);

        // Fetching it here creates the activity-scoped instance, which fragments that ask the same
        // provider for this activity will share.
        FilterViewModel filterViewModel = (FilterViewModel) new ViewModelProvider(this).get(FilterViewModel.class);
        messageWidget = (MessageWidgetFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMessageWidget);
        NavigationFragment navigation = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation);
        // The navigation fragment may be absent from the layout, so its back-reference to this
        // activity is set only when it is found.
        if (navigation != null) {
            navigation.dashboard = this;
        }
        preferences = new PreferencesStore(this.getApplicationContext(), 2, 0);
        CountryManager countryManager = CountryManager.getInstance(preferences);
        languageManager = LanguageManager.getInstance(preferences, countryManager);
        localizedTextCache = LocalizedTextCache.getInstance(this.getApplicationContext(), languageManager);
        // On redirect, onCreate returns early. updateManager then stays null (onDestroy checks for
        // this), and the retry listener, the list types and the pager are never set up.
        boolean isExit = AppUtils.shouldRedirect(this);

        if (isExit) {
            return;
        }

        updateManager = new InAppUpdateManager(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(3, this, true));
        ((ButtonBase) binding.retryButton).setOnClickListener(this);

        String langId = languageManager.getLanguageId(this);
        String countryId = CountryManager.getInstance(preferences).activeCountryId;
        try {
            // The stored "LOANTYPES" string may be null; readTypes narrows it to the active
            // country and language before parseTypes builds the models.
            JSONArray json = OffersListTypeParser.readTypes(countryId, langId, preferences.getPreferences().getString("LOANTYPES", null));
            viewModel.offersListTypes = OffersListTypeParser.parseTypes(json);
            // An empty result is thrown on purpose so that the catch below logs it; onCreate then
            // carries on with the list as it stands.
            if (viewModel.offersListTypes.size() <= 0) {
                throw new Exception("Offers list types array have no elements.");
            }
            // Runs only when nothing is selected yet, so a recreated activity keeps the selection
            // its ViewModel already holds.
            if (viewModel.selectedType.getValue() == null) {
                // The deeplink ID is removed before matching, so it applies once even when no type
                // matches it.
                String typeId = preferences.getPreferences().getString("LOANTYPE_ID_FROM_DEEPLINK", null);
                OffersListTypeModel selectedType = null;
                if (typeId != null) {
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.remove("LOANTYPE_ID_FROM_DEEPLINK");
                    editor.apply();
                    selectedType = (OffersListTypeModel) viewModel.offersListTypes.stream().filter(new ModelMatcher(typeId, 5)).findFirst().orElse(null);
                }
                // Fallback order: the deeplink match first, then the first type passing
                // OffersListTypePredicate(0), then index 0. For example, an unknown deeplink ID
                // with no predicate match selects the first parsed type.
                if (selectedType == null) {
                    selectedType = (OffersListTypeModel) viewModel.offersListTypes.stream().filter(new OffersListTypePredicate(0)).findFirst().orElse(null);
                }
                if (selectedType == null) {
                    selectedType = viewModel.offersListTypes.get(0);
                }
                viewModel.setOffersListType(selectedType);
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }

        // Appended after the selection, so none of the fallback steps above can pick the
        // information entry.
        OffersListTypeModel informationTypeModel = new OffersListTypeModel("ID_INFORMATION", localizedTextCache.getText("information"), null, false);
        viewModel.offersListTypes.add(informationTypeModel);

        // The page indices are fixed: 0 offers, 1 favourites, 2 settings. openTab and the launch
        // extras address pages by these numbers.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OffersFragment());
        fragments.add(new FavouritesFragment());
        fragments.add(new SettingsFragment());

        // The pager is configured with a page-change callback, an offscreen limit of 3 that keeps
        // all three pages alive, swiping disabled, and a custom page transformer.
        pagerAdapter = new FragmentTabsAdapter(this, fragments);
        ((ViewPager2) binding.offersPager).registerOnPageChangeCallback(new DashboardPageCallback(3, this));
        ((ViewPager2) binding.offersPager).setAdapter(pagerAdapter);


        ((ViewPager2) binding.offersPager).setOffscreenPageLimit(3);
        ((ViewPager2) binding.offersPager).setUserInputEnabled(false);

        ((ViewPager2) binding.offersPager).setPageTransformer(new DashboardPageTransformer(27, this));

        ((ButtonBase) binding.retryButton).setText(localizedTextCache.getText("continue_forward"));

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean areNotificationsEnabled = NotificationHelper.canPostNotifications(this);
            if (!areNotificationsEnabled)
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        // The retry button starts the same fetch with the same runnable mode.
        SettingsFetchRunnable loadAction = new SettingsFetchRunnable(viewModel, 0);
        viewModel.configRepository.fetchSettings(loadAction);
        // Both flags replace page 2. If both are set, the language settings page ends up in place
        // because it is applied last.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean navigateToCountrySettings = extras.getBoolean("EXTRA_NAVIGATE_TO_COUNTRY_SETTINGS", false);
            if (navigateToCountrySettings) {
                pagerAdapter.replaceItem(2, new CountrySettingsFragment());
                ((ViewPager2) binding.offersPager).setCurrentItem(2, false);
            }
            boolean navigateToLanguageSettings = extras.getBoolean("EXTRA_NAVIGATE_TO_LANGUAGE_SETTINGS", false);
            if (navigateToLanguageSettings) {
                pagerAdapter.replaceItem(2, new LanguageSettingsFragment());
                ((ViewPager2) binding.offersPager).setCurrentItem(2, false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUtils.log("onDestroy", "solnero.app | OffersDashboardActivity");
        // Null when onCreate returned early on redirect. Unregistering is wrapped so that a
        // failure there is logged rather than thrown from onDestroy.
        if (updateManager != null) {
            try {
                updateManager.appUpdateManager.unregisterListener(updateManager.listener);
            } catch (Exception e) {
                AppUtils.log(e, InAppUpdateManager.TAG);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the retry button is registered with this listener; a click reruns the settings
        // fetch started in onCreate.
        if (view == binding.retryButton) {
            AppUtils.handleClick(view);

            SettingsFetchRunnable reloadAction = new SettingsFetchRunnable(viewModel, 0);
            viewModel.configRepository.fetchSettings(reloadAction);
        }
    }

    /**
     * The download callback can arrive after the activity has begun finishing, when showing UI
     * would be pointless.
     */
    public final void onUpdateDownloaded() {
        if (!isDestroyed() && !isFinishing()) {
            InAppUpdateManager manager = this.updateManager;
            View view = (ConstraintLayout) binding.h;
            String text = manager.strings.getText("update_downloaded");
            // Walk up to a CoordinatorLayout or the content frame to host the snackbar
            ViewGroup parent = null;
            // A CoordinatorLayout or the android.R.id.content frame ends the search at once. Any
            // other FrameLayout is remembered and then overwritten by higher ones, so the highest
            // plain FrameLayout becomes the fallback when neither is found.
            do {
                if (view instanceof CoordinatorLayout) {
                    parent = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parent = (ViewGroup) view;
                        break;
                    }
                    parent = (ViewGroup) view;
                }
                if (view != null) {
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof View) {
                        view = (View) viewParent;
                    } else {
                        view = null;
                    }
                }
            } while (view != null);
            // This is reached only when no FrameLayout or CoordinatorLayout exists anywhere up the
            // chain from the root view.
            if (parent == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The action label is upper-cased; the snackbar uses the accent colour as background
            // with white message and action text.
            final String text2 = manager.strings.getText("install").toUpperCase();
            final InstallUpdateClickListener installAction = new InstallUpdateClickListener(2, manager);
            final int color = manager.context.getResources().getColor(R.color.colorAccent, null);
            int color2 = manager.context.getResources().getColor(R.color.white, null);
            int color3 = manager.context.getResources().getColor(R.color.white, null);
            // LENGTH_INDEFINITE keeps the snackbar visible until the install action is tapped or
            // it is dismissed.
            Snackbar.make(parent, text, Snackbar.LENGTH_INDEFINITE).setAction(text2, installAction)
                    .setBackgroundTint(color).setTextColor(color2).setActionTextColor(color3).show();
        }
    }

    /**
     * Value 10 opens ApplicationFormActivity without changing the page; any other value selects
     * that page without animation and may reset its fragment.
     */
    public final void openTab(int i){
        e6_2.k(this, (ConstraintLayout) binding.h);
        if (i == 10){
            Intent intent = new Intent(this, ApplicationFormActivity.class);
            startActivity(intent);
        } else {
            ((ViewPager2) binding.offersPager).setCurrentItem(i, false);
            // After setCurrentItem(0) the current item is page 0. It is swapped for the type
            // selection screen unless that screen is already shown and provided list types exist,
            // which after a full onCreate includes the information entry.
            if (i == 0){
                int itemCount = ((ViewPager2) binding.offersPager).getCurrentItem();
                Fragment fragment = (Fragment) pagerAdapter.items.get(itemCount);
                if (!(fragment instanceof OffersTypeSelectionFragment) && viewModel.offersListTypes.size() > 0){
                    pagerAdapter.replaceItem(0, new OffersTypeSelectionFragment());
                }
            }
            // This restores the plain settings page when page 2 was replaced by country or
            // language settings from the launch extras.
            if (i == 2){
                int itemCount = ((ViewPager2) binding.offersPager).getCurrentItem();
                Fragment fragment = (Fragment) pagerAdapter.items.get(itemCount);
                if (!(fragment instanceof SettingsFragment)) {
                    pagerAdapter.replaceItem(2, new SettingsFragment());
                }
            }
        }

    }

    public final void proceed() {

        Context context = this.getApplicationContext();
        // Consent defaults to true when it was never stored, so the push flag depends on the
        // notification check alone in that case.
        boolean registerDevice = context.getSharedPreferences("APPDATA", 0).getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true);
        // The flag is true only when the user consents and the app can post notifications. For
        // example, consent with notifications blocked sends false.
        boolean fetch = registerDevice && NotificationHelper.canPostNotifications(context);
        SettingsFetchRunnable subscriptionAction = new SettingsFetchRunnable(viewModel, 1);
        viewModel.offersRepository.postUserData(subscriptionAction, fetch, null, null, null, null);
    }
}
