/*
 * Receives picker results and writes them into the filter inputs. Variant 0 handles the amount
 * picker and any other variant the age picker.
 */
package app.solnero.filter;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class FilterResultListener implements FragmentResultListener {
  public final int variant;
  public final FilterFragment fragment;

  public FilterResultListener(FilterFragment fragment, int index) {
    this.variant = index;
    this.fragment = fragment;
  }

  @Override
  public final void onFragmentResult(String closeFragment, Bundle bundle) {
    Integer maxAmount = null;
    switch (variant) {
      case 0:
        {
          String amountStr = bundle.getString("RESULT_EXTRA_MAX_AMOUNT");
          // An empty string means no value and leaves the input null, which clears it.
          if (!amountStr.isEmpty()) {
            maxAmount = Integer.parseInt(amountStr);
          }
          Object result = maxAmount;

          if (maxAmount != null) {
            // Clamp the chosen amount to the allowed range
            if (this.fragment.viewModel.minAmount != null
                && maxAmount.intValue() < this.fragment.viewModel.minAmount.intValue()) {
              result = this.fragment.viewModel.minAmount;
            }

            Object validatedMax = result;
            // With bounds 1000 and 50000, a pick of 500 becomes "1000" and 70000 becomes "50000";
            // a null bound skips its side.
            if (this.fragment.viewModel.maxAmount != null
                && ((Integer) result).intValue() > this.fragment.viewModel.maxAmount.intValue()) {
              validatedMax = this.fragment.viewModel.maxAmount;
            }
            result = String.valueOf(validatedMax);
          }

          FilterFragment fragment = this.fragment;
          // The input ends as a String or null, which the amount observer redraws from.
          fragment.viewModel.maxAmountInput.setValue(result);
          return;
        }
      default:
        {
          String ageStr = bundle.getString("RESULT_EXTRA_AGE");
          // Empty text or the localized "any" choice clears the age input. Otherwise the number is
          // parsed and turned back into a string, so "21" stays "21".
          if (!ageStr.isEmpty() && !ageStr.equals(this.fragment.translator.getText("any"))) {
            maxAmount = Integer.parseInt(ageStr);
          }

          FilterFragment fragment = this.fragment;
          fragment.viewModel.ageInput.setValue(maxAmount != null ? String.valueOf(maxAmount) : null);
          return;
        }
    }
  }
}
