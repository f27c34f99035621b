/*
 * Shared singleton whose getVersion forwards to InsetsApi.getExtensionVersion.
 */
package app.compat;

public final class InsetsApiHolder {
    public static final InsetsApiHolder instance = new InsetsApiHolder();

    public final int getVersion() {
        return InsetsApi.getExtensionVersion();
    }
}
