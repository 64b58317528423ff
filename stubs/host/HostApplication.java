package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.IntentFilter;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.robolectric.shadows.ShadowApplication;

/**
 * Stand-in for the Android host's part of the app's start, under Robolectric (robolectric.properties
 * names it).
 * Robolectric installs no content providers, so WorkManager's InitializationProvider never runs,
 * yet it creates the manifest receivers (whose fields ask WorkManager.getInstance()) right after
 * attachBaseContext: WorkManager is started there, with synchronous executors so that work is
 * done when the call that starts it returns.
 */
public class HostApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Executor synchronous = Runnable::run;
        Configuration configuration = new Configuration.Builder()
                .setExecutor(synchronous)
                .setTaskExecutor(synchronous)
                .build();
        // One WorkManager per process, as on a device; each test is a new process here, while
        // WorkManager's singleton is static, so it is replaced rather than initialized again.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration, new WorkManagerTaskExecutor(synchronous), true));
    }

    /** Android answers the Application itself; the base context is not yet set up to say so here. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    /**
     * Robolectric registers each manifest receiver with its intent filter and hands it every
     * broadcast whose action matches, explicit ones for another class included; Android hands an
     * explicit broadcast to its component alone, which is all that the widget providers receive.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        for (ShadowApplication.Wrapper wrapper : new ArrayList<>(shadowOf(this).getRegisteredReceivers())) {
            if (wrapper.broadcastReceiver instanceof AppWidgetProvider) {
                unregisterReceiver(wrapper.broadcastReceiver);
                registerReceiver(wrapper.broadcastReceiver, new IntentFilter(), RECEIVER_EXPORTED);
            }
        }
    }
}
