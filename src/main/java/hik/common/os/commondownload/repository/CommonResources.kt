/*
 * Starts one asynchronous HTTP download per module in a list, and each download goes to its own
 * zip under the download cache. For each module it chooses a host, records it in DownloadManager's
 * moduleDomainMap, and skips any URL that DownLoadStatusStore already marks START. Each remaining
 * URL is marked START, prepare is reported for it, and the call is enqueued with a
 * CommonResourceDownloadCallback that carries the caller's listener. Progress events from the
 * response body are posted to the main thread, where onProgress reports them to DownloadManager
 * and to the listeners registered for that module.
 */
package hik.common.os.commondownload.repository

import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.body.BodyWrapper
import hik.common.os.commondownload.body.ProgressInfo
import hik.common.os.commondownload.callback.CommonResourceDownloadCallback
import hik.common.os.commondownload.ktx.convertUrl
import hik.common.os.commondownload.repository.data.ModuleCheck
import java.io.File
import okhttp3.Request

class CommonResources(
    private val option: DownloadOption,
    private val resourceType: CommonResourceType
) {

    /**
     * Bound to the main looper, so the posted progress updates run on the UI thread; the same
     * handler is also passed to each download callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read once when the object is built; if it is null, java.io.File treats the child path below
     * as relative.
     */
    private val cachePath = DownloadManager.instance.getCachePath()

    fun download(moduleCheckList: List<ModuleCheck>, listener: (String, DownloadState) -> Unit) {

        for (moduleCheck in moduleCheckList) {
            // These four resource types always use option.baseUrl. Other types use a fixed test
            // host when option.env is true, chosen by platform: GUARD, ARNG, or any other
            // platform.
            val url = if (resourceType == CommonResourceType.DeviceWebConfig || resourceType == CommonResourceType.SaasWeb || resourceType == CommonResourceType.ExDeviceModel || resourceType == CommonResourceType.SwitchJson) {
                option.baseUrl.convertUrl() + moduleCheck.url
            } else {
                if (option.env) {
                    if (option.platformType == PlatformType.GUARD) {
                        TEST_GUARD.convertUrl() + moduleCheck.url
                    } else if (option.platformType == PlatformType.ARNG) {
                        TEST_LTS.convertUrl() + moduleCheck.url
                    } else {
                        TEST_URL.convertUrl() + moduleCheck.url
                    }
                } else {
                    option.baseUrl.convertUrl() + moduleCheck.url
                }
            }
            // The domain map is written before the START check, so a module that gets skipped
            // still overwrites its domain entry.
            DownloadManager.instance.moduleDomainMap[moduleCheck.moduleName] = url

            val resultStatus = DownLoadStatusStore.getInstance().getResultStatus(url)
            // A URL already in START is skipped, and later modules in the list are still
            // requested in this call.
            if (resultStatus == DownloadStatus.START) {
                continue
            }

            // The URL is marked START before the call is enqueued, so a later download() call with
            // the same URL skips it while this one is in progress.
            DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.START)
            DownloadManager.instance.tellPrepare(option.configType, moduleCheck.moduleName)

            val request = Request.Builder().url(
                url
            ).tag(moduleCheck.moduleName).build()

            // DeviceWebConfig uses the network-switch variant of the progress wrapper, and all
            // other types use the plain one; both post progress to the main thread.
            val call = if (resourceType == CommonResourceType.DeviceWebConfig) {
                BodyWrapper.addProgressResponseListenerByNetworkSwitch { progressInfo ->
                    handler.post {
                        onProgress(
                            this@CommonResources,
                            moduleCheck,
                            progressInfo
                        )
                    }
                }.newCall(request)
            } else {
                BodyWrapper.addProgressResponseListener { progressInfo ->
                    handler.post { onProgress(this, moduleCheck, progressInfo) }
                }.newCall(request)
            }
            // Module "a" is written to <cachePath>/temp/flutterweb/a/a.zip, so repeated downloads
            // of the same module name reuse one file.
            val file = File(cachePath, "temp/flutterweb/${moduleCheck.moduleName}/${moduleCheck.moduleName}.zip")
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }

            // enqueue returns at once, so the loop does not wait and all modules download at the
            // same time; the Firebase wrapper records network performance for each call.
            FirebasePerfOkHttpClient.enqueue(
                call,
                CommonResourceDownloadCallback(
                    option.configType,
                    moduleCheck,
                    url,
                    moduleCheck.etag,
                    file,
                    handler,
                    resourceType,
                    listener
                )
            )
        }
    }

    /**
     * Runs on the main thread through handler.post, and reads configType from the instance passed
     * in.
     */
    private fun onProgress(resources: CommonResources, check: ModuleCheck, progressInfo: ProgressInfo) {
        DownloadManager.instance.tellDownloadProgress(
            resources.option.configType,
            check.moduleName,
            progressInfo
        )
        // Each key in downloadListeners is itself the listener function, and it is called with
        // Downloading(percent) only when listenDownloadModule says it follows this module.
        for (entry in DownloadManager.instance.downloadListeners.keys) {
            if (DownloadManager.instance.listenDownloadModule(
                    entry,
                    check.moduleName
                )
            ) {
                entry(check.moduleName, DownloadState.Downloading(progressInfo.percent))
            }
        }
    }

    /**
     * These hosts are used only when option.env is true and the resource type is not one of the
     * four that use the base URL.
     */
    companion object {
        private const val TEST_URL = "https://staging-c.example"
        private const val TEST_GUARD = "https://staging-a.example"
        private const val TEST_LTS = "https://staging-b.example"
    }

}
