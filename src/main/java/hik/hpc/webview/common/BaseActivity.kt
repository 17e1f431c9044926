package hik.hpc.webview.common

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.webview.ActivityResultHandler
import app.webview.AppSettingsDialogListener
import app.webview.FileChooserCallback
import app.webview.PhotoPermissionDialogListener
import app.webview.WebViewLifecycleCallback
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.navigation.DialogFactory
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.localserver.LocalServer
import hik.common.os.localserver.dir.AssetsResourceDir
import hik.common.os.localserver.dir.ResourceDir
import hik.common.os.web.https.Delegate
import hik.common.os.web.https.WebClientDelegate
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.basic.JsEvent
import hik.common.os.webview.exception.WebInstallException
import hik.common.os.webview.router.WebRouter
import hik.common.os.webview.setup.WebInstaller
import hik.common.os.webview.utils.WLog
import hik.common.webview.R
import hik.hpc.webview.arouter.CommonService
import java.util.UUID

/**
 * The web page screens: the layout of [getLayoutId] holds, as its root view, the [container] that
 * a pooled [WrapperWebView] is added to. The page is installed with the router that the subclass
 * gives ([createInstallConfig] or [createRouter]), its JS bridge ([createJsInterface]) and the
 * cookies of the common service; subclasses with their own install steps override
 * [installWebView]. A web view whose renderer died or whose page lacks the native bridge is
 * replaced by a fresh one ([replaceWebView]).
 *
 * File inputs of the page go through [FileChooserCallback]: it keeps the page's [callback], the
 * [permissions] it needs and the picker to run once they are granted ([progressView]); the
 * permission and picker results come back through [permissionLauncher] and [fileLauncher]. A
 * photo taken with the camera is written to [currentPhotoPath] and scaled down until it is no
 * larger than [cacheSize] bytes.
 */
abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    var container: ViewGroup? = null

    lateinit var actualWebView: WrapperWebView

    val commonService: CommonService
        get() = Companion.commonService.value

    /** The page's file chooser answer: the chosen files, or an empty list when it is cancelled. */
    var callback: ((ArrayList<Uri>) -> Unit)? = null

    /** The permissions that the pending file input needs. */
    var permissions: Array<String>? = null

    /** Runs the picker once permissions are settled: true with the granted permission ("all" for every one), false to cancel. */
    var progressView: ((Boolean, String) -> Any?)? = null

    /** The permission tip on screen, if any. */
    var promptDialog: PromptDialog? = null

    /** Where the camera writes the photo being taken. */
    var currentPhotoPath: String? = null

    /**
     * Largest size in bytes of a photo handed to the page. The pages give no limit of their own;
     * 1 MB is used.
     */
    var cacheSize: Long = 1024L * 1024L

    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    lateinit var fileLauncher: ActivityResultLauncher<android.content.Intent>

    /** The router of the page, for subclasses that build it themselves. */
    open fun createInstallConfig(): WebRouter? = null

    open fun createRouter(): HPCCommonWebRouter? = null

    /** An object whose JS functions are offered to the page, or null. */
    open fun createJsInterface(): Any? = null

    /**
     * Handles the page's HTTP authentication and SSL errors, or null for the defaults. A page of
     * the local server answers the server's digest authentication and certificate.
     */
    open fun createWebClientDelegate(): WebClientDelegate? =
        if (resourceDir != null) Delegate(applicationContext, localServerUser, localServerPassword) else null

    /**
     * The packaged resources that the local server serves for a page whose intent asks for one
     * ("key_start_local_server", the folder in "key_assets_path"; OnSiteActivity and
     * SubDeviceUpgradeActivity put both in [prepareIntent] and read the server's port through
     * LocalServer.getPort(rootPath)); null for other pages. Written from those subclasses.
     */
    var resourceDir: ResourceDir? = null

    // This screen's user of the local server's digest authentication (as DeviceConfigView's).
    private val localServerUser = UUID.randomUUID().toString()
    private val localServerPassword = UUID.randomUUID().toString()

    // Set while a failed install is tried again in a fresh web view; subclasses that install
    // their own way share it.
    protected var installRetrying = false

    /** Lets a subclass put its extras on the intent before the page is set up. */
    open fun prepareIntent() {}

    /** The path of the page's external resources (the intent's "key_external_path"). */
    fun getExternalPath(): String? = intent?.getStringExtra("key_external_path")

    /** The path of the page's packaged resources (the intent's "key_assets_path"). */
    fun getAssetsPath(): String? = intent?.getStringExtra("key_assets_path")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareIntent()
        startLocalServer()
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            ActivityResultHandler(this, 0).onActivityResult(it)
        }
        fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ActivityResultHandler(this, 1).onActivityResult(it)
        }
        setContentView(getLayoutId())
        container = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup
        val webView = WebViewPool.getWebView(this)
        container?.addView(webView)
        actualWebView = installWebView(prepareWebView(webView))
    }

    // Starts (or joins) the local server over the page's packaged folder when the intent asks for it.
    private fun startLocalServer() {
        val assetsPath = getAssetsPath()
        if (!intent.getBooleanExtra("key_start_local_server", false) || assetsPath == null) return
        val dir = AssetsResourceDir(applicationContext, assetsPath)
        LocalServer.start(applicationContext, dir, localServerUser, localServerPassword)
        resourceDir = dir
    }

    override fun onDestroy() {
        resourceDir?.let { LocalServer.stop(it.rootPath, localServerUser) }
        super.onDestroy()
    }

    private fun prepareWebView(webView: WrapperWebView): WrapperWebView {
        webView.webViewLifecycle = WebViewLifecycleCallback(this)
        webView.webChromeClientCallback = FileChooserCallback(this)
        webView.webClientDelegate = createWebClientDelegate()
        return webView
    }

    /**
     * Installs the page in [webView] and returns the view that holds it: when the install fails,
     * the view is reported, swapped for a fresh pooled one and that one is installed.
     */
    open fun installWebView(webView: WrapperWebView): WrapperWebView {
        val router: WebRouter = createInstallConfig() ?: createRouter() ?: return webView
        try {
            val installer = WebInstaller(this)
            createJsInterface()?.let { installer.register(it) }
            commonService.cookieJar?.let { installer.synCookies(it) }
            installer.install(webView, router).load()
        } catch (e: WebInstallException) {
            WLog.e(e)
            WebGlobal.statisticEvent?.logEvent(JsEvent("message_webview_error", mapOf("type" to "install_error")))
            if (installRetrying) return webView
            container?.removeView(webView)
            WebViewPool.discardView(webView)
            val new = prepareWebView(WebViewPool.getWebView(this))
            container?.addView(new)
            installRetrying = true
            try {
                return installWebView(new)
            } finally {
                installRetrying = false
            }
        }
        return webView
    }

    /**
     * Tells that a permission the file input needs is off: the user may open the app's settings
     * (the input is then cancelled) or close the tip (the input goes on if reading storage is
     * allowed).
     */
    fun showTipDialog(title: String, content: String) {
        val dialog = DialogFactory.createPromptDialog(
            this,
            DialogType.TIP,
            title,
            content,
            listOf(getString(R.string.kOSCVGGotoOpen)),
            listOf(AppSettingsDialogListener(this, 1)),
            PhotoPermissionDialogListener(this, 0),
            false
        )
        promptDialog = dialog
        dialog.show(supportFragmentManager, "")
    }

    companion object {
        /** Height in pixels of the soft keyboard when it was last seen open. */
        @JvmField
        var activeCount: Int = 0

        @JvmField
        val commonService: Lazy<CommonService> = lazy {
            ARouter.getInstance().navigation(CommonService::class.java)
        }

        @JvmStatic
        fun getInstance(): CommonService = commonService.value

        /**
         * Swaps [webView] of [activity] for a fresh pooled one and installs the page in it again.
         */
        @JvmStatic
        fun replaceWebView(activity: BaseActivity, webView: WrapperWebView) {
            activity.container?.removeView(webView)
            WebViewPool.discardView(webView)
            val new = activity.prepareWebView(WebViewPool.getWebView(activity))
            activity.container?.addView(new)
            activity.actualWebView = activity.installWebView(new)
        }
    }
}
