/*
 * Serves a device configuration page from a local RemoteConfigServer and shows it in this WebView.
 * loadPage either reuses the static sharedServer for BatchAdd, or binds a probe socket to get a
 * free port that is not in reservedPorts, then builds and starts a server on that port. Either way
 * it registers this view's userId with a fresh token and gives a Delegate to the client. It then
 * swaps the placeholder port in the page type's URL for the real one and loads the result.
 * setShareLocalWebServer publishes this view's server for later views, and release clears the
 * client's state.
 */
package hik.business.os.remoteconfig;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ezpm.eventrule4.CallbackDispatcher;
import app.executors.ContentHelpers;
import app.format.CodeUtils;
import ezpm.service.ServiceLocator;
import app.ui.WebChromeHandler;
import ezpm.webresource.PageFinishedListener;
import ezpm.webresource.RemoteConfigServer;
import ezpm.webresource.ServerRunnable;

import hik.business.os.remoteconfig.arouter.RemoteConfigService;
import hik.business.os.remoteconfig.model.ViewType;
import hik.common.os.web.https.Delegate;
import hik.common.os.web.https.Https;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Device WEB 配置 View
 * <p> 单台配置：AlarmHost、IPC、NVR
 * <p> 批量配置：BatchConfig
 * <p> 批量添加：BatchAdd
 * <p> 每种配置页面通过本地 HTTPS 服务加载
 */
public class RemoteConfigWebView extends WebView {

    /**
     * Created by initSettings, which every constructor runs; loadPage, release and the setters all
     * read or write its fields.
     */
    public RemoteConfigWebViewClient webViewClient;

    // 单台配置(AlarmHost、IPC、NVR)共用的端口及URL
    public int singlePort = 1024;
    /**
     * The port in these URLs is a placeholder. loadPage puts the port actually bound into the URL it loads.
     * The URLs are taken from RemoteUrls when the view is built (the debug kit's URL switch screen
     * may have replaced them).
     */
    public String alarmHostUrl = RemoteUrls.alarmHostUrl;
    public String nvrUrl = RemoteUrls.nvrUrl;
    public String ipcUrl = RemoteUrls.ipcUrl;

    /**
     * Like singlePort, each default equals the placeholder in its URL ("1025" here, "1026" for
     * batchAddPort); loadPage overwrites it with the bound port before building the URL.
     */
    public int batchConfigPort = 1025;
    public String batchConfigUrl = RemoteUrls.serverUrl;

    public int batchAddPort = 1026;
    public String batchAddUrl = RemoteUrls.h5Url;

    /**
     * Static, so one shared server and port serve every view in the process, and volatile makes a
     * write on one thread visible on others. sharedPort stays 1026, the BatchAdd placeholder,
     * until setShareLocalWebServer records a real port.
     */
    public static volatile int sharedPort = 1026;
    public static volatile RemoteConfigServer sharedServer;

    // 随机端口需避开的端口
    public final List<Integer> reservedPorts = Arrays.asList(69, 137, 161, 554, 1719, 1720, 1723, 5060, 5061, 6566, 10080);

    /**
     * One random id per view; every loadPage registers this same id, each time with a new token.
     */
    public final String userId = UUID.randomUUID().toString();

    /**
     * Left unassigned by the shared BatchAdd path of loadPage, which registers on sharedServer
     * instead.
     */
    public RemoteConfigServer server;

    public RemoteConfigWebView(Context context) {
        super(context);
        initSettings();
    }

    public RemoteConfigWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public RemoteConfigWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * 初始化WebView配置。
     */
    public final void initSettings() {
        // Final, so a subclass cannot replace what the constructors run. File and file-URL access
        // are off while content access is on, and mixed content is always allowed, so an HTTPS
        // page may load HTTP resources.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        webViewClient = new RemoteConfigWebViewClient(this);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeHandler(this, 8));
    }

    public final void release() {
        if (webViewClient != null) {
            webViewClient.pageState = null;
            webViewClient.batchConfig = false;
            // The client's request cache is its ISAPI protocol cache.
            HashMap requestCache = webViewClient.isapiProtocolCache;
            if (requestCache != null) {
                requestCache.clear();
                webViewClient.isapiProtocolCache = null;
            }
        }
        // Runs after the client state is cleared; the runnable goes to AsyncTask's shared thread
        // pool, so release returns without waiting for it.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ServerRunnable(this, 1));
    }

