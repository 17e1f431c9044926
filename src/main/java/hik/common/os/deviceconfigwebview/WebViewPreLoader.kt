/*
 * Keeps one WebView built off-screen, with a local HTTPS web server serving a device's web
 * package, so a device configuration page can be handed over already loaded. preload picks the
 * package source: bundled assets, or a downloaded package, possibly after waiting on a download or
 * an update check. startPreload then builds the WebView and server on the main thread and loads
 * the page URL from buildPreloadUrl. The page's "preLoadFinished" message through the JavaScript
 * bridge moves the shared state to READY. attach hands the view to a screen, release takes it back
 * to READY, and destroy tears everything down to IDLE; destroy is refused while ATTACHED, so
 * release must come first.
 */
package hik.common.os.deviceconfigwebview

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.PlatformType
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.commonresourceupdate.ProgressManager
import hik.common.os.commonresourceupdate.listener.CommonResourceUpdateListener
import hik.common.os.deviceconfigwebview.dir.AssetsResourceDir
import hik.common.os.deviceconfigwebview.dir.ExternalResourceDir
import hik.common.os.deviceconfigwebview.dir.ResourceDir
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType
import hik.common.os.deviceconfigwebview.utils.FileUtils
import hik.common.os.deviceconfigwebview.utils.LangUtils
import hik.common.os.deviceconfigwebview.utils.MontageUrlUtils
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebView
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient
import hik.common.os.deviceconfigwebview.webview.LocalWebServer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.web.https.Delegate
import hik.common.os.web.https.Https
import hik.common.os.webview.localweb.port.LocalPort
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * Singleton holding at most one preloaded WebView; all preloaded* fields describe that one
 * instance and destroy clears them together.
 */
object WebViewPreLoader {

    /**
     * Normal flow is IDLE, CHECKING_UPDATE, DOWNLOADING, PRELOADING, PAGE_LOADING, READY, then
     * READY and ATTACHED alternating through attach and release; FAILED is set on errors, and
     * destroy returns any state except ATTACHED to IDLE.
     */
    enum class State {
        IDLE, CHECKING_UPDATE, DOWNLOADING, PRELOADING, PAGE_LOADING, READY, ATTACHED, FAILED
    }

    private const val TAG = "WebViewPreLoader"

    val isAttached: Boolean get() = state == State.ATTACHED
    val isReady: Boolean get() = state == State.READY
    /**
     * Read-only from outside; it stays null until the main-thread block in startPreload finishes
     * without an exception, and destroy sets it back to null.
     */
    var preloadedClient: DeviceConfigWebViewClient? = null
        private set
    /**
     * Keeps its initial 1024 until startPreload picks a port; each preload attempt overwrites it
     * before the server is built, even if that attempt then fails.
     */
    var preloadedPort: Int = 1024
        private set

    /**
     * Stays null until init runs; preload refuses to start without it, and release uses it to
     * restore the WebView's context.
     */
    private var application: Application? = null
    private var preloadedWebView: DeviceConfigWebView? = null
    private var preloadedServer: LocalWebServer? = null
    /**
     * Compared with the requested module so that a repeat preload of the same module during
     * PRELOADING, PAGE_LOADING or READY is ignored.
     */
    private var preloadedModuleName: String? = null
    private var preloadedUri: String? = null
    private var preloadedResourceDir: ResourceDir? = null
    private var preloadedAppBridge: PreloadedAppBridge? = null
    private var preloadedDeviceWebResourceType: DeviceWebResourceType? = null

    /**
     * WebView creation in startPreload and the preLoadFinished transition are posted here, so both
     * run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Incremented by destroy(), so a setup posted by startPreload before it is skipped.
    @Volatile
    private var preloadGeneration = 0
    /**
     * Kept so it can be unregistered; registerUpdateListener removes the previous one first, so
     * this object registers at most one listener at a time.
     */
    private var commonResourceUpdateListener: CommonResourceUpdateListener? = null

    /**
     * Volatile because it is written from main-thread posts and from download callbacks and read
     * by every public entry point; no lock guards the transitions.
     */
    @Volatile
    internal var state = State.IDLE

