/*
 * Base Parcelable saved state that wraps a parent state. The shared EMPTY_STATE stands in for "no
 * parent state", so a state read back from a parcel never has a null superState.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.j3_2;

public abstract class CustomViewSavedState implements Parcelable {

    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<CustomViewSavedState> CREATOR = new j3_2(3);
    public final Parcelable superState;

    public CustomViewSavedState() {
        // EmptySavedState's implicit constructor calls this one, so the shared sentinel itself has
        // no parent state.
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }

    public CustomViewSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writeToParcel writes a null parcelable for it.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public CustomViewSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read back becomes EMPTY_STATE, so a state built from EMPTY_STATE round-trips to
        // EMPTY_STATE.
        this.superState = superState == null ? EMPTY_STATE : superState;
    }
}
