package instime.respina24.BaseNetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import instime.respina24.Tools.BaseNetwork.NetworkUtil;

/**
 * Tells the one listener set through RespinaApplication.setConnectivityListener whether the
 * device is connected, each time a connectivity broadcast arrives.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null)
            connectivityReceiverListener.onNetworkConnectionChanged(
                    NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED);
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
