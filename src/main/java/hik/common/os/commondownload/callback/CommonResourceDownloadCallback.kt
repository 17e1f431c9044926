/*
 * Handles the OkHttp result of downloading one module's resource file and reports the outcome.
 * onFailure and onResponse each turn the result into either null (success) or a DownloadException
 * carrying a code, then pass it to handResult. handResult logs a statistics event right away and
 * posts applyResult to the given Handler. applyResult records the status for the url, notifies
 * DownloadManager, calls each interested registered listener and removes the spent module entries
 * from downloadListeners.
 */
package hik.common.os.commondownload.callback

import android.os.Handler
import android.os.SystemClock

import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commondownload.utils.FileUtils
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * eTag is expected to be the file's MD5 hex digest, since onResponse compares it against the MD5
 * of the written file.
 */
class CommonResourceDownloadCallback(
    private val configType: DownloadType,
    private val moduleCheck: ModuleCheck,
    private val url: String,
    private val eTag: String,
    private val targetFile: File,
    private val handler: Handler,
    private val commonResourceType: CommonResourceType = CommonResourceType.Other,
    private val listener: ((String, DownloadState) -> Unit)
) : Callback {
    /**
     * Taken when the callback is constructed, so the logged duration includes queueing and the
     * network time, not only the file write.
     */
    private val downloadStartTime = SystemClock.elapsedRealtime() //下载开始时间

    // Completion callback handed to the download manager; nothing to do here
    private fun completeUpdate() {}

    /**
     * Runs on the handler's thread; a null exception means the file was written and its MD5
     * matched eTag.
     */
    private fun applyResult(e: DownloadException?) {
        if (e == null) {
            DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.SUCCESS)
            DownloadManager.instance.tellDownloadSuccess(
                configType,
                moduleCheck.moduleName,
                targetFile.absolutePath
            ) {
                completeUpdate()
            }
            // Drops the finished module from the pending zip modules so it is not treated as
            // outstanding any more.
            DownloadManager.instance.zipModules.remove(moduleCheck)

            // Only listeners for which listenDownloadModule returns true for this module are
            // called; the others are left untouched.
            DownloadManager.instance.downloadListeners.forEach { (t, _) ->
                if (DownloadManager.instance.listenDownloadModule(
                        t,
                        moduleCheck.moduleName
                    )
                ) {
                    t(
                        moduleCheck.moduleName,
                        DownloadState.Completed(true, targetFile.absolutePath)
                    )

                    // After notifying, the first entry naming this module is removed from that
                    // listener's list, so a listener is told once per registered entry.
                    val executeMark =
                        DownloadManager.instance.downloadListeners[t]?.firstOrNull { func -> func.moduleName == moduleCheck.moduleName }

                    if (executeMark != null) {
                        DownloadManager.instance.downloadListeners[t]?.remove(executeMark)
                    }
                }
            }

            // Once this callback's own listener has no entries left, it is dropped from the map
            // entirely; an absent entry also counts as empty.
            if (DownloadManager.instance.downloadListeners[listener].isNullOrEmpty()) {
                DownloadManager.instance.downloadListeners.remove(listener)
            }
        } else {
            // A CANCEL status set for this url turns any error into a cancellation, and the stored
            // status is kept rather than overwritten with FAILED. On success this check is
            // skipped, so a completed download still reports success.
            if (DownLoadStatusStore.getInstance().getResultStatus(url) == DownloadStatus.CANCEL) {
                DownloadManager.instance.tellDownloadCancel(configType, moduleCheck.moduleName)

                DownloadManager.instance.downloadListeners.forEach { (t, _) ->
                    if (DownloadManager.instance.listenDownloadModule(
                            t,
                            moduleCheck.moduleName
                        )
                    ) {
                        t(
                            moduleCheck.moduleName,
                            DownloadState.Cancel
                        )

                        val executeMark =
                            DownloadManager.instance.downloadListeners[t]?.firstOrNull { func -> func.moduleName == moduleCheck.moduleName }

                        if (executeMark != null) {
                            DownloadManager.instance.downloadListeners[t]?.remove(executeMark)
                        }
                    }
                }
                if (DownloadManager.instance.downloadListeners[listener].isNullOrEmpty()) {
                    DownloadManager.instance.downloadListeners.remove(listener)
                }
            } else {
                // Any other error is recorded as FAILED and forwarded unchanged, with its
                // errorCode, to the manager and listeners.
                DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.FAILED)
                DownloadManager.instance.tellDownloadError(
                    configType,
                    moduleCheck.moduleName,
                    e
                )

                DownloadManager.instance.downloadListeners.forEach { (t, _) ->
                    if (DownloadManager.instance.listenDownloadModule(
                            t,
                            moduleCheck.moduleName
                        )
                    ) {
                        t(
                            moduleCheck.moduleName,
                            DownloadState.Failed(e)
                        )

                        val executeMark =
                            DownloadManager.instance.downloadListeners[t]?.firstOrNull { func -> func.moduleName == moduleCheck.moduleName }

                        if (executeMark != null) {
                            DownloadManager.instance.downloadListeners[t]?.remove(executeMark)
                        }
                    }
                }
                if (DownloadManager.instance.downloadListeners[listener].isNullOrEmpty()) {
                    DownloadManager.instance.downloadListeners.remove(listener)
                }
            }
        }
    }

    /**
     * statics runs on the OkHttp callback thread before the post, so the logged duration excludes
     * the wait for the handler.
     */
    private fun handResult(e: DownloadException?) {
        statics(e)
        handler.post { applyResult(e) }
    }

    /**
     * Builds an ordered map of event fields; for example a start at 1000 ms and a finish at 4500
     * ms logs duration "3500".
     */
    private fun statics(e: DownloadException?) {
        val parse = LinkedHashMap<String, String>()
        parse["appName"] = DownloadManager.instance.downloadOption?.platformType?.platform ?: ""
        parse["moduleName"] = moduleCheck.moduleName
        parse["resourceType"] = commonResourceType.type
        parse["duration"] = "${SystemClock.elapsedRealtime() - downloadStartTime}"
        // Version and build number are joined with a plus sign, e.g. "1.2" and 7 give "1.2+7".
        parse["version"] = moduleCheck.version + "+" + moduleCheck.buildNumber
        parse["size"] = moduleCheck.size.toString()
        parse["etag"] = eTag
        if (e == null) {
            parse["result"] = "true"
        } else {
            parse["result"] = "false"
            parse["errorCode"] = e.errorCode
            // A null description is logged as an empty message rather than the text "null".
            parse["message"] = e.des ?: ""
        }
        EventStatisticsAgent.log("common_resource_check_download", parse)
        UserSubmitLog.d("CommonDownload", "moduleName=${moduleCheck.moduleName}, duration=${parse["duration"]}")
    }

    /**
     * http请求异常
     */
    override fun onFailure(call: Call, e: IOException) {
        // The domain entry for this module is cleared on both failure and response, so a later
        // request for it starts without that mapping.
        DownloadManager.instance.moduleDomainMap.remove(moduleCheck.moduleName)
        // Only these four IOException subtypes get distinct codes; everything else, including
        // other SSL errors, falls back to http-1000.
        val errorCode = when (e) {
            is SocketTimeoutException -> {
                "http-1002"
            }
            is ConnectException ->
                "http-1001"
            is UnknownHostException ->
                "http-1004"
            is SSLHandshakeException ->
                "http-1005"
            else -> "http-1000"
        }
        handResult(DownloadException(e.message, errorCode))
    }

    /**
     * http请求成功返回
     */
    override fun onResponse(call: Call, response: Response) {
        DownloadManager.instance.moduleDomainMap.remove(moduleCheck.moduleName)
        val downloadException = try {
            // A non-2xx reply uses the HTTP status as the code, e.g. a 404 gives errorCode "404",
            // and its body is closed without being read.
            if (!response.isSuccessful) {
                response.body?.close()
                DownloadException(des = response.message, errorCode = response.code.toString())
            } else {
                try {
                    // Opening the stream truncates any existing target file; if the body is null
                    // nothing is copied and the empty file is then checked against eTag.
                    FileOutputStream(targetFile).use { outFis ->
                        response.body?.byteStream()?.use {
                            val inFis = it
                            inFis.copyTo(outFis)
                        }
                    }
                    val fileMD5 = FileUtils.getFileMD5(targetFile)
                    // The comparison ignores case, so an uppercase and a lowercase hex digest of
                    // the same bytes both count as a match.
                    if (eTag.equals(fileMD5, ignoreCase = true)) null
                    else DownloadException("not equals etag", "md5-1003")
                } catch (e: Exception) {
                    // Write or MD5 failures are reported as filestream-1006 instead of reaching
                    // the outer catch.
                    DownloadException(des = e.message, errorCode = "filestream-1006")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Catches anything thrown outside the inner block, such as while checking the status
            // or closing the error body, so handResult is still called.
            DownloadException(des = e.message, errorCode = "unknownException-1005")
        }
        handResult(downloadException)
    }
}
