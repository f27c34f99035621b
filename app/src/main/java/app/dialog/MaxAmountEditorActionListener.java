/*
 * Submits the max-amount picker when the keyboard's Done or Go action fires in a text field.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// Editor action listener by kind: 2 submits the max-amount picker on Done or Go
public final class MaxAmountEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    public MaxAmountEditorActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            // owner must be a SelectMaxAmountFragment or the cast throws ClassCastException.
            // Returning true consumes the action; any other action returns false and gets default
            // handling.
            SelectMaxAmountFragment.submitMaxAmount((SelectMaxAmountFragment) owner);
            return true;
        }
        return false;
    }
}
