/*
 * Turns the server's offers JSON into OfferModel objects and removes repeated ids. It also derives
 * the amount and age bounds and the receiving-time choices shown by the filter and the form. Each
 * find method starts from a fixed default, and the first offer's value replaces it, so only an
 * empty list yields the default. The values are parsed with Integer.parseInt, so a non-numeric
 * value throws NumberFormatException.
 */
package offers;

import app.solnero.data.models.OfferModel;
import app.solnero.data.models.ReceivingTimeModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

// Offers of the server's JSON and the ranges the filter and the form offer; empty lists give the default ranges
public final class OffersParser {

    /**
     * Each array element is re-serialized to a string and mapped by Gson one at a time; a
     * non-object element throws JSONException.
     */
    public static ArrayList<OfferModel> parseOffers(JSONArray offersJson) throws JSONException {
        Gson gson = new Gson();
        ArrayList<OfferModel> offers = new ArrayList<>();
        for (int i = 0; i < offersJson.length(); i++) {
            offers.add(gson.fromJson(offersJson.getJSONObject(i).toString(), OfferModel.class));
        }
        return offers;
    }

    // Drops repeated offers (same id), keeping the server's order
    public static void processOffers(ArrayList<OfferModel> offers) {
        // HashSet.add returns false for an id already seen, which marks the later copy for
        // removal. One null id is kept like any other value.
        HashSet<String> ids = new HashSet<>();
        Iterator<OfferModel> it = offers.iterator();
        while (it.hasNext()) {
            if (!ids.add(it.next().getId())) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // offers.remove would cause inside the loop.
                it.remove();
            }
        }
    }

    public static Integer findMinAmount(List<OfferModel> offers) {
        int min = 1000;
        for (int i = 0; i < offers.size(); i++) {
            int amount = Integer.parseInt(offers.get(i).getMaxAmount());
            // With values 5000, 300 and 2000, the first sets min to 5000 and the rest lower it to
            // 300; the 1000 default only survives an empty list.
            min = i == 0 ? amount : Math.min(min, amount);
        }
        return min;
    }

    public static Integer findMaxAmount(List<OfferModel> offers) {
        int max = 1000000;
        for (int i = 0; i < offers.size(); i++) {
            int amount = Integer.parseInt(offers.get(i).getMaxAmount());
            // The same scheme with Math.max: an empty list returns 1000000; otherwise the largest
            // parsed value is returned.
            max = i == 0 ? amount : Math.max(max, amount);
        }
        return max;
    }

    public static Integer findMinAge(List<OfferModel> offers) {
        // 18 and 85 are returned only when there are no offers.
        int min = 18;
        for (int i = 0; i < offers.size(); i++) {
            int age = Integer.parseInt(offers.get(i).getMinYears());
            min = i == 0 ? age : Math.min(min, age);
        }
        return min;
    }

    public static Integer findMaxAge(List<OfferModel> offers) {
        int max = 85;
        for (int i = 0; i < offers.size(); i++) {
            int age = Integer.parseInt(offers.get(i).getMaxYears());
            max = i == 0 ? age : Math.max(max, age);
        }
        return max;
    }

    // Distinct receiving times of the offers, named by their localized text, shortest first
    public static List<ReceivingTimeModel> collectOptions(List<OfferModel> offers) {
        // TreeMap keeps the receiving times in ascending key order. putIfAbsent keeps the
        // localized text of the first offer with that time, so times 60, 15, 60 give two options,
        // 15 then 60.
        TreeMap<Integer, String> names = new TreeMap<>();
        for (OfferModel offer : offers) {
            if (offer.getReceivingTime() != null) {
                names.putIfAbsent(offer.getReceivingTime(), offer.getReceivingTimeLocalized());
            }
        }
        ArrayList<ReceivingTimeModel> options = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : names.entrySet()) {
            options.add(new ReceivingTimeModel(entry.getKey(), entry.getValue()));
        }
        return options;
    }
}
