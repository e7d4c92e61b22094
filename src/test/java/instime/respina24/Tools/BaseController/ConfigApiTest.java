/*
 * Tests ConfigApi and UpdatesApi against a StubServer. fetchConfig starts getConfig with a
 * presenter whose callbacks each add one word to a queue, and the test thread waits up to ten
 * seconds for the first word. The first test checks that the fetched config is stored through
 * DataSaver with readable keys and an update flag. The second test checks that the update check
 * reports only a version above the app's own, which it does by raising the static
 * ConfigRoutes.apkVersion; tearDown resets that field because it outlives the test.
 */
package instime.respina24.Tools.BaseController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import instime.respina24.Services.Updates.GetUpdatePresenter;
import instime.respina24.Services.Updates.UpdateResponse;
import instime.respina24.Services.Updates.UpdatesApi;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ConfigRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks run on other threads and the test thread waits on this queue, so a blocking queue
     * hands results across.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Only the master URL is redirected before the config fetch.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
    }

    @After
    public void tearDown() {
        // Clearing the static version lets the next test see the route's default again.
        ConfigRoutes.apkVersion = null;
        server.stop();
    }

    private String fetchConfig() throws InterruptedException {
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { results.add("success"); }
            public void onErrorInternetConnection() { results.add("internet"); }
            public void onErrorServer(int code) { results.add("server"); }
            public void onError(String msg) { results.add("error"); }
            public void noResult(int code) { results.add("noResult"); }
            public void onFinish() { }
        });
        // Only the first result is taken, and null comes back after ten seconds with no callback,
        // which fails the assertEquals that follows.
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void fetchedConfigIsSavedAndItsKeysDecrypt() throws Exception {
        // A fresh Robolectric application has no stored config before the first fetch.
        assertNull(new DataSaver(context).getConfig());
        assertEquals("success", fetchConfig());

        InitialConfig config = new DataSaver(context).getConfig();
        assertEquals("stub-app-key", config.getConfig().getAppKey());
        assertEquals("stub-app-secret", config.getConfig().getAppSecret());
        // The saved url must equal the server's own address.
        assertEquals(server.baseUrl(), config.getUrl());
        assertEquals("Economy", config.getCabinType().get(1).getKey());
        assertTrue(config.getHasNewUpdate());

        // the same city version again is no new update
        assertEquals("success", fetchConfig());
        assertFalse(new DataSaver(context).getConfig().getHasNewUpdate());
    }

    @Test
    public void updateCheckReportsOnlyANewerVersion() throws Exception {
        assertEquals("success", fetchConfig());
        GetUpdatePresenter presenter = new GetUpdatePresenter() {
            public void hasUpdate(UpdateResponse updateResponse) { results.add("update " + updateResponse.getVersion()); }
            public void noUpdate() { results.add("none"); }
        };
        // The master URL now names an unresolvable host, yet the asserts below expect the update
        // request to reach the server, so the check must use the address saved in the config.
        BaseConfig.BASE_URL_MASTER = "http://unused.invalid/";
        new UpdatesApi(context).getUpdate(presenter);
        assertEquals("none", results.poll(10, TimeUnit.SECONDS));
        // The fetched app key must also land in the static KeyConst field, and the update request
        // must send it as the appKey parameter.
        assertEquals("stub-app-key", KeyConst.appKey);
        assertEquals("stub-app-key", server.requests.get(server.requests.size() - 1).param("appKey"));

        // With the default version the check answered none; raising the server's version to 2
        // makes it newer, and the reply reports it as 2.0.
        ConfigRoutes.apkVersion = 2f;
        new UpdatesApi(context).getUpdate(presenter);
        assertEquals("update 2.0", results.poll(10, TimeUnit.SECONDS));
    }
}
