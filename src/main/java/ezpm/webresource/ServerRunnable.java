package ezpm.webresource;

import hik.business.os.remoteconfig.RemoteConfigWebView;

/**
 * The local-server step of a remote-config web view, run on a background thread; written from
 * its two callers (LocalDeviceAddFragment imports it as WebViewTask: one class under two names).
 * Kind 1 (RemoteConfigWebView.release, queued after the client state is cleared): stops the
 * view's own local server. Kind 0 (LocalDeviceAddFragment.onDestroy, after release and only while
 * a shared server is set): stops the shared local server and clears it, so that no later batch-add
 * page reuses a stopped server.
 */
public final class ServerRunnable implements Runnable {

    public final RemoteConfigWebView webView;
    public final int kind;

    public ServerRunnable(RemoteConfigWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            RemoteConfigServer shared = RemoteConfigWebView.sharedServer;
            if (shared != null) {
                shared.stop();
                RemoteConfigWebView.sharedServer = null;
            }
            return;
        }
        RemoteConfigServer server = webView.server;
        if (server != null) {
            server.stop();
        }
    }
}
