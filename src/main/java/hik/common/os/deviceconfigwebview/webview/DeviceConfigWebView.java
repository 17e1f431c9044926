/*
 * A WebView that applies shared default settings when created and follows an AndroidX lifecycle.
 * After setLifecycleOwner registers it, onStateChanged forwards ON_RESUME to the WebView's
 * onResume and sends ON_STOP and ON_DESTROY to an empty onDestroy. canGoBack refuses to step back
 * onto a blank page or a dispatch-config portal URL. release detaches the view, resets both
 * clients and clears history, and no lifecycle event here triggers it.
 */
package hik.common.os.deviceconfigwebview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import hik.common.os.deviceconfigwebview.WebUtil;

/**
 * 设备配置总入口
 */
public class DeviceConfigWebView extends WebView implements LifecycleEventObserver
        {

    public DeviceConfigWebView(Context context) {
        super(context);
        init();
    }


    public DeviceConfigWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceConfigWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        // Every constructor goes through here, so all creation paths get the same settings.
        WebUtil.defaultSettings(getContext(), this);
    }

    /**
     * 设置生命周期
     * @param lifecycleOwner
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each call adds a registration with the owner's lifecycle, which then drives
        // onStateChanged.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    private void onDestroy() {

    }
    @Override
    public boolean canGoBack() {
        WebBackForwardList bl = copyBackForwardList();
        // Only the entry directly before the current one is checked. With history [about:blank,
        // page A] and A current, index 0 is blank, so back is refused even though the platform
        // would allow it.
        int index = bl.getCurrentIndex() - 1;
        if (index >= 0) {
            WebHistoryItem i = bl.getItemAtIndex(index);
            if (i.getUrl().equals("about:blank")||i.getUrl().contains("portal/dispatch?type=dispatchConfig")) {
                return false;
            }
        }
        return super.canGoBack();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();

    }

    public void release() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup)getParent()).removeView(this);
        }
        this.removeAllViews();
        // Passing null installs a plain WebViewClient rather than null, while the chrome client is
        // set to null directly.
        setCustomWebViewClient(null);
        setCustomWebChromeClient(null);
        clearHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            // ON_STOP and ON_DESTROY share one branch; ON_PAUSE falls to default, so onPause is
            // not driven by the lifecycle.
            case ON_STOP:
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }
    public void setCustomWebViewClient(DeviceConfigWebViewClient webViewClient) {
        if (null==webViewClient) {
            super.setWebViewClient(new WebViewClient());
        } else {
            super.setWebViewClient(webViewClient);
        }
    }

    public void setCustomWebChromeClient(WebChromeClient webChromeClient) {
        super.setWebChromeClient(webChromeClient);
    }

}
