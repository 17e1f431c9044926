package app.web;

import androidx.core.util.Consumer;

import ezpm.util6.CommonUtils2;
import hik.business.os.convergence.component.mvp.BaseWebActivity;

/**
 * Receives the ping result of a remote page (kind 1, from BaseWebActivity's first load and its
 * retry button). A reachable page hides the retry layout, syncs its cookies and loads; an
 * unreachable one shows the retry layout.
 */
public final class UrlCheckCallback implements Consumer<Boolean> {

    public final int kind;
    public final BaseWebActivity activity;
    public final String url;

    public UrlCheckCallback(int kind, BaseWebActivity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void accept(Boolean available) {
        if (available) {
            activity.showRetryLayout(false);
            // Cookies are synced before loadUrl so the request carries them.
            CommonUtils2.syncCookies(url);
            activity.getWebView().loadUrl(url);
        } else {
            activity.showRetryLayout(true);
        }
    }
}
