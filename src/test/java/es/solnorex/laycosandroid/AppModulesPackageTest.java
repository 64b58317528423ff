/*
 * Tests the three native modules React Native gets from AppModulesPackage. SharedStorage writes to
 * the "DATA" preferences and, for counts, redraws the notifications widget. AudioUtils reports
 * durations in whole seconds. Backgroundcolor paints only a current activity. Each test rebuilds
 * the module map in setUp, so no module state is shared between tests.
 */
package es.solnorex.laycosandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.privadex.NativeBackgroundcolorSpec;

import es.solnorex.laycosandroid.audioUtilsModule.AudioUtils;
import es.solnorex.laycosandroid.example.Launcher;
import es.solnorex.laycosandroid.notificationsWidget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppModulesPackageTest {
    private Application app;
    private SharedPreferences data;
    private ReactApplicationContext reactContext;
    private final Map<String, NativeModule> modules = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same "DATA" file SharedStorage writes, read directly so assertions see what the
        // module stored.
        data = app.getSharedPreferences("DATA", 0);
        reactContext = new ReactApplicationContext(app);
        for (NativeModule module : new AppModulesPackage().createNativeModules(reactContext)) {
            modules.put(module.getName(), module);
        }
    }

    private SharedStorage storage() {
        return (SharedStorage) modules.get("SharedStorage");
    }

    /**
     * The callback is invoked synchronously before getAudioDuration returns, so the value is
     * already in the list when it is read.
     */
    private int duration(String path) {
        List<Object> seconds = new ArrayList<>();
        ((AudioUtils) modules.get("SolnorexAudioUtilsModule")).getAudioDuration(path, args -> seconds.add(args[0]));
        return (Integer) seconds.get(0);
    }

    @Test
    public void setStoresTheValueAndRedrawsTheNotificationsWidget() {
        Launcher launcher = new Launcher(app);
        int id = launcher.add(Widget.class);
        storage().set("avisos", "{\"avisos\":12}");
        // Idling lets the redraw triggered by set reach the widget before it is read.
        Launcher.idle();

        assertEquals("{\"avisos\":12}", data.getString("avisos", null));
        assertEquals("12", launcher.text(id, R.id.numAvisos));
    }

    @Test
    public void storingTheRequestSettingsRedrawsNothing() {
        storage().set("dataToWidgetRequest", "{}");

        assertEquals("{}", data.getString("dataToWidgetRequest", null));
        // Only the request settings are stored; no broadcast is sent, so nothing is redrawn.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void resetClearsTheDataAndRedrawsZeros() {
        // Seeded before the widget is added, so reset is what removes a value the widget had
        // drawn.
        data.edit().putString("avisos", "{\"avisos\":5}").commit();
        Launcher launcher = new Launcher(app);
        int id = launcher.add(Widget.class);
        storage().reset();
        Launcher.idle();

        assertTrue(data.getAll().isEmpty());
        // After reset the avisos count shows its no-content view, as zero does.
        assertTrue(launcher.shows(id, R.id.numAvisosNoContentWrapper));
    }

    @Test
    public void getExternalStorageDirectoryResolvesThePath() {
        List<Object> resolved = new ArrayList<>();
        // No reject callback is given, because only resolution is expected here.
        storage().getExternalStorageDirectory(new PromiseImpl(args -> resolved.add(args[0]), null));

        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), resolved.get(0));
    }

    @Test
    public void loggerWritesTheMessageUnderTheTag() {
        storage().logger("JavaScript", "hola");

        assertEquals("hola", ShadowLog.getLogsForTag("JavaScript").get(0).msg);
    }

    @Test
    public void audioDurationIsInWholeSecondsAndZeroWithoutAFileOrADuration() throws Exception {
        File audio = new File(app.getFilesDir(), "audio.m4a");
        audio.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(audio.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2999");
        File silent = new File(app.getFilesDir(), "silent.m4a");
        silent.createNewFile();

        assertEquals(2, duration(audio.getPath()));
        assertEquals(0, duration(app.getFilesDir() + "/missing.m4a"));
        // A file that exists but has no registered duration also gives 0, just like a missing one.
        assertEquals(0, duration(silent.getPath()));
    }

    @Test
    public void setBackgroundPaintsTheCurrentActivityWhite() {
        NativeBackgroundcolorSpec background = (NativeBackgroundcolorSpec) modules.get("Backgroundcolor");
        // No activity is current yet, so this call does nothing; only the later call paints.
        background.setBackground();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);
        background.setBackground();
        // Lets the posted paint task run before the color is read.
        Launcher.idle();

        assertEquals(Color.WHITE, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }
}
