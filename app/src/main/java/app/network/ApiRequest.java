/*
 * Base for the app's Volley string requests. It supplies each request's form parameters and adds
 * the same JSON Accept header, plus optional country and language headers, to every call.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;

/** Base of the app's requests: form parameters (POST) and the JSON, country and language headers. */
public abstract class ApiRequest extends StringRequest {

    public final Map<String, String> params;

    public ApiRequest(final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this map as the body of requests that carry one; the GET subclasses pass
        // null, so they send no form fields.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built fresh on each call, so a country or language change between requests is picked up.
        // Each optional header is added only when its value is non-null, and for the country only
        // when the manager instance exists too.
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        final CountryManager countryManager = CountryManager.instance;
        if (countryManager != null && countryManager.activeCountryId != null) {
            headers.put("X-Country-Id", countryManager.activeCountryId);
        }
        if (LanguageManager.currentLanguageId != null) {
            headers.put("X-Language-Id", LanguageManager.currentLanguageId);
        }
        return headers;
    }
}