    /**
     * Random credentials made once per process: each server registers them for digest auth,
     * Delegate gets the same pair, and destroyServer unregisters the user name.
     */
    private val userName = UUID.randomUUID().toString()
    private val password = UUID.randomUUID().toString()

    /**
     * Must run before preload; every WebView is built on a MutableContextWrapper around this
     * Application.
     */
    fun init(application: Application) {
        this.application = application
        UserSubmitLog.d(TAG, "init完成")
    }

    /**
     * Decision order: an ATTACHED view blocks the call, the same module already in progress is a
     * no-op, a different module or any other non-IDLE state is destroyed first, and then resources
     * come from assets or from the download manager.
     */
    fun preload(
        deviceWebResourceType: DeviceWebResourceType,
        uri: String,
        isConsoleLogOpen: Boolean,
        deviceInfo: DeviceInfo
    ) {
        val app = application ?: run {
            UserSubmitLog.e(TAG, "未初始化，请先调用init()")
            return
        }

        // The module name is the key for the download-state map, the update-listener tag and the
        // module path on disk.
        val moduleName = deviceWebResourceType.convertResourceType()

        // 特殊互斥：当前正在使用中（已进入目标页面），不允许新的预加载
        if (state == State.ATTACHED) {
            UserSubmitLog.d(TAG, "预加载WebView正在使用中，跳过本次预加载: $moduleName")
            return
        }

        // 幂等：相同模块正在预加载或已就绪
        if (state == State.READY || state == State.PRELOADING || state == State.PAGE_LOADING) {
            if (moduleName == preloadedModuleName) {
                UserSubmitLog.d(TAG, "相同模块已预加载或预加载中，跳过: $moduleName, state=$state")
                return
            }
            // 不同模块：销毁旧的
            UserSubmitLog.d(TAG, "不同模块，销毁旧的预加载: $preloadedModuleName -> $moduleName")
            // destroy leaves state at IDLE, so the check below passes straight through.
            destroy()
        }

        // Catches CHECKING_UPDATE, DOWNLOADING and FAILED. For example, a second preload of the
        // same module while DOWNLOADING is not treated as a repeat: the listener is removed and
        // the whole flow runs again.
        if (state != State.IDLE) {
            UserSubmitLog.d(TAG, "当前状态=$state，非IDLE，先destroy")
            destroy()
        }

        // Recorded before any asynchronous step, so a later preload call during PRELOADING or
        // PAGE_LOADING compares against this module.
        preloadedDeviceWebResourceType = deviceWebResourceType
        preloadedUri = uri
        preloadedModuleName = moduleName

        // 判断是否使用本地资源
        if (WebUtil.supportLocalResource(moduleName)) {
            UserSubmitLog.d(TAG, "本地资源，直接预加载: $moduleName")
            val resourceDir = AssetsResourceDir(app, moduleName)
            startPreload(app, resourceDir, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
            return
        }

        // 线上资源：检查是否需要更新
        UserSubmitLog.d(TAG, "检测web包更新: $moduleName")
        // This value holds until a listener callback or startPreload sets the next state.
        state = State.CHECKING_UPDATE
        // The map lookup is null when nothing has been recorded for the module, and null falls
        // into the else branch below.
        val downloadState = (DeviceConfigHelper.instance.downloadState.get(moduleName) as DownloadState?)
        when {
            downloadState is DownloadState.Completed -> {
                // A Completed state alone is not trusted; the files must also exist on disk before
                // they are served.
                if (FileUtils.isExistCommonResource(moduleName)) {
                    UserSubmitLog.d(TAG, "web包已就绪，开始预加载: $moduleName")
                    val resourceDir = ExternalResourceDir(File(getModulePath(app, moduleName)))
                    startPreload(app, resourceDir, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
                } else {
                    // 状态是Completed但目录不存在
                    UserSubmitLog.d(TAG, "web包状态为Completed但文件不存在，触发更新检测: $moduleName")
                    triggerUpdateCheck(app, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
                }
            }
            // A download is already running, so the code only listens for its result and starts no
            // second check.
            downloadState is DownloadState.Downloading || downloadState is DownloadState.WaitingDownload -> {
                UserSubmitLog.d(TAG, "web包下载中，等待完成: $moduleName")
                state = State.DOWNLOADING
                registerUpdateListener(app, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
            }
            else -> {
                // 其他状态（如null、Failed、UnZipError）→ 检测更新
                triggerUpdateCheck(app, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
            }
        }
    }

    /**
     * Works only from READY and returns null in every other case, so callers must handle null. It
     * swaps the base context of the wrapper built in startPreload for the caller's context, which
     * lets the view run inside that screen.
     */
    fun attach(context: Context, callback: IDeviceConfigCallback?): DeviceConfigWebView? {
        if (state != State.READY) {
            UserSubmitLog.d(TAG, "attach失败，当前state=$state")
            return null
        }

        val webView = preloadedWebView
        if (webView == null) {
            UserSubmitLog.e(TAG, "attach失败，preloadedWebView为null")
            return null
        }

        val client = preloadedClient
        if (client == null) {
            UserSubmitLog.e(TAG, "attach失败，preloadedClient为null")
            return null
        }

        // 切换Context
        val wrapper = webView.context as MutableContextWrapper
        // The cast holds because startPreload always builds the WebView on a
        // MutableContextWrapper.
        wrapper.baseContext = context

        // 重置状态
        client.resetState()

        // 设置回调
        if (callback != null) {
            client.setDeviceConfigCallback(callback)
        }

        // 从旧父容器移除
        (webView.parent as? ViewGroup)?.removeView(webView)

        // From now on preload skips and destroy refuses until release is called.
        state = State.ATTACHED
        UserSubmitLog.d(TAG, "attach成功，state=ATTACHED")
        return webView
    }

    /**
     * Reverses attach but keeps the WebView and the server alive, so the next attach reuses them
     * without reloading; it does nothing unless the state is ATTACHED.
     */
    fun release() {
        if (state != State.ATTACHED) {
            UserSubmitLog.d(TAG, "release跳过，当前state=$state")
            return
        }

        val webView = preloadedWebView
        val client = preloadedClient
        val app = application

        webView?.let { wv ->
            // 推送空白页面
            val routeData = JSONObject()
            routeData.put("path", "/blankPage")
            val paramData = JSONObject()
            paramData.put("funcModule", "updateWebRoute")
            paramData.put("param", routeData)
            val jsonData = JSONObject()
            jsonData.put("data", paramData)
            wv.evaluateJavascript("updateWebData($jsonData)", null)

            // Stops back navigation in the next session from returning to pages of the previous
            // one.
            wv.clearHistory()

            // 从父容器移除
            (wv.parent as? ViewGroup)?.removeView(wv)

            // 切回Application Context
            if (app != null) {
                (wv.context as? MutableContextWrapper)?.baseContext = app
            }
        }

        client?.resetState()
        // Bridge calls from the page are dropped until setPreloadedAppBridgeDelegate binds a new
        // delegate.
        preloadedAppBridge?.clearDelegate()
        state = State.READY
        UserSubmitLog.d(TAG, "release完成，state=READY")
    }

    /**
     * Refused while ATTACHED. Otherwise it cancels pending work and releases the view and server,
     * whatever step the preload had reached.
     */
    fun destroy() {
        if (state == State.ATTACHED) {
            UserSubmitLog.e(TAG, "destroy跳过：预加载WebView正在使用中，请先调用release()")
            return
        }

        // Stops a later download callback from starting a preload after teardown.
        removeUpdateListener()
        // A startPreload block already posted to mainHandler sees a different generation and
        // returns without building anything.
        preloadGeneration++

        val server = preloadedServer
        val webView = preloadedWebView

        // 在子线程销毁server
        AsyncTask.execute {
            destroyServer(server)
        }

        webView?.destroy()
        preloadedWebView = null
        preloadedClient = null
        preloadedServer = null
        preloadedAppBridge?.clearDelegate()
        preloadedAppBridge = null
        preloadedResourceDir = null
        preloadedModuleName = null
        preloadedDeviceWebResourceType = null
        preloadedUri = null

        state = State.IDLE
        UserSubmitLog.d(TAG, "destroy完成，state=IDLE")
    }

    /**
     * Returns false when no bridge exists or the state is not ATTACHED, so it has to be called
     * after attach; release clears the delegate again.
     */
    fun setPreloadedAppBridgeDelegate(delegate: Any): Boolean {
        val bridge = preloadedAppBridge
        if (bridge == null) {
            return false
        }
        if (state != State.ATTACHED) {
            return false
        }
        bridge.setDelegate(delegate)
        return true
    }


    /**
     * The listener is registered before the check starts, so a result reported during the check is
     * not missed; a null platform type falls back to PlatformType.HPC.
     */
    private fun triggerUpdateCheck(
        app: Application, deviceWebResourceType: DeviceWebResourceType,
        uri: String, isConsoleLogOpen: Boolean, deviceInfo: DeviceInfo
    ) {
        registerUpdateListener(app, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
        val helper = DeviceConfigHelper.instance
        val address = helper.address
        val resourceTypes = listOf(deviceWebResourceType)
        val platformType = helper.platformType
        helper.checkWebResourceUpdate(
            app, address, resourceTypes,
            platformType ?: PlatformType.HPC,
            helper.appVersion, true, helper.isDebug, null
        )
    }

    /**
     * Turns download results for this module into preload steps: Completed with files on disk
     * starts the preload, and a failure falls back to files already on disk. In both cases,
     * missing files set FAILED.
     */
    private fun registerUpdateListener(
        app: Application, deviceWebResourceType: DeviceWebResourceType,
        uri: String, isConsoleLogOpen: Boolean, deviceInfo: DeviceInfo
    ) {
        val moduleName = deviceWebResourceType.convertResourceType()
        // 先移除旧的listener
        removeUpdateListener()

        val listener = object : CommonResourceUpdateListener {
            override fun onUpdateState(tag: String, downloadState: DownloadState): Boolean {
                // Events for other modules are ignored and return false.
                if (tag != moduleName) return false

                when (downloadState) {
                    is DownloadState.Completed -> {
                        if (FileUtils.isExistCommonResource(moduleName)) {
                            UserSubmitLog.d(TAG, "web包就绪，开始预加载: $moduleName")
                            val dir = ExternalResourceDir(File(getModulePath(app, moduleName)))
                            startPreload(app, dir, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
                        } else {
                            UserSubmitLog.e(TAG, "web包状态Completed但文件不存在: $moduleName")
                            state = State.FAILED
                        }
                        // Returns true for the final outcomes it handles (Completed, Failed,
                        // UnZipError) and false for Downloading and any other state.
                        return true
                    }
                    is DownloadState.Downloading -> {
                        state = State.DOWNLOADING
                        return false
                    }
                    is DownloadState.Failed, is DownloadState.UnZipError -> {
                        // A failed update can still use a package from an earlier download if its
                        // directory exists.
                        if (FileUtils.isExistCommonResource(moduleName)) {
                            UserSubmitLog.d(TAG, "web包更新失败，使用本地已有资源: $moduleName")
                            val dir = ExternalResourceDir(File(getModulePath(app, moduleName)))
                            startPreload(app, dir, deviceWebResourceType, uri, isConsoleLogOpen, deviceInfo)
                        } else {
                            UserSubmitLog.e(TAG, "web包更新失败且无本地资源: $moduleName")
                            state = State.FAILED
                        }
                        return true
                    }
                    else -> return false
                }
            }
        }
        commonResourceUpdateListener = listener
        ProgressManager.getInstance().addListener(listener)
    }

    /**
     * With no listener registered, this only leaves the field null.
     */
    private fun removeUpdateListener() {
        commonResourceUpdateListener?.let {
            ProgressManager.getInstance().removeListener(it)
        }
        commonResourceUpdateListener = null
    }

    /**
     * Sets PRELOADING at once and posts the build to the main thread. The generation captured here
     * lets a destroy that runs before the post executes cancel the build.
     */
    internal fun startPreload(
        app: Application, resourceDir: ResourceDir,
        deviceWebResourceType: DeviceWebResourceType,
        uri: String, isConsoleLogOpen: Boolean, deviceInfo: DeviceInfo
    ) {
        state = State.PRELOADING
        preloadedResourceDir = resourceDir
        val generation = preloadGeneration
        mainHandler.post {
            if (generation != preloadGeneration) {
                UserSubmitLog.d(TAG, "预加载已取消，跳过: " + deviceWebResourceType.convertResourceType())
                return@post
            }
            var createdWebView: DeviceConfigWebView? = null
            var createdServer: LocalWebServer? = null
            try {
                UserSubmitLog.d(TAG, "开始预加载: " + deviceWebResourceType.convertResourceType())
                val wrapper = MutableContextWrapper(app)
                val webView = DeviceConfigWebView(wrapper)
                createdWebView = webView
                val client = DeviceConfigWebViewClient(webView)
                client.setDeviceInfo(deviceInfo)
                val bridge = PreloadedAppBridge()
                webView.setCustomWebViewClient(client)
                // The bridge is exposed to page scripts as the JavaScript object "app"; its
                // webPushNative call is how the page reports preLoadFinished.
                webView.addJavascriptInterface(bridge, "app")
                webView.setCustomWebChromeClient(object : WebChromeClient() {
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        UserSubmitLog.d(TAG, "预加载webview日志: " + (consoleMessage?.message() ?: ""))
                        return super.onConsoleMessage(consoleMessage)
                    }
                })
                // With debugPort set, a fixed port is used; otherwise LocalPort supplies a free
                // port, which buildPreloadUrl puts into the URL.
                preloadedPort = if (LocalServerSettings.debugPort) 2222 else LocalPort.obtainAvailablePort()
                // The server routes requests through the same client and serves files from
                // resourceDir.
                val server = LocalWebServer(preloadedPort, client, resourceDir, true)
                createdServer = server
                // Credentials and HTTPS are added only when digest auth is not ignored; Delegate
                // gets the same credentials either way.
                if (!LocalServerSettings.ignoreDigestAuth) {
                    server.registerUser(userName, password)
                    Https.supportHttps(server, app)
                }
                client.setDelegate(Delegate(app, userName, password))
                // The server is started before loadUrl, so the page's first request reaches a
                // running server.
                server.startServer()
                webView.loadUrl(buildPreloadUrl(app, deviceWebResourceType, uri, preloadedPort, isConsoleLogOpen, deviceInfo))
                // Fields are published only after every step has succeeded; on an exception they
                // keep their earlier values, which are null after destroy.
                preloadedWebView = webView
                preloadedClient = client
                preloadedServer = server
                preloadedAppBridge = bridge
                // The state stays PAGE_LOADING until the page sends preLoadFinished; a page that
                // never sends it never reaches READY.
                state = State.PAGE_LOADING
                UserSubmitLog.d(TAG, "预加载页面开始加载，state=PAGE_LOADING，等待web通知preLoadFinished，port=$preloadedPort")
            } catch (e: Exception) {
                UserSubmitLog.e(TAG, "预加载失败: ${e.message}")
                // Tears down whatever was built before the exception; the server may be null here,
                // and destroyServer accepts that.
                createdWebView?.destroy()
                val failedServer = createdServer
                AsyncTask.execute {
                    destroyServer(failedServer)
                }
                state = State.FAILED
                e.printStackTrace()
            }
        }
    }

    /**
     * Acts only in PAGE_LOADING. A late or repeated signal, such as one arriving after destroy or
     * while ATTACHED, is only logged.
     */
    fun onPreLoadFinished() {
        if (state == State.PAGE_LOADING) {
            state = State.READY
            UserSubmitLog.d(TAG, "收到web通知preLoadFinished，预加载完成，state=READY")
        } else {
            UserSubmitLog.d(TAG, "收到web通知preLoadFinished，当前state=$state，忽略")
        }
    }

    internal fun moduleName(deviceWebResourceType: DeviceWebResourceType): String {
        return deviceWebResourceType.convertResourceType()
    }

    internal fun getModulePath(context: Context, moduleName: String): String {
        // Returns an empty string when the manager has no path, so the ExternalResourceDir is then
        // built on File("").
        return CommonResourceUpdateManager.getModulePath(context, moduleName) ?: ""
    }


    // --- URL 生成 ---

    internal fun buildPreloadUrl(
        app: Application,
        deviceWebResourceType: DeviceWebResourceType,
        uri: String,
        port: Int,
        isConsoleLogOpen: Boolean,
        deviceInfo: DeviceInfo
    ): String {
        var newLangType = LangUtils.getNewLangType(app, deviceInfo.locale)
        val deviceType = deviceWebResourceType.deviceType

        // Any device type without a branch gets the same URL parameters as IPC.
        val localUrl = when (deviceType) {
            DeviceType.AX_ECO -> {
                val subDeviceType = deviceInfo.subDeviceType
                // For AX_ECO, a non-empty subDeviceType selects the "AXHybridPROOTAP" name and
                // passes the sub-type; an empty one selects "AxEco" without it.
                if (subDeviceType.isNotEmpty()) {
                    MontageUrlUtils.montageOtapUrl(
                        "AXHybridPROOTAP",
                        "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                        uri, deviceInfo.deviceSerial, newLangType!!, "PWAEco",
                        isConsoleLogOpen, subDeviceType = subDeviceType,
                        themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
                    )
                } else {
                    MontageUrlUtils.montageOtapUrl(
                        "AxEco",
                        "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                        uri, deviceInfo.deviceSerial, newLangType!!, "PWAEco",
                        isConsoleLogOpen,
                        themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
                    )
                }
            }

            DeviceType.SWITCH -> MontageUrlUtils.montageOtapUrl(
                "Switch",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "Switch",
                isConsoleLogOpen, subDeviceType = deviceInfo.subDeviceType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.FULL_SWITCH -> MontageUrlUtils.montageOtapUrl(
                "FullSwitch",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "Switch",
                isConsoleLogOpen, subDeviceType = deviceInfo.subDeviceType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.VOICE_SPEAKER -> MontageUrlUtils.montageISAPIUrl(
                "VoiceSpeaker",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "VoiceSpeaker",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.AC -> {
                // AC remaps only two languages: "es" becomes "es_MX" and "pt_BR" becomes "pt";
                // every other value passes through unchanged.
                if (newLangType == "es") {
                    newLangType = "es_MX"
                } else if (newLangType == "pt_BR") {
                    newLangType = "pt"
                }
                MontageUrlUtils.montageOtapUrl(
                    "AC",
                    "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                    uri, deviceInfo.deviceSerial, newLangType!!, "AC",
                    isConsoleLogOpen, subDeviceType = deviceInfo.subDeviceType,
                    themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
                )
            }

            // AX_HUB appends uri directly to the page path, with no language or serial.
            DeviceType.AX_HUB -> "https://127.0.0.1:1024/dispatch_alarm.html$uri"

            DeviceType.AX_HYBRID_PRO -> {
                // Unlike the other branches, this one uses getLangType rather than getNewLangType
                // and passes an empty string as the third argument.
                val langType = LangUtils.getLangType(app, deviceInfo.locale)
                MontageUrlUtils.montageAxHubUrl(
                    "https://127.0.0.1:1024/index.html#",
                    uri, "", langType!!
                )
            }

            DeviceType.AX_HYBRID_PRO_OTAP -> MontageUrlUtils.montageOtapUrl(
                "AXHybridPROOTAP",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "PWA",
                isConsoleLogOpen,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            // NVR, DVR and VIRTUAL_NVR share one URL shape.
            DeviceType.NVR, DeviceType.DVR, DeviceType.VIRTUAL_NVR -> MontageUrlUtils.montageISAPIUrl(
                "NVR",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "NVR",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.ACCESS_CONTROL -> MontageUrlUtils.montageISAPIUrl(
                "AccessControl",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "ACS",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.DOOR_CONTROL -> MontageUrlUtils.montageISAPIUrl(
                "DoorControl",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "ACS",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            // Fall radar URLs carry the device name instead of a serial or a language.
            DeviceType.FALL_RADAR -> MontageUrlUtils.montageFallRadarUrl(
                "https://127.0.0.1:1024/index.html#",
                uri, deviceInfo.deviceName
            )

            DeviceType.IPC -> MontageUrlUtils.montageISAPIUrl(
                "IPC",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "IPCamera",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.LIGHT_ACCESS_CONTROLLER -> MontageUrlUtils.montageISAPIUrl(
                "LightAccessController",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!,
                "multiChannelWirelessAccessController",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.ROUTER -> MontageUrlUtils.montageOtapUrl(
                "Router",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "router",
                isConsoleLogOpen, subDeviceType = deviceInfo.subDeviceType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            DeviceType.BRIDGE -> MontageUrlUtils.montageOtapUrl(
                "Bridge",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "wirelessBridge",
                isConsoleLogOpen, subDeviceType = deviceInfo.subDeviceType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )

            else -> MontageUrlUtils.montageISAPIUrl(
                "IPC",
                "https://127.0.0.1:1024/WebConfigCtrl/ConfigKit.html#",
                uri, deviceInfo.deviceSerial, newLangType!!, "IPCamera",
                isConsoleLogOpen, platformType = deviceInfo.platformType,
                themeColor = deviceInfo.themeColor, extraParam = deviceInfo.extraParam
            )
        }

        return localUrl.replaceFirst("127.0.0.1:1024", "127.0.0.1:$port").also {
            UserSubmitLog.d(TAG, "预加载URL: $it")
        }
    }

    /**
     * Runs on a background thread; it unregisters the shared user and then stops the server. A
     * null server does nothing, and exceptions are logged and not thrown.
     */
    private fun destroyServer(server: LocalWebServer?) {
        try {
            server?.let {
                it.unregisterUser(userName)
                it.destroy()
            }
        } catch (e: Exception) {
            UserSubmitLog.e(TAG, "destroy server异常: ${e.message}")
        }
    }

    // --- AppBridge ---

    class PreloadedAppBridge {

        @Volatile
        private var delegate: Any? = null

        fun setDelegate(delegate: Any) {
            this.delegate = delegate
        }

        fun clearDelegate() {
            this.delegate = null
        }

        /**
         * Each exposed method forwards to the delegate's public method of the same name, with the
         * same String argument or none.
         */
        @JavascriptInterface
        fun getInfoByInvokeNative(param: String) {
            invokeDelegate("getInfoByInvokeNative", param)
        }

        @JavascriptInterface
        fun invokeNativeWithCameraInfo(param: String) {
            invokeDelegate("invokeNativeWithCameraInfo", param)
        }

        @JavascriptInterface
        fun onAppWebMenuClicked(param: String) {
            invokeDelegate("onAppWebMenuClicked", param)
        }

        @JavascriptInterface
        fun onBackHome() {
            invokeDelegate("onBackHome")
        }

        @JavascriptInterface
        fun onJsBackPressed() {
            invokeDelegate("onJsBackPressed")
        }

        @JavascriptInterface
        fun rightNavigationClicked() {
            invokeDelegate("rightNavigationClicked")
        }

        @JavascriptInterface
        fun sendMessageToNative(param: String) {
            invokeDelegate("sendMessageToNative", param)
        }

        @JavascriptInterface
        fun updateNativeData(param: String) {
            invokeDelegate("updateNativeData", param)
        }

        @JavascriptInterface
        fun webPushNative(param: String) {
            // The finish signal is checked before forwarding, so it still works during preload,
            // when no delegate is bound.
            handlePreLoadFinishedIfNeed(param)
            invokeDelegate("webPushNative", param)
        }

        /**
         * Looks for {"data":{"funcModule":"preLoadFinished"}} and posts the state change to the
         * main thread; malformed JSON is only logged.
         */
        private fun handlePreLoadFinishedIfNeed(param: String) {
            try {
                val root = JSONObject(param)
                val data = root.optJSONObject("data")
                val funcModule = data?.optString("funcModule")
                if (funcModule == "preLoadFinished") {
                    mainHandler.post { onPreLoadFinished() }
                }
            } catch (e: Exception) {
                UserSubmitLog.e(TAG, "解析webPushNative参数失败: ${e.message}")
            }
        }

        // 通过反射把调用转发给已绑定的delegate
        private fun invokeDelegate(methodName: String, vararg params: String) {
            // With no delegate bound, the call is dropped and logged.
            val target = delegate ?: run {
                UserSubmitLog.d(TAG, "预加载app bridge未绑定，忽略调用: $methodName")
                return
            }
            try {
                if (params.isNotEmpty()) {
                    // getMethod finds only public methods, so the delegate needs a public method
                    // with exactly this name taking one String; otherwise the exception is caught
                    // and logged. Only the first parameter is passed.
                    val method = target.javaClass.getMethod(methodName, String::class.java)
                    method.invoke(target, params[0])
                } else {
                    val method = target.javaClass.getMethod(methodName)
                    method.invoke(target)
                }
            } catch (e: Exception) {
                UserSubmitLog.e(TAG, "预加载app bridge调用失败: $methodName, ${e.message}")
            }
        }
    }
}
