/*
 * Predicate that compares one model's id with a fixed string, matchType choosing the model type:
 * 0, 3 and 4 read LanguageModel ids, 1 and 2 FavouredOfferReferenceModel offer ids, 5
 * OffersListTypeModel ids, and any other value OfferModel ids.
 */
package app.solnero.support;

import app.solnero.data.models.FavouredOfferReferenceModel;
import app.solnero.data.models.LanguageModel;
import app.solnero.data.models.OfferModel;
import app.solnero.data.models.OffersListTypeModel;

import java.util.function.Predicate;

public final class ModelMatcher implements Predicate {

    public final int matchType;
    public final String matchValue;

    public ModelMatcher(String matchValue, int matchType) {
        this.matchType = matchType;
        this.matchValue = matchValue;
    }

    @Override
    public final boolean test(Object o) {
        // An object of the wrong type for matchType throws ClassCastException; a null id on the
        // element throws NullPointerException, while a null matchValue just never matches.
        switch (matchType) {
            case 0: return ((LanguageModel)o).getId().equals(matchValue);
            case 1: return ((FavouredOfferReferenceModel)o).getOfferId().equals(matchValue);
            case 2: return ((FavouredOfferReferenceModel)o).getOfferId().equals(matchValue);
            case 3: return ((LanguageModel)o).getId().equals(matchValue);
            case 4: return ((LanguageModel)o).getId().equals(matchValue);
            case 5: return ((OffersListTypeModel)o).getId().equals(matchValue);
            default: return ((OfferModel)o).getId().equals(matchValue);
        }
    }
}
