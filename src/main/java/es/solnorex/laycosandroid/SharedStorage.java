package es.solnorex.laycosandroid;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import es.solnorex.laycosandroid.notificationsWidget.Widget;

import java.io.File;

public class SharedStorage extends ReactContextBaseJavaModule {
    ReactApplicationContext mContext;

    public SharedStorage(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "SharedStorage";
    }

    @ReactMethod
    public void set(String key, String value) {
        SharedPreferences sharePref = mContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the new value is already stored when the broadcast below
        // makes the widget reload.
        editor.commit();

        // Storing "dataToWidgetRequest" does not trigger a widget refresh; every other key does.
        if (!key.equals("dataToWidgetRequest") && mContext != null) {
            Intent intent = new Intent(mContext, Widget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // With no widgets placed, the array is empty and the broadcast is still sent.
            int[] widgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(new ComponentName(mContext, Widget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            mContext.sendBroadcast(intent);
        }
    }

    @ReactMethod
    public void reset() {
        SharedPreferences sharePref = mContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        // Removes every key in "DATA", not just the ones set from JavaScript, then refreshes
        // widgets unconditionally.
        editor.clear().commit();
        if (mContext != null) {
            Intent intent = new Intent(mContext, Widget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(new ComponentName(mContext, Widget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            mContext.sendBroadcast(intent);
        }
    }

    @ReactMethod
    public void getExternalStorageDirectory(Promise promise) {
        File path = Environment.getExternalStorageDirectory();
        // The promise resolves to null instead of rejecting when no path is available.
        promise.resolve( null != path ? path.getAbsolutePath() : null );
    }

    @ReactMethod
    public void logger(final String tag, final String message) {
        Log.d(tag, message);
    }
}
