/*
 * Shows the terms-of-service page from termsUrl in a WebView, with a title bar whose back arrow
 * returns to the host activity. initView sets the title, finds the progress bar and WebView,
 * configures the WebView and starts loading. A chrome client feeds the load progress into the bar
 * and hides it at the maximum. Links inside the page open in the same view. The WebView is
 * destroyed in onDestroy.
 */
package hik.business.os.convergence.device.config.ui.hikconnect;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.config.ui.hikconnect.contract.HikConnectView;
import hik.business.os.convergence.error.ErrorInfo;

/**
 * 服务协议页面
 */

public class HikConnectDocFragment extends BaseMvpFragment implements HikConnectView.Callback {
    private String termsUrl = "https://api.service.example/views/terms/termsofservice.html";
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Plain factory with no arguments; OpenHikConnectFragment calls it to push this page when the
     * terms link is tapped.
     */
    public static HikConnectDocFragment createLoadingDialog() {
        return new HikConnectDocFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        progressBar = view.findViewById(R.id.hik_connect_doc_progress);
        webView = view.findViewById(R.id.hik_connect_doc);
        initWebView();
    }

    private void initWebView(){
        WebSettings settings = webView.getSettings();
        // Every load goes to the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //打开指定的url
                webView.loadUrl(url);
                // Returning true tells the WebView that this code handled the navigation; the URL
                // has already been loaded into this view, so links stay inside the fragment.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // When the progress reaches the bar's maximum, the bar is hidden. Nothing here
                // shows it again, so later link loads show no progress.
                if (newProgress == progressBar.getMax()) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(termsUrl);
    }

    private void initTitleBar(View view) {
        RelativeLayout wrapLayout = view.findViewById(R.id.title_bar);
        TextView title = wrapLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGServiceAgreement));

        ImageView hiPortalTitleLeftImage = wrapLayout.findViewById(R.id.hi_portal_title_left_image);
        hiPortalTitleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow defers to the host activity's back handling instead of removing
                // the fragment itself.
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView created in initView after the fragment is destroyed.
        webView.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hcc_hik_connect_doc_fragment;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onConfigSuccess() {

    }
}
