/*
 * Property reference that returns the runtime simple class name of a held object; the bound form
 * fixes owner b0_2, name and signature.
 */
package app.reflection;

import c9.b0_2;

import kotlin.jvm.functions.Function0;

public abstract class ClassSimpleNameReference extends PropertyReference implements Function0 {

    public ClassSimpleNameReference(Object receiver) {
        super(receiver, b0_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    public ClassSimpleNameReference() {
    }

    /* Returns the simple class name of the bound receiver */
    @Override
    public final Object invoke() {
        // Casts this to h9.i_2 and reads its e field, so an instance of any other type throws
        // ClassCastException.
        return ((h9.i_2) this).e.getClass().getSimpleName();
    }

    @Override
    public final z8.a_2 computeReflected() {
        return this;
    }

}
