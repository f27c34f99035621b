/*
 * Static helpers around the ad-services measurement DeletionRequest builder; the built builder is
 * discarded, and reset and release have empty bodies.
 */
package app.solnero.measurement;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequestHelper {
    public static void createDeletionRequest() {
        new DeletionRequest.Builder();
    }

    public static void reset() {}

    public static void release() {}
}
