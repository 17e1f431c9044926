/*
 * Downloads a module file over OkHttp, checks its MD5 against the expected eTag, and reduces every
 * outcome to either null or a DownloadException carrying an error code. Both onFailure and
 * onResponse end in handResult, which posts to the handler to record the url's status in
 * DownLoadStatusStore, inform DownloadManager, notify matching listeners and drop their entries,
 * then log a statistics event. A CANCEL status already stored for the url turns any error into a
 * cancellation report. downloadStartTime is taken when the callback is constructed, so reported
 * durations include request time as well as transfer time.
 */
package hik.common.os.commondownload.callback

import android.os.Handler
import android.os.SystemClock

import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commondownload.utils.FileUtils
import hik.common.os.commondownload.utils.LogUtils
import hik.common.os.eventstatistics.EventStatisticsAgent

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
 * The listener parameter is never invoked here; it is only used to remove its own key from
 * downloadListeners once it has no pending modules, while notifications go to every key of that
 * map.
 */
class FlutterWebDownloadCallBack(private val configType: DownloadType,
                         private val moduleCheck: ModuleCheck,
                         private val url:String,
                         private val eTag:String,
                         private val targetFile: File,
                         private val handler: Handler,
                         private val listener: (String, DownloadState) -> Unit
                         ):Callback {

    companion object {
        private const val HTTP_HEADER_ETAG = "ETag"
        private const val TAG = "DownloaderCallBack"
    }

    private fun completeUpdate() {

    }

    /**
     * Builds an ordered event map; duration is in milliseconds of elapsedRealtime, so a start at
     * 10000 and a call at 12500 gives "2500". etagMatch is "false" only for md5-1003, "true" for
     * every other error, and absent on success.
     */
    private fun statics(result:DownloadException?) {
        val map = LinkedHashMap<String,String>()
        map["appName"]  = DownloadManager.instance.downloadOption?.platformType?.platform ?: ""
        map["moduleName"] = moduleCheck.moduleName
        map["url"]= url
        map["duration"] = (SystemClock.elapsedRealtime() - downloadStartTime).toString()
        // A version of 1.2 with build number 7 is logged as "1.2+7".
        map["version"] = "${moduleCheck.version}+${moduleCheck.buildNumber}"
        map["size"] = moduleCheck.size.toString()
        map["etag"] = eTag
        if (result == null) {
            map["result"] = "true"
        } else {
            map["result"] = "false"
            map["errorCode"] = result.errorCode
            map["message"] = result.des ?: ""
            if(result.errorCode == "md5-1003"){
                map["etagMatch"] = "false"
            } else {
                map["etagMatch"] = "true"
            }
        }
        EventStatisticsAgent.log("FLUTTER_WEB_DOWNLOAD", map)
    }

    /**
     * A missing header falls back to the empty default, and double quotes are stripped, so a
     * header value of "\"ab12\"" yields ab12.
     */
    private fun getEtagValue(response: Response): String {
        val tag = HTTP_HEADER_ETAG
        val etag =   response.header(tag,"")?.replace("\"","") ?: return ""
        LogUtils.logger?.d("head Md5=$etag")
        return etag
    }

    /**
     * Initialized once per callback instance, so one callback should serve one request for the
     * duration to be meaningful.
     */
    private val downloadStartTime = SystemClock.elapsedRealtime()

    private fun handResult(result:DownloadException?) {
        // Report the result on the handler's thread
        handler.post {
            if (result == null) {
                DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.SUCCESS)
                DownloadManager.instance.tellDownloadSuccess(configType, moduleCheck.moduleName, targetFile.absolutePath, this::completeUpdate)
                DownloadManager.instance.zipModules.remove(moduleCheck)
                // Only keys for which listenDownloadModule returns true for this module are
                // called, and then only the first entry with this module name is removed from that
                // key's list.
                DownloadManager.instance.downloadListeners.keys.forEach {
                    if (DownloadManager.instance.listenDownloadModule(it, moduleCheck.moduleName)) {
                        it(moduleCheck.moduleName,
                                DownloadState.Completed(true, targetFile.absolutePath))

                        val check = DownloadManager.instance.downloadListeners[it]?.firstOrNull { new->
                                    new.moduleName == moduleCheck.moduleName
                                }
                        if (check != null){
                            DownloadManager.instance.downloadListeners[it]?.remove(
                                    check
                            )
                        }
                    }
                }
                // isEmpty is null when listener is not a key at all; both that and an empty list
                // remove the key.
                val isEmpty = DownloadManager.instance.downloadListeners[listener]?.isEmpty()
                if (isEmpty==null||isEmpty){
                    DownloadManager.instance.downloadListeners.remove(listener)
                }
            } else {
                // A stored CANCEL status is kept rather than overwritten with FAILED, and the
                // listeners receive Cancel instead of Failed.
                if(DownLoadStatusStore.getInstance().getResultStatus(url) == DownloadStatus.CANCEL) {
                    DownloadManager.instance.tellDownloadCancel(configType, moduleCheck.moduleName)
                    DownloadManager.instance.downloadListeners.keys.forEach {
                        if (DownloadManager.instance.listenDownloadModule(it, moduleCheck.moduleName)) {
                            it(moduleCheck.moduleName, DownloadState.Cancel)
                            val check = DownloadManager.instance.downloadListeners[it]?.firstOrNull { new->
                                new.moduleName == moduleCheck.moduleName
                            }
                            if (check != null){
                                DownloadManager.instance.downloadListeners[it]?.remove(
                                        check
                                )
                            }
                        }
                    }
                    val isEmpty = DownloadManager.instance.downloadListeners[listener]?.isEmpty()
                    if (isEmpty==null||isEmpty){
                        DownloadManager.instance.downloadListeners.remove(listener)
                    }
                } else {
                    DownLoadStatusStore.getInstance().addResultStatus(url, DownloadStatus.FAILED)
                    DownloadManager.instance.tellDownloadError(configType, moduleCheck.moduleName, result)
                    DownloadManager.instance.downloadListeners.keys.forEach {
                        if (DownloadManager.instance.listenDownloadModule(it, moduleCheck.moduleName)) {
                            it(moduleCheck.moduleName, DownloadState.Failed(result))
                            val check = DownloadManager.instance.downloadListeners[it]?.firstOrNull { new->
                                new.moduleName == moduleCheck.moduleName
                            }
                            if (check != null){
                                DownloadManager.instance.downloadListeners[it]?.remove(
                                        check
                                )
                            }
                        }
                    }
                    val isEmpty = DownloadManager.instance.downloadListeners[listener]?.isEmpty()
                    if (isEmpty==null||isEmpty){
                        DownloadManager.instance.downloadListeners.remove(listener)
                    }
                }
            }
            // Runs for every branch, after all listeners have been notified, still on the
            // handler's thread.
            statics(result)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Each listed subclass gets its own code, e.g. a ConnectException becomes "http-1001"; any
        // other IOException becomes "http-1000".
        val code: String = when (e) {
            is SocketTimeoutException -> "http-1002"
            is ConnectException -> "http-1001"
            is UnknownHostException -> "http-1004"
            is SSLHandshakeException -> "http-1005"
            else -> "http-1000"
        }
        handResult(DownloadException(e.message, code))
    }

    override fun onResponse(call: Call, response: Response) {
        handResult(
            try {
                // For a non-2xx reply the response is closed here and the HTTP status becomes the
                // error code, e.g. 404 gives "404".
                if (!response.isSuccessful) {
                    response.close()
                    DownloadException(response.message, response.code.toString())
                } else {
                    try {
                        var result: DownloadException? = null
                        // Creates or truncates targetFile; with a null body nothing is copied and
                        // the resulting empty file is still hashed and compared.
                        val outputStream = FileOutputStream(targetFile)
                        outputStream.use {
                            response.body?.byteStream()?.use {
                                inputStream -> inputStream.copyTo(outputStream)
                            }
                        }
                        val fileMD5 = FileUtils.getFileMD5(targetFile)
                        // The comparison ignores case, so an uppercase hex eTag matches a
                        // lowercase digest; on mismatch the written file is left in place.
                        if(!eTag.equals(fileMD5,true)) {
                            result = DownloadException("not equals etag","md5-1003")
                        }
                        result
                    } catch (e: Exception){
                        DownloadException(e.message,"filestream-1006")
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
                DownloadException(e.message,"unknownException-1005")
            }
        )
    }
}
