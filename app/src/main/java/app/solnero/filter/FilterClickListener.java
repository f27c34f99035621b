/*
 * Handles two toolbar clicks of the filter dialog, with the action chosen by the variant given at
 * construction. Variant 0 dismisses the dialog. Any other variant resets the edited inputs and
 * leaves the applied filter untouched, so Search is still needed to commit the reset.
 */
package app.solnero.filter;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.internal.measurement.e6_2;

public final class FilterClickListener implements View.OnClickListener {
  public final int variant;
  public final FilterFragment fragment;

  public FilterClickListener(FilterFragment fragment, int index) {
    this.variant = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (variant) {
      case 0:
        this.fragment.dismiss();
        return;
      default:
        FilterFragment fragment = this.fragment;
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
          e6_2.l(dialog, fragment.binding.nestedScrollView);
        }
        FilterViewModel viewModel = this.fragment.viewModel;
        // Null inputs make the value observers show the placeholder texts and hide the field
        // labels.
        viewModel.maxAmountInput.setValue(null);
        this.fragment.viewModel.ageInput.setValue(null);
        this.fragment.viewModel.receivingTimeSelection.clear();
        // The adapter is refreshed so the cleared selection shows in the receiving-time list.
        this.fragment.receivingTimeAdapter.notifyDataSetChanged();
        return;
    }
  }
}
