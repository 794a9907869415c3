package app.net;

/**
 * Tells whether the device is online; ConnectivityMonitor watches the connectivity broadcasts and
 * AlwaysConnectedMonitor stands in where nothing can be watched.
 */
interface NetworkMonitor {

    boolean isConnected();

    // Stops watching; call it once when the monitor is no longer needed.
    void shutdown();

    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
