/*
 * Stands in for the Android home screen and job scheduler inside a Robolectric test. Widget ids
 * come from one counter shared by all providers. Each broadcast or tap is followed by idling the
 * main looper, so receivers and posted updates have run before any view is read. Views are read
 * back through the HostAppWidgetManager shadow of the real AppWidgetManager.
 */
package es.solnorex.laycosandroid.example;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import host.HostAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadow.api.Shadow;

/**
 * Plays the phone's side under Robolectric: the home screen, which adds widgets, sends them the
 * broadcasts Android sends, taps their views and reads what they show; and the job scheduler,
 * whose turn starts the periodic work that WorkManager enqueued.
 */
public class Launcher {
    private final Context context;
    private final AppWidgetManager manager;
    /**
     * The same AppWidgetManager instance as manager, seen through its shadow; it keeps each
     * widget's laid-out view.
     */
    private final HostAppWidgetManager shown;
    /**
     * Starts at 1 and only grows, so ids are never reused, even across providers.
     */
    private int nextWidgetId = 1;

    public Launcher(Context context) {
        this.context = context;
        manager = AppWidgetManager.getInstance(context);
        shown = Shadow.extract(manager);
        // Set so that bindAppWidgetIdIfAllowed in add binds instead of refusing.
        shown.setAllowedToBindAppWidgets(true);
    }

    /** Binds a new widget of the provider; the provider's first gets ENABLED, then each UPDATE. */
    public int add(Class<? extends AppWidgetProvider> provider) {
        ComponentName component = new ComponentName(context, provider);
        int id = nextWidgetId++;
        manager.bindAppWidgetIdIfAllowed(id, component);
        // A count of exactly 1 means the widget just bound is the provider's first, which is the
        // case where Android sends ENABLED.
        if (manager.getAppWidgetIds(component).length == 1) {
            send(provider, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        }
        // UPDATE names only the new id, so widgets added earlier are not redrawn by it.
        send(new Intent(context, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        return id;
    }

    public void send(Class<? extends AppWidgetProvider> provider, String action) {
        send(new Intent(context, provider).setAction(action));
    }

    public void send(Intent intent) {
        context.sendBroadcast(intent);
        // The broadcast is delivered through the main looper; idling makes the receiver run before
        // send returns.
        idle();
    }

    /** Taps a view of the widget, as a finger on the home screen does. */
    public void tap(int widgetId, int viewId) {
        // performClick fires the pending intent the widget attached to the view; idling lets the
        // resulting broadcast be handled.
        view(widgetId).findViewById(viewId).performClick();
        idle();
    }

    public View view(int widgetId) {
        return shown.getViewFor(widgetId);
    }

    /** Lays the widget out again from what the home screen keeps of it, as after a rotation. */
    public void rebuild(int widgetId) {
        shown.reconstructWidgetViewAsIfPhoneWasRotated(widgetId);
    }

    /** The rows that the widget's list shows, each laid out from its RemoteViews. */
    public List<View> rows(int widgetId, int listViewId) throws ClassNotFoundException {
        // getCount and getViewAt come from the widget's RemoteViewsFactory, so the rows reflect
        // what the factory currently serves.
        RemoteViewsFactory list = shown.listOf(widgetId, listViewId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's RemoteViews is applied into a throwaway FrameLayout parent to get a real
            // View that findViewById can search.
            rows.add(list.getViewAt(i).apply(context, new FrameLayout(context)));
        }
        return rows;
    }

    public String text(int widgetId, int viewId) {
        return ((TextView) view(widgetId).findViewById(viewId)).getText().toString();
    }

    public boolean shows(int widgetId, int viewId) {
        return view(widgetId).findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** Starts each enqueued request under the tag, as its period's turn comes, and waits for it. */
    public void runPeriodicWork(String tag) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Only ENQUEUED requests are started; cancelled or already running ones are skipped, so a
        // cancelled tag runs nothing.
        for (WorkInfo work : workManager.getWorkInfosByTag(tag).get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                workManager.startWork(work.getId().toString());
            }
        }
        idle();
    }

    public static void idle() {
        // Runs every task queued on the main looper so far, including work that earlier tasks
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
