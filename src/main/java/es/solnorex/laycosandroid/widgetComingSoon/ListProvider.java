/*
 * Supplies the rows of the coming-soon widget list. The constructor and onDataSetChanged rebuild
 * the row list from four JSON array strings in the DATA shared preferences, read in a fixed order:
 * meetings, events, upcoming tasks, then expiring tasks. getViewAt turns one row into a
 * RemoteViews item whose icon is a FontAwesome text view drawn to a bitmap. Rows appear in that
 * read order; no sorting by date takes place.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import es.solnorex.laycosandroid.FontAwesome;
import es.solnorex.laycosandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListProvider implements RemoteViewsService.RemoteViewsFactory {

    /**
     * A new list is built on each populateListItem call; getCount and getViewAt index into it by
     * position.
     */
    private ArrayList<DataWidgetComingSoon> listItemList;
    private Context context = null;
    private int appWidgetId;
    public ListProvider(Context context, Intent intent) {
        Log.v("ARTENARA", "ListProvider contructor");
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        populateListItem();
    }

    /**
     * A missing key reads as an empty string and adds no rows. Each array element needs id,
     * fechaInicio, fechaFin and texto; events also need color and tasks need prioridad. Meetings
     * get an empty priority and color, and tasks get an empty color.
     */
    private void populateListItem() {
        listItemList = new ArrayList<>();

        SharedPreferences prefs = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
        String reuniones = prefs.getString("reuniones", "");
        String eventos = prefs.getString("eventos", "");
        String tareasProximas = prefs.getString("tareasProximas", "");
        String tareasExpirando = prefs.getString("tareasExpirando", "");

        Log.v("ARTENARA _reuniones", reuniones);



        JSONArray reunionesJSON = null;
        JSONArray eventosJSON = null;
        JSONArray tareasProximasJSON = null;
        JSONArray tareasExpirandoJSON = null;

        // A single try covers all four arrays, so a JSONException in one array skips the arrays
        // after it. Rows added before the failure stay in the list, and the widget shows only
        // those.
        try {
            if (!reuniones.equals("")) {
                reunionesJSON = new JSONArray(reuniones);
                if (reunionesJSON.length() != 0) {
                    DataWidgetComingSoon reunion;
                    for (int i = 0; i < reunionesJSON.length(); i++) {
                       JSONObject reunionJSON = reunionesJSON.getJSONObject(i);
                       reunion = new DataWidgetComingSoon(reunionJSON.getString("id"), "reunion", reunionJSON.getString("fechaInicio"), reunionJSON.getString("fechaFin"), reunionJSON.getString("texto"), "", "");
                       listItemList.add(reunion);
                    }
                }
            }

            if (!eventos.equals("")) {
                eventosJSON = new JSONArray(eventos);
                if (eventosJSON.length() != 0) {
                    DataWidgetComingSoon evento;
                    for (int i = 0; i < eventosJSON.length(); i++) {
                        JSONObject eventoJSON = eventosJSON.getJSONObject(i);
                        evento = new DataWidgetComingSoon(eventoJSON.getString("id"), "evento", eventoJSON.getString("fechaInicio"), eventoJSON.getString("fechaFin"), eventoJSON.getString("texto"), "", eventoJSON.getString("color"));
                        listItemList.add(evento);
                    }
                }
            }

            if (!tareasProximas.equals("")) {
                tareasProximasJSON = new JSONArray(tareasProximas);
                if (tareasProximasJSON.length() != 0) {
                    DataWidgetComingSoon tarea;
                    for (int i = 0; i < tareasProximasJSON.length(); i++) {
                        JSONObject tareaJSON = tareasProximasJSON.getJSONObject(i);
                        // Upcoming and expiring tasks both become type "tarea", so the widget
                        // draws them the same way.
                        tarea = new DataWidgetComingSoon(tareaJSON.getString("id"), "tarea", tareaJSON.getString("fechaInicio"), tareaJSON.getString("fechaFin"), tareaJSON.getString("texto"), tareaJSON.getString("prioridad"), "");
                        listItemList.add(tarea);
                    }
                }
            }

            if (!tareasExpirando.equals("")) {
                tareasExpirandoJSON = new JSONArray(tareasExpirando);
                if (tareasExpirandoJSON.length() != 0) {
                    DataWidgetComingSoon tarea;
                    for (int i = 0; i < tareasExpirandoJSON.length(); i++) {
                        JSONObject tareaJSON = tareasExpirandoJSON.getJSONObject(i);
                        tarea = new DataWidgetComingSoon(tareaJSON.getString("id"), "tarea", tareaJSON.getString("fechaInicio"), tareaJSON.getString("fechaFin"), tareaJSON.getString("texto"), tareaJSON.getString("prioridad"), "");
                        listItemList.add(tarea);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate() {
    }

    @Override
    public int getCount() {
        return listItemList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        //position will always range from 0 to getCount() - 1.

        // Construct a RemoteViews item based on the app widget item XML file,
        // and set the text based on the position.
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.widget_coming_soon_item);
        // The row type picks the glyph. "reunion" gets the meeting glyph at size 12, "evento" the
        // event glyph, and "tarea" the task glyph in the Solid font. Any other type gets a
        // question glyph. All types except "reunion" use size 14.
        DataWidgetComingSoon dataWidgetComingSoon = listItemList.get(position);

        FontAwesome resIcon;
        int size;
        if (dataWidgetComingSoon.getType().equals("reunion")) {
            size = 12;
            resIcon = new FontAwesome(context);
            resIcon.setText(context.getResources().getString(R.string.widget_icon_meeting));
        } else if (dataWidgetComingSoon.getType().equals("evento")){
            size = 14;
            resIcon = new FontAwesome(context);
            resIcon.setText(context.getResources().getString(R.string.widget_icon_event));
        } else if (dataWidgetComingSoon.getType().equals("tarea")) {
            size = 14;
            resIcon = new FontAwesome(context, "Solid");
            resIcon.setText(context.getResources().getString(R.string.widget_icon_task));
        } else {
            size = 14;
            resIcon = new FontAwesome(context);
            resIcon.setText(context.getResources().getString(R.string.widget_icon_question));
        }

        // Only events can carry a color. Other rows, and events with an empty color, use the grey
        // default. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        String color = "#666666";
        if (!dataWidgetComingSoon.getColor().equals("")) {
            color = dataWidgetComingSoon.getColor();
        }
        resIcon.setTextColor(Color.parseColor(color));
        resIcon.setTextSize(size);
        // The view is never attached to a window, so it must be measured and laid out by hand
        // before a drawing cache exists. The layout sets it to a 39 by 39 pixel box, from (1,1) to
        // (40,40).
        resIcon.measure(50, 50);
        int left = 1;
        int top = 1;
        int right = 40;
        int bottom = 40;

        resIcon.layout(left, top, right, bottom); // Ensure the final dimensions
        resIcon.setDrawingCacheEnabled(true);
        // The drawing cache renders the laid-out view into a bitmap. The RemoteViews item carries
        // that bitmap to the widget host in place of the view itself.
        Bitmap result = resIcon.getDrawingCache();

        rv.setImageViewBitmap(R.id.icon, result);
        rv.setTextViewText(R.id.widget_item_date, dataWidgetComingSoon.dateToShow());
        rv.setTextViewText(R.id.widget_item_text, dataWidgetComingSoon.getContent());

        return rv;
    }

    /**
     * Every row uses the single widget_coming_soon_item layout.
     */
    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The framework runs this after the provider calls notifyAppWidgetViewDataChanged, so the
     * stored arrays are read again before the host asks for rows.
     */
    @Override
    public void onDataSetChanged() {
        Log.v("ARTENARA", "onDataSetChanged");
        populateListItem();
    }

    @Override
    public void onDestroy() {
    }
}
