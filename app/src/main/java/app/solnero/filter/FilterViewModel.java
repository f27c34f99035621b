/*
 * Holds the filter state shared across the activity. This covers the applied values that Search
 * commits, the editable inputs the dialog works on, the bounds and options derived from offers,
 * and the event stream for applied filters.
 */
package app.solnero.filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FilterViewModel extends ViewModel {
  /**
   * The applied values change only when Search copies the inputs into them.
   */
  public final MutableLiveData appliedMaxAmount = new MutableLiveData(null);
  public final MutableLiveData appliedAge = new MutableLiveData(null);
  public ArrayList appliedReceivingTimes = new ArrayList();
  /**
   * Edited copies, reseeded from the applied values each time the dialog's view is created.
   */
  public final MutableLiveData maxAmountInput = new MutableLiveData(null);
  public final MutableLiveData ageInput = new MutableLiveData(null);
  public ArrayList receivingTimeSelection = new ArrayList();
  public final MutableLiveData resultEvent = new MutableLiveData();
  public final MutableLiveData isLoading = new MutableLiveData(Boolean.FALSE);
  /**
   * Null until the dialog derives them from offers; a null bound disables clamping on that side.
   */
  public Integer minAmount = null;
  public Integer maxAmount = null;
  public Integer minAge = null;
  public Integer maxAge = null;
  public List receivingTimeOptions = new ArrayList();
  public ArrayList receivingTimeCache = new ArrayList();
  // Offers left by the applied filter (read by the offers list)
  public ArrayList filteredOffers = new ArrayList();
}
