/*
 * Sets up a WebView for remote device configuration pages. JavaScript, zoom, wide viewport, DOM
 * storage and file access are configured once at construction, and a RemoteConfigWebViewClient is
 * attached. Each load method passes connection and credential details to that client, then
 * replaces the WebCache with a fresh one before loading the URL. release() dismisses the client's
 * dialog and stops the current cache.
 */
package hik.business.os.convergence.device.remoteconfig;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hik.business.os.convergence.site.detail.model.SiteDeviceModel;

public class RemoteConfigWebView extends WebView
{
    /**
     * Created in initWebView, so every constructor leaves it non-null. The load methods rely on
     * this and do not check it.
     */
    private RemoteConfigWebViewClient webViewClient;

    /**
     * Null until the first resetCache call. After that it holds the most recently started cache.
     */
    private WebCache cache;

    public RemoteConfigWebView(Context context)
    {
        super(context);
        initWebView();
    }

    public RemoteConfigWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initWebView();
    }

    public RemoteConfigWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initWebView();

    }

    private void initWebView()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Debugging of web contents is a process-wide static switch. The call is guarded
            // because the API only exists from KitKat onward.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed content mode can only be set from API 21, so older releases skip this step.
        if (Build.VERSION.SDK_INT >= 21)
        {
            settings.setMixedContentMode(0);
        }
        settings.setAllowContentAccess(true);

        // The file URL setters sit in a nested class annotated for API 16, the level where those
        // setters were added.
        FileUrlAccess.enableFileUrlAccess(settings);

        // The client receives this view. It must exist before any load method runs, because each
        // load method configures it before loading.
        webViewClient = new RemoteConfigWebViewClient(this);
        setWebViewClient(webViewClient);
    }

    public void release()
    {
        // Both members are null-checked. Calling this before any load therefore only releases the
        // client's dialog.
        if (webViewClient != null)
        {
            webViewClient.releaseDialog();
        }
        if (cache != null)
        {
            cache.stop();
        }
    }

    public void setLoadListener(RemoteConfigWebViewClient.BackKeyListener backKeyListener)
    {
        if (webViewClient != null)
        {
            webViewClient.setOnBackListener(backKeyListener);
        }
    }

    public void loadConfigWithPort(String url, String ip, int port, String loginName,
            String password, SiteDeviceModel siteDeviceModel)
    {
        webViewClient.configureLocal(ip, port, loginName, password, siteDeviceModel);
        loadPageAfterReset(url);
    }

    public void loadConfig(String url, String serialNo, String userName, String password,
            SiteDeviceModel siteDeviceModel)
    {
        webViewClient.configureOblatix(serialNo, userName, password, siteDeviceModel);
        loadPageAfterReset(url);
    }

    public void loadConfigFull(String url, String serialNo, String value, String userName,
            String password, String localJsPath, String protocol,
            SiteDeviceModel siteDeviceModel)
    {
        webViewClient.configureOblatixV2(serialNo, value, userName, password, protocol,
                localJsPath, siteDeviceModel);
        loadPageAfterReset(url);
    }

    /**
     * This is the shared tail of the three load methods. They configure the client first, so the
     * new cache is created with a client that already holds the new credentials, and only then is
     * the page loaded.
     */
    private void loadPageAfterReset(String url)
    {
        resetCache();
        loadUrl(url);
    }

    /**
     * Any running cache is stopped before the new one starts, so caches from earlier loads do not
     * keep running next to the new one.
     */
    public void resetCache()
    {
        if (this.cache != null)
        {
            this.cache.stop();
        }
        this.cache = new WebCache(1024, webViewClient);
        this.cache.start();
    }

    @TargetApi(16)
    private static final class FileUrlAccess
    {

        static void enableFileUrlAccess(WebSettings webSettings)
        {
            // File URLs may read other file URLs, but universal access from file URLs stays off.
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

    }
}
