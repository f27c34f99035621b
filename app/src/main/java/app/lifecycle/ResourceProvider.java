package app.lifecycle;

/**
 * Exposes a ReleasableHandle through one getter for implementers to supply.
 */
public interface ResourceProvider {
    ReleasableHandle getReleasable();
}
