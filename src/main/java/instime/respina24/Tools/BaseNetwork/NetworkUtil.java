/*
 * Reports the device's connection state through Android's ConnectivityManager, and checks for a
 * proxy or a VPN. getConnectivityStatus sorts the active network into Wi-Fi, mobile or none.
 * getConnectivityStatusString feeds that result into a mapping to the matching NETWORK_STATUS
 * code. The proxy and VPN checks are instance methods that work alone.
 */
package instime.respina24.Tools.BaseNetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkUtil {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    public static final int NETWORK_STAUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;
    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;

    /**
     * Computed once at class load. From Ice Cream Sandwich on, the proxy is read from JVM system
     * properties instead of the android.net.Proxy helpers.
     */
    private static final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo gives null when no network is active, so that case falls through to
        // TYPE_NOT_CONNECTED. So does any other type, such as Ethernet.
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;

        }

        return TYPE_NOT_CONNECTED;
    }

    public static int getConnectivityStatusString(Context context) {
        int conn = NetworkUtil.getConnectivityStatus(context);
        // Each TYPE value maps to the status code with the same number, e.g. TYPE_MOBILE 2 gives
        // NETWORK_STATUS_MOBILE 2. A value that matches no branch keeps the default 0.
        int status = 0;
        if (conn == NetworkUtil.TYPE_WIFI) {
            status = NETWORK_STAUS_WIFI;
        } else if (conn == NetworkUtil.TYPE_MOBILE) {
            status = NETWORK_STATUS_MOBILE;
        } else if (conn == NetworkUtil.TYPE_NOT_CONNECTED) {
            status = NETWORK_STATUS_NOT_CONNECTED;
        }
        return status;

    }

    public boolean proxyIsActive(Context context) {

        String proxyAddress;
        int proxyPort;

        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, the value the final test treats as no port.
            // Either a host or a port being set counts as an active proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }

        return proxyAddress != null || proxyPort != -1;

    }

    public boolean vpnIsActive() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {

        }
        // Only an interface that is up and named tun0 counts. If enumeration throws, the catch
        // keeps only the names collected before the failure.
        return networkList.contains("tun0");
    }


}
