/*
 * Downloads one file from a URL handed over through the shared companion callback into a
 * "download" folder under the app's external files directory. Progress and outcome go to the
 * DownloadStatusHandler at the head of that callback, or to notification 113 while
 * showNotification is set. onStartCommand works out the target file name and skips a restart when
 * a download is already under way. Otherwise it launches a coroutine that fetches the body through
 * the Retrofit API from getDownloadApi and streams it to disk. Callers must set callback before
 * starting the service; when a download ends, the coroutine clears the shared state and stops the
 * service.
 */
package hik.business.os.convergence.app.update.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import ezpm.download4.DownloadFactory
import ezpm.config3.HandlerQueue
import ezpm.download4.EventSink
import ezpm.download4.HeaderInterceptor
import ezpm.download4.DownloadInterceptor as ServiceInterceptor
import app.convergence.ui.DownloadStatusHandler
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.update.distribution.CommonDownloadApi
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit

//单开服务,带重复下载文件检测
class SingleDownloadService : LifecycleService(), EventSink {

    /**
     * Volatile so a value written on one thread is seen by onStartCommand; null means idle since
     * the last onDestroy, 100 success, -1 failure.
     */
    @Volatile
    private var progress: Int? = null
    /**
     * Starting base; getDownloadApi replaces it whenever a requested URL does not begin with it.
     */
    private var baseUrl: String = "http://1.1.1.1:80/"
    private var downloadApi: CommonDownloadApi? = null

    /**
     * Shared with the starter: callback.handler must hold the URL string and callback.head the
     * DownloadStatusHandler.
     */
    companion object {
        var showNotification = false
        var callback: HandlerQueue? = null
    }

    /**
     * Kept in a field so onDestroy can close a body that is still being copied.
     */
    var responseBody: ResponseBody? = null

