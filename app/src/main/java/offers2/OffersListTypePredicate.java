/*
 * Predicate that accepts only OffersListTypeModel objects whose isPrimary returns true; any other
 * object type throws ClassCastException.
 */
package offers2;

import app.solnero.data.models.OffersListTypeModel;

import java.util.function.Predicate;

public final class OffersListTypePredicate implements Predicate {
    public final int type;

    public OffersListTypePredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            default:
                return ((OffersListTypeModel) obj).isPrimary();
        }
    }
}
