/*
 * Robolectric tests for OffersDashboardActivity. They cover its three pager pages and bottom
 * navigation, the back button, the message widget fed by viewModel.messageEvent, retry after a
 * failed load, the notification permission request, the redirect on a cold start, and in-app
 * updates. The update tests put Play Core's FakeAppUpdateManager in the activity's
 * InAppUpdateManager. They step it through user and download events, then check the toast, the
 * snackbar and the stored refusal. Pages are read by index from the static pagerAdapter. Every
 * test starts with TestApp.start() and introDone(), so MainActivity's chain ends on the dashboard.
 */
package offers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.solnero.R;
import app.solnero.TestApp;
import app.solnero.data.models.MessageModel;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.support.InAppUpdateManager;
import app.solnero.ui.activities.application_form.ApplicationFormActivity;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import app.offers.ui.OffersTypeSelectionFragment;
import d2.FavouritesFragment;
import offers.OffersFragment;
import settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Jobs 2 and 11: the dashboard (pages, navigation, message widget, retry, permission, back) and the in-app update. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        TestApp.introDone();
    }

    private SharedPreferences appData() {
        return TestApp.context().getSharedPreferences("APPDATA", 0);
    }

    private OffersDashboardActivity dashboard() throws Exception {
        // The dashboard is reached through MainActivity, which, as aColdStartGoesBackToMain shows,
        // is needed for it to stay open.
        return (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, null));
    }

    private static Object page(int i) {
        // Items of the static pagerAdapter: 0 is the offers page (list or picker), 1 is favourites
        // and 2 is settings.
        return OffersDashboardActivity.pagerAdapter.items.get(i);
    }

    @Test
    public void theDashboardShowsItsPagesAndTheNavigationMovesBetweenThem() throws Exception {
        OffersDashboardActivity dash = dashboard();
        ViewPager2 pager = (ViewPager2) dash.binding.offersPager;
        assertEquals(View.VISIBLE, pager.getVisibility());
        // After a good load the pager and fragment container are shown and the retry button is
        // hidden.
        assertEquals(View.VISIBLE, ((View) dash.binding.fragmentContainer).getVisibility());
        assertEquals(View.GONE, ((View) dash.binding.retryButton).getVisibility());
        assertEquals("payday", ((OffersListTypeModel) dash.viewModel.selectedType.getValue()).getId());
        assertTrue(page(0) instanceof OffersFragment && page(1) instanceof FavouritesFragment && page(2) instanceof SettingsFragment);

        NavigationFragment navigation = (NavigationFragment) dash.getSupportFragmentManager().findFragmentById(R.id.fragmentNavigation);
        // The favourites button moves the pager to page 1 and marks only that button as selected.
        navigation.binding.buttonFavourites.performClick();
        TestApp.settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(navigation.binding.buttonFavourites.isSelected() && !navigation.binding.buttonOffers.isSelected());
        navigation.binding.buttonProfile.performClick();
        TestApp.settle();
        assertEquals(2, pager.getCurrentItem());

        // Back from page 2 returns to page 0, which now holds the type picker and not the list.
        dash.getOnBackPressedDispatcher().onBackPressed();
        TestApp.settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(0) instanceof OffersTypeSelectionFragment);
        // The application button starts ApplicationFormActivity. A further back press on page 0
        // finishes the dashboard instead of moving the pager.
        navigation.binding.buttonApplication.performClick();
        assertTrue(TestApp.next(dash) instanceof ApplicationFormActivity);
        dash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheMessageAndRetryLoadsAgain() throws Exception {
        // The full chain runs once before the server is stopped. A direct launch without it would
        // finish at once, as the cold-start test shows.
        dashboard();
        String base = server.getBaseUrl();
        server.stop();
        OffersDashboardActivity dash = TestApp.launch(OffersDashboardActivity.class, null);
        assertEquals(View.VISIBLE, ((View) dash.binding.retryButton).getVisibility());
        assertEquals(View.GONE, ((View) dash.binding.offersPager).getVisibility());
        // The error posted to messageEvent is the text the widget shows, and the widget's parent
        // becomes visible.
        MessageModel message = (MessageModel) dash.viewModel.messageEvent.getValue();
        assertEquals(message.getText(), dash.messageWidget.binding.textMessage.getText().toString());
        assertEquals(View.VISIBLE, ((View) dash.messageWidget.binding.widgetLayout.getParent()).getVisibility());

        // The server is restarted on the port after the last colon of its old base URL, so the
        // retry reaches the same address.
        server.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        ((View) dash.binding.retryButton).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, ((View) dash.binding.offersPager).getVisibility());
        assertTrue(dash.messageWidget.messageQueue.isEmpty());
        // After a successful retry the queue is empty and the widget's parent is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, ((View) dash.messageWidget.binding.widgetLayout.getParent()).getVisibility());
    }

    @Test
    public void theClosedMessageLeavesTheWidget() throws Exception {
        OffersDashboardActivity dash = dashboard();
        // Setting messageEvent directly runs the same path as an error. The settle lets the
        // observer put the message in the widget.
        dash.viewModel.messageEvent.setValue(new MessageModel("ID", "Hello"));
        TestApp.settle();
        assertEquals("Hello", dash.messageWidget.binding.textMessage.getText().toString());
        // Closing removes the message from the queue and also clears messageEvent, so it does not
        // show again.
        dash.messageWidget.binding.buttonClose.performClick();
        TestApp.settle();
        assertTrue(dash.messageWidget.messageQueue.isEmpty());
        assertNull(dash.viewModel.messageEvent.getValue());
        assertEquals(View.INVISIBLE, ((View) dash.messageWidget.binding.widgetLayout.getParent()).getVisibility());
    }

    @Test
    public void theNotificationPermissionIsAskedOnceAndTheAnswerIsStoredAndPosted() throws Exception {
        OffersDashboardActivity dash = dashboard();
        // Opening the dashboard asks for POST_NOTIFICATIONS without any tap.
        ShadowActivity.PermissionsRequest request = shadowOf(dash).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);

        // Granting through the shadow and calling onRequestPermissionsResult with 0
        // (PackageManager.PERMISSION_GRANTED) reproduces the user's answer.
        shadowOf(dash.getApplication()).grantPermissions(request.requestedPermissions);
        dash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        TestApp.settle();
        assertTrue(appData().getBoolean("USER_HAS_GRANTED_NOTIFICATION_PERMISSION", false));
        // The answer is sent to the server and stored under the user's app instance id as
        // can_see_notifications.
        assertEquals(true, server.getUsers().get(appData().getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null)).get("can_see_notifications"));
        // Once the answer is stored, a new dashboard asks for no permission.
        assertNull(shadowOf(TestApp.launch(OffersDashboardActivity.class, null)).getLastRequestedPermission());
    }

    @Test
    public void aColdStartGoesBackToMain() throws Exception {
        // Launched without MainActivity, the dashboard finishes and starts MainActivity.
        OffersDashboardActivity cold = TestApp.launch(OffersDashboardActivity.class, null);
        assertTrue(cold.isFinishing());
        assertTrue(TestApp.next(cold) instanceof MainActivity);
    }

    @Test
    public void aFlexibleUpdateIsDownloadedAndInstalledFromTheSnackbar() throws Exception {
        OffersDashboardActivity dash = dashboard();
        InAppUpdateManager manager = dash.updateManager;
        // The activity's own update manager is replaced so the test can drive availability,
        // consent and download.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(dash);
        manager.appUpdateManager = fake;
        // Registering the manager's listener lets the download state changes below reach it.
        fake.registerListener(manager.listener);
        // 7 is the available version code that the refusal test later finds stored.
        fake.setUpdateAvailable(7);
        // A w4_2 built with the manager, the activity and 4 is attached as the success listener of
        // the update-info task, as the app attaches it.
        fake.getAppUpdateInfo().addOnSuccessListener(new w4_2(manager, dash, 4));
        TestApp.settle();
        assertTrue(fake.isConfirmationDialogVisible());

        // The fake goes through consent, download start and download end, and then the test
        // settles so the toast and snackbar are shown.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        TestApp.settle();
        // The expected texts come from the activity's localizedTextCache, so the test does not
        // depend on a language.
        assertEquals(dash.localizedTextCache.getText("download_started"), ShadowToast.getTextOfLatestToast());
        TextView text = dash.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(dash.localizedTextCache.getText("update_downloaded"), text.getText().toString());
        // Tapping the snackbar action starts the install, which the fake reports as its install
        // splash screen.
        dash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void aRefusedVersionIsNotOfferedAgainButANewerOneIs() throws Exception {
        OffersDashboardActivity dash = dashboard();
        InAppUpdateManager manager = dash.updateManager;
        FakeAppUpdateManager fake = new FakeAppUpdateManager(dash);
        manager.appUpdateManager = fake;
        fake.setUpdateAvailable(7);
        fake.getAppUpdateInfo().addOnSuccessListener(new w4_2(manager, dash, 4));
        TestApp.settle();
        fake.userRejectsUpdate();
        // The rejection reaches the activity as a RESULT_CANCELED result for request code 8000.
        dash.onActivityResult(8000, Activity.RESULT_CANCELED, null);
        // The refused version code and today's date, formatted as dd.MM.yyyy, are stored.
        assertEquals(7, appData().getInt("LAST_KNOWN_USER_REFUSED_UPDATE_VERSION_CODE", 0));
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), appData().getString("LAST_KNOWN_USER_REFUSED_UPDATE_DATE", null));

        // The same version code 7 is not offered again after being refused.
        fake.getAppUpdateInfo().addOnSuccessListener(new w4_2(manager, dash, 4));
        TestApp.settle();
        assertFalse(fake.isConfirmationDialogVisible());
        // A higher version code, 8, brings the confirmation dialog back.
        fake.setUpdateAvailable(8);
        fake.getAppUpdateInfo().addOnSuccessListener(new w4_2(manager, dash, 4));
        TestApp.settle();
        assertTrue(fake.isConfirmationDialogVisible());
    }
}
