/*
 * View model that owns a ValueArray and, in b(), empties it by nulling each slot and setting size
 * to zero.
 */
package viewmodel;

import androidx.lifecycle.o0_2;

import app.imaging.ObjectChecks;

import collection.ValueArray;

import io.sentry.hints.i_2;

public final class CompositeDisposableViewModel extends o0_2 {
    public static final i_2 sentinel = new i_2(1);
    /**
     * Starts empty; b() uses its size field to decide how many slots to clear.
     */
    public final ValueArray disposables = new ValueArray();

    @Override
    public final void b() {
        ValueArray disposables = this.disposables;
        int size = disposables.size;
        // Any stored entry ends in a thrown NullPointerException.
        if (size > 0) {
            ObjectChecks.check(disposables.values[0]);
            throw null;
        }
        Object[] values = disposables.values;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        disposables.size = 0;
    }
}
