/*
 * Runs the app-update download as a lifecycle-bound service. onStartCommand takes the url and path
 * extras and reuses the target file if its MD5 already matches the upgrade manager's appInfo.
 * Otherwise it streams the response body to that file on the IO dispatcher and checks the MD5
 * again. A matching file is passed to requestInstallApkPermission; a mismatch or any exception
 * yields null and reports FAILED. Progress goes either to the notification with id 112 or, when
 * showNotification is false, to progressCallback. Both outcomes of the coroutine end with
 * stopDownloadService.
 */
package hik.business.os.convergence.app.update.app

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import ezpm.download4.DownloadFactory
import ezpm.download4.EventSink
import app.log.Logger2
import app.log.StringFormatter
import ezpm.util2.CommonUtils2 as ServiceUtils
import app.upgrade2.AppUpgradeManager
import ezpm.util.AppContext
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.update.distribution.DistributionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * 下载服务
 */
class DownloadService : LifecycleService(), EventSink {
    /**
     * These live in the companion, so callers can set them before the service starts. They outlive
     * each service instance, so progressCallback stays set until it is reassigned.
     */
    companion object {

        /** 是否显示通知  */
        var showNotification = false

        /** 进度发生变化时的回调  */
        var progressCallback: ((Int, DownloadStatus) -> Unit)? = null

    }

    /** 通知栏生成器  */
    private val notificationBuilder = lazy(DownloadFactory(this, 0))
    /**
     * Resolved on first access inside the IO block and cast to DistributionApi there.
     */
    private val distributionApi = lazy(DownloadFactory(this, 1))
    /** 服务器回应的信息  */
    private var responseBody: ResponseBody? = null

    /**
     * Clears the upgrading flag even when the service stops early, and closes any response body
     * still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUpgradeManager.getInstance().upgrading = false
        lifecycleScope.launch { // 关闭响应
            try {
                responseBody?.close()
            } catch (e: Exception) {
            }
            responseBody = null
        }
    }

    /**
     * When notifications are off, the progress notification is cancelled and progress goes only to
     * progressCallback. Otherwise the callback is not invoked and the notification is rebuilt
     * instead; a progress of 42 sets a 42/100 bar plus the formatted kOSCVGUpdating text.
     */
    override fun onProgress(progress: Int) {
        Logger2.debug("DownloadService", "onProgress: progress=$progress background=$showNotification notify=$showNotification")
        if (showNotification.not()) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(112)
            progressCallback?.invoke(progress, DownloadStatus.DOWN_LOADING)
            return
        }
        (notificationBuilder.value as NotificationCompat.Builder).setProgress(100, progress, false)
        val string = StringFormatter.formatString(resources, R.string.kOSCVGUpdating, progress)
        (notificationBuilder.value as NotificationCompat.Builder).setContentText(string)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(112, (notificationBuilder.value as NotificationCompat.Builder).build())
    }

    /** 把 url 下载到 path 指定的文件并安装  */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra starts nothing, and the method still returns the
        // superclass result.
        if (intent != null) {
            val url: String? = intent.getStringExtra("url")
            val path: String? = intent.getStringExtra("path")
            if (null != url && null != path) {
                // Reports 0 at once, through the notification or the callback depending on
                // showNotification.
                onProgress(0)  // 发一个进度是0
                val targetFile = File(path)
                lifecycleScope.launch {
                    val appInfo = AppUpgradeManager.getInstance().appInfo
                    // A missing appInfo counts as invalid and forces a download. A matching MD5
                    // lets an earlier complete download be installed without fetching it again.
                    val isValidFile = appInfo != null && appInfo.plugfileMD5 == CommonUtils2.getFileMd5(targetFile)

                    // 文件存在，不需要下载了
                    if (isValidFile) {
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(112)
                        // 安装
                        AppContext.requestInstallApkPermission(this@DownloadService, targetFile, null)
                        progressCallback?.invoke(100, DownloadStatus.DOWN_LOADED)
                        ServiceUtils.stopDownloadService(this@DownloadService)
                        return@launch
                    }

                    // 开始下载
                    val file = withContext(Dispatchers.IO) {
                        try {
                            // The body is kept in the field so onDestroy can close it if the
                            // service ends mid-transfer.
                            val body = (distributionApi.value as DistributionApi).downloadFile(url)
                            this@DownloadService.responseBody = body
                            val stream = responseBody?.byteStream()
                            // FileOutputStream creates or truncates targetFile, and use closes it
                            // even if copyTo throws. A null stream leaves the file empty, which
                            // then fails the MD5 check.
                            FileOutputStream(targetFile).use { output ->
                                stream?.copyTo(output)
                            }
                            // The file is kept only if its MD5 matches; otherwise it is deleted,
                            // so a later start cannot pick up a bad file.
                            if (appInfo != null && appInfo.plugfileMD5 == CommonUtils2.getFileMd5(targetFile)) {
                                targetFile
                            } else {
                                targetFile.delete()
                                null
                            }
                        } catch (e: Exception) {
                            // Any exception, including a network failure, becomes null and so
                            // leads to FAILED below.
                            null
                        }
                    }

                    // 强行取消下载的通知
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(112)

                    // The flag is cleared here as well as in onDestroy.
                    AppUpgradeManager.getInstance().upgrading = false
                    if (null != file) {
                        AppContext.requestInstallApkPermission(this@DownloadService, file, null)
                        progressCallback?.invoke(100, DownloadStatus.DOWN_LOADED)
                    } else {
                        // The toast shows only in notification mode. In callback mode the caller
                        // learns of the failure from FAILED, which is sent with progress 100.
                        if (showNotification) {
                            CommonUtils2.showToastRes(this@DownloadService, R.string.kOSCVGDownloadFailed)
                        }
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).run {
                            cancel(112)
                        }
                        progressCallback?.invoke(100, DownloadStatus.FAILED)
                    }
                    ServiceUtils.stopDownloadService(this@DownloadService)
                }
            }

        }

        return super.onStartCommand(intent, flags, startId)
    }
}
