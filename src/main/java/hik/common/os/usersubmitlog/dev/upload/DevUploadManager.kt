/*
 * Uploads local log files one at a time and publishes list state for views through dataFlow. Each
 * pass asks DevFileManager for the next pending file, builds an UploadRequest from the user
 * callback, sends it through DevFileUploader, and reports the result back, refreshing dataFlow
 * before and after each file. start runs the first pass on the calling thread, blocking until the
 * queue is drained, and then registers a network callback that triggers retry. retry, uploadAgain
 * and rescanFilesForUpload first update DevFileManager on an IO scope, then run a pass without
 * rereading files.
 */
package hik.common.os.usersubmitlog.dev.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import hik.common.os.usersubmitlog.dev.request.UploadRequest
import hik.common.os.usersubmitlog.util.AppUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DevUploadManager {

    companion object {

        @Volatile
        private var instance: DevUploadManager? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * the lock keeps two threads from each creating an instance.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: DevUploadManager().also { instance = it }
        }

        /**
         * SupervisorJob keeps one failed launch from cancelling the scope, so later calls can
         * still launch.
         */
        private fun createOperateScope(): CoroutineScope {
            return CoroutineScope(
                SupervisorJob() + Dispatchers.IO
            )
        }

        private const val TAG = "DevUploadManager"
    }

    /**
     * Set only while a pass runs inside startUploadTask, and checked there before a new pass
     * starts.
     */
    private var uploadingFlag = false
    private val fileManager = DevFileManager()
    private val fileUploader = DevFileUploader()

    private val _dataFlow = MutableStateFlow<UploadData?>(null)
    val dataFlow: StateFlow<UploadData?> = _dataFlow.asStateFlow()

    val latestData: UploadData?
        get() = _dataFlow.value

    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val operateScope by lazy {
        createOperateScope()
    }

    /**
     * Key of the file being sent, or empty between files; refresh passes it to getViewData.
     */
    var uploadingFileKeyName = ""

    private fun openNetworkDetectForRetry() {
        val context = UserSubmitLog.getContext() ?: return
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager ?: return
        val networkReq = NetworkRequest.Builder().addCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ).build()
        // Each network with internet capability that becomes available launches a retry.
        connectivityManager.registerNetworkCallback(
            networkReq, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    UserSubmitLog.d(TAG, "network(${network.networkHandle}) onAvailable, retry")
                    retry()
                }
            }
        )
    }

    private fun refresh() {
        _dataFlow.value = fileManager.getViewData(uploadingFileKeyName)
    }

    @Synchronized
    private fun startUploadTask(readFiles: Boolean = true) {
        if (uploadingFlag) return
        runBlocking(singleThreadDispatcher) {
            uploadingFlag = true
            try {
                if (readFiles) {
                    fileManager.readFiles()
                }
                upload()
            } finally {
                uploadingFlag = false
            }
        }
    }

    private suspend fun upload() {
        while (true) {
            // The loop ends when there is no pending file, or when the user callback or context is
            // missing.
            val fileInfo = fileManager.getOneForUpload() ?: break
            uploadingFileKeyName = fileInfo.keyName
            refresh()
            val userCB = _UserSubmitLog.userCallback ?: break
            val context = UserSubmitLog.getContext() ?: break
            val fullFileName = fileInfo.file.name
            // Example: if "uLog" starts at index 10, characters 15 to 22 are read as yyyyMMdd and
            // become "yyyy-MM-dd 00:00:00".
            val startIndex = fullFileName.indexOf("uLog")
            // The 8-digit date follows "uLog" and one separator character
            val fileDate = fullFileName.substring(
                startIndex + 5,
                startIndex + 13
            )
            val logTime = "${fileDate.take(4)}-${
                fileDate.substring(4, 6)}-${
                fileDate.substring(6)} 00:00:00"
            val uploadRequest = UploadRequest(
                userCB.email().ifEmpty {
                    userCB.phone()
                },
                userCB.appId().name,
                AppUtils.getAppVersion(context),
                userCB.deviceId(),
                logTime
            )
            val uploadResult = fileUploader.uploadFile(
                fileInfo.file, fileInfo.displayName, uploadRequest
            )
            if (uploadResult.isSuccess) {
                fileManager.onUploadSuccess(fileInfo)
            } else {
                val errorMsg = uploadResult.exceptionOrNull()?.message ?: ""
                fileManager.onUploadFail(fileInfo, errorMsg)
            }
            uploadingFileKeyName = ""
            refresh()
        }
        // Clears the marker when the loop breaks mid-file, for example when the callback is
        // missing after refresh has already shown the file.
        uploadingFileKeyName = ""
        refresh()
    }

    fun retry() {
        operateScope.launch {
            fileManager.onRetry()
            refresh()
            startUploadTask(false)
        }
    }

    fun start() {
        startUploadTask(true)
        openNetworkDetectForRetry()
    }

    fun uploadAgain(key: String) {
        operateScope.launch {
            fileManager.onUploadAgain(key)
            refresh()
            startUploadTask(false)
        }
    }

    fun rescanFilesForUpload() {
        operateScope.launch {
            fileManager.readFiles()
            refresh()
            startUploadTask(false)
        }
    }
}
