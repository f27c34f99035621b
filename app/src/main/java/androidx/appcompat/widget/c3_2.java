package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import app.dialog.SelectMaxAmountFragment;

// Editor action listener by kind: 2 submits the max-amount picker on Done or Go
public final class c3_2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    public c3_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6 || actionId == 2) {
            SelectMaxAmountFragment.submitMaxAmount((SelectMaxAmountFragment) owner);
            return true;
        }
        return false;
    }
}
