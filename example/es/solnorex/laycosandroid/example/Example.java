/*
 * Drives the whole app once under Robolectric and prints what it observes instead of asserting it.
 * It builds the native modules from AppModulesPackage and seeds SharedStorage with person 7's
 * request settings and some counts. It asks AudioUtils for two durations and makes an activity
 * current so Backgroundcolor can paint it. Launcher then adds both widgets, taps their refresh
 * buttons, resets storage and runs each widget's periodic work. The request settings are stored
 * before any widget is added, because the widgets' refreshes and scheduled work read them; each
 * step idles the main looper before the next one reads the views.
 */
package es.solnorex.laycosandroid.example;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import backend.StubBackend;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.privadex.NativeBackgroundcolorSpec;

import es.solnorex.laycosandroid.AppModulesPackage;
import es.solnorex.laycosandroid.R;
import es.solnorex.laycosandroid.SharedStorage;
import es.solnorex.laycosandroid.audioUtilsModule.AudioUtils;
import es.solnorex.laycosandroid.notificationsWidget.Widget;
import es.solnorex.laycosandroid.widgetComingSoon.WidgetComingSoonProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start here: `mvn -q test -Dtest=Example`. Under Robolectric (the phone), it plays the
 * app's JavaScript, which calls the native modules, and the home screen, which adds both widgets,
 * taps their refresh buttons and gives the periodic work its turn, against the stand-in backend
 * in stubs/; it prints what the modules answer and what each widget shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Created only once the modules have been exercised; the print helpers read every widget
     * through it.
     */
    private Launcher launcher;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before anything else and stopped in the finally block, so it is stopped even
        // when a step throws.
        StubBackend backend = new StubBackend();
        try {
            // JavaScript: React Native takes the modules from the package and calls them by name.
            ReactApplicationContext reactContext = new ReactApplicationContext(app);
            // Keyed by getName(), the same way React Native looks modules up, e.g. "SharedStorage"
            // or "SolnorexAudioUtilsModule".
            Map<String, NativeModule> modules = new HashMap<>();
            for (NativeModule module : new AppModulesPackage().createNativeModules(reactContext)) {
                modules.put(module.getName(), module);
            }
            SharedStorage storage = (SharedStorage) modules.get("SharedStorage");
            // Person 7 with "token-7" is the pair the backend answers with data, so the refreshes
            // further down fetch real counts.
            storage.set("dataToWidgetRequest", dataToWidgetRequest(backend.urlBase(), 7, "token-7", "session-7"));
            // 150 is above 99, so the notifications widget shows it capped as "+99".
            storage.set("avisos", "{\"avisos\":150}");
            storage.set("chat", "{\"chat\":2}");
            // PromiseImpl takes the resolve callback first and the reject callback second; each
            // callback prints what it receives.
            storage.getExternalStorageDirectory(new PromiseImpl(
                    args -> System.out.println("SharedStorage.getExternalStorageDirectory: " + args[0]),
                    args -> System.out.println("SharedStorage.getExternalStorageDirectory rejected")));

            // The file is created, but a file alone yields 0 seconds; the module also needs the
            // duration registered on the next line.
            File audio = new File(app.getFilesDir(), "message.m4a");
            audio.createNewFile();
            // The phone's media decoder, which reads the file's duration.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(audio.getPath())),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "61500");
            // 61500 ms is reported in whole seconds, so this prints 61; the missing file on the
            // next line prints 0.
            AudioUtils audioUtils = (AudioUtils) modules.get("SolnorexAudioUtilsModule");
            audioUtils.getAudioDuration(audio.getPath(), args -> System.out.println("SolnorexAudioUtilsModule.getAudioDuration(message.m4a): " + args[0] + " s"));
            audioUtils.getAudioDuration(app.getFilesDir() + "/missing.m4a", args -> System.out.println("SolnorexAudioUtilsModule.getAudioDuration(missing.m4a): " + args[0] + " s"));

            // onHostResume makes this the module's current activity. Without it, setBackground
            // returns without painting anything.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            reactContext.onHostResume(activity);
            ((NativeBackgroundcolorSpec) modules.get("Backgroundcolor")).setBackground();
            // Runs the task that setBackground posted to the UI thread; the window background is
            // read only after this.
            Launcher.idle();
            int background = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
            // The mask drops the alpha byte, so opaque white (0xFFFFFFFF) prints as #FFFFFF.
            System.out.printf("Backgroundcolor.setBackground: window background #%06X%n", background & 0xFFFFFF);

            // The home screen.
            launcher = new Launcher(app);
            // The first widget of its provider gets ENABLED and then UPDATE, so it is drawn from
            // the counts stored above.
            int notifications = launcher.add(Widget.class);
            printNotifications("added, from the stored counts", notifications);
            launcher.tap(notifications, R.id.btnRefresh);
            printNotifications("after its refresh button", notifications);

            int comingSoon = launcher.add(WidgetComingSoonProvider.class);
            printComingSoon("added", comingSoon);
            launcher.tap(comingSoon, R.id.refresh);
            printComingSoon("after its refresh button", comingSoon);

            // Clears every stored value; the following idle lets the widget redraw with no-content
            // markers in place of the counts.
            storage.reset();
            Launcher.idle();
            printNotifications("after SharedStorage.reset", notifications);
            // Starts only work already enqueued under each tag; whether the notifications work
            // fetches anything depends on the local hour.
            launcher.runPeriodicWork(Widget.GET_NOTIFICATIONS);
            launcher.runPeriodicWork(WidgetComingSoonProvider.COMING_SOON_DATA);
            printNotifications("after its periodic work (which fetches from 07:00 local time)", notifications);
            printComingSoon("after its periodic work", comingSoon);
        } finally {
            backend.stop();
        }
    }

    /** What the app's JavaScript stores under dataToWidgetRequest for the widgets' requests. */
    public static String dataToWidgetRequest(String urlBase, int idPersona, String token, String sessionId) throws Exception {
        return new JSONObject().put("urlBase", urlBase)
                .put("defaultRequestParams", defaultRequestParams(idPersona, token, sessionId)).toString();
    }

    /** A person's credentials, as the app's JavaScript hands them to each request. */
    public static String defaultRequestParams(int idPersona, String token, String sessionId) throws Exception {
        // Every field except the three arguments is fixed at 1 (idsEntornosPersona as the string
        // "1").
        return new JSONObject().put("idPersona", idPersona).put("idEntornoPersona", 1).put("idsEntornosPersona", "1")
                .put("interno", 1).put("TOKEN", token).put("SESSION_ID", sessionId).toString();
    }

    private void printNotifications(String when, int id) {
        System.out.printf("Notifications widget, %s: avisos %s, timeline %s, chat %s; updated %s%n", when,
                count(id, R.id.numAvisos, R.id.numAvisosWrapper), count(id, R.id.numTimeline, R.id.numTimelineWrapper),
                count(id, R.id.numChat, R.id.numChatWrapper), launcher.text(id, R.id.updatedDate));
    }

    /**
     * A count whose wrapper is hidden (the widget shows its no-content view for zero) prints as
     * "none" instead of the stale text.
     */
    private String count(int id, int number, int wrapper) {
        return launcher.shows(id, wrapper) ? launcher.text(id, number) : "none";
    }

    /**
     * Each list row is laid out from its RemoteViews, then its date and text are printed in list
     * order.
     */
    private void printComingSoon(String when, int id) throws Exception {
        System.out.printf("Coming-soon widget, %s: updated %s%n", when, launcher.text(id, R.id.updatedDate));
        for (View row : launcher.rows(id, R.id.items_list)) {
            System.out.printf("  %s  %s%n", ((TextView) row.findViewById(R.id.widget_item_date)).getText(),
                    ((TextView) row.findViewById(R.id.widget_item_text)).getText());
        }
    }
}
