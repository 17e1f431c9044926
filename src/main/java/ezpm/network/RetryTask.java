/*
 * Runnable that calls refreshState on its NetworkStatusMonitor owner; both switch branches do the
 * same, so mode does not change behavior.
 */
package ezpm.network;

public final class RetryTask implements Runnable {
    public final int mode;
    public final NetworkStatusMonitor owner;

    public RetryTask(NetworkStatusMonitor owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.refreshState();
                return;
            default:
                this.owner.refreshState();
                return;
        }
    }
}
