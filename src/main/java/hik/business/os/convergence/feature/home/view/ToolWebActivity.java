/*
 * Shows a tool page in the shared web activity, using the title, URL and option extras from the
 * starting Intent. initData builds the final URL, getUrl hands it to the base class, and
 * updateErrorState shows the title and sets up an optional bottom button that closes through
 * ToolWebCloseListener. Back presses step through the WebView's history before leaving.
 */
package hik.business.os.convergence.feature.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.home.web.ToolWebCloseListener;
import app.home.web.ToolWebJsInterface;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseWebActivity;
import hik.business.os.convergence.component.widget.LoadingButton;

public class ToolWebActivity extends BaseWebActivity {

    public static final int defaultFlag = 0;

    /**
     * 页面标题
     */
    public String pageTitle = "";

    /**
     * 页面路径
     */
    public String pageUrl = "";

    public boolean showBottomButton;

    public LoadingButton bottomButton;

    @Override
    public final String getUrl() {
        return pageUrl;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageTitle = intent.getStringExtra("INTENT_TITLE");
            pageUrl = intent.getStringExtra("INTENT_URL");
            showBottomButton = intent.getBooleanExtra("show_bottom_button", false);
            String subUrl = intent.getStringExtra("INTENT_SUB_URL");
            // The language code is appended when the title equals the localized Tools string or a
            // sub URL is given, and the sub URL follows it. For example, base "P", code "L" and
            // sub "S" give "PLS". With neither condition, the URL is used as passed.
            if (getString(R.string.kOSCVGTools).equals(pageTitle)
                    || !TextUtils.isEmpty(subUrl)) {
                String suffix = SystemUtils.getLanguageCode();
                pageUrl += suffix;
            }
            if (!TextUtils.isEmpty(subUrl)) {
                pageUrl = pageUrl + subUrl;
            }
        }
    }

    @Override
    public final void setupWebView(WebView webView) {
        // One interface object is exposed to page scripts under both names, "statistics" and
        // "app".
        ToolWebJsInterface jsInterface = new ToolWebJsInterface(this);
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
        // The button is looked up here rather than at start-up, so bottomButton stays null until
        // this method runs.
        bottomButton = findViewById(R.id.bottomBtn);
        bottomButton.setVisibility(showBottomButton ? View.VISIBLE : View.GONE);
        bottomButton.setOnClickListener(new ToolWebCloseListener(this));
    }

    @Override
    public final void onPageTitleReceived(WebView view, String title) {
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = view.getTitle();
        }
        titleTv.setText(pageTitle);
    }
}
