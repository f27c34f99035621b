/*
 * Empty abstract base type in the measurement package, with no members.
 */
package app.solnero.measurement;

public abstract class MeasurementEvent {
}
