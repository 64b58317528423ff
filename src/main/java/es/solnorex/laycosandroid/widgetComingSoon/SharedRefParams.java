package es.solnorex.laycosandroid.widgetComingSoon;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the request settings the app stores as a JSON object under "dataToWidgetRequest". If the
 * key is absent ("-1") or the JSON fails, fields not yet read stay as they start: urlBase null,
 * which callers test before making requests, and defaultParams "".
 */
final class SharedRefParams {
    private String urlBase;
    private String defaultParams;

    public SharedRefParams(Context context) {
        this.urlBase = null;
        this.defaultParams = "";

        String dataToRequest;
        SharedPreferences prefs = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        dataToRequest = prefs.getString("dataToWidgetRequest", "-1");

        try {
            if (!dataToRequest.equals("-1")) {
                JSONObject dataToRequestJSON = new JSONObject(dataToRequest);
                this.urlBase = dataToRequestJSON.getString("urlBase");
                this.defaultParams = dataToRequestJSON.getString("defaultRequestParams");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getUrlBase() {
        return this.urlBase;
    }

    public String getDefaultParams() {
        return this.defaultParams;
    }
}
