/*
 * Mutable serializable boolean box; toString prints the held value as "true" or "false".
 */
package app.reflection;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
