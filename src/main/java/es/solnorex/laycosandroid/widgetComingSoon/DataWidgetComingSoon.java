/*
 * Holds one coming-soon row and renders its date for display. Only the type, the two dates, the
 * text and the color are kept. dateToShow reformats the server timestamp, choosing the date by
 * type.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One row of the coming-soon list: a meeting ("reunion"), an event ("evento") or a task ("tarea"),
 * as ListProvider builds it from the stored lists. Dates come from the server as
 * yyyy-MM-dd HH:mm:ss. The row shows neither the id nor the priority.
 */
public class DataWidgetComingSoon {
    private String type;
    private String fechaInicio;
    private String fechaFin;
    private String texto;
    private String color;

    /**
     * id and prioridad are accepted to match the stored JSON fields but are not kept.
     */
    public DataWidgetComingSoon(String id, String type, String fechaInicio, String fechaFin, String texto, String prioridad, String color) {
        this.type = type;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.texto = texto;
        this.color = color;
    }

    public String getType() {
        return this.type;
    }

    public String getColor() {
        return this.color;
    }

    public String getContent() {
        return this.texto;
    }

    /**
     * Tasks show when they are due (fechaFin); meetings and events show when they start
     * (fechaInicio). The date is written dd/MM/yyyy HH:mm, or shown as given when it is not in the
     * server's format.
     */
    public String dateToShow() {
        // type must not be null. Any type other than "tarea" falls back to fechaInicio, e.g. a
        // task ending "2026-12-19 14:00:00" shows "19/12/2026 14:00".
        String date = this.type.equals("tarea") ? this.fechaFin : this.fechaInicio;
        try {
            // Fresh formatters on each call, so no SimpleDateFormat is shared between threads.
            // Both use the default time zone, so the wall-clock time comes out unchanged.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            // For example "mañana" comes back as "mañana".
            return date;
        }
    }
}
