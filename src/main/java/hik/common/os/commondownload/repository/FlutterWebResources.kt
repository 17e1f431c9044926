/*
 * Starts one download per module and marks each URL as START in the shared status store, so a URL
 * already in progress is skipped while the other modules still go ahead. Each request is made
 * through the client returned by BodyWrapper.addProgressResponseListener. Its progress updates are
 * posted to the main-thread handler and passed to dispatchProgress, which reports them to
 * DownloadManager and to the listeners watching that module. The response is handled by
 * FlutterWebDownloadCallBack, which receives the module, the URL, the etag, a temp zip file under
 * the cache path, the handler and the caller's listener.
 */
package hik.common.os.commondownload.repository

import android.os.Handler
import android.os.Looper
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.body.BodyWrapper
import hik.common.os.commondownload.body.ProgressInfo
import hik.common.os.commondownload.callback.FlutterWebDownloadCallBack
import hik.common.os.commondownload.ktx.convertUrl
import hik.common.os.commondownload.repository.data.ModuleCheck
import java.io.File
import okhttp3.Request

class FlutterWebResources(private val option: DownloadOption) {
    companion object {
        private const val TEST_URL = "https://uat-server.example"
    }

    /**
     * Runs progress dispatch on the main thread, and is also passed to every download callback.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * May be null; File(null, child) then resolves the temp path as relative.
     */
    private val cachePath: String? = DownloadManager.instance.getCachePath()// 资源文件路径

    fun download(
        moduleCheckList: List<ModuleCheck>,
        listener: (String, DownloadState) -> Unit
    ) {
        moduleCheckList.forEach {
            // When option.env is true the fixed test host is used instead of option.baseUrl, and
            // the module's url is appended to either one.
            val finalURL = if (option.env) (TEST_URL.convertUrl() + it.url) else (option.baseUrl.convertUrl() + it.url)
            // 已有下载在进行时，跳过该模块，其余模块照常处理
            if (DownLoadStatusStore.getInstance().getResultStatus(finalURL) == DownloadStatus.START) {
                return@forEach
            }
            // Marked before the request is enqueued, so a second download call made before this
            // one finishes skips this URL.
            DownLoadStatusStore.getInstance().addResultStatus(finalURL, DownloadStatus.START)
            DownloadManager.instance.tellPrepare(option.configType, it.moduleName)
            val request = Request.Builder()
                .url(finalURL)
                .tag(it.moduleName)
                .build()
            val call = BodyWrapper.addProgressResponseListener { progressInfo ->
                handler.post {
                    // Here this is the enclosing FlutterWebResources, since the lambda has no
                    // receiver of its own.
                    dispatchProgress(this, it, progressInfo)
                }
            }.newCall(request)
            // For a module named "home" this gives temp/flutterweb/home/home.zip under the cache
            // path.
            val tempFilePath = "temp/flutterweb/${it.moduleName}/${it.moduleName}.zip"
            val tempFile = File(cachePath, tempFilePath)
            // 创建所在目录，因为有可能父目录不存在
            if (tempFile.parentFile?.exists() == false) {
                tempFile.parentFile?.mkdirs()
            }
            call.enqueue(
                FlutterWebDownloadCallBack(
                    option.configType,
                    it,
                    finalURL,
                    it.etag,
                    tempFile,
                    handler,
                    listener
                )
            )
        }
    }

    /**
     * 向监听者派发下载进度
     *
     * @param progressInfo 下载进度信息
     */
    private fun dispatchProgress(
        resources: FlutterWebResources,
        moduleCheck: ModuleCheck,
        progressInfo: ProgressInfo
    ) {
        DownloadManager.instance.tellDownloadProgress(resources.option.configType, moduleCheck.moduleName, progressInfo)
        // Iterates the listener keys, not the map values, because each key is itself the callback
        // that gets invoked.
        DownloadManager.instance.downloadListeners.keys.forEach {
            // 只通知自己的下载事件
            if (DownloadManager.instance.listenDownloadModule(it, moduleCheck.moduleName)) {
                // Only the percent is forwarded to these listeners, while DownloadManager receives
                // the full ProgressInfo above.
                it(moduleCheck.moduleName, DownloadState.Downloading(progressInfo.percent))
            }
        }
    }
}
