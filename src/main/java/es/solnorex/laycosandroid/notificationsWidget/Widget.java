/*
 * App-widget provider that shows three counters with a refresh button and the time of the last
 * update. Every draw goes through _updateAppWidget. It gets either fresh counts from
 * refreshAction, after the refresh button is pressed, or counts read from the "DATA" preferences
 * that GetNotificationsWorker writes (onUpdate, onEnabled and ACTION_AUTO_UPDATE). Enabling the
 * widget schedules the periodic worker through startWork, and disabling it with no instances left
 * cancels it through stopWork; both use the GET_NOTIFICATIONS tag. showLoading and hiddenLoading
 * swap the refresh button and a spinner on every instance with partial updates.
 */
package es.solnorex.laycosandroid.notificationsWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import es.solnorex.laycosandroid.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Widget extends AppWidgetProvider {

    /**
     * The same tag is used both to enqueue and to cancel, so there is at most one scheduled job to
     * manage.
     */
    public static final String GET_NOTIFICATIONS = "GET_NOTIFICATIONS";

    private WorkManager workManager = WorkManager.getInstance();
    /**
     * The periodic worker runs only while a network connection is available.
     */
    private Constraints anyNetworkConstraint = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

    public static final String ACTION_AUTO_UPDATE = "ACTION_AUTO_UPDATE";
    /**
     * Only the refresh button's PendingIntent sends this action, and onReceive matches it.
     */
    private static final String ACTION_WIDGET_REFRESH = "refreshClik";

    // workers
    public static final int MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000; // 15m

    /**
     * A null result means the counts are read from stored preferences. refreshAction passes fresh
     * counts instead.
     */
    static void _updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, NotificationsWidget result) {

        int numAvisos, numTimelines, numChat;
        if(result != null){
            numAvisos = result.getNumAvisos();
            numTimelines = result.getNumTimeline();
            numChat = result.getNumChats();
        }else{
            NotificationsWidget widgetResultSharedData = getSharedNotificationsData(context);
            numAvisos = widgetResultSharedData.getNumAvisos();
            numTimelines = widgetResultSharedData.getNumTimeline();
            numChat = widgetResultSharedData.getNumChats();
        }

        // The strings are built first so the checks below can replace them. A count of 150 shows
        // "+99", while 99 shows "99".
        String widgetNumAvisos = "" + numAvisos;
        String widgetNumTimelines = "" + numTimelines;
        String widgetNumChats = "" + numChat;

        // A full RemoteViews is built each time because updateAppWidget replaces the whole layout,
        // which is also why the click handler is attached again here.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        //refresh button handler
        views.setOnClickPendingIntent(R.id.btnRefresh, getPendingSelfIntent(context, appWidgetId, ACTION_WIDGET_REFRESH));

        //avisos data
        if(numAvisos > 99) widgetNumAvisos = "+99";
        views.setTextViewText(R.id.numAvisos, widgetNumAvisos);
        // A zero count hides the number and shows the no-content view instead.
        showHiddenAvisos(numAvisos, views);


        //timeline data
        if(numTimelines > 99) widgetNumTimelines = "+99";
        views.setTextViewText(R.id.numTimeline, widgetNumTimelines);
        showHiddenTimeline(numTimelines, views);


        //chat data
        if(numChat > 99) widgetNumChats = "+99";
        views.setTextViewText(R.id.numChat, widgetNumChats);
        showHiddenChat(numChat, views);


        //date text
        setUpdatedDate(context, views);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.v("ARTENARA", "onUpdate");
        for (int appWidgetId : appWidgetIds) {
            // Drawing comes only from stored preferences here, so system update requests make no
            // network call.
            _updateAppWidget(context, appWidgetManager, appWidgetId, null);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.v("ARTENARA", "onEnabled");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));
        for (int appWidgetId : appWidgetIds) {
            // ENABLED arrives when the first instance is added. It draws every current instance,
            // and onReceive then also starts the worker.
            _updateAppWidget(context, appWidgetManager, appWidgetId, null);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Log.v("ARTENARA", "onDisabled");
    }

    protected static PendingIntent getPendingSelfIntent(Context context, int id, String action) {
        Intent intent = new Intent(context, Widget.class);
        intent.setAction(action);
        // Every instance gets an identical intent with request code 0, so they all share one
        // PendingIntent. FLAG_MUTABLE states its mutability, which Android 12 and later require.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so AppWidgetProvider can dispatch UPDATE and ENABLED to onUpdate and
        // onEnabled. ENABLED then also reaches startWork below.
        super.onReceive(context, intent);

        if (ACTION_WIDGET_REFRESH.equals(intent.getAction())) {
            // The spinner is shown first, and refreshAction hides it again whatever the outcome.
            showLoading(context);
            refreshAction(context);
        }else if (ACTION_AUTO_UPDATE.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));
            for (int appWidgetId : appWidgetIds) {
                _updateAppWidget(context, appWidgetManager, appWidgetId, null); // auto update
            }
            // hiddenLoading also restores the refresh button and the update time if a manual
            // refresh was in progress.
            hiddenLoading(context);
        } else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction())){
            startWork(context);
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));
            // The worker is cancelled only when no instance of this provider remains.
            if (appWidgetIds.length == 0) {
                stopWork();
            }
        }
    }

    protected void refreshAction(Context context) {
        SharedRefParams parameters = new SharedRefParams(context);
        // Without stored settings nothing is fetched, but the spinner is still hidden below.
        if( parameters.getUrlBase() != null){
            String urlBase = parameters.getUrlBase();
            String defaultParams = parameters.getDefaultParams();

            int numChats = WidgetNotificationsUtils.getChats(context, urlBase, defaultParams);
            NotificationsWidget result = WidgetNotificationsUtils.getNotifications(context, urlBase, defaultParams);

            // An error in either fetch leaves every instance as it was; only the spinner is
            // hidden.
            if(numChats == -1 || result.getHasError()){
            }else{
                // getNotifications does not fill chats, so the separate chat count is merged in
                // before drawing.
                result.setNumChats(numChats);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));

                for (int appWidgetId : appWidgetIds) {
                    _updateAppWidget(context, appWidgetManager, appWidgetId, result);
                }
            }
        }

        hiddenLoading(context);
    }

    protected static void showHiddenChat (int numChat , RemoteViews views) {
        // Only an exact 0 counts as empty; any other value shows the number view.
        if(numChat == 0){
            views.setViewVisibility(R.id.numChatWrapper, View.GONE);
            views.setViewVisibility(R.id.numChatNoContentWrapper, View.VISIBLE);
        }else{
            views.setViewVisibility(R.id.numChatWrapper, View.VISIBLE);
            views.setViewVisibility(R.id.numChatNoContentWrapper, View.GONE);
        }
    }

    protected static void showHiddenTimeline (int numTimelines , RemoteViews views) {
        if(numTimelines == 0){
            views.setViewVisibility(R.id.numTimelineWrapper, View.GONE);
            views.setViewVisibility(R.id.numTimelineNoContentWrapper, View.VISIBLE);
        }else{
            views.setViewVisibility(R.id.numTimelineWrapper, View.VISIBLE);
            views.setViewVisibility(R.id.numTimelineNoContentWrapper, View.GONE);
        }
    }

    protected static void showHiddenAvisos (int numAvisos , RemoteViews views) {
        if(numAvisos == 0){
            views.setViewVisibility(R.id.numAvisosWrapper, View.GONE);
            views.setViewVisibility(R.id.numAvisosNoContentWrapper, View.VISIBLE);
        }else{
            views.setViewVisibility(R.id.numAvisosWrapper, View.VISIBLE);
            views.setViewVisibility(R.id.numAvisosNoContentWrapper, View.GONE);
        }
    }

    protected static void setUpdatedDate (Context context, RemoteViews views) {
        Date currentTime = new Date();
        // The pattern gives day/month/year with 24-hour time in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String dateString = dateFormat.format(currentTime);
        views.setTextViewText(R.id.updatedDate, dateString);
    }

    protected static void showLoading (Context context) {
        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), R.layout.widget);

        views.setViewVisibility(R.id.spinnerBar, View.VISIBLE);
        // Only the spinner and button visibilities are sent, so the counters already shown are
        // kept.
        views.setViewVisibility(R.id.btnRefresh, View.GONE);

        ComponentName thisWidget = new ComponentName(context, Widget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Applies to every instance of this provider at once, keeping what each one already shows.
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    protected static void hiddenLoading (Context context) {
        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), R.layout.widget);

        views.setViewVisibility(R.id.spinnerBar, View.GONE);
        views.setViewVisibility(R.id.btnRefresh, View.VISIBLE);
        // The time is stamped at the end of every attempt, including failed or skipped refreshes.
        setUpdatedDate(context, views);

        ComponentName thisWidget = new ComponentName(context, Widget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    protected void startWork(Context context) {
        SharedRefParams parameters = new SharedRefParams(context);
        // Without stored settings no work is scheduled; a later ENABLED broadcast tries again.
        if( parameters.getUrlBase() != null){
            Data.Builder feedDataBuilder = new Data.Builder();
            feedDataBuilder.putString("urlBase", parameters.getUrlBase());
            feedDataBuilder.putString("defaultParams", parameters.getDefaultParams());

            PeriodicWorkRequest getNotificationsRequest =
                    new PeriodicWorkRequest.Builder(GetNotificationsWorker.class, MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                            .addTag(GET_NOTIFICATIONS)
                            .setInputData(feedDataBuilder.build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                            .setConstraints(anyNetworkConstraint)
                            .build();

            Log.v("ARTENARA", "startWork");
            // Cancelling by tag first keeps repeated ENABLED broadcasts from stacking duplicate
            // periodic jobs.
            workManager.cancelAllWorkByTag(GET_NOTIFICATIONS);
            workManager.enqueue(getNotificationsRequest);
        }
    }

    protected void stopWork() {
        Log.v("ARTENARA", "stopWork");
        workManager.cancelAllWorkByTag(GET_NOTIFICATIONS);
    }

    // Shared Data
    protected static NotificationsWidget getSharedNotificationsData(Context context){
        // Each missing key falls back to a zero count written as a string; getString returns
        // numbers stored by the worker as text too, so both forms parse. If the JSON is malformed,
        // the remaining counts stay 0.
        SharedPreferences dataShared = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        NotificationsWidget result;

        String local_avisos = dataShared.getString("avisos", "{\"avisos\":\"0\"}");
        String local_timeline = dataShared.getString("timeline", "{\"timeline\":\"0\"}");
        String local_chat = dataShared.getString("chat", "{\"chat\":\"0\"}");
        result = new NotificationsWidget(0 ,0,0,0);
        try {
            result.setNumAvisos(Integer.parseInt(new JSONObject(local_avisos).getString("avisos")));
            result.setNumTimeline(Integer.parseInt(new JSONObject(local_timeline).getString("timeline")));
            result.setNumChats(Integer.parseInt(new JSONObject(local_chat).getString("chat")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
