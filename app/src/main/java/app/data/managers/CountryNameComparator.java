/*
 * Orders countries by their names in one fixed language, using the supplied Collator so the order
 * follows that locale's rules.
 */
package app.data.managers;

import app.solnero.data.models.CountryModel;

import java.text.Collator;
import java.util.Comparator;

public final class CountryNameComparator implements Comparator<CountryModel> {

    public final String languageId;
    public final Collator collator;

    public CountryNameComparator(final String languageId, final Collator collator) {
        this.languageId = languageId;
        this.collator = collator;
    }

    @Override
    public final int compare(CountryModel a, CountryModel b) {
        // Both names are looked up with the same languageId given at construction.
        return collator.compare(a.getLocalizedName(languageId), b.getLocalizedName(languageId));
    }
}
