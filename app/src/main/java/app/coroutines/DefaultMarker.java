/*
 * Provides a shared INSTANCE of an empty Marker implementation.
 */
package app.coroutines;

public final class DefaultMarker implements Marker {

    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
