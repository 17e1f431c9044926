/*
 * A web activity whose url and title live in static fields. These are set by the two start
 * methods, or in initData by appending router params to the video list url. Intent extras choose
 * the variant: types 1 and 2 add TeachingCenterBridge, type 3 adds CommonWebJsBridge, type 2 also
 * skips web history on back and shows an info icon, and type 1 opens each started page through an
 * external intent. When isError() is true, the WrapperWebView held by ScanOwner is placed into
 * this activity's container and used in place of the activity's own web view. onDestroy clears
 * url, so a later launch without a url falls back to the default.
 */
package hik.business.os.convergence.feature.alarmhost;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xujiaji.happybubble.BubbleDialog;

import ezpm.titlebar.TitleRightClickListener;
import ezpm.webview2.ScanOwner;
import app.device.DeviceCallback;
import ezpm.extdev.MultiCallback2;
import app.wifi.ui.ActivityErrorHandler;
import app.common.AppHelpers;
import app.webjs.CommonWebJsBridge;
import app.webjs.TeachingCenterBridge;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseWebActivity;
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask;
import hik.common.os.universalrouter.UniversalRouter;
import hik.common.os.webview.WrapperWebView;

@Route(path = "/tool/tutorialcenter")
public class CommonWebViewActivity extends BaseWebActivity implements DeviceCallback {

    /**
     * These are static, so they are shared by every instance: the start methods write them before
     * launching and getUrl reads them, and each launch overwrites the previous values.
     */
    public static String url = "";
    public static String title = "";
    public BubbleDialog bubbleDialog;
    public boolean isFromTeachingCenter = false;
    public boolean isFromDeviceCompatibilityList = false;
    public boolean isReleaseWhatNew = false;
    public ViewGroup webViewContainer = null;

    /**
     * type sets one of three boolean extras (1, 2 or 3), and any other value leaves all three
     * false. If titleId is invalid, getString throws and the exception is swallowed. The title
     * then stays empty, so the page's own title is shown.
     */
    public static void startWithType(Context context, int titleId, String url, int type) {
        Intent i = new Intent(context, CommonWebViewActivity.class);
        i.putExtra("IS_FROM_TEACHINGCENTER", type == 1);
        i.putExtra("IS_FROM_DEVICE_COMPATIBILITY_LSIT", type == 2);//设备兼容性列表
        i.putExtra("IS_RELEASE_WHAT_NEW_TYPE", type == 3);
        String title = "";
        try {
            title = context.getString(titleId);
        } catch (Exception ignored) {
        }
        CommonWebViewActivity.url = url;
        CommonWebViewActivity.title = title;
        context.startActivity(i);
    }

    /**
     * No type extras are set here, so no JS bridge, external-open or special back handling
     * applies.
     */
    public static void startWithUrl(Context context, String url, String title) {
        Intent i = new Intent(context, CommonWebViewActivity.class);
        CommonWebViewActivity.url = url;
        CommonWebViewActivity.title = title;
        context.startActivity(i);
    }

