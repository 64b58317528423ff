package host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.RemoteViewsService.RemoteViewsFactory;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the part of Android's widget host that Robolectric's ShadowAppWidgetManager leaves
 * out (robolectric.properties adds it): an update sent for a provider reaches each of its widgets,
 * a partial update keeps the rest of what a widget shows, a widget's list is served by the
 * RemoteViewsService that its adapter intent names, and a data-changed notice makes that list
 * reload.
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {
    private final Map<Integer, RemoteViewsFactory> lists = new HashMap<>();

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    /**
     * A partial update is merged into what the home screen keeps of each widget (the last full
     * update) and applied to the view it shows; a widget not drawn yet ignores it.
     */
    @Implementation
    protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
        Map<Integer, Object> widgets = ReflectionHelpers.getField(this, "widgetInfos");
        for (int appWidgetId : appWidgetIds) {
            RemoteViews kept = ReflectionHelpers.getField(widgets.get(appWidgetId), "lastRemoteViews");
            if (kept != null) {
                kept.mergeRemoteViews(views);
                views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
            }
        }
    }

    /**
     * This stub ignores viewId: each widget whose list listOf has already connected has its one
     * factory reload, at once on the calling thread. Android refreshes only the collection view
     * with that id, and calls the factory later on the service's binder thread.
     */
    @Implementation
    protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
        for (int appWidgetId : appWidgetIds) {
            if (lists.containsKey(appWidgetId)) {
                lists.get(appWidgetId).onDataSetChanged();
            }
        }
    }

    /** Connects the widget's list view to its RemoteViewsService, once, as the home screen does. */
    public RemoteViewsFactory listOf(int appWidgetId, int listViewId) throws ClassNotFoundException {
        if (!lists.containsKey(appWidgetId)) {
            RemoteViewsAdapter adapter = ReflectionHelpers.getField(getViewFor(appWidgetId).findViewById(listViewId), "mRemoteAdapter");
            Intent intent = adapter.getRemoteViewsServiceIntent();
            Class<? extends RemoteViewsService> service = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(RemoteViewsService.class);
            RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
            factory.onCreate();
            lists.put(appWidgetId, factory);
        }
        return lists.get(appWidgetId);
    }
}
