package app.reflection;

/**
 * Extends k8.b_2 with one method that returns an integer arity.
 */
public interface FunctionWithArity extends k8.b_2 {

    int getArity();

}