    @Override
    public String getUrl() {
        // An empty url, for example after onDestroy has cleared it, falls back to the video list
        // url and the teaching centre title, and both static fields are overwritten.
        if (url.isEmpty()) {
            title = getString(R.string.kOSCVGTeachingCentre);
            url = AppHelpers.getVideoListUrl();
        }
        // 此处判断url是否拼接 协议，没有则补上 https
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "https://" + url;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When router params are present they replace any url set by a start method: params
            // "id=5" give the video list url + "&id=5".
            String params = UniversalRouter.INSTANCE.getParams(intent);
            if (!TextUtils.isEmpty(params)) {
                url = AppHelpers.getVideoListUrl() + "&" + params;
                title = getString(R.string.kOSCVGTeachingCentre);
            }
            setLocalPage(intent.getBooleanExtra("IGNORE_PING_AVAILABLE", false));
            setError(intent.getBooleanExtra("used_cache_webview", false));
        }
        setHasLoadError(true);
    }

    @Override
    public final void setupWebView(WebView webViewD) {
        // Each callback reads its flag again from the intent, so the result does not depend on
        // which callback ran first.
        isFromTeachingCenter = getIntent().getBooleanExtra("IS_FROM_TEACHINGCENTER", false);
        isFromDeviceCompatibilityList = getIntent().getBooleanExtra("IS_FROM_DEVICE_COMPATIBILITY_LSIT", false);

        isReleaseWhatNew = getIntent().getBooleanExtra("IS_RELEASE_WHAT_NEW_TYPE", false);
        if (isReleaseWhatNew) {
            // One bridge object is registered under four JavaScript names, so page script can
            // reach it through any of them.
            CommonWebJsBridge jsBridge = new CommonWebJsBridge(this, new ActivityErrorHandler(this, 9));
            webViewD.addJavascriptInterface(jsBridge, "interception");
            webViewD.addJavascriptInterface(jsBridge, "NativeBridge");
            webViewD.addJavascriptInterface(jsBridge, "statistics");
            webViewD.addJavascriptInterface(jsBridge, "App");
        }
        // With startWithType the type flags exclude each other, so at most one set of bridges is
        // added.
        if (isFromTeachingCenter || isFromDeviceCompatibilityList) {
            TeachingCenterBridge jsBridge = new TeachingCenterBridge(this, 3, new MultiCallback2(this, 13));
            webViewD.addJavascriptInterface(jsBridge, "interception");
            webViewD.addJavascriptInterface(jsBridge, "NativeBridge");
            webViewD.addJavascriptInterface(jsBridge, "statistics");
            webViewD.addJavascriptInterface(jsBridge, "App");
        }
    }


    @Override
    public void onPageTitleReceived(WebView view, String title) {
        // With the release flag the title bar is left unchanged. Otherwise a non-empty static
        // title takes priority over the page's own title.
        if (isReleaseWhatNew) {

        } else {
            if (TextUtils.isEmpty(CommonWebViewActivity.title)) {
                String webPageTitle = view.getTitle();
                setTitleText(webPageTitle);
            } else {
                setTitleText(CommonWebViewActivity.title);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        // For the teaching center each page start is handed to an ACTION_VIEW intent. Otherwise
        // the url is loaded into whichever web view getCurrentWebView returns.
        isFromTeachingCenter = getIntent().getBooleanExtra("IS_FROM_TEACHINGCENTER", false);
        if (isFromTeachingCenter) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            getCurrentWebView().loadUrl(url);
        }
    }

    /**
     * Returns the inner web view of the shared WrapperWebView when isError() is true and ScanOwner
     * holds one, and the activity's own webView otherwise.
     */
    public final WebView getCurrentWebView() {
        WebView currentWebView = null;
        if (isError()) {
            WrapperWebView wrapperWebView = (WrapperWebView) ScanOwner.getInstance().target;
            if (wrapperWebView != null) {
                currentWebView = wrapperWebView.getWebView();
            }
        }
        if (currentWebView == null) {
            return webView;
        }
        return currentWebView;
    }

    /**
     * An empty title hides the whole title bar instead of leaving it blank.
     */
    public final void setTitleText(String pageTitle) {
        if (TextUtils.isEmpty(pageTitle)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            titleTv.setText(pageTitle);
        }
    }

    @Override
    public final void onBackPressed() {
        isFromDeviceCompatibilityList = getIntent().getBooleanExtra("IS_FROM_DEVICE_COMPATIBILITY_LSIT", false);
        // The device compatibility list ignores web history, so back closes the activity at once.
        // Elsewhere, back steps through the web view's history first.
        if (getCurrentWebView().canGoBack() && !isFromDeviceCompatibilityList) {
            getCurrentWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The web view is destroyed and the bubble dismissed before super.onDestroy, and url is
        // cleared only afterwards.
        if (webView != null) {
            webView.destroy();
        }
        if (bubbleDialog != null && bubbleDialog.isShowing()) {
            bubbleDialog.dismiss();
        }
        bubbleDialog = null;
        super.onDestroy();
        url = "";
        // This detaches the shared WrapperWebView from the container of the activity being
        // destroyed.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
    }

    @Override
    public final void updateErrorState() {
        isFromTeachingCenter = getIntent().getBooleanExtra("IS_FROM_TEACHINGCENTER", false);
        if (isFromTeachingCenter) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isFromDeviceCompatibilityList = getIntent().getBooleanExtra("IS_FROM_DEVICE_COMPATIBILITY_LSIT", false);
        // The compatibility list gets an info icon on the right of the title bar with its own
        // click listener.
        if (isFromDeviceCompatibilityList) {
            ImageView rightImageView = titleBar.findViewById(R.id.hi_portal_title_right_image);
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.drawable.common_info_16);
            rightImageView.setOnClickListener(new TitleRightClickListener(CommonWebViewActivity.this, 0));
        }
        webViewContainer = findViewById(R.id.web_view_container);

        if (isError()) {
            webViewContainer.setVisibility(View.VISIBLE);
            WrapperWebView wrapperWebView = (WrapperWebView) ScanOwner.getInstance().target;
            if (wrapperWebView != null) {
                wrapperWebView.hideNativeLoading();
                wrapperWebView.setShowTitleBar(false);
            }
            if (wrapperWebView != null) {
                Context baseContext = wrapperWebView.getContext();
                // The shared view's context, when it is a MutableContextWrapper, is re-based onto
                // this activity while the view is shown here.
                if (baseContext instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) baseContext).setBaseContext(this);
                }
            }
            setTitleText(title);
            // addView needs a view without a parent, and the removeAllViews in an earlier
            // onDestroy is what releases it from its previous container.
            webViewContainer.addView(wrapperWebView);
        } else {
            webViewContainer.setVisibility(View.GONE);
        }
        super.updateErrorState();
    }

    @Override
    public final void onPageLoadStart() {
        boolean isFromTeachingCenter = getIntent().getBooleanExtra("IS_FROM_TEACHINGCENTER", false);
        // Requests the tutorialCenter point task each time a page load starts, but only when the
        // activity was opened as the teaching center.
        if (isFromTeachingCenter) {
            GainPointTask gainPointTask = GainPointTask.INSTANCE;
            ezpm.util4.AppHelpers.requestPointTask(this, "tutorialCenter");
        }
    }

}
