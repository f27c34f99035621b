package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 1: the startup chain of MainActivity against the backend stand-in, then the intro or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
    }

    private SharedPreferences appData() {
        return TestApp.context().getSharedPreferences("APPDATA", 0);
    }

    @Test
    public void firstRunGoesThroughTheChainToTheIntro() throws Exception {
        Activity next = TestApp.next(TestApp.launch(MainActivity.class, null));

        assertTrue(next instanceof IntroActivity);
        assertEquals("se", appData().getString("ACTIVE_COUNTRY_ID", null));
        assertNotNull(appData().getString("PROJECT_SETTINGS_FROM_API", null));
        assertTrue(appData().getString("LOANTYPES", "").contains("payday"));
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
        assertEquals(List.of("payday", "consumer", "credit_card", "ID_INFORMATION"), ids);
    }

    @Test
    public void anUnknownCountryIsPickedInTheCountryGrid() throws Exception {
        TestApp.introDone();
        server.setDeterminedCountry("xx");
        MainActivity main = TestApp.launch(MainActivity.class, null);

        assertEquals(View.VISIBLE, main.binding.countryListView.getVisibility());
        assertEquals(2, main.countryAdapter.getItemCount());
        String picked = ((CountryModel) main.countryAdapter.countries.get(1)).getId();
        main.binding.countryListView.measure(0, 0);
        main.binding.countryListView.layout(0, 0, 1080, 1920);
        ((CountryGridViewHolder) main.binding.countryListView.findViewHolderForAdapterPosition(1)).binding.button.performClick();
        TestApp.settle();

        assertTrue(TestApp.next(main) instanceof OffersDashboardActivity);
        assertEquals(picked, appData().getString("ACTIVE_COUNTRY_ID", null));
    }

    @Test
    public void aFailedStepShowsRetryAndRetryGoesOn() throws Exception {
        String base = server.getBaseUrl();
        server.stop();
        MainActivity main = TestApp.launch(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.binding.retryView.getVisibility());

        server.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        main.binding.retryView.performClick();
        TestApp.settle();

        assertTrue(TestApp.next(main) instanceof IntroActivity);
    }
}
