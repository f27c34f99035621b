package app.state;

import java.util.LinkedHashMap;

/**
 * Base class holding a map of values.
 */
public abstract class MapStore {
    /**
     * LinkedHashMap keeps keys in insertion order; keys and values are untyped.
     */
    public final LinkedHashMap values = new LinkedHashMap<Object, Object>();

    public MapStore() {}
}
