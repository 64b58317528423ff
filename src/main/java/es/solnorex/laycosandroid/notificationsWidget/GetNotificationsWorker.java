/*
 * The worker gets its URL and request parameters only through input data, so it does not read the
 * stored settings itself. Each count is written as a one-field JSON object, and
 * Widget.getSharedNotificationsData parses it back into integers when it draws.
 */
package es.solnorex.laycosandroid.notificationsWidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Periodic job scheduled by Widget.startWork. It fetches counts, stores them as JSON strings in the
 * "DATA" preferences, then broadcasts ACTION_AUTO_UPDATE so Widget redraws from those preferences.
 */
public class GetNotificationsWorker extends Worker {

    private Context mContext;
    /**
     * This field and defaultParams are null when the input key is absent. WidgetNotificationsUtils
     * then returns zero counts without making a request.
     */
    private String urlBase;
    private String defaultParams;

    public GetNotificationsWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        mContext = context;

        // These keys must match the ones startWork puts into the input Data.
        urlBase = getInputData().getString("urlBase");
        defaultParams = getInputData().getString("defaultParams");
    }

    @Override
    public Result doWork() {

        //DO NOT WORK BEFORE 7 AM LOCAL TIME
        Date currentTime = new Date();
        // "HH" gives the hour from 0 to 23 in the device's time zone, so with "> 6" work runs from
        // 07:00 to 23:59. Earlier runs do nothing and still report success.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH");
        int currentHour = Integer.parseInt(timeFormat.format(currentTime));
        if(currentHour > 6){
            // Neither result is checked for errors here, so a failed fetch stores zeros, which the
            // widget then shows.
            int numChats = WidgetNotificationsUtils.getChats(mContext, urlBase, defaultParams);
            NotificationsWidget result = WidgetNotificationsUtils.getNotifications(mContext, urlBase, defaultParams);

            //UPDATE SHARED PREFFERENCES AND WIDGET VALUES.
            try{
                SharedPreferences dataShared = mContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = dataShared.edit();

                JSONObject avisosObject = new JSONObject();
                // The counts are stored as JSON numbers. getSharedNotificationsData reads them
                // with getString, which turns {"avisos":3} into "3" before parseInt.
                avisosObject.put("avisos", result.getNumAvisos());
                JSONObject timelineObject = new JSONObject();
                timelineObject.put("timeline", result.getNumTimeline());
                JSONObject chatObject = new JSONObject();
                chatObject.put("chat", numChats);

                editor.putString("avisos", avisosObject.toString());
                editor.putString("timeline", timelineObject.toString());
                editor.putString("chat", chatObject.toString());
                // commit writes synchronously, so the values are saved before the broadcast below
                // makes Widget read them.
                editor.commit();

                Intent updateWidgetIntent = new Intent(mContext, Widget.class);
                updateWidgetIntent.setAction(Widget.ACTION_AUTO_UPDATE);
                // Widget handles this action by redrawing every instance from preferences and
                // hiding its loading spinner.
                mContext.sendBroadcast(updateWidgetIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Success is returned even when the hour check skips the work or the JSON build fails, so
        // WorkManager waits for the next period instead of retrying.
        return Result.success();
    }
}
