/*
 * Marker event type whose arrival makes the results screen reload its offers list.
 */
package app.results;

import app.utils.EventResult;

public final class ApplicationResultsTagTracker extends EventResult
{
}
