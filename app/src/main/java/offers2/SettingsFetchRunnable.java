/*
 * Completion task for settings requests owned by an OffersListViewModel. It reads the json and
 * text fields inherited from AbstractJsonTask, where a null json means the request failed. Type 0
 * caches the project settings response, refreshes the news flag and reloads offers, or posts an
 * error message and switches to the retry state. Any other type parses user settings from the
 * response and does nothing on failure.
 */
package offers2;

import android.content.SharedPreferences;

import app.solnero.data.models.MessageModel;
import app.solnero.support.AbstractJsonTask;
import app.solnero.support.UserNotificationPrefs;
import prefs.PreferencesStore;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsFetchRunnable extends AbstractJsonTask {
    public final int type;
    public final OffersListViewModel owner;

    public SettingsFetchRunnable(OffersListViewModel offersListViewModel, int type) {
        super();
        this.type = type;
        this.owner = offersListViewModel;
    }

    @Override
    public final void run() {
        int type = this.type;
        OffersListViewModel offersListViewModel = this.owner;
        switch (type) {
            case 0:
                // On failure, text carries the message that is shown in the message widget.
                JSONObject response = this.json;
                if (response != null) {
                    PreferencesStore preferencesStore = offersListViewModel.preferences;
                    String settingsJson = response.toString();
                    SharedPreferences.Editor edit = preferencesStore.getPreferences().edit();
                    edit.putString("PROJECT_SETTINGS_FROM_API", settingsJson);
                    edit.apply();
                    UserNotificationPrefs userNotificationPrefs = offersListViewModel.settings;
                    // The news flag is read from the storage's config JSON, not directly from this
                    // response; a parse failure or missing key is only logged and leaves
                    // canSeeNews unchanged.
                    String storedSettings = userNotificationPrefs.storage.getConfigJson();
                    try {
                        userNotificationPrefs.canSeeNews = new JSONObject(storedSettings).getBoolean("show_additional_content");
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    offersListViewModel.loadOffers(true);
                } else {
                    MessageModel messageModel = new MessageModel("OFFERS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", this.text);
                    offersListViewModel.messageEvent.setValue(messageModel);
                    offersListViewModel.viewState.setValue("VIEW_STATE_RETRY");
                }
                break;
            default:
                JSONObject settingsResponse = this.json;
                if (settingsResponse != null) {
                    offersListViewModel.settings.parseUserSettings(settingsResponse);
                }
                break;
        }
    }
}
