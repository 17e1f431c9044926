package hik.common.os.commonresourceupdate

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.repository.DownloadHttpRequest
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commondownload.repository.data.ModuleInfo
import hik.common.os.commonresourceupdate.utils.IZipCallback
import hik.common.os.commonresourceupdate.utils.ZipUtil
import java.io.File
import java.util.concurrent.Executors

/**
 * Common resources (device web pages, SaaS web modules, switch / device-model JSON, languages) as
 * modules: checkUpdate asks the module check which of the named modules have a newer version,
 * downloadModuleList fetches them through DownloadManager and unzips each into its own folder
 * under the download cache (getUnZipFilePath), which getModulePath hands out once it holds files.
 * Every state also goes to ProgressManager. The version of each unzipped module is kept so that the
 * next check asks for what is newer than it.
 */
object CommonResourceUpdateManager {

    private const val PREF_NAME = "common_resource_update_pref"
    private const val KEY_VERSION = "version_"
    private const val KEY_BUILD = "build_"
    private const val UNZIP_DIR = "commonresource"

    private val handler = Handler(Looper.getMainLooper())
    private val unzipExecutor = Executors.newSingleThreadExecutor()

    private var appContext: Context? = null
    private var sp: SharedPreferences? = null

    private fun init(context: Context, openLog: Boolean = false) {
        val app = context.applicationContext ?: context
        if (appContext == null) {
            appContext = app
            sp = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
        DownloadManager.instance.initDownload(app, openLog)
    }

    /**
     * Checks the modules against the server (address): onSuccess gets the modules that need a
     * download (empty: all current), onFailure the check's error. isDebug asks the test
     * environment.
     */
    fun checkUpdate(
        context: Context,
        address: String,
        appVersion: String,
        platformType: PlatformType,
        modules: List<String>,
        isDebug: Boolean,
        resourceType: CommonResourceType,
        onSuccess: (List<ModuleCheck>) -> Unit,
        onFailure: (DownloadException) -> Unit
    ) {
        init(context, isDebug)
        val moduleInfos = modules.map { name ->
            // A module that is not on disk is asked for without a version, so the newest comes.
            if (getModulePath(context, name) == null) {
                ModuleInfo(name)
            } else {
                ModuleInfo(name, sp?.getString(KEY_VERSION + name, null), sp?.getString(KEY_BUILD + name, null))
            }
        }
        val option = DownloadOption(
            baseUrl = address,
            platformType = platformType,
            configType = DownloadType.CommonResourceUpdateType(moduleInfos),
            appVersion = appVersion
        ).apply { env = isDebug }
        DownloadManager.instance.checkCommonResourceUpdate(option, resourceType, onSuccess, onFailure)
    }

    /**
     * Downloads the checked modules and unzips each; listener (and ProgressManager) hear every
     * state, Completed(true, folder) once the module's folder is ready, UnZipError when the zip
     * can't be opened.
     */
    fun downloadModuleList(
        moduleNames: List<String>,
        resourceType: CommonResourceType,
        listener: (String, DownloadState) -> Unit
    ) {
        val checks = DownloadManager.instance.getAllZipModules().filter { it.moduleName in moduleNames }
        DownloadManager.instance.downloadCommonResourceZipModules(moduleNames, resourceType) { moduleName, state ->
            if (state is DownloadState.Completed && state.isDownload && state.filePath.isNotEmpty()) {
                unzipModule(moduleName, state.filePath, checks.firstOrNull { it.moduleName == moduleName }, listener)
            } else {
                dispatch(moduleName, state, listener)
            }
        }
    }

    private fun dispatch(moduleName: String, state: DownloadState, listener: (String, DownloadState) -> Unit) {
        ProgressManager.getInstance().notifyUpdate(moduleName, state)
        listener(moduleName, state)
    }

    private fun unzipModule(
        moduleName: String,
        zipPath: String,
        check: ModuleCheck?,
        listener: (String, DownloadState) -> Unit
    ) {
        val target = File(getUnZipFilePath(moduleName))
        unzipExecutor.execute {
            // The old files go first, so the new version is not mixed with them.
            target.deleteRecursively()
            target.mkdirs()
            ZipUtil.unzip(zipPath, target.absolutePath, null, object : IZipCallback {
                override fun onStart() {}

                override fun onFinish(success: Boolean) {
                    handler.post {
                        File(zipPath).delete()
                        if (success) {
                            if (check != null) {
                                sp?.edit()
                                    ?.putString(KEY_VERSION + moduleName, check.version)
                                    ?.putString(KEY_BUILD + moduleName, check.buildNumber.toString())
                                    ?.apply()
                            }
                            dispatch(moduleName, DownloadState.Completed(true, target.absolutePath), listener)
                        } else {
                            target.deleteRecursively()
                            dispatch(moduleName, DownloadState.UnZipError(DownloadException("unzip failed", "113")), listener)
                        }
                    }
                }

                override fun onProgress(progress: Int) {}
            })
        }
    }

    /** The folder a module is unzipped into (it may not exist yet). */
    fun getUnZipFilePath(moduleName: String): String {
        val cache = DownloadManager.instance.getCachePath() ?: appContext?.let {
            init(it)
            DownloadManager.instance.getCachePath()
        }
        return File(File(cache ?: "", UNZIP_DIR), moduleName).absolutePath
    }

    /** The module's folder, or null while it holds no files. */
    fun getModulePath(context: Context, moduleName: String): String? {
        init(context)
        val dir = File(getUnZipFilePath(moduleName))
        return if (dir.isDirectory && !dir.list().isNullOrEmpty()) dir.absolutePath else null
    }

    /** Deletes the module's folder and its kept version, so the next check fetches it anew. */
    fun removeModule(context: Context, moduleName: String) {
        init(context)
        File(getUnZipFilePath(moduleName)).deleteRecursively()
        sp?.edit()?.remove(KEY_VERSION + moduleName)?.remove(KEY_BUILD + moduleName)?.apply()
    }

    /**
     * Cancels the module's download: its url is marked cancelled (its callback then reports
     * Cancel) and its call, tagged with the module name, is cancelled.
     */
    fun cancelDownload(moduleName: String) {
        val url = DownloadManager.instance.moduleDomainMap[moduleName]
        if (url != null) {
            DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.CANCEL)
        }
        val dispatcher = DownloadHttpRequest.getOkHttpClient().dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag() == moduleName }
            .forEach { it.cancel() }
    }
}
