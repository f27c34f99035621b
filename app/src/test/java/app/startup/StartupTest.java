/*
 * Robolectric tests that launch MainActivity through TestApp, follow it with TestApp.next to the
 * activity it opens, and check both that screen and what ended up in the "APPDATA" shared
 * preferences or on the BackendServer. Every test starts from the server that TestApp.start()
 * returns in setUp. A test that expects the dashboard calls TestApp.introDone() before launching;
 * the others expect the intro. The retry test stops the server and later restarts it on the port
 * taken from its base URL. The referrer test first registers a Play Store package and a bindable
 * install referrer service with Robolectric's package manager.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.view.View;

import app.offers.adapter.CountryGridViewHolder;
import app.solnero.TestApp;
import app.solnero.data.models.CountryModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.intro.IntroActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import stubs.backend.BackendServer;

/** Job 1: the startup chain of MainActivity against the backend stand-in, then the intro or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // setUp runs before every test, so each test talks to the server returned here. Tests that
        // change it (country, stopped server) do so after this point.
        server = TestApp.start();
    }

    private SharedPreferences appData() {
        // Mode 0 is Context.MODE_PRIVATE. This is the preference file the assertions read the
        // startup results from.
        return TestApp.context().getSharedPreferences("APPDATA", 0);
    }

    @Test
    public void firstRunGoesThroughTheChainToTheIntro() throws Exception {
        // With no introDone call this is a first run, so the chain must end on IntroActivity and
        // not the dashboard.
        Activity next = TestApp.next(TestApp.launch(MainActivity.class, null));

        assertTrue(next instanceof IntroActivity);
        assertEquals("se", appData().getString("ACTIVE_COUNTRY_ID", null));
        assertNotNull(appData().getString("PROJECT_SETTINGS_FROM_API", null));
        // LOANTYPES is checked only for containing "payday", so the test does not depend on how
        // the whole list is serialised.
        assertTrue(appData().getString("LOANTYPES", "").contains("payday"));
        // The locally stored app instance id must be the key under which the server recorded the
        // user, which ties the saved install to the server's user map.
        String id = appData().getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null);
        assertTrue(server.getUsers().containsKey(id));
    }

    @Test
    public void withTheIntroDoneTheDashboardShowsTheLoanTypesOfTheCountry() throws Exception {
        TestApp.introDone();
        Activity next = TestApp.next(TestApp.launch(MainActivity.class, null));

        assertTrue(next instanceof OffersDashboardActivity);
        List<String> ids = new ArrayList<>();
        for (Object type : ((OffersDashboardActivity) next).viewModel.offersListTypes) {
            ids.add(((OffersListTypeModel) type).getId());
        }
        // List equality compares element by element, so the dashboard must keep the server's order
        // of types, with ID_INFORMATION last.
        assertEquals(List.of("payday", "consumer", "credit_card", "ID_INFORMATION"), ids);
    }

    @Test
    public void anUnknownCountryIsPickedInTheCountryGrid() throws Exception {
        TestApp.introDone();
        // With "xx" as the determined country, MainActivity stays on screen and shows its country
        // grid instead of moving on.
        server.setDeterminedCountry("xx");
        MainActivity main = TestApp.launch(MainActivity.class, null);

        assertEquals(View.VISIBLE, main.binding.countryListView.getVisibility());
        assertEquals(2, main.countryAdapter.getItemCount());
        String picked = ((CountryModel) main.countryAdapter.countries.get(1)).getId();
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out. That is why the grid is given 1080x1920 bounds before the holder at
        // position 1 is looked up.
        main.binding.countryListView.measure(0, 0);
        main.binding.countryListView.layout(0, 0, 1080, 1920);
        ((CountryGridViewHolder) main.binding.countryListView.findViewHolderForAdapterPosition(1)).binding.button.performClick();
        // The chain continues after the pick, so the test settles before asking for the next
        // activity.
        TestApp.settle();

        assertTrue(TestApp.next(main) instanceof OffersDashboardActivity);
        assertEquals(picked, appData().getString("ACTIVE_COUNTRY_ID", null));
    }

    @Test
    public void aFailedStepShowsRetryAndRetryGoesOn() throws Exception {
        String base = server.getBaseUrl();
        // Stopping the server before launch makes the first startup request fail, so MainActivity
        // shows its retry view.
        server.stop();
        MainActivity main = TestApp.launch(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.binding.retryView.getVisibility());

        server.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        main.binding.retryView.performClick();
        TestApp.settle();

        // introDone was not called, so the resumed chain ends on the intro.
        assertTrue(TestApp.next(main) instanceof IntroActivity);
    }

    @Test
    public void theInstallReferrerOfThePlayStoreIsPostedOnce() throws Exception {
        playStoreKnowsTheReferrer("utm_source=news&utm_medium=banner");
        TestApp.introDone();
        TestApp.next(TestApp.launch(MainActivity.class, null));

        String id = appData().getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null);
        List<Map<String, String>> referrers = server.getReferrers();
        // The newest entry is the one checked, the one from the launch just made.
        Map<String, String> posted = referrers.get(referrers.size() - 1);
        assertEquals(id, posted.get("app_instance_id"));
        assertEquals("utm_source=news&utm_medium=banner", posted.get("install_referrer"));
        // The bound service returns the click time as a long; it must reach the server as the
        // decimal string "1700000000".
        assertEquals("1700000000", posted.get("referrer_click_timestamp_seconds"));

        // A second launch must not post again, so the referrer count stays at the size seen after
        // the first launch.
        TestApp.next(TestApp.launch(MainActivity.class, null));
        assertEquals(referrers.size(), server.getReferrers().size());
    }

    /** The Play Store's install referrer service, as the installreferrer library finds and binds it. */
    private void playStoreKnowsTheReferrer(String referrer) {
        // The install referrer library looks for this package before binding. The version code is
        // set as is.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.versionCode = 80837300;
        shadowOf(TestApp.context().getPackageManager()).installPackage(playStore);
        // This component, with an intent filter for the BIND_GET_INSTALL_REFERRER_SERVICE action,
        // lets an intent with that action resolve to the Play Store service.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(TestApp.context().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(TestApp.context().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Any bindService to that component gets this stub back as its binder, so no real service
        // process is involved.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                // Whatever the request bundle holds, the override answers with the given referrer,
                // a click time of 1700000000 and an install begin time of 1700000100 seconds.
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", 1700000000L);
                details.putLong("install_begin_timestamp_seconds", 1700000100L);
                return details;
            }
        });
    }
}
