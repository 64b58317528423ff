/*
 * A widget provider that schedules the data work and binds the widget's views. Enabling the first
 * instance starts a periodic WorkManager job, and disabling the last one cancels it. Each full
 * update points the list at WidgetComingSoonService, wires the refresh button to a broadcast back
 * to this class, and stamps the update time. ACTION_AUTO_UPDATE, sent after new data is stored,
 * rebinds all instances, tells their lists to reload and turns the refresh button back on.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class WidgetComingSoonProvider extends AppWidgetProvider {
    public static final String COMING_SOON_DATA = "COMING_SOON_DATA";
    public static final String ACTION_WIDGET_REFRESH = "ACTION_WIDGET_REFRESH";
    public static final String ACTION_AUTO_UPDATE = "ACTION_AUTO_UPDATE";

    public static final int MIN_PERIODIC_INTERVAL_MILLIS = 900000; // 15 min.

    /**
     * The framework creates a new provider object for each broadcast, so these fields keep no
     * state between calls.
     */
    private WorkManager workManager = WorkManager.getInstance();
    /**
     * Periodic runs wait until a network connection is available.
     */
    private Constraints anyNetworkConstraint = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();


    @Override
    public void onEnabled(Context context) {
        Log.d("ARTENARA", "onEnabled");
        startWork(context);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("ARTENARA", "onDisabled");
        stopWork();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Log.d("ARTENARA", "onUpdate");
        _updateAppWidget(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // The superclass sends the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled; the two custom actions are handled after that.
        super.onReceive(ctxt, intent);
        Log.v("ARTENARA", "onReceive: " + intent.getAction());
        if (ACTION_WIDGET_REFRESH.equals(intent.getAction())) {
            // The refresh button is swapped for its disabled version while the request runs.
            // refreshAction swaps it back when the request ends, whether it succeeded or not.
            refreshButtonState(ctxt, true);
            refreshAction(ctxt);
        } else if (ACTION_AUTO_UPDATE.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctxt);
            // Collects every placed instance of this widget, so all of them are rebound.
            ComponentName comp = new ComponentName(ctxt.getPackageName(), getClass().getName());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(comp);
            _updateAppWidget(ctxt, appWidgetManager, appWidgetIds);
            // Makes each instance's list call ListProvider.onDataSetChanged, which reads the
            // stored arrays again.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.items_list);
            refreshButtonState(ctxt, false);
        }


    }

    /**
     * Builds a full RemoteViews for each id and replaces the whole widget, unlike the partial
     * update in refreshButtonState.
     */
    static void _updateAppWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent svcIntent = new Intent(context, WidgetComingSoonService.class);

            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent.filterEquals ignores extras. Setting the intent's own URI as its data makes
            // the intents for different widget ids differ; without this, the service could give
            // every instance the same factory.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));



            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_coming_soon);
            widget.setRemoteAdapter(R.id.items_list, svcIntent);

            Intent refreshIntent = new Intent(context, WidgetComingSoonProvider.class);
            refreshIntent.setAction(ACTION_WIDGET_REFRESH);

            // With request code 0 and the same action, every instance shares one PendingIntent.
            // The broadcast carries no widget id, so a tap refreshes the data for all instances.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_MUTABLE);
            widget.setOnClickPendingIntent(R.id.refresh, pendingIntent);
            // empty_view is shown in place of the list while the adapter has zero rows.
            widget.setEmptyView(R.id.items_list, R.id.empty_view);

            Date currentDate = new Date();
            // Records the time of this rebind, as day/month/year with a 24-hour clock, not the
            // time the data was fetched.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String currentDateString = dateFormat.format(currentDate);
            widget.setTextViewText(R.id.updatedDate, currentDateString);
            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
    }


    /**
     * With no stored base URL the request is skipped, but the button is still turned back on.
     * After a successful fetch, getComingSoon broadcasts ACTION_AUTO_UPDATE, which also turns the
     * button back on.
     */
    protected void refreshAction(Context context) {

        SharedRefParams ref = new SharedRefParams(context);
        if (ref.getUrlBase() != null) {
            WidgetRequestUtils.getComingSoon(context, ref.getUrlBase(), ref.getDefaultParams());
        }
        refreshButtonState(context, false);



    }

    /**
     * Only toggles the two button views, in every instance of this widget; a partial update keeps
     * the list, the click intent and the date that each one already shows.
     */
    protected static void refreshButtonState(Context context, boolean disabled) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_coming_soon);
        if (disabled) {
            rv.setViewVisibility(R.id.refresh, View.GONE);
            rv.setViewVisibility(R.id.refreshDisabled, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.refreshDisabled, View.GONE);
            rv.setViewVisibility(R.id.refresh, View.VISIBLE);
        }
        ComponentName componentName =new ComponentName(context, WidgetComingSoonProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), rv);
    }


    /**
     * Schedules nothing when no base URL is stored; a widget added before that point gets periodic
     * work only when onEnabled runs again. The settings are placed into the work's input data, so
     * the job does not see later changes to the stored settings.
     */
    protected void startWork(Context context) {
        SharedRefParams ref = new SharedRefParams(context);
        if (ref.getUrlBase() != null) {
            Data.Builder data = new Data.Builder();
            data.putString("urlBase", ref.getUrlBase());
            data.putString("defaultParams", ref.getDefaultParams());

            final PeriodicWorkRequest periodicDataWork =
                    new PeriodicWorkRequest.Builder(
                            WidgetComingSoonDataWorker.class,
                            MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                            .addTag(COMING_SOON_DATA)
                            .setInputData(data.build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                            .setConstraints(anyNetworkConstraint)
                            .build();

            Log.v("ARTENARA", "startWork");

            // Cancelling by tag first leaves a single periodic job; enqueueing without it would
            // add another job on each call.
            workManager.cancelAllWorkByTag(COMING_SOON_DATA);
            workManager.enqueue(periodicDataWork);
        }
    }

    protected void stopWork() {
        Log.v("ARTENARA", "stopWork");
        workManager.cancelAllWorkByTag(COMING_SOON_DATA);
    }

}
