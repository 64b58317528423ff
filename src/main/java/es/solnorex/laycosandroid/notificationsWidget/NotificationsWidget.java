/*
 * Mutable holder for the widget's counters and an error flag.
 * WidgetNotificationsUtils.getNotifications fills it, and Widget reads it when drawing or rebuilds
 * it from stored preferences.
 */
package es.solnorex.laycosandroid.notificationsWidget;

public class NotificationsWidget {
    private int numAvisos;
    private int numMensajes;
    private int numTimeline;
    /**
     * getNotifications leaves this at 0; refreshAction fills it from getChats before drawing.
     */
    private int numChats;
    private boolean hasError;

    public NotificationsWidget (int nNumAvisos, int nNumMensajes, int nNumTimeline, int nNumChats) {
        numAvisos = nNumAvisos;
        numMensajes = nNumMensajes;
        numTimeline = nNumTimeline;
        numChats = nNumChats;

        // hasError starts false and is set only through setHasError. refreshAction skips the
        // redraw when it is true.
        hasError = false;
    }

    public int getNumAvisos () {
        return numAvisos;
    }
    public int getNumMensajes () {
        return numMensajes;
    }
    public int getNumTimeline () {
        return numTimeline;
    }
    public int getNumChats () {
        return numChats;
    }
    public boolean getHasError () {
        return hasError;
    }

    public void setNumAvisos (int nNumAvisos) {
        numAvisos = nNumAvisos;
    }
    public void setNumTimeline (int nNumTimeline) {
        numTimeline = nNumTimeline;
    }
    public void setNumMensajes (int nNumMensajes) {
        numMensajes = nNumMensajes;
    }
    public void setNumChats (int nNumChats) { numChats = nNumChats; }
    public void setHasError (boolean nHasError) {
        hasError = nHasError;
    }
}
