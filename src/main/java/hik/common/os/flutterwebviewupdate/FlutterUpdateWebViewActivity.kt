/*
 * Hosts a module's web page in a WebView and makes sure the module's resources are present before
 * loading it. onCreate first checks the system WebView. Unless it is a Huawei WebView or
 * compareVersion accepts its version against WEBVIEW_VERSION, it shows a tip screen that offers a
 * store update. Otherwise it reads the module name and params from the intent, keeps them in
 * FlutterUpdateStore, and asks FlutterResourceLoadManager where the resources are. Bundled or
 * already-downloaded resources load at once. Otherwise a progress dialog follows the shared
 * ProgressManager state and the onUpdateState callbacks until Completed calls initWebView.
 */
package hik.common.os.flutterwebviewupdate

import android.content.DialogInterface
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hik.common.os.commondownload.DownloadState
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.flutterwebviewupdate.store.FlutterUpdateStore
import hik.common.os.flutterwebviewupdate.utils.AndroidBug5497Workaround
import hik.common.os.flutterwebviewupdate.utils.L
import hik.common.os.flutterwebviewupdate.utils.LaunchAppUtil
import hik.common.os.flutterwebviewupdate.utils.VersionUtil
import hik.common.os.flutterwebviewupdate.utils.WebViewUtil
import hik.common.os.flutterwebviewupdate.view.FlutterUpdateView
import hik.common.os.flutterwebviewupdate.view.LoadingManager
import hik.common.os.flutterwebviewupdate.view.widget.FlutterWebResDownloadDialog
import hik.common.os.flutterwebviewupdate.view.widget.LoadingDrawable

import java.lang.ref.WeakReference

abstract class FlutterUpdateWebViewActivity : AppCompatActivity(), FlutterUpdateListener {

    /**
     * Set only by webViewVersionLowHandle. onDestroy reads it to skip teardown of the loading UI,
     * web view and listener, none of which are set up on the tip-screen path.
     */
    private var webView_version_low = false

    var loadingDrawable: LoadingDrawable? = null

    private var flutterUpdateView: FlutterUpdateView? = null

    private lateinit var loadingDrawableContainer: TextView

    private lateinit var loadingLayout: LinearLayout

    companion object {
        /**
         * Packages of the system WebView and of the store app, handed to
         * LaunchAppUtil.launchAppDetail when the user chooses to update.
         */
        private const val WEBVIEW_PKG = "com.google.android.webview"
        private const val GOOGLE_PKG = "com.android.vending"
        /**
         * Passed to VersionUtil.compareVersion in onCreate; a false result on a non-Huawei WebView
         * sends the activity to the tip screen.
         */
        private const val WEBVIEW_VERSION = "62.0.3202.84"
    }

    /**
     * Module name from the "moduleName" extra, or empty when absent. It keys the ProgressManager
     * state, the download request, cancellation and the URL that is loaded.
     */
    private var type: String = ""
    private var progressDialog: FlutterWebResDownloadDialog? = null

