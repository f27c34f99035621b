/*
 * Marks a successful settings save; the fragment's result observer reacts to it with a toast and a
 * form reload.
 */
package app.quatalio;

import app.utils.EventResult;

public final class SettingsSavedEvent extends EventResult {
}
