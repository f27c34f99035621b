/*
 * Declares a contract exposing a Kotlin CoroutineContext and a resume callback taking any object.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextHolder {
    CoroutineContext getContext();

    void resume(Object obj);
}
