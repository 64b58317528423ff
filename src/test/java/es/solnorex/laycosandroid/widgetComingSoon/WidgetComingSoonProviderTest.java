/*
 * Tests the coming-soon widget. The list is bound to its RemoteViewsService, with an empty view,
 * refresh buttons and an update date. Rows come from four stored JSON lists in a fixed order:
 * meetings, events, upcoming tasks, then expiring tasks. Each row shows the date chosen by its
 * type and an icon tinted with its color. Fetching stores the lists and triggers a redraw, an
 * error reply keeps the stored lists, and DISABLED cancels the periodic work.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import es.solnorex.laycosandroid.R;
import es.solnorex.laycosandroid.WidgetFixture;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetComingSoonProviderTest extends WidgetFixture {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Rows are laid out from RemoteViews, so the icon is read back as the bitmap it was given.
     */
    private static Bitmap icon(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getBitmap();
    }

    /**
     * Checks every pixel for an exact ARGB match, so an anti-aliased edge alone does not count.
     */
    private static boolean painted(Bitmap icon, int color) {
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                if (icon.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawsTheListBoundToItsServiceWithRefreshButtonEmptyViewAndDate() throws Exception {
        int id = launcher.add(WidgetComingSoonProvider.class);
        View widget = launcher.view(id);

        // The empty view is wired to the list, so it shows while the list has no rows.
        assertSame(widget.findViewById(R.id.empty_view), ((AdapterView<?>) widget.findViewById(R.id.items_list)).getEmptyView());
        assertEquals(0, launcher.rows(id, R.id.items_list).size());
        assertTrue(launcher.shows(id, R.id.refresh));
        assertFalse(launcher.shows(id, R.id.refreshDisabled));
        assertTrue(launcher.text(id, R.id.updatedDate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void rowsShowMeetingsEventsAndTasksInOrderWithIconDateAndText() throws Exception {
        // Stored deliberately out of display order, and with "Expira" the earliest date, to show
        // that the key order decides row order, not the dates.
        data.edit()
                .putString("tareasExpirando", "[{\"id\":\"4\",\"fechaInicio\":\"2026-12-01 08:00:00\",\"fechaFin\":\"2026-12-15 23:59:00\",\"texto\":\"Expira\",\"prioridad\":\"1\"}]")
                .putString("tareasProximas", "[{\"id\":\"3\",\"fechaInicio\":\"2026-12-17 08:00:00\",\"fechaFin\":\"2026-12-19 14:00:00\",\"texto\":\"Próxima\",\"prioridad\":\"2\"}]")
                .putString("eventos", "[{\"id\":\"2\",\"fechaInicio\":\"2026-12-18 18:00:00\",\"fechaFin\":\"2026-12-18 20:00:00\",\"texto\":\"Evento\",\"color\":\"#2E7D32\"}]")
                .putString("reuniones", "[{\"id\":\"1\",\"fechaInicio\":\"2026-12-16 09:30:00\",\"fechaFin\":\"2026-12-16 10:30:00\",\"texto\":\"Reunión\"}]")
                .commit();
        int id = launcher.add(WidgetComingSoonProvider.class);
        List<View> rows = launcher.rows(id, R.id.items_list);

        assertEquals(4, rows.size());
        assertEquals("Reunión", text(rows.get(0), R.id.widget_item_text));
        // A meeting shows its start time.
        assertEquals("16/12/2026 09:30", text(rows.get(0), R.id.widget_item_date));
        assertEquals("Evento", text(rows.get(1), R.id.widget_item_text));
        assertEquals("Próxima", text(rows.get(2), R.id.widget_item_text));
        // A task shows its due time (fechaFin), not its start.
        assertEquals("19/12/2026 14:00", text(rows.get(2), R.id.widget_item_date));
        assertEquals("Expira", text(rows.get(3), R.id.widget_item_text));
        assertTrue(painted(icon(rows.get(1)), Color.parseColor("#2E7D32")));
        // A meeting has no color field, so its icon is painted #666666 and not the event's green.
        assertTrue(painted(icon(rows.get(0)), Color.parseColor("#666666")));
        assertFalse(painted(icon(rows.get(0)), Color.parseColor("#2E7D32")));
    }

    @Test
    public void aStoredEmptyListIsSkippedAndTheListsAfterItStillShow() throws Exception {
        // As the app's JavaScript or a reload from disk stores it: equal to "", not the same string.
        data.edit().putString("reuniones", new String("")).putString("eventos",
                "[{\"id\":\"2\",\"fechaInicio\":\"2026-12-18 18:00:00\",\"fechaFin\":\"2026-12-18 20:00:00\",\"texto\":\"Evento\",\"color\":\"\"}]").commit();
        int id = launcher.add(WidgetComingSoonProvider.class);

        assertEquals("Evento", text(launcher.rows(id, R.id.items_list).get(0), R.id.widget_item_text));
    }

    @Test
    public void aDateNotInTheServerFormatIsShownAsGiven() {
        // type "evento" uses fechaInicio, which cannot be parsed, so it is returned unchanged.
        assertEquals("mañana", new DataWidgetComingSoon("1", "evento", "mañana", "", "Evento", "", "").dateToShow());
    }

    @Test
    public void refreshButtonFetchesStoresRedrawsAndReloadsTheListAndComesBackAfterAnError() throws Exception {
        storeRequestFor(7, "token-7");
        int id = launcher.add(WidgetComingSoonProvider.class);
        assertEquals(0, launcher.rows(id, R.id.items_list).size());

        launcher.tap(id, R.id.refresh);
        // Rebuilding from what the home screen kept checks that the redraw after the fetch still
        // carries the list binding and buttons.
        launcher.rebuild(id);
        List<View> rows = launcher.rows(id, R.id.items_list);
        // Person 7's reply fills 5 rows, from "Reunión de equipo" down to "Enviar facturas".
        assertEquals(5, rows.size());
        assertEquals("Reunión de equipo", text(rows.get(0), R.id.widget_item_text));
        assertEquals("Enviar facturas", text(rows.get(4), R.id.widget_item_text));
        assertTrue(launcher.shows(id, R.id.refresh));
        assertFalse(launcher.shows(id, R.id.refreshDisabled));
        View widget = launcher.view(id);
        assertSame(widget.findViewById(R.id.empty_view), ((AdapterView<?>) widget.findViewById(R.id.items_list)).getEmptyView());
        assertTrue(launcher.text(id, R.id.updatedDate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        storeRequestFor(99, "token-99");
        // Person 99's error keeps the 5 rows and re-enables the button instead of leaving it
        // disabled.
        launcher.tap(id, R.id.refresh);
        assertEquals(5, launcher.rows(id, R.id.items_list).size());
        assertTrue(launcher.shows(id, R.id.refresh));
        assertFalse(launcher.shows(id, R.id.refreshDisabled));
    }

    @Test
    public void aRefreshUnderWayShowsTheDisabledButton() {
        int id = launcher.add(WidgetComingSoonProvider.class);
        // Flipped directly to check the disabled state without an in-flight fetch.
        WidgetComingSoonProvider.refreshButtonState(app, true);

        assertTrue(launcher.shows(id, R.id.refreshDisabled));
        assertFalse(launcher.shows(id, R.id.refresh));
    }

    @Test
    public void prepareDataStoresTheServerFieldsUnderTheNamesTheListReads() throws Exception {
        // Called directly, so the stored keys are checked without any widget bound.
        WidgetRequestUtils.getComingSoon(app, backend.urlBase(), params(7, "token-7"));

        JSONObject meeting = new JSONArray(data.getString("reuniones", "")).getJSONObject(0);
        assertEquals("11", meeting.getString("id"));
        assertEquals("Reunión de equipo", meeting.getString("texto"));
        JSONArray events = new JSONArray(data.getString("eventos", ""));
        assertEquals("#2E7D32", events.getJSONObject(0).getString("color"));
        // An event with no color from the server is stored with "" as its color.
        assertEquals("", events.getJSONObject(1).getString("color"));
        JSONObject task = new JSONArray(data.getString("tareasProximas", "")).getJSONObject(0);
        assertEquals("31", task.getString("id"));
        assertEquals("Preparar informe", task.getString("texto"));
        assertEquals("2", task.getString("prioridad"));
        assertEquals(1, new JSONArray(data.getString("tareasExpirando", "")).length());
    }

    @Test
    public void anErrorReplyKeepsTheStoredListsAndSendsNoBroadcast() throws Exception {
        data.edit().putString("reuniones", "[]").commit();
        // An error reply leaves "[]" in place, so the widget keeps showing the previous lists.
        WidgetRequestUtils.getComingSoon(app, backend.urlBase(), params(99, "token-99"));

        assertEquals("[]", data.getString("reuniones", null));
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            assertFalse(WidgetComingSoonProvider.ACTION_AUTO_UPDATE.equals(broadcast.getAction()));
        }
    }

    @Test
    public void periodicWorkFetchesAndStoresTheListsAndStopsWithTheLastWidget() throws Exception {
        // Fixes the local hour so the outcome does not depend on when the test runs.
        setLocalHour(12);
        storeRequestFor(7, "token-7");
        int id = launcher.add(WidgetComingSoonProvider.class);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(WidgetComingSoonProvider.COMING_SOON_DATA).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        launcher.runPeriodicWork(WidgetComingSoonProvider.COMING_SOON_DATA);
        assertEquals(5, launcher.rows(id, R.id.items_list).size());

        // Unlike the notifications work, this is cancelled by DISABLED even though the widget
        // added above is still bound.
        launcher.send(WidgetComingSoonProvider.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        work = WorkManager.getInstance(app).getWorkInfosByTag(WidgetComingSoonProvider.COMING_SOON_DATA).get();
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
    }
}
