package app.reflection;

import java.io.Serializable;

/** A special object indicating that the receiver of the callable reference is not specified. */
public final class NoReceiver implements Serializable {
    /**
     * A single shared instance, so callers can compare it by identity.
     */
    public static final NoReceiver INSTANCE = new NoReceiver();
}
