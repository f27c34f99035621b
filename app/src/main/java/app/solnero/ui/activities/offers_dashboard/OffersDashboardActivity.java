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

import androidx.activity.result.d_2;
import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.g0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.solnero.R;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.application_form.ApplicationFormActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import com.google.android.gms.internal.measurement.e6_2;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.material.snackbar.SnackbarContentLayout;

import e.m_2;

import f6.h_2;
import f6.n;
import f6.o_2;
import f6.p_2;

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

import storage.PreferencesStore;

import app.solnero.support.InAppUpdateManager;
import app.solnero.support.ModelMatcher;

import transitions.DashboardPageTransformer;

import utils.AppUtils;

import countrysettings.CountrySettingsFragment;
import d2.FavouritesFragment;
import languagesettings.LanguageSettingsFragment;
import offers.OffersFragment;
import app.offers.ui.OffersTypeSelectionFragment;
import settings.SettingsFragment;
import sorting.SortViewModel;

import listeners.DashboardHost;
import listeners.NavigationHost;
import listeners.OffersHost;
import listeners.UpdateHost;

import offerslist.DefaultTypeFilter;
import offerslist.OffersListAction;
import offerslist.OffersListCallback;
import offerslist.OffersListViewModel;
import offerslist.OffersListViewModelFactory;

