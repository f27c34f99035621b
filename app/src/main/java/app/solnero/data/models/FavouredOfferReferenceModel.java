/*
 * Immutable value pair of a loan type id and an offer id. equals and hashCode both compare the two
 * fields, so equal pairs land in the same hash bucket and work as map or set keys.
 */
package app.solnero.data.models;

import java.util.Objects;

/** A favoured offer: its loan type and offer id. */
public final class FavouredOfferReferenceModel {

    private final String loanTypeId;
    private final String offerId;

    public FavouredOfferReferenceModel(final String loanTypeId, final String offerId) {
        this.loanTypeId = loanTypeId;
        this.offerId = offerId;
    }

    public final String getLoanTypeId() {
        return loanTypeId;
    }

    public final String getOfferId() {
        return offerId;
    }

    @Override
    public final boolean equals(final Object o) {
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can break symmetry.
        if (!(o instanceof FavouredOfferReferenceModel)) {
            return false;
        }
        final FavouredOfferReferenceModel other = (FavouredOfferReferenceModel) o;
        // Objects.equals lets null match null, e.g. (null, "7") equals (null, "7").
        return Objects.equals(loanTypeId, other.loanTypeId) && Objects.equals(offerId, other.offerId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(loanTypeId, offerId);
    }

    @Override
    public final String toString() {
        return "FavouredOfferReferenceModel(loantype=" + loanTypeId + ", offer_id=" + offerId + ")";
    }
}
