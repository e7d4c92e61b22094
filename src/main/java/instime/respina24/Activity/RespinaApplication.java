/*
 * Keeps a static handle to the running Application and routes connectivity callbacks to
 * NetworkChangeReceiver.
 */
package instime.respina24.Activity;

import android.app.Application;

import instime.respina24.BaseNetwork.NetworkChangeReceiver;

public class RespinaApplication extends Application {

    private static RespinaApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null before onCreate runs.
        mInstance = this;
    }

    public static synchronized RespinaApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(NetworkChangeReceiver.ConnectivityReceiverListener listener) {
        // A single static slot; each call replaces the previous listener.
        NetworkChangeReceiver.connectivityReceiverListener = listener;
    }

}
