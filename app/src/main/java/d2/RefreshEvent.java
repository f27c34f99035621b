/*
 * Marker EventResult subclass; delivering one makes the favourites observer refresh the list.
 */
package d2;

import app.utils.EventResult;

public final class RefreshEvent extends EventResult {
}
