/*
 * A NetworkMonitor that reports a connection on every call and holds nothing to release; the
 * private constructor leaves INSTANCE as the only instance.
 */
package app.net;

final class AlwaysConnectedMonitor implements NetworkMonitor {

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void shutdown() { /* Nothing to do here */ }

    public static final AlwaysConnectedMonitor INSTANCE = new AlwaysConnectedMonitor();

    private AlwaysConnectedMonitor() { }
}
