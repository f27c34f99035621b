/*
 * Keeps the sort order chosen in the sort dialog and acts as its own comparator. sort copies the
 * list and orders it by a numeric value that sortValue reads from each offer for the selected
 * order.
 */
package sort;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.solnero.data.models.OfferModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// The sort order picked in the sort dialog
public final class OffersSortViewModel extends ViewModel implements Comparator {
    public static final String SORT_DEFAULT = "SORT_DEFAULT";
    public static final String SORT_MAX_AMOUNT_DESC = "SORT_MAX_AMOUNT_DESC";
    public static final String SORT_REAL_APR_ASC = "SORT_REAL_APR_ASC";
    public static final String SORT_RECEIVING_TIME_ASC = "SORT_RECEIVING_TIME_ASC";

    /**
     * The selection starts as SORT_DEFAULT, for which every offer compares equal.
     */
    public String selectedSortId = SORT_DEFAULT;
    public final MutableLiveData sortActive = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData offersLoaded = new MutableLiveData();

    // A new list in the selected order; offers without the value go last
    public final List sort(List offers) {
        // The input list is copied, so the caller's list keeps its order.
        ArrayList sorted = new ArrayList(offers);
        // Collections.sort is stable, so with SORT_DEFAULT (all values null, all comparisons 0)
        // the offers keep their incoming order.
        Collections.sort(sorted, this);
        return sorted;
    }

    @Override
    public final int compare(Object first, Object second) {
        Double a = sortValue((OfferModel) first);
        Double b = sortValue((OfferModel) second);
        if (a == null || b == null) {
            // A null value sorts after any number in both directions. Only the non-null comparison
            // is reversed for the descending order.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return SORT_MAX_AMOUNT_DESC.equals(this.selectedSortId) ? b.compareTo(a) : a.compareTo(b);
    }

    public final Double sortValue(OfferModel offer) {
        String value;
        switch (this.selectedSortId) {
            case SORT_MAX_AMOUNT_DESC:
                value = String.valueOf(offer.getMaxAmount());
                break;
            case SORT_REAL_APR_ASC:
                value = String.valueOf(offer.getRealAprMin());
                break;
            case SORT_RECEIVING_TIME_ASC:
                value = String.valueOf(offer.getReceivingTime());
                break;
            default:
                return null;
        }
        try {
            // Only digits, dots and commas are kept, and a comma becomes a dot: "1 500,5 zł" gives
            // 1500.5. A null field becomes "null" and then "", which fails to parse and yields
            // null.
            return Double.valueOf(value.replaceAll("[^0-9.,]", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
