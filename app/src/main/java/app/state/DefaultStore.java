/*
 * Provides a shared DefaultStore instance whose inherited value map starts empty.
 */
package app.state;

public final class DefaultStore extends MapStore {
    public static final DefaultStore INSTANCE = new DefaultStore();
}
