/*
 * Runs the update check in the background when the scheduled job fires. It starts an asynchronous
 * UpdatesApi call and returns true, so the job stays open until one of the two callbacks ends it
 * with jobFinished. On an update it makes sure the notification channel exists, then posts a
 * notification whose tap opens the update's store address.
 */
package instime.respina24.Tools.schedulejob;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import instime.respina24.R;
import instime.respina24.Services.Updates.GetUpdatePresenter;
import instime.respina24.Services.Updates.UpdateResponse;
import instime.respina24.Services.Updates.UpdatesApi;
import instime.respina24.Tools.Util.Database.DataSaver;

/**
 * The update job that UtilScheduleJob schedules: runs the update check and, when a newer version is
 * out, posts the update notification that opens the store page.
 */
public class UpdateJobService extends JobService {

    /**
     * Returning false in the no-config case ends the job at once, with no callback to wait for.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        // UpdatesApi reads the saved config: until the app has fetched one at its start there is nothing to ask with.
        if (new DataSaver(this).getConfig() == null)
            return false;
        // Both callbacks end with jobFinished, which closes the job that the true return below
        // keeps open.
        new UpdatesApi(this).getUpdate(new GetUpdatePresenter() {
            @Override
            public void hasUpdate(UpdateResponse updateResponse) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O on, and creating a channel whose id already
                // exists does not add a second one. The id must match the one given to the builder
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    manager.createNotificationChannel(new NotificationChannel("update", getString(R.string.updateChannel), NotificationManager.IMPORTANCE_HIGH));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateResponse.getUrlBazar()));
                // The fixed id 1 replaces an earlier update notification instead of adding
                // another.
                manager.notify(1, new NotificationCompat.Builder(UpdateJobService.this, "update")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.updateTitle))
                        .setContentText(getString(R.string.updateMessage))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(UpdateJobService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                        .build());
                // false asks JobScheduler not to reschedule, so each schedule call gives one
                // check.
                jobFinished(params, false);
            }

            @Override
            public void noUpdate() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A job stopped by the system before it finishes is not rescheduled.
        return false;
    }
}
