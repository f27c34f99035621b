/*
 * Holds this installation's notification and newsletter settings, filled from a server response by
 * parseUserSettings. The method searches user.devices for the entry whose app_instance_id equals
 * the locally stored one and copies its flags, email and phone into the public fields. The
 * instance is a lazily created singleton with its own preferences store.
 */
package app.solnero.support;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferencesStore;

import app.utils.AppUtils;

public final class UserNotificationPrefs {

    public static volatile UserNotificationPrefs instance;

    public final PreferencesStore storage;

    /**
     * These stay false until a matching device is parsed.
     */
    public boolean canSeeNotifications = false;
    public boolean canSeeNews = false;
    public String email;
    public String phone;
    public boolean emailNewsEnabled = false;
    public boolean phoneNewsEnabled = false;

    public UserNotificationPrefs(Context context) {
        storage = new PreferencesStore(context, 2, 0);
    }

    public static synchronized UserNotificationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserNotificationPrefs(context);
        }
        return instance;
    }

    public void parseUserSettings(JSONObject response) {
        try {
            final String installationId = storage.getAppInstanceId();
            final JSONObject user = response.getJSONObject("user");
            final JSONArray devices = user.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                final JSONObject device = devices.getJSONObject(i);
                // Only the first matching device is used; when none matches, every field keeps its
                // earlier value.
                if (device.getString("app_instance_id").equals(installationId)) {
                    canSeeNotifications = device.getBoolean("can_see_notifications");
                    String parsedEmail;
                    try {
                        // An absent or JSON null email gives null rather than the string "null"
                        // that getString would return.
                        if (device.has("email") && !device.isNull("email")) {
                            parsedEmail = device.getString("email");
                        } else {
                            parsedEmail = null;
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                        parsedEmail = null;
                    }
                    email = parsedEmail;
                    String parsedPhone = null;
                    try {
                        if (device.has("phone") && !device.isNull("phone")) {
                            parsedPhone = device.getString("phone");
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    phone = parsedPhone;
                    // These two keys are required: if one is missing the outer catch logs it,
                    // leaving canSeeNotifications, email and phone already updated.
                    emailNewsEnabled = device.getBoolean("email_news_subscription_enabled");
                    phoneNewsEnabled = device.getBoolean("phone_news_subscription_enabled");
                    break;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }
}
