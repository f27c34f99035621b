/*
 * Final subclass that adds nothing to SyntheticPropertyReference and inherits all its behavior.
 */
package app.reflection;

public final class DataStorePropertyReference extends SyntheticPropertyReference {
}
