package instime.respina24.Tools.schedulejob;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules the app's update job (UpdateJobService) through JobScheduler, or cancels every job the app scheduled.
 */
public class UtilScheduleJob {

    public static final int JOB_ID_UPDATE = 1;

    /**
     * Runs the update job once, no sooner than the given delay in milliseconds, while a network is there.
     */
    public static void scheduleJob(Context context, long time) {
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID_UPDATE, new ComponentName(context, UpdateJobService.class))
                .setMinimumLatency(time)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
    }

    public static void cancelAllScheduleJob(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
    }
}
