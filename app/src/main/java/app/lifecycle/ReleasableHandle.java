/*
 * Holds a volatile released flag; ensureNotReleased throws IllegalStateException once the flag is
 * set.
 */
package app.lifecycle;

public final class ReleasableHandle {

    public volatile boolean released;

    public final void ensureNotReleased() {
        if (released) { throw new IllegalStateException("Already released"); }
    }

}
