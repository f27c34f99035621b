/*
 * Exercises the app's Firebase messaging service under Robolectric. Before each test, the app is
 * reset and launched past the intro to the dashboard, the app instance id it saved in APPDATA is
 * read, and the service is created. Messages carry base64-encoded JSON in a payload data field.
 * The tests check four things: the token stored and posted to the server, which country's message
 * raises a notification in the shadowed NotificationManager, the click a tap reports, and the
 * attached image.
 */
package app.solnero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import app.solnero.TestApp;
import app.solnero.data.models.OffersListTypeModel;
import app.solnero.ui.activities.main.MainActivity;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 10: the push token is stored and posted; a message for the active country posts a notification whose tap opens
 *  the app, which reports the click. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer server;
    private FirebaseCloudMessagingService service;
    private String appInstanceId;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        TestApp.introDone();
        TestApp.next(TestApp.launch(MainActivity.class, null));
        // Read only after the launch has run; the server's users are keyed by this id and its
        // clicks carry it.
        appInstanceId = TestApp.context().getSharedPreferences("APPDATA", 0).getString("FIREBASE_ANALYTICS_APP_INSTANCE_ID", null);
        service = Robolectric.setupService(FirebaseCloudMessagingService.class);
    }

    private RemoteMessage message(String country, String url, String imageUrl) throws Exception {
        // A missing url or image becomes a JSON null value rather than an absent key.
        String json = new JSONObject().put("country", country).put("title", "Title").put("body", "Body")
                .put("url", url == null ? JSONObject.NULL : url).put("image_url", imageUrl == null ? JSONObject.NULL : imageUrl).toString();
        // Flag 0 is Base64.DEFAULT, which may wrap lines; the service has to decode it back.
        String payload = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), 0);
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(Map.of("payload", payload)).build();
    }

    private java.util.List<Notification> notifications() {
        // The shadow keeps every notification posted, so counts add up within one test.
        return shadowOf((NotificationManager) TestApp.context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewTokenIsStoredAndPosted() throws Exception {
        service.onNewToken("token-1");
        // Settling lets the token request reach the server before the server's record is checked.
        TestApp.settle();

        assertEquals("token-1", TestApp.context().getSharedPreferences("APPDATA", 0).getString("FCM_TOKEN_REPRESENTING_THIS_APP_INSTANCE_ID", null));
        assertEquals("token-1", server.getUsers().get(appInstanceId).get("fcm_token"));
    }

    @Test
    public void aMessageForTheActiveCountryNotifiesAndItsTapReportsTheClick() throws Exception {
        // A message for nl, which is not the active country, must post nothing.
        service.onMessageReceived(message("nl", null, null));
        assertEquals(0, notifications().size());

        String url = "https://www.lendora.example/?credit_type_id=consumer";
        service.onMessageReceived(message("se", url, null));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));

        // The PendingIntent's saved intent is launched through MainActivity to play the user's
        // tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Counting first ties the check to the one click this tap adds.
        int clicks = server.getClicks().size();
        OffersDashboardActivity dashboard = (OffersDashboardActivity) TestApp.next(TestApp.launch(MainActivity.class, tap));

        assertEquals(clicks + 1, server.getClicks().size());
        Map<String, String> click = server.getClicks().get(clicks);
        assertEquals(appInstanceId, click.get("app_instance_id"));
        assertEquals(url, click.get("push_notification_url"));
        // The url's credit_type_id query picks the dashboard's loan type.
        assertEquals("consumer", ((OffersListTypeModel) dashboard.viewModel.selectedType.getValue()).getId());
    }

    @Test
    public void aMessageWithAnImageShowsIt() throws Exception {
        service.onMessageReceived(message("se", null, server.getBaseUrl() + "/images/push.png"));
        // Settling lets the image be fetched from the server; EXTRA_PICTURE is filled by a
        // big-picture style.
        TestApp.settle();

        assertEquals(1, notifications().size());
        assertTrue(notifications().get(0).extras.containsKey(Notification.EXTRA_PICTURE));
    }
}
