/*
 * Keeps the favoured offer references of the active country in memory and mirrors them to shared
 * preferences as one JSON object keyed by country id. The constructor builds its own preferences
 * store and loads the active country's list at once. isFavoured searches that list by offer id,
 * and saveFavoured puts the list back under the current country in the cached object, so other
 * countries' entries in it are kept. One shared instance comes from getInstance.
 */
package app.solnero.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.solnero.data.models.FavouredOfferReferenceModel;

import text.HtmlUtils;

import java.util.ArrayList;

import app.data.managers.CountryManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferencesStore;

import app.utils.AppUtils;

public final class FavouredOffersManager {

    public static volatile FavouredOffersManager instance;

    public final PreferencesStore storage;
    public final CountryManager repository;
    /**
     * Holds FavouredOfferReferenceModel items, matched by ModelMatcher type 2.
     */
    public ArrayList favouredOffers = new ArrayList<>();

    public FavouredOffersManager(Context context) {
        storage = new PreferencesStore(context, 2, 0);
        repository = CountryManager.getInstance(storage);
        loadFavoured();
    }

    /**
     * True when any entry's offer id equals offerId; an empty list gives false.
     */
    public boolean isFavoured(String offerId) {
        return favouredOffers.stream()
                .filter(new ModelMatcher(offerId, 2))
                .findFirst()
                .orElse(null) != null;
    }

    public void saveFavoured() {
        final PreferencesStore s = storage;
        JSONObject cache = s.getFavouredOffersJson();
        try {
            JSONArray jsonArray = HtmlUtils.toJsonArray(favouredOffers);
            // Only the active country's key is replaced; if building the array fails, the object
            // is still written below with that key unchanged.
            cache.put(repository.activeCountryId, jsonArray);
        } catch (JSONException e) {
            AppUtils.logException(e, true);
        }
        final SharedPreferences sp = s.getPreferences();
        final SharedPreferences.Editor editor = sp.edit();
        final String cacheKey = "FAVOURED_OFFERS_REFERENCES_IN_ALL_COUNTRIES";
        editor.putString(cacheKey, cache.toString());
        editor.apply();
    }

    /**
     * Synchronized lazy creation; the context from the first call is the one kept.
     */
    public static synchronized FavouredOffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavouredOffersManager(context);
        }
        return instance;
    }

    public void loadFavoured() {
        // Cleared first, so a missing key, an empty array or a parse failure leaves an empty list
        // rather than the previous country's offers.
        favouredOffers = new ArrayList<>();
        final ArrayList newList = new ArrayList<>();
        final PreferencesStore s = storage;
        JSONObject cache = s.getFavouredOffersJson();
        final String countryIso = repository.activeCountryId;
        if (cache.has(countryIso)) {
            try {
                JSONArray json = cache.getJSONArray(countryIso);
                if (json.length() > 0) {
                    try {
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject = json.getJSONObject(i);
                            FavouredOfferReferenceModel model = null;
                            try {
                                final String loanTypeId = jsonObject.getString("loantype");
                                final String offerId = jsonObject.getString("offer_id");
                                model = new FavouredOfferReferenceModel(loanTypeId, offerId);
                            } catch (JSONException e) {
                                AppUtils.logException(e, true);
                            }
                            if (model != null) {
                                newList.add(model);
                            }
                        }
                    } catch (JSONException e) {
                        AppUtils.logException(e, true);
                    }
                    // Assigned after the inner catch, so entries read before a failing element are
                    // kept, e.g. an array of three whose second item is not an object yields only
                    // the first.
                    this.favouredOffers = newList;
                }
            } catch (JSONException e) {
                AppUtils.logException(e, true);
            }
        }
    }
}
