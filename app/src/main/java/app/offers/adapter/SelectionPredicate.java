/*
 * Predicate whose test depends on kind. Kinds 0 and 1 compare a ReceivingTimeModel element's
 * getMinutes with the captured ReceivingTimeModel's. Any other kind compares it with the captured
 * OfferModel's getReceivingTime. Because both element and target are cast, a kind that does not
 * fit its target throws ClassCastException.
 */
package app.offers.adapter;

import app.solnero.data.models.OfferModel;
import app.solnero.data.models.ReceivingTimeModel;

import java.util.function.Predicate;

public final class SelectionPredicate implements Predicate
{
    public final int kind;              // which branch in test()
    public final Object target;         // captured argument

    public SelectionPredicate(int kind, Object target)
    {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object element)
    {
        switch(kind){
            case 0: return ((ReceivingTimeModel) element).getMinutes().equals(((ReceivingTimeModel) target).getMinutes());
            case 1: return ((ReceivingTimeModel) element).getMinutes().equals(((ReceivingTimeModel) target).getMinutes());
            default: return ((ReceivingTimeModel) element).getMinutes().equals(((OfferModel) target).getReceivingTime());
        }
    }
}
