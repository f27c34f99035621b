package app.quatalio;

import utils.EventResult;

public final class SettingsSavedEvent extends EventResult {
}
