package hik.business.os.convergence.component.serverfiles.configresource

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.executors.ContentHelpers
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.business.os.remoteconfig.model.ViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The web pages that the app loads from its own local server (RemoteConfigWebView): each is a zip
 * on the resource server (appresource/webs/{name}/{version}/{name}.zip), unpacked into the
 * directory that the web view serves for its ViewType. The pages are released with the app, so
 * the version asked for is the app's version; a page already unpacked for that version is used
 * as is.
 */
enum class WebRes(val sourceName: String, private val viewType: ViewType) {
    BatchConfig("BatchConfig", ViewType.BatchConfig),
    BatchAdd("BatchAdd", ViewType.BatchAdd);

    val version: String
        get() = SystemUtils.getAppVersionName()

    private var job: Job? = null

    /** Stops a download that is running; its callback is not called. */
    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Makes the pages available in the web view's directory, downloading and unpacking them when
     * they are missing or of another version, then calls [callback] on the main thread with the
     * error (null on success), [ResDownloadingDialog.REQUEST_CODE] and the directory.
     */
    fun download(activity: FragmentActivity, callback: (Throwable?, Int, File?) -> Unit) {
        val dir = ContentHelpers.getDeviceConfigFile(activity, viewType)
        val marker = File(dir, "$sourceName.version")
        if (File(dir, sourceName).exists() && marker.exists() && marker.readText() == version) {
            callback(null, ResDownloadingDialog.REQUEST_CODE, dir)
            return
        }
        job?.cancel()
        job = activity.lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    dir.mkdirs()
                    val raw = File(dir, "$sourceName.zip")
                    downloadWebZipTo(CloudRetrofitClient.getInstance().getServerConfigApi(), raw)
                    raw.extractAndDelete(dir)
                    marker.writeText(version)
                }
            }
            if (job === coroutineContext[Job]) job = null
            if (!isActive) return@launch
            callback(result.exceptionOrNull(), ResDownloadingDialog.REQUEST_CODE, dir)
        }
    }
}
