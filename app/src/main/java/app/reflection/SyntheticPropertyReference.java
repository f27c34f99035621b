/*
 * Property reference whose accessor resolution walks the chain of reflected objects and, in every
 * ending case, throws, so f never returns a value.
 */
package app.reflection;

public abstract class SyntheticPropertyReference extends PropertyReference implements z8.d_2 {

    public SyntheticPropertyReference() {
    }

    public SyntheticPropertyReference(Class owner) {
        // Binds no receiver and fixes the name dataStore with a Context-to-DataStore getter
        // signature.
        super(NoReceiver.INSTANCE, owner, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final z8.a_2 computeReflected() {
        return this;
    }

    @Override
    public final Object f(Object receiver, Object value) {
        // access is never supported here: resolving fails, and so does the rest
        resolveAccessor();
        throw null;
    }

    public final void resolveAccessor() {
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        z8.a_2 reflected = getReflected();
        // A reference that reflects to itself ends the walk with t8.a_2; any other reflected
        // object must also be a SyntheticPropertyReference, or the cast throws.
        if (reflected == this) {
            throw new t8.a_2();
        }
        ((SyntheticPropertyReference) reflected).resolveAccessor();
    }

}
