/*
 * Shared setup for widget tests: the app, its "DATA" preferences, a Launcher and a fresh
 * StubBackend per test. The request settings are built with Example's helpers, so they match what
 * the app's JavaScript stores. setLocalHour moves the default time zone so the workers see a
 * chosen local hour, and tearDown restores it.
 */
package es.solnorex.laycosandroid;

import android.app.Application;
import android.content.SharedPreferences;

import backend.StubBackend;

import es.solnorex.laycosandroid.example.Example;
import es.solnorex.laycosandroid.example.Launcher;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The app, its "DATA" preferences, the home screen and the stand-in backend, for widget tests. */
public abstract class WidgetFixture {
    /**
     * Captured when the test instance is built, before any setLocalHour, so tearDown can put it
     * back.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    protected Application app;
    protected SharedPreferences data;
    protected Launcher launcher;
    protected StubBackend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = app.getSharedPreferences("DATA", 0);
        launcher = new Launcher(app);
        backend = new StubBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Restoring the zone keeps one test's shifted hour from leaking into the next.
        TimeZone.setDefault(timeZone);
    }

    /**
     * The session id always follows the "session-" + id pattern, matching what params builds.
     */
    protected void storeRequestFor(int idPersona, String token) throws Exception {
        data.edit().putString("dataToWidgetRequest", Example.dataToWidgetRequest(backend.urlBase(), idPersona, token, "session-" + idPersona)).commit();
    }

    protected static String params(int idPersona, String token) throws Exception {
        return Example.defaultRequestParams(idPersona, token, "session-" + idPersona);
    }

    /** Sets the default time zone so that local time now is in the given hour (the workers read it). */
    protected static void setLocalHour(int hour) {
        // Example: at 20:00 UTC, asking for 7 gives floorMod(-13, 24) = 11. At 10:00 UTC it gives
        // 21, which is above 14 and becomes -3.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        // "%+03d" always writes a sign and two digits, giving zone ids such as "GMT+11:00" or
        // "GMT-03:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
    }
}
