package hik.common.os.flutterwebviewupdate

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.repository.DownloadHttpRequest
import hik.common.os.commondownload.repository.FlutterWebResources
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commondownload.repository.data.ModuleInfo
import hik.common.os.flutterwebviewupdate.utils.IZipCallback
import hik.common.os.flutterwebviewupdate.utils.PrefUtils
import hik.common.os.flutterwebviewupdate.utils.ZipUtil
import java.io.File

/**
 * The Flutter web modules on disk, written from its callers (FlutterUpdateWebViewActivity,
 * FlutterUpdateWebView, FlutterResourceLoadManager) in the form of its sibling
 * CommonResourceUpdateManager: downloadModuleList fetches modules that the last module check
 * returned through DownloadManager and unzips each into its folder under [resourceDiskFilePath];
 * the module is then marked as on disk (PrefUtils.putLocalResource) and its version kept for
 * getVersionInfo. Every state goes to ProgressManager, which the screens listen to.
 */
object FlutterUpdateManager {

    private const val PREF_NAME = "flutter_update_module_pref"
    private const val KEY_VERSION = "version_"
    private const val KEY_BUILD = "build_"
    private const val UNZIP_DIR = "flutterweb"

    private val handler = Handler(Looper.getMainLooper())

    private var sp: SharedPreferences? = null

    /**
     * The folder that holds one folder per downloaded module (FlutterUpdateWebView serves
     * `resourceDiskFilePath + "/" + module`); empty until [init] has run.
     */
    var resourceDiskFilePath: String = ""
        private set

    /** The download engine, the preferences and [resourceDiskFilePath]; later calls change nothing. */
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        PrefUtils.getInstance().init(app)
        if (sp == null) {
            sp = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
        DownloadManager.instance.initDownload(app, false)
        if (resourceDiskFilePath.isEmpty()) {
            val cache = DownloadManager.instance.getCachePath() ?: app.filesDir.absolutePath
            resourceDiskFilePath = File(cache, UNZIP_DIR).absolutePath
        }
    }

    /**
     * Downloads the named modules that the last module check returned and unzips each. A module
     * that no check returned, or a download before any check, fails at once.
     */
    fun downloadModuleList(moduleNames: List<String>) {
        val option = DownloadManager.instance.downloadOption
        val checks = ArrayList<ModuleCheck>()
        for (name in moduleNames) {
            val check = DownloadManager.instance.getAllZipModules().firstOrNull { it.moduleName == name }
            if (check == null || option == null) {
                dispatch(name, DownloadState.Failed(DownloadException("module not checked: $name")))
            } else {
                checks.add(check)
                dispatch(name, DownloadState.Prepare)
            }
        }
        if (checks.isEmpty() || option == null) return
        val listener: (String, DownloadState) -> Unit = { moduleName, state ->
            if (state is DownloadState.Completed && state.isDownload && state.filePath.isNotEmpty()) {
                unzipModule(moduleName, state.filePath, checks.firstOrNull { it.moduleName == moduleName })
            } else {
                dispatch(moduleName, state)
            }
        }
        DownloadManager.instance.downloadListeners.getOrPut(listener) { ArrayList() }.addAll(checks)
        FlutterWebResources(option).download(checks, listener)
    }

    /** Cancels the module's download (its call is tagged with the module name). */
    fun cancelDownload(moduleName: String) {
        val dispatcher = DownloadHttpRequest.getOkHttpClient().dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag() == moduleName }
            .forEach { it.cancel() }
    }

    /** The version of the module's disk copy, as kept when it was unzipped (nulls when none is). */
    fun getVersionInfo(moduleName: String): ModuleInfo =
        ModuleInfo(moduleName, sp?.getString(KEY_VERSION + moduleName, null), sp?.getString(KEY_BUILD + moduleName, null))

    /**
     * The version of the copy packed in the app's assets. No file shows where the packed copy
     * keeps its version, so it has none and the callers' fallback (an empty version) applies.
     */
    fun getAssetModuleVersionInfo(context: Context, moduleName: String): ModuleInfo = ModuleInfo(moduleName)

    private fun dispatch(moduleName: String, state: DownloadState) {
        ProgressManager.instance.flutterUpdateState[moduleName] = state
        ProgressManager.instance.notifyUpdate(moduleName, state)
    }

    private fun unzipModule(moduleName: String, zipPath: String, check: ModuleCheck?) {
        val target = File(resourceDiskFilePath, moduleName)
        // The old files go first, so the new version is not mixed with them.
        target.deleteRecursively()
        target.mkdirs()
        ZipUtil.unzip(zipPath, target.absolutePath, null, object : IZipCallback {
            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onFinish(isSuccess: Boolean) {
                handler.post {
                    File(zipPath).delete()
                    if (isSuccess) {
                        if (check != null) {
                            sp?.edit()
                                ?.putString(KEY_VERSION + moduleName, check.version)
                                ?.putString(KEY_BUILD + moduleName, check.buildNumber.toString())
                                ?.apply()
                        }
                        PrefUtils.getInstance().putLocalResource(moduleName, true)
                        dispatch(moduleName, DownloadState.Completed(true, target.absolutePath))
                    } else {
                        target.deleteRecursively()
                        dispatch(moduleName, DownloadState.UnZipError(DownloadException("unzip failed", "113")))
                    }
                }
            }
        })
    }
}
