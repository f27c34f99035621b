/*
 * Marker event; when the dashboard observer receives it, the activity's proceed step runs again.
 */
package offers2;

import app.utils.EventResult;

public final class OffersRefreshEvent extends EventResult {
}