    /**
     * 启动对应模块的配置页面。
     *
     * @param type   页面类型
     * @param suffix 拼接在URL后的部分
     */
    public final void loadPage(ViewType type, String suffix) {
        // Reuse happens only when a server has been shared and the page is BatchAdd. Every other
        // type, and BatchAdd with nothing shared, builds its own server. The shared server is
        // pointed at this view's client before the new user is registered.
        if (sharedServer != null && type == ViewType.BatchAdd) {
            // 已有共享的本地服务，只需注册新的用户和token
            sharedServer.remoteConfig = webViewClient;

            String token = UUID.randomUUID().toString();
            sharedServer.registerUser(userId, token);

            Delegate delegate = new Delegate(getContext(), userId, token);
            webViewClient.webClientDelegate = delegate;
        } else {
            boolean tryRandom = true;
            // Repeats until a bound port is not reserved. For example, if the OS hands out 554,
            // nothing is assigned, the socket is closed and the loop asks again; if it hands out
            // 40123, that port is used. An IOException from bind also leads to another pass.
            while (tryRandom) {
                // 绑定随机端口并检查是否可用
                Socket socket = new Socket();
                // Port 0 asks the OS for any free ephemeral port on the wildcard address.
                InetSocketAddress endpointSocketAddr = new InetSocketAddress(0);
                try {
                    socket.bind(endpointSocketAddr);
                    int port = socket.getLocalPort();

                    if (!reservedPorts.contains(port)) {
                        if (type == ViewType.BatchConfig) {
                            batchConfigPort = port;
                            // 创建本地服务
                            server = new RemoteConfigServer(batchConfigPort, webViewClient);
                            File configFile = ContentHelpers.getDeviceConfigFile(getContext(), type);
                            server.resourceDir = new CallbackDispatcher(configFile);
                        } else if (type == ViewType.BatchAdd) {
                            batchAddPort = port;
                            // 创建本地服务
                            server = new RemoteConfigServer(batchAddPort, webViewClient);
                            File configFile = ContentHelpers.getDeviceConfigFile(getContext(), type);
                            server.resourceDir = new CallbackDispatcher(configFile);
                        } else {
                            singlePort = port;
                            // 创建本地服务
                            server = new RemoteConfigServer(singlePort, webViewClient);
                            // Of the single-device types, only AlarmHost gets a resourceDir from
                            // its config file; the IPC and NVR servers start without one.
                            if (type == ViewType.AlarmHost) {
                                File configFile = ContentHelpers.getDeviceConfigFile(getContext(), type);
                                server.resourceDir = new CallbackDispatcher(configFile);
                            }
                        }
                        tryRandom = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The finally block closes the probe socket on every path, which frees the
                        // chosen port before the server is built on it.
                        socket.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // A fresh token is made for the same userId on each call, and the Delegate is built
            // from that same pair.
            String token = UUID.randomUUID().toString();
            server.registerUser(userId, token);

            Delegate delegate = new Delegate(getContext(), userId, token);
            webViewClient.webClientDelegate = delegate;

            // 启用 HTTPS
            Https.INSTANCE.supportHttps(server, getContext());
            // A failed start is retried once with moduleIndex reset; if it fails again, the error
            // is only logged and the URL is still built and loaded.
            try {
                server.moduleIndex = -1;
                server.start();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    server.moduleIndex = -1;
                    server.start();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        String url;
        // For example, with singlePort 40123 and type NVR, every "1024" in nvrUrl becomes "40123",
        // and CodeUtils.appendTwo then adds the suffix.
        switch (type) {
            case AlarmHost:
                // 替换为实际端口
                url = CodeUtils.appendTwo(new StringBuilder(), alarmHostUrl.replace("1024", String.valueOf(singlePort)), suffix);
                break;
            case NVR:
                // 替换为实际端口
                url = CodeUtils.appendTwo(new StringBuilder(), nvrUrl.replace("1024", String.valueOf(singlePort)), suffix);
                break;
            case IPC:
                // 替换为实际端口
                url = CodeUtils.appendTwo(new StringBuilder(), ipcUrl.replace("1024", String.valueOf(singlePort)), suffix);
                break;
            case BatchConfig:
                url = CodeUtils.appendTwo(new StringBuilder(), batchConfigUrl.replace("1025", String.valueOf(batchConfigPort)), suffix);
                // The BatchConfig URL is passed to the RemoteConfigService found through
                // ServiceLocator, and is then also loaded in this view.
                RemoteConfigService configService = ServiceLocator.getService(RemoteConfigService.class);
                configService.openUrl(url);
                break;
            case BatchAdd:
                // Matches the branch loadPage took above: the shared server's port when one was
                // shared, else this view's own bound port.
                if (sharedServer != null) {
                    url = CodeUtils.appendTwo(new StringBuilder(), batchAddUrl.replace("1026", String.valueOf(sharedPort)), suffix);
                } else {
                    url = CodeUtils.appendTwo(new StringBuilder(), batchAddUrl.replace("1026", String.valueOf(batchAddPort)), suffix);
                }
                break;
            default:
                // All five ViewType values have cases, so only a value outside them reaches here.
                throw new IllegalStateException("Unexpected value: " + type);
        }

        // 加载指定的URL到WebView
        loadUrl(url);
    }

    /**
     * 设置是否启用批量配置(BatchConfig)。
     */
    public void setBatchConfig(boolean batchConfig) {
        if (webViewClient != null) {
            webViewClient.batchConfig = batchConfig;
        }
    }

    /**
     * 页面监听器，可以为null。
     */
    public void setPageListener(PageFinishedListener pageListener) {
        if (webViewClient != null) {
            webViewClient.pageFinishedListener = pageListener;
        }
    }

    /**
     * 将当前的{@link RemoteConfigServer}设为共享服务；
     * 传入{@link ViewType#BatchAdd}时同时记录其端口。
     */
    public void setShareLocalWebServer(ViewType viewType) {
        // Copies whatever server holds, so it only shares a server after this view's loadPage has
        // built one; called earlier, it sets sharedServer to null. sharedPort changes only for
        // BatchAdd.
        sharedServer = server;
        if (viewType == ViewType.BatchAdd) {
            sharedPort = batchAddPort;
        }
    }
}
