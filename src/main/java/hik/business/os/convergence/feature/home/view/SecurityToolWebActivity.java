/*
 * Opens a web-based security tool page inside the shared web activity base. initData parses the
 * router parameters into a title and a relative path, replaces known title codes with localized
 * strings, and prefixes the path with the cloud client's cached base URL. getUrl then hands that
 * URL to the base class. The loaded page's own title is used only when no title came through the
 * router.
 */
package hik.business.os.convergence.feature.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.home.web.SecurityToolJsInterface;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.mvp.BaseWebActivity;
import hik.common.os.universalrouter.UniversalRouter;

@Route(path = "/tool/security")
public class SecurityToolWebActivity extends BaseWebActivity {
    public String pageTitle = "";

    public String pageUrl = "";

    @Override
    public final String getUrl() {
        return pageUrl;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Router parameters: "<key>=<title>&<key>=<relative url>"
        String query = UniversalRouter.INSTANCE.getParams(intent);
        // Returning here, as at the other early exits, skips the base-URL prefix, so pageUrl stays
        // empty.
        if (query == null) {
            return;
        }
        try {
            // Only the first two '&' pairs are read, by position and not by key. Each value is the
            // text after the first '=' up to any next '=', so "t=nvr&u=a/b.html" gives title "nvr"
            // and path "a/b.html".
            String[] params = query.split("&");
            if (params.length < 2) {
                return;
            }
            pageTitle = params[0].split("=")[1];
            pageUrl = params[1].split("=")[1];
        } catch (Exception e) {
            // A pair without '=' throws ArrayIndexOutOfBoundsException, which is caught here.
            // Fields already set keep their values and the steps below still run.
            e.printStackTrace();
        }
        if ("video".equals(pageTitle)) {
            pageTitle = getString(R.string.kOSCVGDiskCalc);
        } else if ("nvr".equals(pageTitle)) {
            pageTitle = getString(R.string.kOSCVGNVRChannelAccess);
        } else if ("camera".equals(pageTitle)) {
            pageTitle = getString(R.string.kOSCVGCameraPowerSupplyCalc);
        } else if ("bandwidth".equals(pageTitle)) {
            pageTitle = getString(R.string.kOSCVGBandwidthCalc);
        }
        pageUrl = CloudRetrofitClient.getInstance().getCacheUrl() + pageUrl;
    }

    @Override
    public final void setupWebView(WebView view) {
        SecurityToolJsInterface jsInterface = new SecurityToolJsInterface(this);
        webView.addJavascriptInterface(jsInterface, "statistics");
        webView.addJavascriptInterface(jsInterface, "app");
    }

    @Override
    public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void updateErrorState() {
        titleTv.setText(pageTitle);
    }

    @Override
    public final void onPageTitleReceived(WebView view, String title) {
        // Once pageTitle holds any text this branch is skipped, so titles of later pages never
        // replace it.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = view.getTitle();
        }
        titleTv.setText(pageTitle);
    }
}
