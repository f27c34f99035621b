/*
 * Redraws one filter value each time its LiveData input changes: variant 0 the maximum amount, any
 * other variant the age. A non-null value is shown with its label visible. Null shows the
 * localized placeholder in the value text and hides the label.
 */
package app.solnero.filter;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

public final class FilterValueObserver implements Observer {
  public final int variant;
  public final FilterFragment fragment;

  public FilterValueObserver(FilterFragment fragment, int index) {
    this.variant = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object data) {
    switch (variant) {
      case 0:
        {
          String maxAmount = (String) data;
          String displayText;
          FilterFragment fragment = this.fragment;
          if (maxAmount != null) {
            // The string is parsed as a double before formatting, so "5000" becomes 5000.0 and is
            // formatted for the active country.
            String formattedAmount =
                AppUtils.formatAmount(Double.valueOf(maxAmount), fragment.regionConfig);
            // The currency goes before the amount in these countries
            if (fragment.regionConfig.activeCountryId.equals("us")
                || fragment.regionConfig.activeCountryId.equals("co")) {
              displayText = fragment.currency + " " + formattedAmount;
            } else {
              displayText = formattedAmount + " " + fragment.currency;
            }
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            fragment.binding.textMaxAmountLabel.setVisibility(0);
          } else {
            displayText = fragment.translator.getText("sum");
            fragment.binding.textMaxAmountLabel.setVisibility(8);
          }
          fragment.binding.textMaxAmountValue.setText(displayText);
          return;
        }
      default:
        {
          String age = (String) data;
          FilterFragment fragment = this.fragment;
          // The age string is shown as it is, without formatting.
          if (age != null) {
            fragment.binding.textAgeRequirementLabel.setVisibility(0);
          } else {
            age = fragment.translator.getText("age");
            fragment.binding.textAgeRequirementLabel.setVisibility(8);
          }
          fragment.binding.textAgeRequirementValue.setText(age);
          return;
        }
    }
  }
}
