/*
 * The widget's list adapter binds to this service. Each bind gets a ListProvider built from the
 * application context and the binding intent.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetComingSoonService extends RemoteViewsService {
    public WidgetComingSoonService() {
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListProvider(getApplicationContext(), intent);
    }
}
