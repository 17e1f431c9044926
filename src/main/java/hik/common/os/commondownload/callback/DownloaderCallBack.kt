/*
 * Handles an OkHttp download response for one resource by saving the body to targetFile and
 * reporting the outcome. When existsWebResource is true, the response ETag must match the expected
 * md5 before anything is written. Each outcome goes through handleResult, which posts to the
 * handler and then records the status in DownLoadStatusStore, notifies DownloadManager, and logs a
 * statistics event. After a success, the manager's completion lambda stores md5, update time and
 * version in pref, then deletes the file.
 */
package hik.common.os.commondownload.callback

import android.os.Handler
import android.os.SystemClock
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.ResourceInfo
import hik.common.os.commondownload.utils.LogUtils
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.io.copyTo
import kotlin.io.use
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Downloader结果回调
 */
class DownloaderCallBack(private val option: DownloadOption,
                         private val resourceType: String,
                         private val resourceInfo: ResourceInfo,
                         private val url: String,
                         private val existsWebResource: Boolean,
                         private val targetFile: File,
                         private val handler: Handler) : Callback {

    /**下载开始时间**/
    private val downloadStartTime = SystemClock.elapsedRealtime()

    /** 下载完成后保存资源信息并删除下载文件 */
    private fun completeUpdate() {
        // Runs only as the lambda passed to tellDownloadSuccess. With no pref, nothing is stored
        // but the file is still deleted.
        val pref = DownloadManager.instance.pref
        if (pref != null) {
            pref.putDeviceTypeMD5(resourceType, resourceInfo.md5)
            pref.putDeviceUpdateTime(resourceType, resourceInfo.updateTime)
            pref.putVersionTag(resourceType, option.version)
        }
        targetFile.delete()
    }

    private fun getEtagValue(response: Response): String{
        // The ETag header defaults to an empty string, and its surrounding quotes are removed. For
        // example, "\"abc\"" becomes abc, which is then compared to resourceInfo.md5.
        val etag = response.header(HTTP_HEADER_ETAG, "")?:return ""
        val head_md5 = etag.replace("\"", "")
        LogUtils.logger?.d("head Md5=$head_md5")
        return head_md5
    }

    companion object{
        private const val TAG = "DownloaderCallBack"
        private const val HTTP_HEADER_ETAG = "ETag"
    }

    /**
     * 通过handler处理下载结果
     */
    private fun handleResult(downloadResult: DownloadStatus,
                             code: String = "", msg: String = "", e: Throwable? = null){
        // Everything below runs on the handler's thread. Statistics and log entries are made for
        // every status, not just failures.
        handler.post {
            //记录下载结果
            DownLoadStatusStore.getInstance().addResultStatus(url, downloadResult)
            when (downloadResult) {
                DownloadStatus.SUCCESS -> {
                    DownloadManager.instance.tellDownloadSuccess(
                            option.configType, resourceType, targetFile.absolutePath
                    ) {
                        completeUpdate()
                    }
                }
                DownloadStatus.FAILED -> {
                    DownloadManager.instance.tellDownloadError(option.configType, resourceType, e!!)
                }
                else -> {
                    DownloadManager.instance.tellDownloadCancel(option.configType, resourceType)
                }
            }

            val map = mutableMapOf<String, String>()
            // result is "true" for both SUCCESS and CANCEL. duration is in milliseconds since this
            // callback was constructed.
            map["result"] = (downloadResult != DownloadStatus.FAILED).toString()
            map["duration"] = (SystemClock.elapsedRealtime() - downloadStartTime).toString()
            // The URL is logged only for failures.
            if (downloadResult == DownloadStatus.FAILED){
                map["address"] = url
            }

            map["resourceType"] = resourceType
            // Empty values are omitted, so plain SUCCESS and CANCEL results carry no errorCode or
            // message.
            if (code.isNotEmpty()){
                map["errorCode"] = code
            }
            if (msg.isNotEmpty()){
                map["message"] = msg
            }

            UserSubmitLog.e("Downloader下载资源", map.toString())
            EventStatisticsAgent.log("DEVICE_CONFIG_WEB_DOWNLOAD", map)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A SocketTimeoutException maps to http-1002 and a ConnectException to http-1001. Any
        // other IOException keeps http-1000, and a null message is logged as empty.
        var code = "http-1000"//未知异常
        when{
            e is SocketTimeoutException -> {
                code = "http-1002"
            }
            e is ConnectException -> {
                code = "http-1001"
            }
        }

        handleResult(DownloadStatus.FAILED, code, e.message?:"", e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            //md5 校验
            val head_md5 = getEtagValue(response)
            // The md5 is checked only for an existing web resource. On a mismatch (expected abc,
            // ETag "abd"), the download fails with md5-1003 and the response is closed before the
            // file is opened.
            if (existsWebResource) {
                if (resourceInfo.md5 != head_md5) {
                    handleResult(DownloadStatus.FAILED, "md5-1003", e = DownloadException(response.message, "md5-1003"))
                    response.close()
                    return
                }
            }
            try {
                // Opening the stream creates or truncates targetFile. use closes both streams, and
                // with a null body the file stays empty.
                FileOutputStream(targetFile).use { fileOutputStream ->
                    response.body?.byteStream()?.use { inputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                }
            } catch (e: Exception) {
                // Writing FAILED into the store makes the finally block below report a failure.
                e.printStackTrace()
                val resultStatus = DownloadStatus.FAILED
                DownLoadStatusStore.getInstance().addResultStatus(url, resultStatus)
            } finally {
                // The final result is taken from the store's status for this url. A stored CANCEL
                // reports a cancel, and a stored FAILED reports a failure with code http-1000
                // while the exception carries the HTTP status code.
                val status = DownLoadStatusStore.getInstance().getResultStatus(url)
                if (status == DownloadStatus.CANCEL) {
                    handleResult(DownloadStatus.CANCEL)
                } else if (DownLoadStatusStore.getInstance().getResultStatus(url) == DownloadStatus.FAILED) {
                    handleResult(DownloadStatus.FAILED, "http-1000", e = DownloadException(response.message, response.code.toString()))
                }else {
                    handleResult(DownloadStatus.SUCCESS)
                }
            }
        } else {
            // For a non-success status, the errorCode is the HTTP status, for example "404".
            handleResult(DownloadStatus.FAILED, response.code.toString(), response.message?:"",
                    e = DownloadException(response.message, response.code.toString()))
            response.close()
        }

    }

}
