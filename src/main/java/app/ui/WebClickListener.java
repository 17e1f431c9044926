package app.ui;

import android.view.View;

import ezpm.util6.CommonUtils2;
import app.web.UrlCheckCallback;
import hik.business.os.convergence.component.mvp.BaseWebActivity;
import hik.common.os.webview.utils.UrlHelper;

/**
 * kind 0 retries loading the page, and any other kind closes the activity.
 */
public final class WebClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseWebActivity activity;

    public WebClickListener(BaseWebActivity baseWebActivity, int kind) {
        this.kind = kind;
        this.activity = baseWebActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseWebActivity baseWebActivity = this.activity;
                // (a compiler-written read of a BaseWebActivity static stood here; the class has none)
                String url = baseWebActivity.getUrl();
                // Local pages reload at once; other URLs are pinged first and handled
                // asynchronously by UrlCheckCallback.
                if (baseWebActivity.isLocalPage()) {
                    baseWebActivity.showRetryLayout(false);
                    // Cookies are synced before loadUrl so the reload carries them.
                    CommonUtils2.syncCookies(url);
                    baseWebActivity.getWebView().loadUrl(url);
                    return;
                }
                UrlHelper.urlIsAvailableByPingAsync(url, new UrlCheckCallback(1, baseWebActivity, url));
                return;
            default:
                BaseWebActivity baseWebActivity2 = this.activity;
                // (a compiler-written read of a BaseWebActivity static stood here; the class has none)
                baseWebActivity2.finish();
                return;
        }
    }
}
