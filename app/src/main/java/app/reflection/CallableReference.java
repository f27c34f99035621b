/*
 * Base for callable references: it holds the bound receiver, owning class, name, signature and
 * top-level flag, and subclasses supply the reflected object.
 */
package app.reflection;

import java.io.Serializable;

public abstract class CallableReference implements z8.a_2, Serializable {

    public transient z8.a_2 receiver;

    public final Object boundReceiver;

    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public CallableReference() {
        // The no-argument form binds NoReceiver.INSTANCE and leaves owner, name and signature
        // null.
        this(NoReceiver.INSTANCE, null, null, null, false);
    }

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.boundReceiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public final KClassOwner getReferenceOwner() {
        // A null owner gives null; a top-level owner becomes a package reference, any other owner
        // a class reference.
        if (this.owner == null) return null;
        if (isTopLevel) {
            return new PackageReference(this.owner);
        } else {
            return Reflection.getOrCreateKotlinClass(this.owner);
        }
    }

    public abstract z8.a_2 computeReflected();

}
