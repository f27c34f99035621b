/*
 * Marker event posted on resultEvent each time Search commits the filter.
 */
package app.solnero.filter;

import app.utils.EventResult;

public final class FilterApplyEvent extends EventResult {}
