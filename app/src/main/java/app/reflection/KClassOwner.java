package app.reflection;

/**
 * Interface that exposes the owning Class through getOwnerClass.
 */
public interface KClassOwner {

    Class getOwnerClass();

}