    /**
     * Called by the interceptor that getDownloadApi wires with this service as its EventSink, and
     * directly with 0 before each fetch.
     */
    override fun onProgress(percent: Int) {
        progress = percent
        if (!showNotification) {
            var manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes any notification left over from an earlier run in notification mode.
            manager.cancel(113)
            callback?.let {
                (it.head as DownloadStatusHandler).invoke(
                    percent, DownloadStatus.DOWN_LOADING, null
                )
            }
        } else {
            // The bar's maximum is 100, so percent is shown as-is.
            notificationBuilder.setProgress(100, percent, false);
            notificationBuilder.setContentText(getString(R.string.kOSCVGFileDownloadingTitle));
            var manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(113, notificationBuilder.build());
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // With no callback the URL is empty; the file name is still computed, but nothing is
            // downloaded.
            val url = callback?.handler as String? ?: ""
            val cacheDirPath: String =
                App.sInstance!!.applicationContext.getExternalFilesDir(null).toString()
            val fileDir = cacheDirPath + "/" + "download"
            // The default name is the lowercase hex MD5 of the URL, two digits per byte, so byte
            // 0x0A becomes "0a" through the padding below.
            var fileName = try {
                MessageDigest.getInstance("md5").let { messageDigest ->
                    messageDigest!!.update(url.toByteArray())
                    val shaCapacity = messageDigest.digest()
                    val hexStringBuilder: StringBuilder = StringBuilder()
                    for (dec in shaCapacity) {
                        // Masking turns a signed byte such as -6 into 250, which gives "fa" rather
                        // than a sign-extended string.
                        var dec = dec.toInt() and 0xFF
                        var hex = Integer.toHexString(dec)
                        if (hex.length == 1) {
                            hexStringBuilder.append("0")
                        }
                        hexStringBuilder.append(hex)
                    }
                    hexStringBuilder.toString()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                url
            }

            val lastIndexRev = url.lastIndexOf("/")
            if (lastIndexRev >= 0) {
                val fileNameTemp = url.substring(lastIndexRev)
                val fileNameTempLowerCase =
                    fileNameTemp.lowercase(Locale.ROOT)
                if (!TextUtils.isEmpty(fileNameTempLowerCase)) {
                    if (fileNameTempLowerCase.startsWith("/")) {
                        fileName =
                            fileNameTempLowerCase.replace("/", "")
                    } else {
                        fileName = fileNameTempLowerCase
                    }
                }
            }
            val filePath = File(fileDir, fileName).absolutePath

            if (!TextUtils.isEmpty(url)) {
                // A download already in progress only reports its current progress again
                if (progress != null && (progress == null || progress != 100) && progress!! > 0) {
                    onProgress(progress!!)
                    return super.onStartCommand(intent, flags, startId)
                }
                val file = File(filePath)
                file.apply {
                    if (!exists()) {
                        val parentFile = parentFile
                        parentFile?.mkdirs()
                    }
                    // An existing file over 4096 bytes is deleted first; a smaller one is
                    // truncated when FileOutputStream opens it.
                    if (CommonUtils2.getFileSize(filePath) > 4096) {
                        CommonUtils2.deleteRecursively(this)
                    }
                }
                onProgress(0)
                lifecycleScope.launch {
                    // Network and copy run off the main thread; any exception makes the result
                    // null, which selects the failure branch below.
                    val downloadedFile = withContext(Dispatchers.IO) {
                        var responseBody: ResponseBody?
                        try {
                            responseBody = getDownloadApi(this@SingleDownloadService, url)?.downloadFile(url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@withContext null
                        }
                        return@withContext try {
                            this@SingleDownloadService.responseBody = responseBody
                            // If the API or its body is null, nothing is copied and the opened
                            // file is still returned.
                            val inputStream = this@SingleDownloadService.responseBody?.byteStream()
                            inputStream.use {
                                FileOutputStream(file).use { outputStream ->
                                    inputStream?.copyTo(outputStream)
                                }
                            }
                            file
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // Back on the main thread after withContext, so the handler and notification
                    // are touched from there.
                    var manager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(113)
                    if (downloadedFile != null) {
                        callback?.let {
                            (it.head as DownloadStatusHandler).invoke(
                                100, DownloadStatus.DOWN_LOADED, downloadedFile
                            )
                        }
                        progress = 100
                    } else {
                        callback?.let {
                            (it.head as DownloadStatusHandler).invoke(
                                -1, DownloadStatus.FAILED, null
                            )
                        }
                        progress = -1
                        // The partly written file is removed so a later start does not find stale
                        // bytes.
                        file.run { CommonUtils2.deleteRecursively(this) }
                    }
                    // Shared state is reset so the next starter supplies a fresh callback;
                    // stopService leads to onDestroy, which sets progress back to null.
                    showNotification = false
                    SingleDownloadService.callback = null
                    this@SingleDownloadService.stopService(
                        Intent(
                            this@SingleDownloadService, SingleDownloadService::class.java
                        )
                    )
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Built lazily, only the first time onProgress runs in notification mode.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        DownloadFactory(this, 0).invoke() as NotificationCompat.Builder
    }

    private fun getDownloadApi(rootService: SingleDownloadService, url: String): CommonDownloadApi? {
        if (!url.startsWith(rootService.baseUrl)) {
            //自行判断是否更改了ip port, 有更改就重新生成api对象
            var fragment = Uri.parse(url).fragment
            var stringBuilder = url.removeSuffix(fragment ?: "");
            rootService.baseUrl = if (!stringBuilder.endsWith("/")) {
                stringBuilder + "/"
            } else {
                stringBuilder
            }
            // Dropping the cached API forces the rebuild below against the new base.
            rootService.downloadApi = null
        }
        if (rootService.downloadApi == null) {
            // Derived from BaseRetrofit's client, so its settings carry over; the service itself
            // is passed in to receive progress events.
            val downloadClient = BaseRetrofit.getOriginal().newBuilder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ServiceInterceptor(rootService))
                .build()
            rootService.downloadApi = Retrofit.Builder()
                .baseUrl(rootService.baseUrl)
                .client(downloadClient).build()
                .create(CommonDownloadApi::class.java)
        }
        return rootService.downloadApi
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors from closing the body are ignored, and the field is cleared afterwards.
        lifecycleScope.launch {
            try {
                responseBody?.close()
            } catch (e: Exception) {
            }
            responseBody = null
        }
        // Clearing progress lets the next start begin a new download instead of only re-reporting
        // progress.
        progress = null
    }
}
