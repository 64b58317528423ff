/*
 * Loads the widget's request settings from the "DATA" preferences key "dataToWidgetRequest", a
 * JSON object with urlBase and defaultRequestParams. Both getters return null when the key is
 * absent, the JSON is malformed or either field is missing, and callers test getUrlBase for null
 * before fetching.
 */
package es.solnorex.laycosandroid.notificationsWidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class SharedRefParams {
    private String urlBase;
    private String defaultParams;

    public SharedRefParams(Context mContext){
        urlBase = null;
        defaultParams = null;

        try{
            SharedPreferences dataShared = mContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
            // "-1" is the default used when the key is absent, and it is then recognized below.
            String dataToActualRequestString = dataShared.getString("dataToWidgetRequest","-1");
            Log.v("ARTENARA", "dataToWidgetRequest " + dataToActualRequestString);
            if(!dataToActualRequestString.equals("-1")) {
                JSONObject dataToActualRequestJSONObject = new JSONObject(dataToActualRequestString);
                String nUrlBase = dataToActualRequestJSONObject.getString("urlBase");
                // The stored key is defaultRequestParams. Its text is later parsed as a JSON
                // object by WidgetNotificationsUtils.
                String nDefaultParams = dataToActualRequestJSONObject.getString("defaultRequestParams");
                // Both fields are assigned only after both reads succeed, so a missing
                // defaultRequestParams also leaves urlBase null.
                urlBase = nUrlBase;
                defaultParams = nDefaultParams;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrlBase(){
        return this.urlBase;
    }

    public String getDefaultParams(){
        return this.defaultParams;
    }
}
