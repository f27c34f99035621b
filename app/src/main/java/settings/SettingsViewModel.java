/*
 * Holds the profile page's loading state while a country's texts are fetched. loadCountryTexts
 * stores the country, sets VIEW_STATE_LOADING, publishes the widget ids for error messages, and
 * starts the request. SettingsTextsTask later posts a message and moves viewState to TEXTS_LOADED
 * or back to NORMAL.
 */
package settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.managers.ConfigRemoteRepository;
import app.solnero.data.models.MessageModel;
import app.solnero.support.VolleyClient;

import java.util.ArrayList;
import java.util.List;

/* Loads the texts of a country before the profile page switches to it */
public final class SettingsViewModel extends ViewModel {

    public final ConfigRemoteRepository repository;

    /* VIEW_STATE_NORMAL, VIEW_STATE_LOADING, or VIEW_STATE_TEXTS_LOADED once the texts of countryId are in */
    public final MutableLiveData<String> viewState = new MutableLiveData<>("VIEW_STATE_NORMAL");
    /**
     * Holds the latest error for display; it stays empty until a request fails.
     */
    public final MutableLiveData<MessageModel> messageState = new MutableLiveData<>();
    /**
     * Lists the widget ids that may show this view model's messages: its own error id followed by
     * the VolleyClient error keys.
     */
    public final MutableLiveData<List<String>> widgetIds = new MutableLiveData<>();

    /**
     * Holds the country whose texts were last requested, so observers of TEXTS_LOADED know which
     * country they belong to.
     */
    public String countryId;

    public SettingsViewModel(final ConfigRemoteRepository repository) {
        this.repository = repository;
    }

    public final void loadCountryTexts(final String countryId) {
        this.countryId = countryId;
        // The state is set and the ids are published before the request starts, so a quick reply
        // cannot be overwritten by LOADING.
        viewState.setValue("VIEW_STATE_LOADING");
        List<String> ids = new ArrayList<>();
        ids.add("SETTINGS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
        ids.addAll(VolleyClient.getErrorKeys());
        widgetIds.setValue(ids);
        repository.fetchDynamicTexts(new SettingsTextsTask(this), countryId);
    }
}
