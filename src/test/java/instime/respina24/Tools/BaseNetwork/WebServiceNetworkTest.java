/*
 * Exercises WebServiceNetwork against a local StubServer, started before and stopped after each
 * test, under Robolectric. A recording NetworkListener appends one string per callback to the
 * shared events list, so a test can assert the exact callback order as a single list. The tests
 * cover three cases: a successful POST with a map body, a POST with a JSON body and a GET; an
 * error status on an unknown path; and a refused connection once the server is stopped.
 */
package instime.respina24.Tools.BaseNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebServiceNetworkTest {

    private StubServer server;
    /**
     * Filled in call order by the listener below. JUnit builds a fresh test instance per test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final NetworkListener listener = new NetworkListener() {
        public void onStart() { events.add("start"); }
        // The finish entry carries the whole response body, so a test can match its prefix.
        public void onFinish(String body) { events.add("finish " + body); }
        public void onErrorInternetConnection() { events.add("internet"); }
        public void onErrorServer() { events.add("server"); }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new WebServiceNetwork per call, bound to the Robolectric application context.
     */
    private WebServiceNetwork network() {
        return new WebServiceNetwork(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersComeBackAsTheBodyAndParametersReachTheServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("os", "android");
        network().requestWebServiceByPost(server.baseUrl() + "main/getApkVersion", params, listener);
        // Events are read straight after the call with no waiting, so the test expects the
        // callbacks to have run by the time requestWebServiceByPost returns.
        assertEquals("start", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("finish {\"version\":"));
        assertEquals("android", server.requests.get(0).param("os"));

        // The string overload sends a JSON body; the assertion expects its version field to reach
        // the server as a parameter.
        network().requestWebServiceByPost(server.baseUrl() + "main/getApkVersion", "{\"version\":\"7\"}", listener);
        assertEquals("7", server.requests.get(1).param("version"));

        params.put("term", "tehran city");
        // The GET form returns the body directly instead of reporting through a listener; the term
        // value contains a space, which must arrive intact.
        String body = network().requestWebServiceByGet(server.baseUrl() + "main/getApkVersion", params);
        assertTrue(body.contains("forceUpdate"));
        assertEquals("tehran city", server.requests.get(2).param("term"));
    }

    @Test
    public void anErrorStatusIsAServerError() {
        network().requestWebServiceByPost(server.baseUrl() + "no/such/path", new HashMap<String, String>(), listener);
        assertEquals("[start, server]", events.toString());
        // On an error status the GET form yields null rather than throwing.
        assertEquals(null, network().requestWebServiceByGet(server.baseUrl() + "no/such/path", new HashMap<String, String>()));
    }

    @Test
    public void noServerListeningIsAConnectionError() {
        String url = server.baseUrl() + "main/getApkVersion";
        // Stopping the server first leaves the captured URL pointing at a port with nothing
        // listening. The test expects that to be reported as a connection error, not a server
        // error.
        server.stop();
        network().requestWebServiceByPost(url, "{}", listener);
        assertEquals("[start, internet]", events.toString());
    }
}