public class OffersDashboardActivity extends m_2
        implements View.OnClickListener, NavigationHost, UpdateHost, DashboardHost, OffersHost {

    public e4_2 binding;
    public InAppUpdateManager updateManager;
    public OffersListViewModel viewModel;
    public SortViewModel sortViewModel;
    public static FragmentTabsAdapter pagerAdapter;

    public MessageWidgetFragment messageWidget;

    public PreferencesStore preferences;
    public LocalizedTextCache localizedTextCache;
    public LanguageManager languageManager;

    public final d_2 permissionLauncher;

    public OffersDashboardActivity() {
        c.c_2 permissionContract = new c.c_2(0);
        OffersListCallback permissionCallback = new OffersListCallback(this, 0);
        String key = "activity_rq#" + w_3.getAndIncrement();
        permissionLauncher = x_3.c(key, this, permissionContract, permissionCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8000 && resultCode == Activity.RESULT_CANCELED) {
            InAppUpdateManager manager = updateManager;
            AppUtils.log("registerUserRefusedUpdateDate", InAppUpdateManager.TAG);
            int versionCode = manager.availableVersionCode;
            PreferencesStore store = manager.preferences;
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
        View root = getLayoutInflater().inflate(R.layout.activity_offers_dashboard, null, false);
        // Bind the required views in order; the first missing one is reported by its resource name
        int missingId = R.id.blockProgressbar;
        View progressView = y4.a_2.r(root, R.id.blockProgressbar);
        if (progressView != null) {
            a.f_2 progressBinding = a.f_2.k(progressView);
            missingId = R.id.buttonRetry;
            ButtonBase retryButton = (ButtonBase) y4.a_2.r(root, R.id.buttonRetry);
            if (retryButton != null) {
                missingId = R.id.fragmentMessageWidget;
                FragmentContainerView messageWidgetContainer = (FragmentContainerView) y4.a_2.r(root, R.id.fragmentMessageWidget);
                if (messageWidgetContainer != null) {
                    missingId = R.id.fragmentNavigation;
                    FragmentContainerView navigationContainer = (FragmentContainerView) y4.a_2.r(root, R.id.fragmentNavigation);
                    if (navigationContainer != null) {
                        missingId = R.id.viewPagerContent;
                        ViewPager2 viewPager = (ViewPager2) y4.a_2.r(root, R.id.viewPagerContent);
                        if (viewPager != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new e4_2(layout, progressBinding, retryButton, messageWidgetContainer, navigationContainer, viewPager, layout);
                        }
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.m());
        AppUtils.log("onCreate", "solnero.app | OffersDashboardActivity");
        viewModel = (OffersListViewModel) new a.f_2(this, new OffersListViewModelFactory(this.getApplicationContext(), 0)).q(OffersListViewModel.class);
        viewModel.loadingStatus.e(this, new OffersListCallback(this, 1));
        viewModel.errorMessage.e(this, new OffersListCallback(this, 2));
        viewModel.offersState.e(this, new OffersListCallback(this, 3));
        viewModel.navigationEvent.e(this, new OffersListCallback(this, 4));

        sortViewModel = (SortViewModel) new a.f_2(this).q(SortViewModel.class);

        FilterViewModel filterViewModel = (FilterViewModel) new a.f_2(this).q(FilterViewModel.class);
        messageWidget = (MessageWidgetFragment) m().B(R.id.fragmentMessageWidget);
        NavigationFragment navigation = (NavigationFragment) m().B(R.id.fragmentNavigation);
        if (navigation != null) {
            navigation.dashboard = this;
        }
        preferences = new PreferencesStore(this.getApplicationContext(), 2, 0);
        CountryManager countryManager = CountryManager.getInstance(preferences);
        languageManager = LanguageManager.getInstance(preferences, countryManager);
        localizedTextCache = LocalizedTextCache.getInstance(this.getApplicationContext(), languageManager);
        boolean isExit = AppUtils.isAppReady(this);

        if (isExit) {
            return;
        }

        updateManager = new InAppUpdateManager(this);

        l().a(this, new g0_2(3, this, true));
        ((ButtonBase) binding.d).setOnClickListener(this);

        String langId = languageManager.getLanguageId(this);
        String countryId = CountryManager.getInstance(preferences).activeCountryId;
        try {
            JSONArray json = OffersListTypeParser.readTypes(countryId, langId, preferences.getPreferences().getString("LOANTYPES", null));
            viewModel.offersListTypes = OffersListTypeParser.parseTypes(json);
            if (viewModel.offersListTypes.size() <= 0) {
                throw new Exception("Offers list types array have no elements.");
            }
            if (viewModel.selectedType.d() == null) {
                String typeId = preferences.getPreferences().getString("LOANTYPE_ID_FROM_DEEPLINK", null);
                OffersListTypeModel selectedType = null;
                if (typeId != null) {
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.remove("LOANTYPE_ID_FROM_DEEPLINK");
                    editor.apply();
                    selectedType = viewModel.offersListTypes.stream().filter(new ModelMatcher(typeId, 5)).findFirst().orElse(null);
                }
                if (selectedType == null) {
                    selectedType = viewModel.offersListTypes.stream().filter(new DefaultTypeFilter(0)).findFirst().orElse(null);
                }
                if (selectedType == null) {
                    selectedType = viewModel.offersListTypes.get(0);
                }
                viewModel.selectType(selectedType);
            }
        } catch (Exception e) {
            AppUtils.logError(e, true);
        }

        OffersListTypeModel informationTypeModel = new OffersListTypeModel("ID_INFORMATION", localizedTextCache.getText("information"), null, false);
        viewModel.offersListTypes.add(informationTypeModel);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OffersFragment());
        fragments.add(new FavouritesFragment());
        fragments.add(new SettingsFragment());

        pagerAdapter = new FragmentTabsAdapter(this, fragments);
        ((List) ((ViewPager2) binding.g).i.b).add(new androidx.viewpager2.adapter.c_2(3, this));
        ((ViewPager2) binding.g).setAdapter(pagerAdapter);


        ((ViewPager2) binding.g).setOffscreenPageLimit(3);
        ((ViewPager2) binding.g).setUserInputEnabled(false);

        ((ViewPager2) binding.g).setPageTransformer(new DashboardPageTransformer(27, this));

        ((ButtonBase) binding.d).setText(localizedTextCache.getText("continue_forward"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean areNotificationsEnabled = y4_2.c(this);
            if (!areNotificationsEnabled)
                permissionLauncher.H("android.permission.POST_NOTIFICATIONS");
        }
        OffersListAction loadAction = new OffersListAction(viewModel, 0);
        viewModel.offersRepository.loadOffers(loadAction);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean navigateToCountrySettings = extras.getBoolean("EXTRA_NAVIGATE_TO_COUNTRY_SETTINGS", false);
            if (navigateToCountrySettings) {
                pagerAdapter.replaceItem(2, new CountrySettingsFragment());
                ((ViewPager2) binding.g).b(2, false);
            }
            boolean navigateToLanguageSettings = extras.getBoolean("EXTRA_NAVIGATE_TO_LANGUAGE_SETTINGS", false);
            if (navigateToLanguageSettings) {
                pagerAdapter.replaceItem(2, new LanguageSettingsFragment());
                ((ViewPager2) binding.g).b(2, false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUtils.log("onDestroy", "solnero.app | OffersDashboardActivity");
        if (updateManager != null) {
            try {
                updateManager.appUpdateManager.a(updateManager.listener);
            } catch (Exception e) {
                AppUtils.log(e, InAppUpdateManager.TAG);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.d) {
            AppUtils.trackView(view);

            OffersListAction reloadAction = new OffersListAction(viewModel, 0);
            viewModel.offersRepository.loadOffers(reloadAction);
        }
    }

    public final void showUpdateDownloadedSnackbar() {
        if (!isDestroyed() && !isFinishing()) {
            InAppUpdateManager manager = this.updateManager;
            View view = (ConstraintLayout) binding.h;
            String text = manager.strings.getText("update_downloaded");
            // Walk up to a CoordinatorLayout or the content frame to host the snackbar
            ViewGroup parent = null;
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
            if (parent == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styleAttributes = context.obtainStyledAttributes(n.C);
            int firstStyle = styleAttributes.getResourceId(0, -1);
            int secondStyle = styleAttributes.getResourceId(1, -1);
            styleAttributes.recycle();
            SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                    firstStyle != -1 && secondStyle != -1 ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include, parent, false);
            n snackbar = new n(context, parent, content, content);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(text);
            snackbar.k = -2;
            final String text2 = manager.strings.getText("install").toUpperCase();
            final e.c_2 installAction = new e.c_2(2, manager);
            Button button = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(text2)) {
                button.setVisibility(8);
                button.setOnClickListener(null);
                snackbar.B = false;
            } else {
                snackbar.B = true;
                button.setVisibility(0);
                button.setText(text2);
                button.setOnClickListener(new f6.m_2(snackbar, installAction));
            }

            final int color = manager.context.getResources().getColor(R.color.colorAccent, null);
            snackbar.i.setBackgroundTintList(ColorStateList.valueOf(color));
            int color2 = manager.context.getResources().getColor(R.color.white, null);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setTextColor(color2);
            int color3 = manager.context.getResources().getColor(R.color.white, null);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView().setTextColor(color3);

            p_2 snackbarManager = p_2.b();
            int i = snackbar.k;
            int duration = -2;
            if (i != -2) {
                AccessibilityManager accessibilityManager = snackbar.A;
                if (Build.VERSION.SDK_INT >= 29) {
                    duration = accessibilityManager.getRecommendedTimeoutMillis(i, (snackbar.B ? 4 : 0) | 1 | 2);
                } else if (!snackbar.B || !accessibilityManager.isTouchExplorationEnabled()) {
                    duration = i;
                }
            }
            h_2 callback = snackbar.t;
            synchronized (snackbarManager.a) {
                if (snackbarManager.c(callback)) {
                    o_2 snackbarRecord = snackbarManager.c;
                    snackbarRecord.b = duration;
                    snackbarManager.b.removeCallbacksAndMessages(snackbarRecord);
                    snackbarManager.d(snackbarManager.c);
                    return;
                }

                o_2 nextRecord = snackbarManager.d;
                boolean isNextSnackbar = false;

                if (nextRecord != null && callback != null && nextRecord.a.get() == callback) {
                    isNextSnackbar = true;
                }

                if (isNextSnackbar) {
                    snackbarManager.d.b = duration;
                } else {
                    snackbarManager.d = new o_2(duration, callback);
                }

                o_2 currentSnackbarRecord = snackbarManager.c;
                if (currentSnackbarRecord != null && snackbarManager.a(currentSnackbarRecord, 4)) {
                    return;
                }

                snackbarManager.c = null;
                snackbarManager.e();
            }
        }
    }

    public final void navigateTo(int i){
        e6_2.k(this, (ConstraintLayout) binding.h);
        if (i == 10){
            Intent intent = new Intent(this, ApplicationFormActivity.class);
            startActivity(intent);
        } else {
            ((ViewPager2) binding.g).b(i, false);
            if (i == 0){
                int itemCount = ((ViewPager2) binding.g).getCurrentItem();
                Fragment fragment = (Fragment) pagerAdapter.items.get(itemCount);
                if (!(fragment instanceof OffersTypeSelectionFragment) && viewModel.offersListTypes.size() > 0){
                    pagerAdapter.replaceItem(0, new OffersTypeSelectionFragment());
                }
            }
            if (i == 2){
                int itemCount = ((ViewPager2) binding.g).getCurrentItem();
                Fragment fragment = (Fragment) pagerAdapter.items.get(itemCount);
                if (!(fragment instanceof SettingsFragment)) {
                    pagerAdapter.replaceItem(2, new SettingsFragment());
                }
            }
        }

    }

    public final void updatePushSubscription() {

        Context context = this.getApplicationContext();
        boolean registerDevice = context.getSharedPreferences("APPDATA", 0).getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true);
        boolean fetch = registerDevice && y4_2.c(context);
        OffersListAction subscriptionAction = new OffersListAction(viewModel, 1);
        viewModel.pushRepository.updateSubscription(subscriptionAction, fetch, null, null, null, null);
    }
}
