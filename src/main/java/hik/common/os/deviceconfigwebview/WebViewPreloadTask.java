/*
 * Runnable whose only work is telling the shared WebViewPreLoader instance that preloading has
 * finished.
 */
package hik.common.os.deviceconfigwebview;

/**
 * WebView预加载任务
 */
public final class WebViewPreloadTask implements Runnable {

    @Override
    public final void run() {
        WebViewPreLoader.INSTANCE.onPreLoadFinished();
    }
}
