/*
 * Shows the service agreement page in a WebView inside this fragment. initView sets the title and
 * a back listener, then configures the WebView to skip the cache, run JavaScript and fit the page
 * to the view width. It then loads termsUrl, with a progress bar available to the client handlers.
 * The SADP device callbacks do nothing on this screen, and onDestroy releases the WebView after
 * the superclass teardown.
 */
package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.WebChromeHandler;
import ezpm.hikconnect.ui.DocBackClickListener;
import ezpm.hikconnect.ui.HikConnectDocWebViewClient;
import ezpm.sadp.SadpDeviceListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public class HikConnectDocFragment extends BaseMvpFragment implements SadpDeviceListener {

    public WebView webView;
    public ProgressBar progressBar;


    /**
     * The fixed page loaded by initView.
     */
    public final String termsUrl = "https://api.terms.example/views/terms/termsofservice.html";

    @Override
    public final int getLayoutId() {
        return R.layout.hcc_hik_connect_doc_fragment;
    }

    @Override
    public final void initView(View rootView) {
        RelativeLayout relativeLayout = rootView.findViewById(R.id.title_bar);
        TextView printText = relativeLayout.findViewById(R.id.hi_portal_title_text);
        printText.setText(getString(R.string.kOSCVGServiceAgreement));
        relativeLayout.findViewById(R.id.hi_portal_title_left_image).setOnClickListener(new DocBackClickListener(this));
        progressBar = rootView.findViewById(R.id.hik_connect_doc_progress);
        webView = rootView.findViewById(R.id.hik_connect_doc);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE fetches the page from the network on every load, so the agreement text is
        // never stale.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new HikConnectDocWebViewClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this, 4));
        webView.loadUrl(termsUrl);
    }

    /**
     * Device discovery events are ignored here; these empty bodies only satisfy
     * SadpDeviceListener.
     */
    @Override
    public final void onDeviceFound(SADPDeviceModel sadpDeviceModel) {

    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onError(ErrorInfo errorInfo){}

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources; webView is assigned only in initView, so it must have run
        // before this point.
        webView.destroy();
    }
}
