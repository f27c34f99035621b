/*
 * Routes clicks from the max-amount dialog's toolbar by the action code given at construction.
 * Action 0 passes the dialog and popup wrapper to e6_2.l when a dialog exists and then dismisses;
 * any other code runs AppUtils.handleClick and submits the typed amount.
 */
package app.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.e6_2;

import app.utils.AppUtils;

public final class DialogClickHandler implements View.OnClickListener {

    public final int action;
    public final SelectMaxAmountFragment owner;

    public DialogClickHandler(SelectMaxAmountFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                if (owner.getDialog() != null)
                    e6_2.l(owner.getDialog(), (ConstraintLayout) owner.binding.wrapperPopup);
                owner.dismiss();
            }
            default -> {
                AppUtils.handleClick(v);
                SelectMaxAmountFragment.submitMaxAmount(owner);
            }
        }
    }
}
