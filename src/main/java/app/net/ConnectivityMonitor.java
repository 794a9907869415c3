/*
 * Watches connectivity broadcasts and reports changes to a listener. The constructor registers a
 * receiver for the connectivity-change action straight away, and the receiver stays registered on
 * that context until shutdown is called. On each matching broadcast the receiver asks the monitor
 * for the current state, which is read from the ConnectivityManager rather than from the intent,
 * and passes that boolean to the listener.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

final class ConnectivityMonitor implements app.net.NetworkMonitor {


    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final ConnectivityReceiver receiver;

    @Override
    public boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // This is true only when there is an active network that is connected or connecting. With
        // no active network the value is null, which is not equal to TRUE, so the result is false.
        return Intrinsics.areEqual(activeNetwork == null ? null : Boolean.valueOf(activeNetwork.isConnectedOrConnecting()), Boolean.TRUE);
    }

    @Override
    public void shutdown() {
        context.unregisterReceiver(receiver);
    }

    public ConnectivityMonitor(Context context, ConnectivityManager connectivityManager, app.net.NetworkMonitor.ConnectivityListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.receiver = new ConnectivityReceiver(listener, this);
        // The receiver is built before it is registered, so a broadcast that arrives right after
        // registration already finds its listener and monitor set.
        context.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * It keeps a reference to its monitor so that each broadcast triggers a fresh isConnected
     * check.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        final NetworkMonitor.ConnectivityListener listener;
        final ConnectivityMonitor monitor;

        ConnectivityReceiver(NetworkMonitor.ConnectivityListener listener, ConnectivityMonitor monitor) {
            super();
            this.listener = listener;
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A null intent yields a null action, which fails the comparison, so the broadcast is
            // ignored.
            String action = (String) (intent == null ? null : intent.getAction());
            if (Intrinsics.areEqual(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                this.listener.onConnectivityChanged(this.monitor.isConnected());
            }
        }
    }
}
