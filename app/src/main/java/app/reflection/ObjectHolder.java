/*
 * Mutable serializable box for any object; toString gives "null" while it is empty.
 */
package app.reflection;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
