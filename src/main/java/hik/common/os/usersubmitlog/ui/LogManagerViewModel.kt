/*
 * Zips a list of log directories into a temporary archive in the app's external cache. It then
 * asks a backend service for an upload address and PUTs the archive to that address. uploadLog
 * drives the whole sequence on the IO dispatcher: it reads identity values and the API service
 * from _UserSubmitLog.userCallback, calls gzipFiles, fetches the URL, then uploads with its own
 * OkHttp client. Each of the two network steps reports its result, error code and elapsed time to
 * _UserSubmitLog.eventCallback from a finally block. The loading flag is cleared on the main
 * thread before success or fail is invoked.
 */
package hik.common.os.usersubmitlog.ui

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.request.FetchUploadUrlParam
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class LogManagerViewModel : ViewModel() {

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> get() = _showLoading

    /**
     * Fixed name inside externalCacheDir; each run writes this file and deletes it when finished.
     */
    private val tmpZipFileName = "tmp.zip"
    /**
     * Relative endpoint for the URL request, appended after the optional prePath prefix built in
     * uploadLog.
     */
    private val fetchUploadUrlCommonPath = "ccfmonitor/v1/client/log/file/upload/param"

    /**
     * Used only for the archive PUT; the URL request goes through the service from
     * callback.apiService() instead. The client is built on first upload, with 60-second timeouts
     * and retry on connection failure.
     */
    private val uploadOkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun getCustomId(
        country: String,
        customID: String,
        email: String,
        phone: String,
        uploadTime: Long
    ): String {
        // Returns the first match in priority order: customID, then email plus phone, then email,
        // then phone, then the timestamp. Example: country "US", all identity fields empty,
        // uploadTime 12345 gives "US&12345".
        return when {
            customID.isNotEmpty() -> "$country&$customID"
            // 邮箱和手机号都存在
            email.isNotEmpty() && phone.isNotEmpty() -> "$country&$email&$phone"
            email.isNotEmpty() -> "$country&$email"
            phone.isNotEmpty() -> "$country&$phone"
            // 时间戳
            else -> "$country&$uploadTime"
        }
    }

    /**
     * Writes a ZIP archive with ZipOutputStream. Each source path is treated as a directory: it
     * gets a "name/" entry plus one entry per direct child. Example: "/x/logs" holding a.log gives
     * the entries "logs/" and "logs/a.log". A path that is not a directory makes listFiles return
     * null, so only the empty directory entry is written.
     */
    fun gzipFiles(srcFiles: List<String>, zipFile: File) {
        zipFile.parentFile?.apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // Returns false if the file already exists; FileOutputStream below truncates it either
        // way.
        zipFile.createNewFile()

        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
        out.setLevel(Deflater.BEST_COMPRESSION)
        // One 4 KB buffer is reused for every file copied.
        val data = ByteArray(4096)
        srcFiles.forEach {
            // putNextEntry implicitly closes the previously open entry, so entries need no
            // explicit closeEntry between them.
            out.putNextEntry(ZipEntry(File(it).name + File.separator))
            File(it).listFiles()?.forEach { file ->
                BufferedInputStream(file.inputStream()).use { origin ->
                    out.putNextEntry(ZipEntry(File(it).name + File.separator + file.name))
                    var count = origin.read(data)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data)
                    }
                    out.flush()
                }
            }
            out.flush()
        }
        out.closeEntry()
        out.close()
        }
    }

    /**
     * Writes _showLoading.value directly before launching, so this must be called on the main
     * thread.
     */
    fun uploadLog(
        context: Context,
        files: List<String>,
        fail: (error: String) -> Unit,
        success: (
            country: String,
            kid: String,
            customID: String,
            email: String,
            phone: String,
            time: Long
        ) -> Unit
    ) {
        _showLoading.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Declared outside the try so the outer finally can delete it on every path.
                val tmpZipFile = File(context.externalCacheDir, tmpZipFileName)
                try {
                    // 准备参数
                    val callback = _UserSubmitLog.userCallback
                        ?: throw Exception(context.getString(R.string.hcc_internalError_name))

                    // Example: prePath "abc" gives "abc/ccfmonitor/v1/..."; an empty prePath
                    // leaves just the common path.
                    val urlPrefix = callback.appId().prePath.let {
                        if (it.isNotEmpty()) {
                            "$it/"
                        } else {
                            ""
                        }
                    } + fetchUploadUrlCommonPath
                    val service = callback.apiService()

                    // 压缩文件
                    gzipFiles(files, tmpZipFile)

                    val country = callback.country()
                    val customID = callback.customID()
                    val email = callback.email()
                    val phone = callback.phone()
                    // Captured once, so the fallback identifier and the success callback carry the
                    // same timestamp.
                    val uploadTime = System.currentTimeMillis()

                    var uploadUrl = ""
                    var kid = ""

                    // 获取上传地址
                    val fetchUploadAddressStartTime = SystemClock.elapsedRealtime()
                    // These three values are read by the finally block below for the event report.
                    var fetchUploadAddressSuccess = false
                    var fetchUploadAddressErrorCode: String? = null
                    try {
                        val response = service.fetchUploadUrl(
                            urlPrefix,
                            FetchUploadUrlParam(getCustomId(country, customID, email, phone, uploadTime))
                        ).execute()
                        if (response.isSuccessful) {
                            val fetcherResponse = response.body()
                            // Only errorCode "0" counts as success. A missing data.url still
                            // throws, leaving the success flag false and the error code null.
                            if (fetcherResponse?.errorCode == "0") {
                                uploadUrl = fetcherResponse.data?.url
                                    ?: throw Exception(
                                        "${context.getString(R.string.kOSCVGRequestException)} data:${
                                            Gson().toJson(
                                                fetcherResponse.data
                                            )
                                        }"
                                    )
                                // The key is optional here; an empty kid later yields an empty
                                // uuid.
                                kid = fetcherResponse.data?.key.orEmpty()
                                fetchUploadAddressSuccess = true
                            } else {
                                fetchUploadAddressErrorCode = fetcherResponse?.errorCode.toString()
                                throw Exception("ErrorCode： ${fetcherResponse?.errorCode}")
                            }
                        } else {
                            fetchUploadAddressErrorCode = "HTTP${response.code()}"
                            throw Exception("ErrorCode： HTTP${response.code()}")
                        }
                    } catch (e: IOException) {
                        // Only I/O failures need their error code set here; the other throws above
                        // already set it.
                        fetchUploadAddressErrorCode = e.javaClass.simpleName
                        throw e
                    } finally {
                        // Runs on success and on failure; the exception then continues to the
                        // outer catch, so the upload is skipped.
                        _UserSubmitLog.eventCallback?.onFetchUploadAddress(
                            result = fetchUploadAddressSuccess,
                            errorCode = fetchUploadAddressErrorCode,
                            useTime = SystemClock.elapsedRealtime() - fetchUploadAddressStartTime
                        )
                    }

                    // 上传日志
                    val uploadRequest = Request.Builder()
                        .url(uploadUrl)
                        .put(
                            RequestBody.create(
                                "application/zip".toMediaTypeOrNull(),
                                tmpZipFile
                            )
                        )
                        .build()

                    // uploadUrl is non-empty at this point, because every failure of the URL
                    // request throws before reaching here.
                    val uploadLoggingStartTime = SystemClock.elapsedRealtime()
                    var uploadLoggingSuccess = false
                    var uploadLoggingErrorCode: String? = null
                    try {
                        // Wraps the call for Firebase Performance network tracing; use closes the
                        // response body.
                        FirebasePerfOkHttpClient.execute(uploadOkHttpClient.newCall(uploadRequest))
                            .use { uploadResponse ->
                        if (uploadResponse.isSuccessful) {
                            uploadLoggingSuccess = true
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                // Takes the third "/"-separated segment of kid. Example: "a/b/c/d"
                                // gives "c"; a key with fewer than three segments gives "".
                                val uuid = kid.split("/").let {
                                    if (it.size > 2) {
                                        it[2]
                                    } else {
                                        ""
                                    }
                                }
                                success(country, uuid, customID, email, phone, uploadTime)
                            }
                        } else {
                            // A non-2xx status is recorded as, for example, "HTTP403", then thrown
                            // to the outer catch.
                            uploadLoggingErrorCode = "HTTP${uploadResponse.code}"
                            throw Exception("ErrorCode： HTTP${uploadResponse.code}")
                        }
                            }
                    } catch (e: IOException) {
                        uploadLoggingErrorCode = e.javaClass.simpleName
                        throw e
                    } finally {
                        // Reads the archive size here, before the outer finally deletes the file.
                        _UserSubmitLog.eventCallback?.onUploadLog(
                            result = uploadLoggingSuccess,
                            errorCode = uploadLoggingErrorCode,
                            useTime = SystemClock.elapsedRealtime() - uploadLoggingStartTime,
                            logSize = tmpZipFile.length(),
                            logCount = files.size
                        )
                    }
                } catch (e: Exception) {
                    // Catches failures from every stage, including a missing callback and zipping;
                    // a null message is passed to fail as "".
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        _showLoading.value = false
                        fail(e.message.orEmpty())
                    }
                } finally {
                    // Runs after success or fail has been dispatched.
                    tmpZipFile.delete()
                }
            }
        }
    }
}
