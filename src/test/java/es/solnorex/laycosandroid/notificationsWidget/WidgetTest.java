/*
 * Tests the notifications widget. It draws stored counts, with a cap above 99 and no-content views
 * for zero, and the refresh button swaps for a spinner while loading. Refreshes fetch from the
 * backend, keeping the counts on a server error but zeroing them for an invalid token. Periodic
 * work is scheduled on ENABLED only when request settings exist, skips local hours before 07:00,
 * and is cancelled on DISABLED only when no widget is left.
 */
package es.solnorex.laycosandroid.notificationsWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import es.solnorex.laycosandroid.R;
import es.solnorex.laycosandroid.WidgetFixture;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends WidgetFixture {
    /**
     * All GET_NOTIFICATIONS work, including cancelled entries, which the last test checks.
     */
    private List<WorkInfo> work() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(Widget.GET_NOTIFICATIONS).get();
    }

    @Test
    public void drawsTheStoredCountsCappedAbove99AndNoContentForZero() {
        // 100 shows "+99", 0 shows the no-content view, and 99 is drawn as is.
        data.edit().putString("avisos", "{\"avisos\":100}").putString("timeline", "{\"timeline\":0}")
                .putString("chat", "{\"chat\":99}").commit();
        int id = launcher.add(Widget.class);

        assertEquals("+99", launcher.text(id, R.id.numAvisos));
        assertTrue(launcher.shows(id, R.id.numAvisosWrapper));
        assertFalse(launcher.shows(id, R.id.numAvisosNoContentWrapper));
        assertFalse(launcher.shows(id, R.id.numTimelineWrapper));
        assertTrue(launcher.shows(id, R.id.numTimelineNoContentWrapper));
        assertEquals("99", launcher.text(id, R.id.numChat));
        assertTrue(launcher.text(id, R.id.updatedDate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void refreshButtonDrawsTheCountsFetchedFromTheBackend() throws Exception {
        storeRequestFor(7, "token-7");
        int id = launcher.add(Widget.class);
        launcher.tap(id, R.id.btnRefresh);
        // Rebuilding from what the home screen kept shows whether the update after the refresh
        // left a complete layout, with counts and the click listener.
        launcher.rebuild(id);

        assertEquals("3", launcher.text(id, R.id.numAvisos));
        assertEquals("3", launcher.text(id, R.id.numTimeline));
        assertEquals("5", launcher.text(id, R.id.numChat));
        assertFalse(launcher.shows(id, R.id.spinnerBar));
        assertTrue(launcher.shows(id, R.id.btnRefresh));
        assertTrue(launcher.view(id).findViewById(R.id.btnRefresh).hasOnClickListeners());
    }

    @Test
    public void loadingShowsTheSpinnerInsteadOfTheButton() {
        int id = launcher.add(Widget.class);
        // Called directly to check the loading state without waiting on a fetch.
        Widget.showLoading(app);

        assertTrue(launcher.shows(id, R.id.spinnerBar));
        assertFalse(launcher.shows(id, R.id.btnRefresh));
    }

    @Test
    public void refreshKeepsTheCountsOnAnErrorButDrawsZerosForAnInvalidToken() throws Exception {
        data.edit().putString("avisos", "{\"avisos\":4}").commit();
        int id = launcher.add(Widget.class);

        // Person 99 gets a server error, so the stored 4 stays and the button returns.
        storeRequestFor(99, "token-99");
        launcher.tap(id, R.id.btnRefresh);
        launcher.rebuild(id);
        assertEquals("4", launcher.text(id, R.id.numAvisos));
        assertTrue(launcher.shows(id, R.id.btnRefresh));

        // A refused token is not treated as an error: the counts are replaced with zeros.
        storeRequestFor(7, "token-8");
        launcher.tap(id, R.id.btnRefresh);
        assertTrue(launcher.shows(id, R.id.numAvisosNoContentWrapper));
    }

    @Test
    public void notificationTypesAndChatsAreCountedAndErrorsFlaggedButNotAnInvalidToken() throws Exception {
        String url = backend.urlBase();
        // The backend's notifications for person 7 split into 3 avisos, 3 timeline and 1 mensaje.
        NotificationsWidget counts = WidgetNotificationsUtils.getNotifications(app, url, params(7, "token-7"));
        assertEquals(3, counts.getNumAvisos());
        assertEquals(3, counts.getNumTimeline());
        assertEquals(1, counts.getNumMensajes());
        assertFalse(counts.getHasError());
        assertEquals(5, WidgetNotificationsUtils.getChats(app, url, params(7, "token-7")));

        assertTrue(WidgetNotificationsUtils.getNotifications(app, url, params(99, "token-99")).getHasError());
        // A refused token is not flagged as an error, and its chat count is 0.
        assertFalse(WidgetNotificationsUtils.getNotifications(app, url, params(7, "token-8")).getHasError());
        assertEquals(0, WidgetNotificationsUtils.getChats(app, url, params(7, "token-8")));
    }

    @Test
    public void periodicWorkFromSevenStoresTheFetchedCountsAndRedraws() throws Exception {
        // 07:00 is the first hour at which the work fetches; the next test uses 06:00 to show the
        // skip.
        setLocalHour(7);
        storeRequestFor(7, "token-7");
        int id = launcher.add(Widget.class);
        // Adding the widget enqueues the work, because settings were stored first.
        assertEquals(WorkInfo.State.ENQUEUED, work().get(0).getState());

        launcher.runPeriodicWork(Widget.GET_NOTIFICATIONS);
        assertEquals("{\"chat\":5}", data.getString("chat", null));
        assertEquals("3", launcher.text(id, R.id.numAvisos));
        assertEquals("5", launcher.text(id, R.id.numChat));

        // The widget stays bound, so DISABLED leaves the work enqueued here.
        launcher.send(Widget.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertEquals(WorkInfo.State.ENQUEUED, work().get(0).getState());
    }

    @Test
    public void periodicWorkSkipsTheHoursBeforeSeven() throws Exception {
        setLocalHour(6);
        storeRequestFor(7, "token-7");
        launcher.add(Widget.class);
        launcher.runPeriodicWork(Widget.GET_NOTIFICATIONS);

        // Nothing was fetched, so the chat key was never written.
        assertFalse(data.contains("chat"));
    }

    @Test
    public void workIsScheduledOnlyWithRequestSettingsAndCancelledWithNoWidgetLeft() throws Exception {
        launcher.send(Widget.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        // Without dataToWidgetRequest, ENABLED schedules nothing.
        assertTrue(work().isEmpty());

        storeRequestFor(7, "token-7");
        launcher.send(Widget.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        // No widget is bound in this test, so DISABLED cancels the work.
        launcher.send(Widget.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertEquals(WorkInfo.State.CANCELLED, work().get(0).getState());
    }
}
