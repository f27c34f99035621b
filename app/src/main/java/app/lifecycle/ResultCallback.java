package app.lifecycle;

/**
 * Callback interface that receives one untyped result object through onResult.
 */
public interface ResultCallback {
    void onResult(Object result);
}
