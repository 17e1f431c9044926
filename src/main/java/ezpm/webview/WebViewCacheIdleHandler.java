/*
 * Idle handler that preloads a WebView when the message queue goes idle. It uses the
 * flutterwebviewupdate holder for mode 0 and the deviceconfigwebview holder otherwise. Its boolean
 * result decides whether the queue keeps it registered.
 */
package ezpm.webview;

import android.os.MessageQueue;

import hik.common.os.flutterwebviewupdate.WebViewCacheHolder;

public final class WebViewCacheIdleHandler implements MessageQueue.IdleHandler {
    // Selects which WebView cache holder runs when the queue is idle
    public final int mode;

    public WebViewCacheIdleHandler(int i) {
        this.mode = i;
    }

    @Override
    public final boolean queueIdle() {
        switch (this.mode) {
            case 0:
                return WebViewCacheHolder.preloadWebView();
            default:
                return hik.common.os.deviceconfigwebview.WebViewCacheHolder.preloadWebView();
        }
    }
}
