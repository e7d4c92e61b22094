/*
 * Each public overload only chooses the method, timeout, content type and body: form posts encode
 * a parameter map, JSON posts pass the string as it is, and GETs fold the map into the query. They
 * all end in request, which checks connectivity, hands the exchange to send and maps the outcome
 * to the listener. The value-returning GET calls send directly instead and reports every failure
 * as null. send escapes the address, writes any body, reads the answer and always disconnects.
 */
package instime.respina24.Tools.BaseNetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain HTTP requests to the backend. Every call blocks: callers run it on their own worker
 * thread, and the listener is called on that thread. A request calls onStart, then exactly one of
 * onFinish(body) for a 2xx answer, onErrorServer for any other status, or
 * onErrorInternetConnection when there is no network or the server cannot be reached.
 */
public class WebServiceNetwork {

    /**
     * This is in milliseconds and is applied to connecting and, separately, to reading.
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";
    private static final String JSON = "application/json; charset=UTF-8";

    private Context context;

    public WebServiceNetwork(Context context) {
        this.context = context;
    }

    /**
     * POSTs the parameters as a form.
     */
    public void requestWebServiceByPost(String url, HashMap<String, String> params, NetworkListener networkListener) {
        requestWebServiceByPost(url, DEFAULT_TIMEOUT, params, networkListener);
    }

    public void requestWebServiceByPost(String url, int timeout, HashMap<String, String> params, NetworkListener networkListener) {
        request("POST", url, timeout, FORM, encode(params), networkListener);
    }

    /**
     * POSTs a ready-made JSON body.
     */
    public void requestWebServiceByPost(String url, String json, NetworkListener networkListener) {
        requestWebServiceByPost(url, DEFAULT_TIMEOUT, json, networkListener);
    }

    public void requestWebServiceByPost(String url, int timeout, String json, NetworkListener networkListener) {
        request("POST", url, timeout, JSON, json, networkListener);
    }

    public void requestWebServiceByPostNew(String url, String json, NetworkListener networkListener) {
        request("POST", url, DEFAULT_TIMEOUT, JSON, json, networkListener);
    }

    /**
     * GETs the url with the parameters added to its query.
     */
    public void requestWebServiceByGet(String url, HashMap<String, String> params, NetworkListener networkListener) {
        request("GET", withQuery(url, params), DEFAULT_TIMEOUT, null, null, networkListener);
    }

    /**
     * Same GET, answered directly: the body of a 2xx answer, otherwise null.
     */
    public String requestWebServiceByGet(String url, HashMap<String, String> params) {
        if (!isOnline())
            return null;
        try {
            Answer answer = send("GET", withQuery(url, params), DEFAULT_TIMEOUT, null, null);
            // A non-2xx status, such as a 404, gives null just as a dropped connection does.
            return answer.isOk() ? answer.body : null;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void request(String method, String url, int timeout, String contentType, String body, NetworkListener networkListener) {
        // onStart comes before the connectivity check, so the listener sees it even when the
        // request fails at once.
        networkListener.onStart();
        if (!isOnline()) {
            networkListener.onErrorInternetConnection();
            return;
        }
        Answer answer;
        try {
            answer = send(method, url, timeout, contentType, body);
        } catch (IOException e) {
            networkListener.onErrorInternetConnection();
            return;
        }
        // Only 200-299 counts as success; a redirect or a 500 goes to onErrorServer, and the body
        // read from the server is dropped.
        if (answer.isOk())
            networkListener.onFinish(answer.body);
        else
            networkListener.onErrorServer();
    }

    private Answer send(String method, String url, int timeout, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(escape(url)).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                byte[] bytes = body.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // The length comes from the UTF-8 bytes, not the character count, because a
                // Persian character takes two bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            Answer answer = new Answer();
            answer.code = connection.getResponseCode();
            // Statuses from 400 up carry their text on the error stream, which can be null; read
            // turns null into an empty body.
            InputStream in = answer.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            answer.body = read(in);
            return answer;
        } finally {
            // This runs whether the exchange succeeded or threw, so no connection is left open.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Bytes are collected first and decoded as UTF-8 only once at the end, so a character
        // split across two reads still decodes whole.
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    private static String encode(HashMap<String, String> params) {
        StringBuilder result = new StringBuilder();
        if (params == null)
            return "";
        try {
            // HashMap iteration order decides the order of the pairs, so the order does not follow
            // insertion.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (result.length() > 0)
                    result.append('&');
                // A null value is sent as an empty one; for example {city: "a b"} encodes to
                // city=a+b.
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            // URLEncoder fails here only for an unknown charset name, and Java always supports
            // UTF-8, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    /**
     * Percent-encodes, as UTF-8, what may not stand in an address as typed: spaces, control and
     * non-ASCII characters (a Persian city name) and the few ASCII characters that no URL allows.
     * Escapes already present stay as they are.
     */
    private static String escape(String url) throws IOException {
        StringBuilder result = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            // Java bytes are signed, so every byte of a multi-byte UTF-8 character is negative and
            // falls under b <= ' '. b & 0xff restores the byte's value, so a space becomes %20 and
            // U+0627 becomes %D8%A7. '%' is not in the set.
            if (b <= ' ' || b == 0x7f || "\"<>\\^`{|}".indexOf(b) >= 0)
                result.append('%').append(String.format("%02X", b & 0xff));
            else
                result.append((char) b);
        }
        return result.toString();
    }

    private static String withQuery(String url, HashMap<String, String> params) {
        String query = encode(params);
        if (query.isEmpty())
            return url;
        // The query is joined with & when the url already has a '?', so "a?x=1" with {y: 2}
        // becomes "a?x=1&y=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static class Answer {
        int code;
        String body;

        boolean isOk() {
            return code >= 200 && code < 300;
        }
    }
}
