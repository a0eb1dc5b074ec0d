/*
 * Reports connectivity changes to one OnConnectionChange listener while the owning lifecycle is
 * started. The constructor subscribes this object to the owner's lifecycle, so start() and stop()
 * run on ON_START and ON_STOP. On API 21 and above, start() registers a NetworkCallback filtered
 * to cellular and Wi-Fi transports. Below that, it registers a BroadcastReceiver for connectivity
 * broadcasts. Both paths report through the same listener, and the lost-network and broadcast
 * paths recompute the status with the static isNetworkAvailable check.
 */
package fr.fendato.android.hm2.viewmodels.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.support.annotation.RequiresApi;

//Créer un connectionStateMonitor pour les versions >=21

public class NetworkMonitoring implements LifecycleObserver  {

    /**
     * Receives true when a network is considered reachable and false otherwise; it can be called
     * several times in a row with the same value.
     */
    public interface OnConnectionChange {
        void onConnectionChanged(boolean status);
    }

    private OnConnectionChange listener;
    private final Context context;

    private NetworkBroadCastReceiver networkBroadcastReceiver;

    public NetworkMonitoring(LifecycleOwner owner, Context context, OnConnectionChange listener) {
        this.context = context;
        this.listener = listener;
        // From here the observer receives lifecycle events; if the owner is already started, the
        // lifecycle replays ON_START and start() runs at once.
        owner.getLifecycle().addObserver(this);
    }


    /**
     * One-off query that needs no registration: true only when an active network exists and
     * reports connected, and false when there is no active network info. It throws instead of
     * returning false when the context gives no connectivity service.
     */
    public  static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            throw new NullPointerException(NetworkMonitoring.class.getName()+" can't get connectivity manager from context");
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private ConnectionStateMonitor myConnectionStateMonitor;

    @RequiresApi(21)
    private class ConnectionStateMonitor  extends ConnectivityManager.NetworkCallback{

        private OnConnectionChange myListener;

        /**
         * The callback registers itself as soon as it is built; if the connectivity service is
         * missing, nothing is registered and this path never calls the listener.
         */
        public  ConnectionStateMonitor(Context context, OnConnectionChange myListener){

            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();

            this.myListener = myListener;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(networkRequest, this);
            }
        }
        /**
         * Reports true without rechecking, since a network matching the request has just become
         * usable.
         */
        @Override
        public void onAvailable(Network network) {
            myListener.onConnectionChanged(true);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
                myListener.onConnectionChanged(isNetworkAvailable(context));

        }

    }

    /**
     * Used only below API 21. onReceive ignores the intent's content and re-queries the current
     * state, so every matching action leads to the same check.
     */
    private class NetworkBroadCastReceiver extends BroadcastReceiver {

        private OnConnectionChange myBroadCastListener;

        public NetworkBroadCastReceiver(OnConnectionChange myBroadCastListener){
            this.myBroadCastListener = myBroadCastListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            myBroadCastListener.onConnectionChanged(isNetworkAvailable(context));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // The callback is created and registered on ON_START; stop() unregisters it on
            // ON_STOP, so the calls stay paired.
            if (myConnectionStateMonitor == null)
                myConnectionStateMonitor = new ConnectionStateMonitor(context, listener);
        } else {
            // The receiver object is kept across start/stop cycles; only its registration is
            // repeated.
            if (networkBroadcastReceiver == null)
                networkBroadcastReceiver = new NetworkBroadCastReceiver(listener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Any broadcast with this action also triggers the re-check.
            intentFilter.addAction("fr.fendato.android.hm2.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkBroadcastReceiver, intentFilter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        // On API 21 and above the network callback is unregistered, and start() registers a new
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && myConnectionStateMonitor != null)
                connectivityManager.unregisterNetworkCallback(myConnectionStateMonitor);
            // Clearing the field makes the next start() build and register a fresh callback rather
            // than reuse this one.
            myConnectionStateMonitor = null;
            return;
        }
        // Below API 21 the receiver stays in its field and is unregistered here, matching the
        // registerReceiver call in start().
        context.unregisterReceiver(networkBroadcastReceiver);
    }
}
