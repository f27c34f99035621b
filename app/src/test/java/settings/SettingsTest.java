/*
 * Robolectric tests that drive the profile tab of the offers dashboard against a local HTTP
 * backend, which setUp starts anew for each test. openProfile launches MainActivity with the intro
 * marked done and clicks the profile button in the bottom navigation. page() then reads whatever
 * screen occupies pager slot 2, because the country list, the language list and the news screen
 * each take that slot when opened. To test failure paths, stopServer stops the backend before a
 * click and the test restarts it on the same port afterwards. What the app saved is checked in the
 * server's user records, which are keyed by the app instance id the app keeps in its APPDATA
 * preferences.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.offers.adapter.InfoViewHolder;
import app.quatalio.QuataLioFragment;
import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import countrysettings.CountrySettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import languagesettings.LanguageSettingsFragment;

import offers.OffersFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 7: the profile page, its country and language lists, the news subscription screen and the news popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Fresh per test; besides serving the app, it is read through getUsers() to see what the app
     * posted.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // TestApp.start hands back the running backend, so every test begins with the backend's
        // initial data.
        server = TestApp.start();
    }

    /** Starts the app with the intro done and opens the profile page by the bottom navigation. */
    private static OffersDashboardActivity openProfile() throws Exception {
        // The intro must be marked done before launch; the tests expect MainActivity to go
        // straight on to the dashboard, which TestApp.next returns.
        TestApp.introDone();
        OffersDashboardActivity dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
        ((NavigationFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation)).binding.buttonProfile.performClick();
        // Settling lets the pager finish moving to the profile slot before page() reads it.
        TestApp.settle();
        return dashboard;
    }

    private static Fragment page() throws Exception {
        TestApp.settle();
        // pagerAdapter is static, so after the dashboard restarts this reads the new dashboard's
        // adapter; slot 2 holds the profile tab or whichever settings screen was opened in its
        // place.
        return (Fragment) OffersDashboardActivity.pagerAdapter.items.get(2);
    }

    private static View toolbar(Fragment fragment, String which) throws Exception {
        // The toolbar is an included layout bound through e4_2.i; "title" gives its title text
        // view, and any other string gives the left image button, which the tests use as "back".
        e4_2 toolbar = e4_2.i(fragment.requireView().findViewById(R.id.blockLocalToolbar));
        return (View) (which.equals("title") ? toolbar.textTitle : toolbar.imageButtonLeft);
    }

    /** Clicks row `position` of the country or language list. */
    private static void clickRow(Fragment list, int position) throws Exception {
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerViewSettings);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a visible row; the button id is chosen by list type, buttonCountry for the
        // country list and buttonLanguage for anything else.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(list instanceof CountrySettingsFragment ? R.id.buttonCountry : R.id.buttonLanguage).performClick();
        TestApp.settle();
    }

    private static SharedPreferences appData() {
        // Mode 0 is Context.MODE_PRIVATE; this is the store the app writes its country, language
        // and instance id to.
        return TestApp.context().getSharedPreferences("APPDATA", 0);
    }

    private Map<String, Object> user() {
        // getUsers() returns copies, so call this again after each save to see new values; it
        // gives null until the app has posted its device.
        return server.getUsers().get(appData().getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null));
    }

    private static List<String> messages(OffersDashboardActivity dashboard) {
        List<String> ids = new ArrayList<>();
        // Collects the ids of the queued MessageModel entries, so a test can check which error
        // message was shown without reading its text.
        for (Object message : dashboard.messageWidget.messageQueue) {
            ids.add(((MessageModel) message).getId());
        }
        return ids;
    }

    private int stopServer() {
        // The base URL has to be read before stopping; a URL ending in ":41234" gives 41234, and
        // restarting on that port keeps the address the app already uses.
        String base = server.getBaseUrl();
        server.stop();
        return Integer.parseInt(base.substring(base.lastIndexOf(':') + 1));
    }

    @Test
    public void theProfilePageShowsTheCountryTheLanguageAndTheNewsRow() throws Exception {
        OffersDashboardActivity dashboard = openProfile();
        SettingsFragment settings = (SettingsFragment) page();
        // Item 2 of the pager confirms that the navigation click landed on the profile tab.
        assertEquals(2, ((ViewPager2) dashboard.binding.offersPager).getCurrentItem());

        assertEquals("Profil", ((TextView) toolbar(settings, "title")).getText().toString());
        // Sweden with Swedish texts is the starting state that the backend's determine-country
        // answer leads to.
        assertEquals("Land: Sverige", settings.buttonCountrySettings.getText().toString());
        assertEquals("Språk: Svenska", settings.buttonLanguageSettings.getText().toString());
        assertEquals(View.VISIBLE, settings.buttonNewsSubscription.getVisibility());
        assertEquals("Nyheter", settings.buttonNewsSubscription.getText().toString());
    }

    @Test
    public void anotherCountryLoadsItsTextsAndTheDashboardRestartsInIt() throws Exception {
        OffersDashboardActivity dashboard = openProfile();
        ((SettingsFragment) page()).buttonCountrySettings.performClick();
        CountrySettingsFragment countries = (CountrySettingsFragment) page();
        // Row 1 is the active country, so no new activity is expected.
        clickRow(countries, 1); // Sverige, the active country: nothing happens
        assertNull(TestApp.next(dashboard));

        // Row 0 makes the app load the Dutch texts and start a new dashboard; the profile slot
        // still shows the country list after the restart.
        clickRow(countries, 0); // Nederland
        assertTrue(TestApp.next(dashboard) instanceof OffersDashboardActivity);
        assertTrue(page() instanceof CountrySettingsFragment);
        assertEquals("nl", appData().getString("ACTIVE_COUNTRY_ID", null));
        // Choosing a country also sets the interface language to that country's language.
        assertEquals("nl", appData().getString("APP_INTERFACE_LANGUAGE", null));
        toolbar(page(), "back").performClick();
        SettingsFragment settings = (SettingsFragment) page();
        assertEquals("Profiel", ((TextView) toolbar(settings, "title")).getText().toString());
        assertEquals("Land: Nederland", settings.buttonCountrySettings.getText().toString());
        assertEquals("Taal: Nederlands", settings.buttonLanguageSettings.getText().toString());
        // The news row is hidden for the Netherlands, whereas Sweden shows it.
        assertEquals(View.GONE, settings.buttonNewsSubscription.getVisibility());
    }

    @Test
    public void aFailedTextsLoadShowsItsMessageAndKeepsTheCountry() throws Exception {
        OffersDashboardActivity dashboard = openProfile();
        ((SettingsFragment) page()).buttonCountrySettings.performClick();
        CountrySettingsFragment countries = (CountrySettingsFragment) page();
        // With the server down, loading the new country's texts fails.
        int port = stopServer();
        clickRow(countries, 0);
        server.start(port);

        // On a failed load there is no restart and the stored country stays "se".
        assertNull(TestApp.next(dashboard));
        assertEquals("se", appData().getString("ACTIVE_COUNTRY_ID", null));
        assertTrue(messages(dashboard).contains("SETTINGS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID"));
        assertEquals(View.VISIBLE, countries.recyclerView.getVisibility());
    }

    @Test
    public void anotherLanguageSwitchesTheTexts() throws Exception {
        OffersDashboardActivity dashboard = openProfile();
        ((SettingsFragment) page()).buttonLanguageSettings.performClick();
        // Row 1 of the Swedish language list is English.
        clickRow(page(), 1); // English

        // The result is not checked; page() reads the static adapter, so the assertions below hold
        // whichever dashboard is current.
        TestApp.next(dashboard);
        assertTrue(page() instanceof LanguageSettingsFragment);
        assertEquals("en", appData().getString("APP_INTERFACE_LANGUAGE", null));
        assertEquals("Language", ((TextView) toolbar(page(), "title")).getText().toString());
        toolbar(page(), "back").performClick();
        // The country stays Sweden, but its label is now in English.
        assertEquals("Country: Sweden", ((SettingsFragment) page()).buttonCountrySettings.getText().toString());
    }

    @Test
    public void theNewsScreenSavesTheSubscriptionAndShowsAFailedSave() throws Exception {
        OffersDashboardActivity dashboard = openProfile();
        ((SettingsFragment) page()).buttonNewsSubscription.performClick();
        QuataLioFragment news = (QuataLioFragment) page();
        // The Swedish prefix comes from the active country; the field holds only the local digits.
        assertEquals("+46", news.binding.textPhoneNumberPrefix.getText().toString());
        news.binding.editTextEmail.setText("anna@example.com");
        news.binding.editTextPhoneNumber.setText("701234567");
        // The mask inserts spaces as digits are typed, while the digits alone are posted, as the
        // later check of "phone" shows.
        assertEquals("70 123 45 67", news.binding.editTextPhoneNumber.getText().toString());
        news.binding.checkBoxWishToReceiveSpecialOffersThroughSms.setChecked(true);
        // Granting the notification permission before saving is what makes can_see_notifications
        // arrive as true.
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The first save runs with the backend down, so it must fail and leave the screen usable
        // for a retry.
        int port = stopServer();
        news.binding.buttonSave.performClick();
        TestApp.settle();
        server.start(port);
        assertTrue(messages(dashboard).contains("NEWS_SUBSCRIPTION_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID"));
        assertEquals(View.VISIBLE, news.binding.buttonSave.getVisibility());

        // The retry uses the same inputs, which the failed save must therefore have kept.
        news.binding.buttonSave.performClick();
        TestApp.settle();
        assertEquals("anna@example.com", user().get("email"));
        assertEquals("701234567", user().get("phone"));
        // Only the SMS box was ticked in this test, so the email subscription is posted as false.
        assertEquals(false, user().get("email_news_subscription_enabled"));
        assertEquals(true, user().get("phone_news_subscription_enabled"));
        assertEquals(true, user().get("can_see_notifications"));
        assertEquals("Inställningarna har sparats", ShadowToast.getTextOfLatestToast());
        assertEquals("anna@example.com", news.binding.editTextEmail.getText().toString()); // reloaded from the reply
        assertTrue(news.binding.checkBoxWishToReceiveSpecialOffersThroughSms.isChecked());
        toolbar(news, "back").performClick();
        assertTrue(page() instanceof SettingsFragment);
    }

    @Test
    public void theNewsScreenTakesOnlyAValidEmailAndAWholePhoneAndHintsAtTheMissingPermission() throws Exception {
        openProfile();
        ((SettingsFragment) page()).buttonNewsSubscription.performClick();
        QuataLioFragment news = (QuataLioFragment) page();

        // An email without a domain keeps Save disabled.
        news.binding.editTextEmail.setText("anna@");
        assertFalse(news.binding.buttonSave.isEnabled());
        news.binding.editTextEmail.setText("anna@example.com");
        // Four digits are not a whole Swedish number, so Save stays off until nine digits are
        // given.
        news.binding.editTextPhoneNumber.setText("7012");
        assertFalse(news.binding.buttonSave.isEnabled());
        news.binding.editTextPhoneNumber.setText("701234567");
        assertTrue(news.binding.buttonSave.isEnabled());

        // The hint shows while push notifications are wanted and POST_NOTIFICATIONS is not
        // granted.
        assertEquals(View.VISIBLE, news.binding.wrapperNotificationPermission.getVisibility());
        news.binding.buttonPushNotificationSettings.performClick();
        Intent settings = shadowOf((Application) TestApp.context()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The intent opens the system notification settings of this package.
        assertEquals("app.solnero", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        news.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications.setChecked(false);
        // Unticking the push box hides the hint even though the permission is still missing.
        assertEquals(View.GONE, news.binding.wrapperNotificationPermission.getVisibility());
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        news.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications.setChecked(true);
        // With the permission granted, ticking the push box again shows no hint.
        assertEquals(View.GONE, news.binding.wrapperNotificationPermission.getVisibility());
    }

    @Test
    public void anOpenedOfferBringsTheNewsPopupThatSubscribesBothChannels() throws Exception {
        TestApp.introDone();
        OffersDashboardActivity dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
        // Slot 0 of the pager holds the offers list.
        RecyclerView offers = ((OffersFragment) OffersDashboardActivity.pagerAdapter.items.get(0)).binding.recyclerViewOffers;
        ((InfoViewHolder) offers.findViewHolderForAdapterPosition(0)).binding.itemWrapper.performClick();
        TestApp.settle();
        // This is quatalio.QuataLioFragment, a different class from the imported
        // app.quatalio.QuataLioFragment, so it is named in full.
        quatalio.QuataLioFragment popup = (quatalio.QuataLioFragment) dashboard.getSupportFragmentManager().findFragmentByTag(quatalio.QuataLioFragment.TAG);
        popup.binding.email.setText("anna@");
        // The popup applies the same email check as the news screen.
        assertFalse(popup.binding.buttons.submitButton.isEnabled());
        popup.binding.email.setText("anna@example.com");
        popup.binding.phone.setText("701234567");

        // The failed submit must keep the popup open so it can be sent again.
        int port = stopServer();
        popup.binding.buttons.submitButton.performClick();
        TestApp.settle();
        server.start(port);
        assertTrue(messages(dashboard).contains("NEWS_SUBSCRIPTION_POPUP_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID"));
        assertTrue(popup.isAdded());

        popup.binding.buttons.submitButton.performClick();
        TestApp.settle();
        assertEquals("701234567", user().get("phone"));
        // Unlike the news screen, the popup subscribes both email and phone.
        assertEquals(true, user().get("email_news_subscription_enabled"));
        assertEquals(true, user().get("phone_news_subscription_enabled"));
        assertFalse(popup.isAdded());
        ((InfoViewHolder) offers.findViewHolderForAdapterPosition(1)).binding.itemWrapper.performClick();
        TestApp.settle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag(quatalio.QuataLioFragment.TAG)); // the contact is known now
    }
}
