/*
 * Builds the JSON array of favoured offer references and trims whitespace around text while
 * keeping its spans.
 */
package text;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.solnero.data.models.FavouredOfferReferenceModel;

import app.utils.AppUtils;

public abstract class HtmlUtils
{
    /** The references as [{"loantype", "offer_id"}]. */
    public static JSONArray toJsonArray(final List<FavouredOfferReferenceModel> references) {
        // Each reference becomes an object with its loan type id and offer id, in list order.
        final JSONArray array = new JSONArray();
        for (final FavouredOfferReferenceModel reference : references) {
            try {
                final JSONObject item = new JSONObject();
                item.put("loantype", reference.getLoanTypeId());
                item.put("offer_id", reference.getOfferId());
                array.put(item);
            } catch (JSONException e) {
                AppUtils.logException(e, true);
            }
        }
        return array;
    }

    /** Drops leading and trailing whitespace (fromHtml adds line breaks), keeping the spans. */
    public static CharSequence trimSpanned(final CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // subSequence keeps the spans of a Spanned text. For "\n\nHello\n" the start moves to 2
        // and the end to 7, giving "Hello", and all-whitespace text gives an empty sequence.
        return text.subSequence(start, end);
    }
}
