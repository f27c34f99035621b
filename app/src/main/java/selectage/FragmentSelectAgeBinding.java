/*
 * Holds the views of the age picker layout that SelectAgeFragment looks up and checks. root and
 * rootLayout receive the same ConstraintLayout, so one serves as the dialog's content and the
 * other as the click target behind the popup.
 */
package selectage;

import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.ButtonsBinding;

// Binding of fragment_select_age
public final class FragmentSelectAgeBinding {
    public final ConstraintLayout root;
    public final ButtonsBinding blockLocalToolbar;
    public final NumberPicker numberPickerAge;
    public final ConstraintLayout wrapperPopup;
    public final ConstraintLayout rootLayout;

    public FragmentSelectAgeBinding(ConstraintLayout root, ButtonsBinding blockLocalToolbar, NumberPicker numberPickerAge,
                                    ConstraintLayout wrapperPopup, ConstraintLayout rootLayout) {
        this.root = root;
        this.blockLocalToolbar = blockLocalToolbar;
        this.numberPickerAge = numberPickerAge;
        this.wrapperPopup = wrapperPopup;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the view that onCreateView hands to the fragment system.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
