/*
 * Checks that a broadcast receiver schedules and cancels the update job and that the job posts an
 * update notification. The first test checks that the manifest has one receiver each for boot and
 * for connectivity changes. It then checks that boot leaves exactly one pending UpdateJobService
 * job with a 5 s minimum latency, and that a connectivity broadcast with no active network leaves
 * none. The second test starts a StubServer and runs the job before and after the config is saved,
 * changing ConfigRoutes.apkVersion so that a notification appears only for a newer version.
 */
package instime.respina24.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.schedulejob.UpdateJobService;
import stubserver.ConfigRoutes;
import stubserver.StubServer;

/** The update job: the receiver registered for boot and network changes schedules or cancels it; the job notifies. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The pending jobs are read from this scheduler after each broadcast.
     */
    private final JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    private StubServer server;

    @After
    public void tearDown() {
        // apkVersion is static on ConfigRoutes, so unless it is reset here the next test would
        // still see version 2.
        ConfigRoutes.apkVersion = null;
        // Only the second test starts a server, so this can be null.
        if (server != null) server.stop();
    }

    @Test
    public void bootSchedulesTheUpdateJobOnlineAndNetworkLossCancelsIt() {
        // Exactly one receiver in this package must answer each action; 0 or 2 receivers fail the
        // check, with the action as the message.
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, ConnectivityManager.CONNECTIVITY_ACTION})
            assertEquals(action, 1, context.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(context.getPackageName()), 0).size());

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the job
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(UpdateJobService.class.getName(), pending.get(0).getService().getClassName());
        assertEquals(5000L, pending.get(0).getMinLatencyMillis());

        // Clearing the active network makes the next connectivity broadcast look like a loss, and
        // that must empty the pending jobs.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void updateJobPostsAnImmutableNotificationOnlyForANewerVersion() throws Exception {
        server = StubServer.start();
        // Both master base URLs are pointed at this test's server.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
        UpdateJobService service = Robolectric.buildService(UpdateJobService.class).create().get();
        // Under the JobService contract, false means the job has no work still running.
        assertEquals(false, service.onStartJob(null));  // no config fetched yet

        // The callbacks do nothing; instead the test polls DataSaver until the fetched config is
        // saved.
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> new DataSaver(context).getConfig() != null);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // true means the work goes on in the background, so the finish is then awaited through the
        // service shadow.
        assertTrue(service.onStartJob(null));
        waitFor(() -> shadowOf(service).getIsJobFinished());
        // With the server's default version, no notification is posted.
        assertEquals(0, shadowOf(notifications).size());

        // With this version the server reports a newer one, so the next run must notify.
        ConfigRoutes.apkVersion = 2f;
        // A new service instance, since the first one has already finished its job.
        UpdateJobService job = Robolectric.buildService(UpdateJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        waitFor(() -> shadowOf(job).getIsJobFinished());
        PendingIntent open = shadowOf(notifications).getNotification(1).contentIntent;
        // The notification's PendingIntent must carry FLAG_IMMUTABLE, and its intent opens the
        // server's store download path on the update channel.
        assertTrue((shadowOf(open).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertEquals(server.baseUrl() + "download/store", shadowOf(open).getSavedIntent().getDataString());
        assertEquals("update", shadowOf(notifications).getNotification(1).getChannelId());
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        // A deadline of 10 s of real time. Unlike BusTestBase.waitFor, this runs only the tasks
        // already due and never moves the looper clock forward.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after each idle, so a condition that never holds fails with the timed out
            // message.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // An interruption is turned into an AssertionError, so callers need not declare
            // InterruptedException.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
