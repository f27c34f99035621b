/*
 * Receives Firebase Cloud Messaging events. When a new registration token arrives, it saves the
 * token, subscribes the device to the general Android topic and posts the user's push-offer
 * consent through RemoteOffersRepository. When a data message arrives, it turns the message into a
 * local notification. The consent flag stored under
 * USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS in the APPDATA preferences feeds the
 * posted consent and gates incoming messages, and it counts as true when it has never been set. An
 * incoming message carries a Base64-encoded JSON payload, which is shown only when its country
 * matches the app's ACTIVE_COUNTRY_ID.
 */
package app.solnero.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import app.solnero.ui.activities.main.MainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.push.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.data.managers.RemoteOffersRepository;

import app.solnero.support.VolleyClient;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferencesStore;

import app.push.NotificationImageTarget;

import app.utils.AppUtils;

public class FirebaseCloudMessagingService extends FirebaseMessagingService
{
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onNewToken(String token)
    {
        AppUtils.log("Refreshed token: " + token,  "mobile.example | FirebaseCloudMessagingService");
        PreferencesStore preferences = new PreferencesStore(getApplicationContext(), 2, 0);

        SharedPreferences localPreferences = preferences.getPreferences();

        SharedPreferences.Editor localPreferencesEditor = localPreferences.edit();
        // The latest token is kept under this key for later reads; apply() writes in the
        // background, so this callback does not wait on disk.
        localPreferencesEditor.putString("FCM_TOKEN_REPRESENTING_THIS_APP_INSTANCE_ID", token);
        localPreferencesEditor.apply();

        // Subscribe to the general Android topic
        FirebaseMessaging.getInstance().subscribeToTopic("android-general");

        RemoteOffersRepository repository = RemoteOffersRepository.getInstance(getApplicationContext(), preferences, VolleyClient.getInstance(getApplicationContext()));

        // Only the consent argument is filled in: it is true only when the stored preference (true
        // if never set) is true and the system allows posting notifications, so a user with
        // notifications blocked is reported as not accepting offers.
        repository.postUserData(
                null,
                getApplicationContext().getSharedPreferences("APPDATA", MODE_PRIVATE).getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true) && NotificationHelper.canPostNotifications(getApplicationContext()),
                null,
                null,
                null,
                null
        );
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage)
    {
        AppUtils.log("From: " + remoteMessage.getFrom(), "mobile.example | FirebaseCloudMessagingService");

        Context context = getApplicationContext();

        SharedPreferences sharedPreferences = (context.getSharedPreferences("APPDATA", MODE_PRIVATE));

        boolean userAcceptsReceivingOffersThroughPushNotifications = sharedPreferences.getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true);

        // Opted-out users stop here, and so does any message with an empty data map, such as one
        // with only a notification block.
        if (!userAcceptsReceivingOffersThroughPushNotifications || remoteMessage.getData().size() <= 0)
        {
            return;
        }

        int NO_FLAGS = 0;

        Map dataPayload = remoteMessage.getData();

        AppUtils.log("Message data: " + dataPayload, "mobile.example | FirebaseCloudMessagingService");

        // Check if data contains "payload"
        if (dataPayload.containsKey("payload"))
        {
            // Decode encoded data from the pushed notification
            String decodedPayload = (String) dataPayload.getOrDefault("payload", null);
            // Flag value 0 is Base64.DEFAULT, the standard alphabet with padding; the decoded
            // bytes are then read as UTF-8 JSON text.
            byte[] payloadBytes = Base64.decode(decodedPayload, NO_FLAGS);
            String jsonString = new String(payloadBytes, StandardCharsets.UTF_8);

            try
            {
                // Parse as JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Extract target country from the message
                String country = jsonObject.getString("country");
                String nameOfCountryWeAreIn = sharedPreferences.getString("ACTIVE_COUNTRY_ID", null);

                AppUtils.log("Country in message: " + country, "mobile.example | FirebaseCloudMessagingService");
                AppUtils.log("Country in app: " + nameOfCountryWeAreIn, "mobile.example | FirebaseCloudMessagingService");

                // Do NOT handle the push notification, if it is meant for other country
                if (!country.equals(nameOfCountryWeAreIn))
                {
                    // A missing ACTIVE_COUNTRY_ID reads as null, which never equals the message
                    // country, so nothing is shown until the app has a country set.
                    return;
                }

                // Extract following values from JSON
                String title = jsonObject.getString("title");
                // Title and body are required: getString throws JSONException when either key is
                // missing, which lands in the catch below and drops the message.
                String body = jsonObject.getString("body");
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case leaves url or imageUrl null and skips that feature.
                String url = jsonObject.isNull("url") ? null : jsonObject.getString("url");
                String imageUrl = jsonObject.isNull("image_url") ? null : jsonObject.getString("image_url");

                AppUtils.log("title: " + title, "mobile.example | FirebaseCloudMessagingService");
                AppUtils.log("body: " + body, "mobile.example | FirebaseCloudMessagingService");
                AppUtils.log("url: " + url, "mobile.example | FirebaseCloudMessagingService");
                AppUtils.log("imageUrl: " + imageUrl, "mobile.example | FirebaseCloudMessagingService");

                // The intent targets MainActivity and is handed to the notification code, carrying
                // the tap flag and, when present, the URL to open.
                Intent intent = new Intent(this, MainActivity.class);

                // Flag that user tapped on push
                intent.putExtra("EXTRA_USER_TAPPED_ON_NOTIFICATION", true);

                // Put inside intent URL to open
                if (url != null)
                {
                    intent.putExtra("EXTRA_URL_TO_OPEN", url);
                }

                // Now display the notification
                if (imageUrl != null)
                {
                    // With an image, Glide loads a center-cropped bitmap and passes it to
                    // NotificationImageTarget together with title, body and intent, so the
                    // notification is left to that target rather than shown here.
                    RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(this).asBitmap().centerCrop()).load(imageUrl);
                    requestBuilder.into(new NotificationImageTarget(this, title, body, intent));
                }
                else
                {
                    // Without an image the notification is posted straight away, with null for the
                    // image argument.
                    NotificationHelper.showNotification(getApplicationContext(), title, body, intent, null);
                }
            }
            catch (JSONException e)
            {
                // Malformed JSON, or a missing country, title or body, is logged here and the
                // message is dropped without a notification.
                AppUtils.logException(e, true);
            }
        }
    }
}
