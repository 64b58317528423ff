/*
 * Synchronous fetchers that send the stored request parameters to two backend endpoints and reduce
 * the JSON replies to counts. Both parse defaultParams as a JSON object, copy the same six fields
 * into form parameters, call PostRequest.post and expect a reply with "status" and "data".
 * getChats sums unread messages over conversations, while getNotifications sorts per-type counts
 * into avisos, timeline and mensajes. With null defaultParams, both return zero counts without
 * making a request.
 */
package es.solnorex.laycosandroid.notificationsWidget;

import android.content.Context;
import android.util.Log;

import es.solnorex.laycosandroid.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetNotificationsUtils {

    /**
     * Returns 0 for null params, a non-OK status or any exception, so the caller cannot tell a
     * failure from having no unread messages.
     */
    public static int getChats(Context context, String urlBase, String defaultParams){
        int sumNumMensajesNoLeidos = 0;
        String url = urlBase+"/chats_getConversacionesDePersona";
        if(defaultParams != null) {
            try{
                JSONObject defaultRequestParams = new JSONObject(defaultParams);
                Map<String, String> params = new HashMap<>();
                // getInt throws if a field is missing or not numeric, and the catch below then
                // returns 0. Every value is sent as text.
                params.put("idPersona", defaultRequestParams.getInt("idPersona")+"");
                params.put("idEntornoPersona", defaultRequestParams.getInt("idEntornoPersona")+"");
                params.put("idsEntornosPersona", defaultRequestParams.getString("idsEntornosPersona"));
                params.put("interno", defaultRequestParams.getInt("interno")+"");
                params.put("TOKEN", defaultRequestParams.getString("TOKEN"));
                params.put("SESSION_ID", defaultRequestParams.getString("SESSION_ID"));
                String response= PostRequest.post(context, url, params);
                JSONObject filterObject = new JSONObject(response);
                if(filterObject.getString("status").equals("OK")){
                    JSONArray arrayConversaciones = filterObject.getJSONArray("data");
                    // Conversations with 2, no field and 3 unread messages give a sum of 5.
                    for(int i = 0; i < arrayConversaciones.length(); ++i){
                        JSONObject conversacion = arrayConversaciones.getJSONObject(i);
                        if(conversacion.has("numMensajesNoLeidos"))
                            sumNumMensajesNoLeidos += conversacion.getInt("numMensajesNoLeidos");
                    }
                }else{
                    String error = filterObject.getString("data");
                    Log.v("ARTENARA", "getChat error: " + error);
                    error.contains("TOKEN inválido");
                }

            }catch (Exception e){
                Log.v("ARTENARA", " catch error: " + e.toString());
                // The sum is reset because an exception can happen after some conversations were
                // already added.
                sumNumMensajesNoLeidos = 0;
            }
        }

        return sumNumMensajesNoLeidos;
    }

    public static NotificationsWidget getNotifications(Context context, String urlBase, String defaultParams){
        // The counts start at 0 and hasError at false, and they stay that way when defaultParams
        // is null.
        NotificationsWidget result = new NotificationsWidget(0, 0, 0, 0);
        String url = urlBase+"/notificaciones_getNotificacionesPendientesDePersona";
        if(defaultParams != null) {
            try {
                JSONObject defaultRequestParams = new JSONObject(defaultParams);

                Map<String, String> params = new HashMap<>();
                params.put("idPersona", defaultRequestParams.getInt("idPersona")+"");
                params.put("idEntornoPersona", defaultRequestParams.getInt("idEntornoPersona")+"");
                params.put("idsEntornosPersona", defaultRequestParams.getString("idsEntornosPersona"));
                params.put("interno", defaultRequestParams.getInt("interno")+"");
                params.put("TOKEN", defaultRequestParams.getString("TOKEN"));
                params.put("SESSION_ID", defaultRequestParams.getString("SESSION_ID"));
                params.put("version", "4");
                params.put("conBanderas", "0");
                params.put("incluirNotificaciones", "0");
                // Counts for these type codes are added into avisos. Types 3 and 4 go to timeline
                // and 5 to mensajes, and any other code is ignored.
                int avisosTypes [] = new int[] {1,6,8,9,10,12,15,16,20,24,25,26,27,29,30,33,34,35,36,37,38,39,40,41};

                String response = PostRequest.post(context, url, params);
                JSONObject filterObject = new JSONObject(response);
                if(filterObject.getString("status").equals("OK")){
                    // "data" is read as text and parsed into an object whose
                    // numNotificacionesPorTipo object is keyed by type code as a string.
                    String dataString = filterObject.getString("data");
                    JSONObject dataObject = new JSONObject(dataString);
                    JSONObject numNotificationsObject = dataObject.getJSONObject("numNotificacionesPorTipo");

                    int numTimeline = 0;
                    int numAvisos = 0;
                    int numMensajes = 0;

                    // With {"3":2,"4":1,"5":7,"1":4,"6":1,"2":9}, timeline is 3, mensajes is 7 and
                    // avisos is 5; "2" is ignored.
                    if(numNotificationsObject.has("3"))
                        numTimeline += numNotificationsObject.getInt("3");

                    if(numNotificationsObject.has("4"))
                        numTimeline += numNotificationsObject.getInt("4");

                    if(numNotificationsObject.has("5"))
                        numMensajes = numNotificationsObject.getInt("5");

                    for(int i=0; i < avisosTypes.length;i++){
                        if(numNotificationsObject.has(avisosTypes[i]+""))
                            numAvisos += numNotificationsObject.getInt(avisosTypes[i]+"");
                    }
                    // The setters run only after all parsing succeeds, so an exception leaves
                    // every count at 0.
                    result.setNumAvisos(numAvisos);
                    result.setNumMensajes(numMensajes);
                    result.setNumTimeline(numTimeline);
                }else{
                    String error = filterObject.getString("data");
                    // An invalid-token reply keeps hasError false, so refreshAction redraws with
                    // zero counts. Any other error sets it true and the redraw is skipped.
                    if(error.contains("TOKEN inválido")){
                        result.setHasError(false);
                    }else{
                        result.setHasError(true);
                    }
                }
            } catch (Exception e) {
                // Bad parameters, a failed post or malformed JSON all end here, with the counts
                // still at 0.
                result.setHasError(true);
            }
        }
        return result;
    }
}
