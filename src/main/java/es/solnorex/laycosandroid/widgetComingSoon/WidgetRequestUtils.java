/*
 * Fetches the coming-soon data from the server and stores it for the widget. getComingSoon posts
 * the saved session parameters to the widgets_getProximamente endpoint. When the status is OK, it
 * passes the data object to prepareData, which maps the four server arrays to the field names
 * ListProvider reads. prepareData then writes them to the DATA preferences and broadcasts
 * ACTION_AUTO_UPDATE so every widget instance reloads its list.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import es.solnorex.laycosandroid.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetRequestUtils {
    /**
     * Every path returns null; results reach the widget only through the stored preferences. A
     * null defaultRequestParams skips the request. Any exception, from parsing, a missing field or
     * the post, is logged and goes no further.
     */
    public static ArrayList getComingSoon(Context context, String urlBase, String defaultRequestParams) {
        String urlRequest = urlBase + "/widgets_getProximamente";

        try {
            if (defaultRequestParams != null) {
                // defaultRequestParams is a JSON object string. idPersona, idEntornoPersona and
                // interno must be integers; they are turned into strings because the post takes a
                // map of strings.
                JSONObject defaultRequestParamsJSON = new JSONObject(defaultRequestParams);

                Map<String, String> params = new HashMap<>();
                params.put("idPersona", defaultRequestParamsJSON.getInt("idPersona") + "");
                params.put("idEntornoPersona", defaultRequestParamsJSON.getInt("idEntornoPersona") + "");
                params.put("idsEntornosPersona", defaultRequestParamsJSON.getString("idsEntornosPersona"));
                params.put("interno", defaultRequestParamsJSON.getInt("interno") + "");
                params.put("TOKEN", defaultRequestParamsJSON.getString("TOKEN"));
                params.put("SESSION_ID", defaultRequestParamsJSON.getString("SESSION_ID"));

                String serverResponse = PostRequest.post(context, urlRequest, params);

                // The response must parse as a JSON object with a status and a data field;
                // otherwise the catch below handles it.
                JSONObject serverResponseJSON = new JSONObject(serverResponse);

                // Any status other than OK logs the data field as the error and stores nothing, so
                // the widget keeps showing its previous rows.
                if (!serverResponseJSON.getString("status").equals("OK")) {
                    String errorDescription = serverResponseJSON.getString("data");
                    Log.v("ARTENARA", "getChat error: " + errorDescription);

                    errorDescription.contains("TOKEN inválido");

                    return null;
                } else {
                    prepareData(context,serverResponseJSON.getJSONObject("data"));
                }
            }
        } catch (Exception e) {
            Log.v("ARTENARA", " catch error: " + e.toString());
        }
        return null;

    }

    /**
     * Each output element gets id, fechaInicio, fechaFin and texto, taken from different source
     * fields for each kind: idReunion and nombre for meetings, idEvento and titulo for events,
     * idTarea and titulo for tasks. Events add color, which is empty when colorCalendario is
     * absent. Tasks add prioridad from the nested prioridad.idPrioridad.
     */
    private static void prepareData(Context context, JSONObject serverResponse) {
        ArrayList tasks = new ArrayList();
        JSONArray meetings = new JSONArray();
        JSONArray events = new JSONArray();
        JSONArray tasksToEnd = new JSONArray();
        JSONArray tasksExpired = new JSONArray();
        // If a field is missing, the catch logs it and the arrays keep only the elements built
        // before the failure. Those partial arrays are still written, replacing the earlier data.
        try {
            JSONArray meetingsJSON = serverResponse.getJSONArray("reuniones");
            JSONArray eventsJSON = serverResponse.getJSONArray("eventos");
            JSONArray tasksToEndJSON = serverResponse.getJSONArray("tareas_proximas");
            JSONArray tasksExpiredJSON = serverResponse.getJSONArray("tareas_expirando");

            if (meetingsJSON.length() != 0) {
                for (int i = 0; i < meetingsJSON.length(); i++) {
                    JSONObject meetingJSON = meetingsJSON.getJSONObject(i);

                    JSONObject meeting = new JSONObject();
                    meeting.put("id", meetingJSON.getString("idReunion"));
                    meeting.put("fechaInicio", meetingJSON.getString("fechaInicio"));
                    meeting.put("fechaFin", meetingJSON.getString("fechaFin"));
                    meeting.put("texto", meetingJSON.getString("nombre"));

                    meetings.put(meeting);
                }
            }

            if (eventsJSON.length() != 0) {
                for (int i = 0; i < eventsJSON.length(); i++) {
                    JSONObject eventJSON = eventsJSON.getJSONObject(i);

                    JSONObject event = new JSONObject();
                    event.put("id", eventJSON.getString("idEvento"));
                    event.put("fechaInicio", eventJSON.getString("fechaInicio"));
                    event.put("fechaFin", eventJSON.getString("fechaFin"));
                    event.put("texto", eventJSON.getString("titulo"));
                    if (eventJSON.has("colorCalendario")) {
                        event.put("color", eventJSON.getString("colorCalendario"));
                    } else {
                        event.put("color", "");
                    }

                    events.put(event);
                }
            }

            if (tasksToEndJSON.length() != 0) {
                for (int i = 0; i < tasksToEndJSON.length(); i++) {
                    JSONObject taskToEndJSON = tasksToEndJSON.getJSONObject(i);

                    JSONObject taskToEnd = new JSONObject();
                    taskToEnd.put("id", taskToEndJSON.getString("idTarea"));
                    taskToEnd.put("fechaInicio", taskToEndJSON.getString("fechaInicio"));
                    taskToEnd.put("fechaFin", taskToEndJSON.getString("fechaFin"));
                    taskToEnd.put("texto", taskToEndJSON.getString("titulo"));
                    taskToEnd.put("prioridad", taskToEndJSON.getJSONObject("prioridad").getString("idPrioridad"));

                    tasksToEnd.put(taskToEnd);
                }
            }

            if (tasksExpiredJSON.length() != 0) {
                for (int i = 0; i < tasksExpiredJSON.length(); i++) {
                    JSONObject taskExpiredJSON = tasksExpiredJSON.getJSONObject(i);

                    JSONObject taskExpired = new JSONObject();
                    taskExpired.put("id", taskExpiredJSON.getString("idTarea"));
                    taskExpired.put("fechaInicio", taskExpiredJSON.getString("fechaInicio"));
                    taskExpired.put("fechaFin", taskExpiredJSON.getString("fechaFin"));
                    taskExpired.put("texto", taskExpiredJSON.getString("titulo"));
                    taskExpired.put("prioridad", taskExpiredJSON.getJSONObject("prioridad").getString("idPrioridad"));

                    tasksExpired.put(taskExpired);
                }
            }
        } catch (Exception e) {
            Log.e("ARTENARA prepareData", e.toString());
        }

        // commit returns only after the write, so the four strings are stored before the broadcast
        // below makes the widgets read them again.
        SharedPreferences.Editor editor = context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit();
        editor.putString("reuniones", meetings.toString());
        editor.putString("eventos", events.toString());
        editor.putString("tareasProximas", tasksToEnd.toString());
        editor.putString("tareasExpirando", tasksExpired.toString());
        editor.commit();

        Log.v("ARTENARA", "prepareData ACTION_AUTO_UPDATE");


        // The intent names the provider class, so only this app's widget gets the reload request.
        Intent intent = new Intent(context, WidgetComingSoonProvider.class);
        intent.setAction(WidgetComingSoonProvider.ACTION_AUTO_UPDATE);
        context.sendBroadcast(intent);


    }



}
