/*
 * Broadcast receiver that schedules the background job with a 5000L argument when the device is
 * online and cancels all scheduled jobs otherwise.
 */
package instime.respina24.Tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.schedulejob.UtilScheduleJob;

public class AutoStartJobUpdateReceiver extends BroadcastReceiver {

    public AutoStartJobUpdateReceiver() { }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(new WebServiceNetwork(context).isOnline())
            UtilScheduleJob.scheduleJob(context, 5000L);
        else
           UtilScheduleJob.cancelAllScheduleJob(context);
    }

}
