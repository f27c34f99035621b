/*
 * Handles the reply to the country-texts request from SettingsViewModel.loadCountryTexts. On
 * success it merges dynamic_texts into the shared LocalizedTextCache and sets the view state to
 * VIEW_STATE_TEXTS_LOADED. On a failed request it posts the error text and returns to
 * VIEW_STATE_NORMAL. The json and text fields come from AbstractJsonTask.
 */
package settings;

import app.data.managers.ConfigRemoteRepository;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.solnero.data.models.MessageModel;
import app.solnero.support.AbstractJsonTask;
import app.utils.AppUtils;

import org.json.JSONException;

/* Reply of the country-texts fetch: the texts join the cache, then the view model tells the page */
public final class SettingsTextsTask extends AbstractJsonTask {

    public final SettingsViewModel viewModel;

    public SettingsTextsTask(final SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        if (json != null) {
            ConfigRemoteRepository repository = viewModel.repository;
            try {
                // The cache is reached through the repository's context, storage and country
                // manager, so it is the same singleton that the pages read.
                LocalizedTextCache.getInstance(repository.context, LanguageManager.getInstance(repository.storage, repository.countryManager))
                        .loadTranslations(json.getJSONObject("dynamic_texts"));
                viewModel.viewState.setValue("VIEW_STATE_TEXTS_LOADED");
            } catch (JSONException e) {
                AppUtils.logException(e, true);
                viewModel.viewState.setValue("VIEW_STATE_NORMAL");
            }
        } else {
            // A null json is treated as a failed request. text is shown under the widget id that
            // loadCountryTexts registered beforehand.
            viewModel.messageState.setValue(new MessageModel("SETTINGS_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID", text));
            viewModel.viewState.setValue("VIEW_STATE_NORMAL");
        }
    }
}
