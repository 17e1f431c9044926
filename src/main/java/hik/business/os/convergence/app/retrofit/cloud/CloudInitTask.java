package hik.business.os.convergence.app.retrofit.cloud;

import hik.business.os.convergence.app.App;

/**
 * Posted to the main looper when the network library reports a TokenExpired logout: shows the
 * session-expired dialog.
 */
public final class CloudInitTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        App.getInstance().showSessionExpiredDialog();
    }
}