    /**
     * Looks up a string resource by name at runtime. An unknown name gives identifier 0, getString
     * then throws, and the name itself is returned, so the key would appear as raw text.
     */
    private fun getStringRes(res: String): String {
        try {
            return getString(
                resources.getIdentifier(
                    res,
                    "string",
                    packageName
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    private fun initFlutterUpdateStatus() {
        // The callback chooses between loading at once and downloading first; only SdcardRes with
        // needDownloadRes true reaches the download path.
        FlutterResourceLoadManager.loadRes(
            applicationContext,
            type
        ) { loadRes: LoadRes ->
            if (loadRes is LoadRes.AssetRes) {
                // asset 资源可用
                initWebView()
            } else if (loadRes is LoadRes.SdcardRes) {
                if (!loadRes.needDownloadRes) {
                    // sdcard 资源可用
                    initWebView()
                } else {
                    //下载资源
                    ProgressManager.instance.addListener(this)
                    FlutterWebResDownloadDialog.Builder().apply {
                        setConfirmTip(getStringRes("kOSCVGInDownloading"))
                        setDialogType(FlutterWebResDownloadDialog.DialogType.DownloadingType)
                        progressDialog = build()
                    }
                    // Cancelling from the dialog closes the activity and cancels this module's
                    // download.
                    progressDialog?.onCancel = ::cancelDownload
                    // The activity is registered as a listener before this read, so progress
                    // reported afterwards reaches onUpdateState. A download already under way is
                    // shown in the dialog and not started again.
                    val state = ProgressManager.instance.flutterUpdateState[type]
                    when (state) {
                        is DownloadState.Completed -> {
                            initWebView()
                        }
                        is DownloadState.Downloading -> {
                            // Keeps the same fragment from being shown twice; if progressDialog
                            // were null the comparison is false and nothing is shown.
                            if (progressDialog?.isAdded == false) {
                                progressDialog?.show(supportFragmentManager, null)
                            }
                            progressDialog?.updateProgress(state.progress)
                        }
                        is DownloadState.Prepare -> {
                            progressDialog?.let {
                                if (!it.isAdded) {
                                    it.show(supportFragmentManager, null)
                                }
                            }
                        }
                        else -> {
                            // Any other state, including none recorded: show the dialog and
                            // request a download of this module only.
                            progressDialog?.show(supportFragmentManager, null)
                            FlutterUpdateManager.downloadModuleList(listOf(type))
                        }
                    }
                }
            }
        }
    }

    fun cancelDownload() {
        finish()
        FlutterUpdateManager.cancelDownload(type)
    }

    private fun initView() {
        flutterUpdateView = findViewById(R.id.flutterUpdateView)
        loadingLayout = findViewById(R.id.loading_layout)
        loadingDrawableContainer = findViewById(R.id.loading_drawable_container)

        // LoadingManager gets weak references, so it does not keep the activity or its views
        // reachable after destruction.
        LoadingManager.init(WeakReference(this),
            WeakReference(loadingDrawableContainer),
            WeakReference(loadingLayout))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WebViewUtil.isHuaweiWebViewVersion(this)
            && !VersionUtil.compareVersion(WebViewUtil.getWebViewVersion(this), WEBVIEW_VERSION)
        ) {
            webViewVersionLowHandle()
            // Returning here skips all module setup below, so type stays empty and no listener or
            // loading UI exists on this path.
            return
        }

        setContentView(R.layout.activity_flutter_update_webview)
        //软键盘会挡住整个屏幕，处理这个问题
        AndroidBug5497Workaround.assistActivity(this)
        //沉浸式状态栏
        StatusBarUtils.transparencyBlackBar(this)
        type = intent.getStringExtra("moduleName") ?: ""
        // Shared through FlutterUpdateStore instead of being passed along with the intent.
        FlutterUpdateStore.flutterUpdateParams = intent.getStringExtra("params") ?: ""
        FlutterUpdateStore.type = type
        initView()
        // Initialised before initFlutterUpdateStatus, which may call downloadModuleList on it.
        FlutterUpdateManager.init(this)
        initFlutterUpdateStatus()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (!webView_version_low) {
            LoadingManager.hideNativeLoading()
            WebViewCacheHolder.prepareWebView()
            flutterUpdateView?.clear()
            ProgressManager.instance.removeListener(this)
        }
    }

    abstract fun registerModuleFunctions(webview: WebView)

    private fun initWebView() {
        val webView = flutterUpdateView?.mWebView
        // Module functions are registered on the WebView before loadUrl, so they are in place when
        // the page starts loading.
        registerModuleFunctions(webView!!)
        L.d("FlutterUpdateWebViewActivity", "initWebView")
        LoadingManager.showNativeLoading()
        flutterUpdateView?.loadUrl(type)
    }

    private fun go2Back(): Boolean {
        // True only when the view reports history; a null view counts as none, so back falls
        // through to the default handling, which finishes the activity.
        return flutterUpdateView?.canGoBack() ?: false
    }

    override fun onBackPressed() {
        if (go2Back()) {
            flutterUpdateView?.onBackPress()
            return
        }
        super.onBackPressed()

    }

    override fun onUpdateState(moduleName: String, downloadState: DownloadState) {
        // ProgressManager sends every module's state to every listener, so events for other
        // modules are ignored.
        if (moduleName == type) {
            when (downloadState) {
                is DownloadState.Downloading -> {
                    progressDialog?.updateProgress(downloadState.progress)
                }
                is DownloadState.Completed -> {
                    // Completed closes the dialog and loads the now-available resources.
                    progressDialog?.dismiss()
                    initWebView()
                }
                is DownloadState.Cancel -> {
                }
                is DownloadState.Failed -> {
                    // Failure keeps the dialog open with an error text; Cancel and other states
                    // change nothing here.
                    progressDialog?.showError(getStringRes("kOSCVGDownloadFailed"))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the normal layout with a tip screen; the back arrow finishes the activity and the
     * button opens a two-choice prompt.
     */
    private fun webViewVersionLowHandle() {
        setContentView(R.layout.activity_flutter_update_tip)
        webView_version_low = true
        val topTitle = findViewById<TitleBar>(R.id.titleBar)
        val tipMsg = findViewById<TextView>(R.id.tipTv)
        val button = findViewById<Button>(R.id.btn)
        topTitle.setTitleText(getStringRes("flutter_web_tip_msg"))
        topTitle.setLeftClickListener {
            finish()
        }
        tipMsg.text = getStringRes("flutter_web_version_low_msg")
        button.text = getStringRes("flutter_web_immediately_button")
        button.setOnClickListener {
            // 提示跳转应用商店更新 WebView
            val dialog = PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.BASIC,
                    "",
                    getStringRes("flutter_web_jump_to_app_store_msg"),
                    listOf(
                        getStringRes("flutter_web_cancel_msg"),
                        getStringRes("flutter_web_jump_msg")
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        },
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            LaunchAppUtil.launchAppDetail(this, WEBVIEW_PKG, GOOGLE_PKG)
                            dialogInterface.dismiss()
                        }
                    )
                )
                .build()
            dialog.show(supportFragmentManager)
        }
    }

}
