/*
 * A periodic background job that fetches fresh coming-soon data and then asks the widget provider
 * to redraw. The server base URL and the request parameters come in as worker input data, set when
 * the work is scheduled.
 */
package es.solnorex.laycosandroid.widgetComingSoon;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetComingSoonDataWorker  extends Worker {
    private Context mContext;
    private String urlBase;
    private String defaultParams;

    public WidgetComingSoonDataWorker(final Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        this.urlBase = getInputData().getString("urlBase");
        this.defaultParams = getInputData().getString("defaultParams");
    }

    @Override
    public Result doWork() {
        Date currentDate = new Date();
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        String currentHourString = hourFormat.format(currentDate);
        int currentHour = Integer.parseInt(currentHourString);

        // The work runs only from 07:00 onward; from 00:00 to 06:59 the hour is 0 to 6 and the run
        // just reports success. This broadcast redraws the widget even when the request stored
        // nothing.
        if (currentHour > 6) {
            WidgetRequestUtils.getComingSoon(mContext, this.urlBase, this.defaultParams);
            Intent intent = new Intent(mContext, WidgetComingSoonProvider.class);
            intent.setAction(WidgetComingSoonProvider.ACTION_AUTO_UPDATE);
            mContext.sendBroadcast(intent);
        }



        return Result.success();
    }

}
