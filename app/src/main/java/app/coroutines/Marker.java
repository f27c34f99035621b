/*
 * Declares an empty interface with no methods; implementers gain only the type.
 */
package app.coroutines;

public interface Marker {
}
