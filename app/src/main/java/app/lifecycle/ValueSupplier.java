package app.lifecycle;

/**
 * Supplies one untyped value on demand through its getValue method.
 */
public interface ValueSupplier {
    Object getValue();
}
