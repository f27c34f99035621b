/*
 * Click handler for the popup's close and submit buttons, created in
 * QuataLioFragment.onViewCreated with kind 0 for close and kind 1 for submit.
 */
package quatalio;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.e6_2;

import app.utils.AppUtils;

// Kind 0 closes the popup, any other kind submits the form.
public final class QuataLioClickListener implements View.OnClickListener {
   public final int kind;
   public final QuataLioFragment fragment;

   public QuataLioClickListener(QuataLioFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            // The dialog is checked first because getDialog can return null. The dismiss below
            // runs either way.
            if (this.fragment.getDialog() != null) {
               e6_2.l(this.fragment.getDialog(), (ConstraintLayout)this.fragment.binding.root);
            }

            this.fragment.dismiss();
            break;
         default:
            // Submission depends on isValidInput, which also refreshes the submit button's enabled
            // state, so an invalid form leaves the popup open.
            AppUtils.handleClick(view);
            if (QuataLioFragment.isValidInput(this.fragment)) {
               QuataLioFragment.submitSubscription(this.fragment);
            }
      }
   }
}
