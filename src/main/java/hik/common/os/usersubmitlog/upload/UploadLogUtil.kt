/*
 * Packs log files into one ZIP archive in the app's external cache, asks the backend through the
 * user callback's apiService for an upload key and URL, then sends the archive with an HTTP PUT on
 * a dedicated OkHttp client. Each upload entry point runs the same two phases in order, fetch and
 * then PUT. Each phase reports its result, error code and elapsed time to
 * _UserSubmitLog.eventCallback from a finally block, so the report goes out whether the phase
 * succeeds or throws. The entry points differ only in what they pass to success: a user id taken
 * from the key, a message from makeMsg, or an UploadEntity. All network calls use execute(), so
 * they block the calling thread.
 */
package hik.common.os.usersubmitlog.upload

import android.content.Context
import android.os.SystemClock
import com.google.gson.Gson
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.request.FetchUploadUrlParam
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import hik.common.os.usersubmitlog.util.DateUtils
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * This is a util to interact with back-end server and use it upload log files
 */
object UploadLogUtil {

    const val LOG_FUNCTION_KEY = "LOG_FUNCTION_KEY"
    /**
     * Passed to fail whenever no specific code was recorded, for example when zipping throws, when
     * userCallback is null, or when no uLog files exist.
     */
    const val defaultErrorCode = "LAP004002"
    /**
     * Joined behind the app's prePath and a slash, or used alone when prePath is empty; prePath
     * "p" gives "p/ccfmonitor/v1/client/log/file/upload/param".
     */
    private val fetchUploadUrlCommonPath = "ccfmonitor/v1/client/log/file/upload/param"
    /**
     * Every zipping entry point writes to this same name in externalCacheDir, so each call
     * truncates and replaces the archive left by the previous one.
     */
    private val tmpZipFileName = "tmp.zip"

    /**
     * Built on first use and reused for every PUT, with 60 second connect, read and write timeouts
     * and retry after a failed connection. The URL fetch goes through apiService and does not use
     * this client.
     */
    private val uploadOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Writes a ZIP archive at the highest compression level. A source path that is a file becomes
     * one entry under its bare name. A directory becomes a "name/" entry followed by its immediate
     * children as "name/child", without going deeper. A path that does not exist is treated as a
     * file, so opening it throws FileNotFoundException. The stream is closed by use on both
     * success and failure.
     */
    @Throws(IOException::class)
    fun gzipFiles(srcFiles: List<String>, zipFile: File) {
        val zipDir = zipFile.parentFile
        if (zipDir != null && !zipDir.exists()) {
            zipDir.mkdirs()
        }
        // The false result when tmp.zip already exists is ignored; FileOutputStream below
        // truncates the existing file anyway.
        zipFile.createNewFile()

        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
        zos.setLevel(9)
        // one read buffer shared by all entries
        val buffer = ByteArray(1024 * 4)
        // Opens an entry and copies the file into it through the shared 4 KiB buffer. It does not
        // close the entry; the next putNextEntry, or closeEntry at the end, closes it.
        fun ZipOutputStream.writeZip(fileName: String, file: File) {
            // The entry is opened only after the input stream opens, so an unreadable file throws
            // before any entry for it is written.
            file.inputStream().buffered().use { fis ->
                putNextEntry(ZipEntry(fileName))
                while (true) {
                    val read = fis.read(buffer)
                    // read returns -1 at end of stream; any other count, such as a final chunk of
                    // 1000 of 4096 bytes, is written as it is.
                    if (read == -1) {
                        break
                    }
                    write(buffer, 0, read)
                }
                flush()
            }
        }
        srcFiles.forEach { srcFilePath ->
            val srcFile = File(srcFilePath)
            if (srcFile.isDirectory) {
                // The trailing separator marks a directory entry; a folder "logs" gives "logs/",
                // and its file "a.txt" gives "logs/a.txt".
                zos.putNextEntry(ZipEntry(srcFile.name + File.separator))
                // listFiles returns null when the directory cannot be listed, and then only the
                // empty directory entry is written.
                srcFile.listFiles()?.forEach { innerFile ->
                    zos.writeZip(
                        srcFile.name + File.separator + innerFile.name,
                        innerFile
                    )
                }
            } else {
                // Only the file name is kept, so two source files with the same name in different
                // folders produce a duplicate entry, and ZipOutputStream throws ZipException on
                // the second one.
                zos.writeZip(srcFile.name, srcFile)
            }
            zos.flush()
        }
        // closeEntry finishes the last open entry and does nothing if none was opened. close then
        // writes the central directory, and the close that use performs afterwards finds the
        // stream already closed.
        zos.closeEntry()
        zos.close()
        }
    }

    /**
     * Builds a newline-separated summary with localized labels. The app name always appears;
     * country appears when it is non-empty; email and phone appear only when userId or customId is
     * empty; the user id appears when it is non-empty; the upload date comes last, with no
     * trailing newline. With country "", userId "u1", customId "" and email "a@b", the lines are
     * app, email, user id and date, in that order.
     */
    fun makeMsg(
        context: Context,
        country: String,
        userId: String,
        customId: String,
        email: String,
        phone: String,
        uploadTime: Long
    ): String {
        val pm = context.packageManager
        // If pm were null, the safe call yields null and toString() turns it into the text "null"
        // instead of throwing.
        val appLabel = pm?.getApplicationLabel(context.applicationInfo).toString()

        val sb = StringBuilder()
        sb.append(context.getString(R.string.osul_appname_name) + ": " + appLabel)
        sb.append("\n")
        if (country.isNotEmpty()) {
            sb.append(context.getString(R.string.kOSCVGCountryArea) + ": " + country)
            sb.append("\n")
        }
        // Contact details appear only when one of the two ids is missing; when both ids are
        // present, email and phone are left out.
        if (userId.isEmpty() || customId.isEmpty()) {
            if (email.isNotEmpty()) {
                sb.append(context.getString(R.string.osul_user_email_name) + ": " + email)
                sb.append("\n")
            }
            if (phone.isNotEmpty()) {
                sb.append(context.getString(R.string.osul_user_phone_name) + ": " + phone)
                sb.append("\n")
            }
        }

        if (userId.isNotEmpty()) {
            sb.append(context.getString(R.string.osul_user_id_name) + ": " + userId)
            sb.append("\n")
        }
        // Formats the epoch-millisecond time the caller passes; uploadLogRaw passes the moment it
        // started fetching the URL.
        sb.append(context.getString(R.string.osul_upload_date_name) + ": " + DateUtils.getDateTime(uploadTime))

        return sb.toString()
    }

    /**
     * Builds the userInfo sent with the URL request: the area, an ampersand, then the first
     * identity available, tried in this order: customID, email and phone together, email, phone,
     * and the upload time as a fallback. Area "A" with email "e" and phone "9" gives "A&e&9"; with
     * nothing set and uploadTime 1234 it gives "A&1234".
     */
    private fun getCustomId(area: String, customID: String, email: String, phone: String, uploadTime: Long) : String {
        return if (customID.isNotEmpty()) {
            area + "&" + customID
        } else if (email.isNotEmpty() && phone.isNotEmpty()) {
            area + "&" + email + "&" + phone
        } else if (email.isNotEmpty()) {
            area + "&" + email
        } else if (phone.isNotEmpty()) {
            area + "&" + phone
        } else {
            "${area}&$uploadTime"
        }
    }

    /**
     * Runs only the fetch phase. It asks the backend for an upload key and URL and passes both to
     * success as an UploadEntity with uploadTime null; nothing is zipped or uploaded. errorCode is
     * set before each throw that has a code, so fail receives the server or HTTP code; when none
     * was set, fail gets defaultErrorCode.
     */
    fun fetchUploadUrl(
        context: Context,
        success: (uploadEntity: UploadEntity) -> Unit,
        fail: (errorCode: String) -> Unit
    ) {
        var errorCode: String ?= null
        try {
            // A throw here reaches the outer catch before the inner try starts, so no fetch event
            // is reported and fail gets defaultErrorCode.
            val callback = _UserSubmitLog.userCallback ?: throw Exception(context.getString(R.string.hcc_internalError_name))
            val prePath = callback.appId().prePath
            // An empty prePath adds no leading slash, so the path starts with the common segment.
            val finalPath = if (prePath.isNotEmpty()) prePath + "/" else ""
            val fetchUrlPath = finalPath + fetchUploadUrlCommonPath
            val cloudAPIService = callback.apiService()
            val area = callback.country()
            val customID = callback.customID()
            val email = callback.email()
            val phone = callback.phone()
            // Wall-clock time feeds the fallback in getCustomId; elapsedRealtime below measures
            // durations because it does not jump when the system clock is changed.
            val currentTime = System.currentTimeMillis()
            val startTime = SystemClock.elapsedRealtime() // current time ms
            var isSuccess = false
            try {
                val response = cloudAPIService.fetchUploadUrl(
                    path = fetchUrlPath,
                    fetchUploadUrlParam = FetchUploadUrlParam(
                        userInfo = getCustomId(area, customID, email, phone, currentTime)
                    )
                ).execute()
                if (!response.isSuccessful) {
                    // Combines the HTTP status with the prefix defined by ErrorEnum.HTTP, so an
                    // HTTP failure reaches fail in a different form from a server errorCode.
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(response.code())
                    throw Exception("ErrorCode： HTTP${response.code()}")
                }
                val jsonObj = response.body()
                // The backend signals success with errorCode "0", and any other value aborts. With
                // a null body, errorCode becomes the text "null" because toString() is called on a
                // null value, and that text, not defaultErrorCode, reaches fail.
                if (jsonObj == null || jsonObj.errorCode != "0") {
                    errorCode = jsonObj?.errorCode.toString()
                    throw Exception("ErrorCode： ${jsonObj?.errorCode}")
                }
                val fetchUploadUrlObj = jsonObj.data
                if (fetchUploadUrlObj == null) {
                    throw Exception("${context.getString(R.string.kOSCVGRequestException)} data:${Gson().toJson(jsonObj.data)}")
                } else {
                    isSuccess = true
                    val key = fetchUploadUrlObj.key
                    // The user id is the second-to-last slash segment of the key: "x/y/u42/f.zip"
                    // gives "u42", and a key with two or fewer segments gives "".
                    val segments = key.split("/")
                    fetchUploadUrlObj.run {
                        val userID =
                            if (segments.size > 2) segments[segments.size - 2] else ""
                        // success runs inside the try after isSuccess is set. If success throws,
                        // the fetch is still reported to eventCallback as successful, and the
                        // exception then reaches fail as well.
                        success(
                            UploadEntity(
                                key = key,
                                url = this.url,
                                country = area,
                                userId = userID,
                                customId = customID,
                                email = email,
                                phone = phone,
                                uploadTime = null,
                            )
                        )
                    }
                }
            } finally {
                // Runs on both paths before the outer catch calls fail, and reports the request's
                // elapsed milliseconds. errorCode stays null here when the failure was a missing
                // data object.
                _UserSubmitLog.eventCallback?.onFetchUploadAddress(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startTime
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fail(errorCode ?: defaultErrorCode)
        }
    }

    /**
     * Uploads the log folder of the current UXog instance. It fails with isRetry true only when
     * the folder is missing, is not a directory, cannot be listed, or holds no file whose name
     * starts with "uLog". Every later failure passes isRetry false. On success it passes the user
     * id taken from the upload key, not a formatted message.
     */
    fun uploadCurrentAppLaunchLogs (
        context: Context,
        fail: (error: String, isRetry: Boolean) -> Unit,
        success: (msg: String) -> Unit
    ) {
        var isUploadLog = true
        val logFolder = File(UXog.getInstance().logFilePath)
        val logList = ArrayList<String>()
        if (!logFolder.exists() || !logFolder.isDirectory) {
            isUploadLog = false
        } else {
            // listFiles returns null on an I/O error, and the elvis branch treats that the same as
            // an empty folder.
            logFolder.listFiles { _, name -> name.startsWith("uLog") }?.let {
                if (it.isNotEmpty()) {
                    // The folder path itself is queued, not the matching files, so gzipFiles adds
                    // every direct child of the folder, including files whose names do not start
                    // with "uLog".
                    logList.add(logFolder.path)
                } else {
                    isUploadLog = false
                }
            } ?: run {
                isUploadLog = false
            }
        }
        if (!isUploadLog) {
            fail(defaultErrorCode, true)
            return
        }
        // Zipping happens inside the try below, so a failure to write this file ends in the catch,
        // which deletes the file and reports defaultErrorCode.
        val zipFile = File(context.externalCacheDir, tmpZipFileName)
        var errorCode : String ? = null
        try {
            gzipFiles(srcFiles = logList, zipFile = zipFile)

            // Checked after zipping, so when the callback is missing the catch still has an
            // archive to delete.
            val callback = _UserSubmitLog.userCallback
                ?: throw Exception(context.getString(R.string.hcc_internalError_name))

            // fetch upload url
            var isSuccess = false
            // These values are replaced when the fetch succeeds. Every fetch failure throws, so
            // the PUT never runs with an empty URL.
            var fetchUploadUrl = ""
            var fetchUploadUrlKey = ""

            val prePath = callback.appId().prePath
            val finalPath = if (prePath.isNotEmpty()) prePath + "/" else ""
            val fetchUrlPath = finalPath + fetchUploadUrlCommonPath
            val cloudAPIService = callback.apiService()
            val area = callback.country()
            val customID = callback.customID()
            val email = callback.email()
            val phone = callback.phone()
            val fetchUploadTime = System.currentTimeMillis()
            val startFetchUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                val response = cloudAPIService.fetchUploadUrl(
                    path = fetchUrlPath,
                    fetchUploadUrlParam = FetchUploadUrlParam(
                        userInfo = getCustomId(area, customID, email, phone, fetchUploadTime)
                    )
                ).execute()
                if (response.isSuccessful) {
                    val jsonObj = response.body()
                    // The same "0" rule as in fetchUploadUrl; a null body again turns errorCode
                    // into the text "null".
                    if (jsonObj == null || jsonObj.errorCode != "0") {
                        errorCode = jsonObj?.errorCode.toString()
                        throw Exception("ErrorCode： ${jsonObj?.errorCode}")
                    }
                    val fetchUploadUrlObj = jsonObj.data
                    val url = fetchUploadUrlObj?.url
                    // A response whose data has a null url also aborts here, because the PUT needs
                    // a target.
                    if (fetchUploadUrlObj == null || url == null) {
                        throw Exception("${context.getString(R.string.kOSCVGRequestException)} data:${Gson().toJson(jsonObj.data)}")
                    } else {
                        isSuccess = true
                        fetchUploadUrl = url
                        fetchUploadUrlKey = fetchUploadUrlObj.key
                    }
                } else {
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(response.code())
                    throw Exception("ErrorCode： HTTP${response.code()}")
                }
            } finally {
                _UserSubmitLog.eventCallback?.onFetchUploadAddress(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startFetchUploadTime
                )
            }

            // "application/zip" parses as a valid media type; RequestBody.create reads the zip
            // file when the request body is written.
            val zipMediaType = "application/zip".toMediaTypeOrNull()
            val uploadReq: Request = Request.Builder()
                .url(fetchUploadUrl)
                .put(
                    RequestBody.create(
                        zipMediaType,
                        zipFile
                    )
                )
                .build()
            // errorCode is still null at this point, because every fetch failure throws, so the
            // upload event starts from the reset isSuccess alone.
            isSuccess = false // reset success status
            val startUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                // use closes the response after the branch. An HTTP error on the PUT calls fail
                // directly instead of throwing, so the catch does not run and tmp.zip is kept; the
                // file is deleted only when an exception occurs.
                uploadOkHttpClient.newCall(uploadReq).execute().use { uploadResponse ->
                if (uploadResponse.isSuccessful) {
                    isSuccess = true
                    val segments = fetchUploadUrlKey.split("/")
                    val userID = if (segments.size > 2) segments[segments.size - 2] else ""
                    // This entry point passes the bare user id, which is "" when the key has two
                    // or fewer segments.
                    success(userID)
                } else {
                    // code is the HTTP status of the PUT, combined with the same prefix as a
                    // failed fetch.
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(uploadResponse.code)
                    fail(errorCode, false)
                }
                }
            } finally {
                // logCount is logList.size, and logList holds only the single folder path here, so
                // it reports 1 instead of the number of log files. logSize is read after the PUT,
                // while the zip still exists.
                _UserSubmitLog.eventCallback?.onUploadLog(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startUploadTime,
                    logSize = zipFile.length(),
                    logCount = logList.size
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The archive is deleted before fail runs, so the callback never sees a partial
            // archive.
            zipFile.delete() // delete zip file
            fail(errorCode ?: defaultErrorCode, false)
        }
    }

    /**
     * should be called in an IO thread, eg GlobalScope.launch(Dispatchers.IO)
     */
    fun uploadLog(
        context: Context,
        files: List<String>,
        fail: (error: String) -> Unit,
        success: (msg: String) -> Unit,
        fileSizeTooBigCallback: ((File) -> Unit) ?= null
    ) {
        // make zip file first
        val zipFile = File(context.externalCacheDir, tmpZipFileName)
        // Zips the given paths, then either passes the archive to fileSizeTooBigCallback or
        // uploads it through uploadLogRaw. A zipping error goes to fail with defaultErrorCode, and
        // the archive is deleted.
        try {
            gzipFiles(srcFiles = files, zipFile = zipFile)
        } catch (e: Exception) {
            e.printStackTrace()
            // Here fail runs before the delete, the reverse of the order in the upload catch
            // blocks.
            fail(defaultErrorCode)
            zipFile.delete() // delete zip file
            return
        }

        // if zip file too big
        // action(tmp zip file)
        // finish this function
        if (zipFile.length() > 1024 * 1024 * 5 && fileSizeTooBigCallback != null) {
            // The limit is 1024 * 1024 * 5 = 5,242,880 bytes, so an archive of 5,242,881 bytes
            // goes to the callback and is not uploaded, and this method does not delete it.
            // Without a callback, an archive of any size is uploaded.
            fileSizeTooBigCallback.invoke(zipFile)
        } else {
            // fileCount is the number of paths passed in, so a directory counts as one however
            // many files it holds.
            uploadLogRaw(context, zipFile, files.size, fail, success)
        }
    }

    /**
     * Runs the fetch and the PUT for an archive that already exists; creating the archive is left
     * to the caller. On success it builds the message with makeMsg, using the identity read from
     * userCallback at the start and the wall-clock time of the fetch as the upload date.
     */
    fun uploadLogRaw(context: Context, zipFile: File, fileCount: Int, fail: (error: String) -> Unit, success: (msg: String) -> Unit) {
        var errorCode : String ? = null
        try {
            val callback = _UserSubmitLog.userCallback ?: throw Exception(context.getString(R.string.hcc_internalError_name))

            // fetch upload url
            var isSuccess = false
            var fetchUploadUrl = ""
            var fetchUploadUrlKey = ""

            val prePath = callback.appId().prePath
            val finalPath = if (prePath.isNotEmpty()) prePath + "/" else ""
            val fetchUrlPath = finalPath + fetchUploadUrlCommonPath
            val cloudAPIService = callback.apiService()
            val area = callback.country()
            val customID = callback.customID()
            val email = callback.email()
            val phone = callback.phone()
            // This one timestamp is both the fallback in getCustomId and the upload date in the
            // message, so the two values match.
            val fetchUploadTime = System.currentTimeMillis()
            val startFetchUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                val response = cloudAPIService.fetchUploadUrl(
                    path = fetchUrlPath,
                    fetchUploadUrlParam = FetchUploadUrlParam(
                        userInfo = getCustomId(area, customID, email, phone, fetchUploadTime)
                    )
                ).execute()
                if (response.isSuccessful) {
                    val jsonObj = response.body()
                    if (jsonObj == null || jsonObj.errorCode != "0") {
                        errorCode = jsonObj?.errorCode.toString()
                        throw Exception("ErrorCode： ${jsonObj?.errorCode}")
                    }
                    val fetchUploadUrlObj = jsonObj.data
                    val url = fetchUploadUrlObj?.url
                    if (fetchUploadUrlObj == null || url == null) {
                        throw Exception("${context.getString(R.string.kOSCVGRequestException)} data:${Gson().toJson(jsonObj.data)}")
                    } else {
                        isSuccess = true
                        fetchUploadUrl = url
                        fetchUploadUrlKey = fetchUploadUrlObj.key
                    }
                } else {
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(response.code())
                    throw Exception("ErrorCode： HTTP${response.code()}")
                }
            } finally {
                _UserSubmitLog.eventCallback?.onFetchUploadAddress(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startFetchUploadTime
                )
            }

            val zipMediaType = "application/zip".toMediaTypeOrNull()
            val uploadReq: Request = Request.Builder()
                .url(fetchUploadUrl)
                .put(
                    RequestBody.create(
                        zipMediaType,
                        zipFile
                    )
                )
                .build()
            isSuccess = false // reset success status
            val startUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                uploadOkHttpClient.newCall(uploadReq).execute().use { uploadResponse ->
                if (uploadResponse.isSuccessful) {
                    isSuccess = true
                    val segments = fetchUploadUrlKey.split("/")
                    val userID = if (segments.size > 2) segments[segments.size - 2] else ""
                    // success runs inside the try of the upload phase, so onUploadLog is sent only
                    // after success returns.
                    success(
                        makeMsg(
                            context = context,
                            country = area,
                            userId = userID,
                            customId = customID,
                            email = email,
                            phone = phone,
                            uploadTime = fetchUploadTime
                        )
                    )
                } else {
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(uploadResponse.code)
                    fail(errorCode)
                }
                }
            } finally {
                _UserSubmitLog.eventCallback?.onUploadLog(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startUploadTime,
                    logSize = zipFile.length(),
                    logCount = fileCount
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            zipFile.delete() // delete zip file
            fail(errorCode ?: defaultErrorCode)
        }
    }

    /**
     * upload files to cloud and return entity
     */
    fun uploadLogWithEntity(
        context: Context,
        files: List<String>,
        fail: (error: String) -> Unit,
        success: (entity: UploadEntity) -> Unit,
        fileSizeTooBigCallback: ((File) -> Unit) ?= null
    ) {
        // make zip file first
        val zipFile = File(context.externalCacheDir, tmpZipFileName)
        // Same zipping and size check as uploadLog, but the upload goes through
        // uploadLogRawWithEntity, so success receives an UploadEntity instead of a message.
        try {
            gzipFiles(srcFiles = files, zipFile = zipFile)
        } catch (e: Exception) {
            e.printStackTrace()
            fail(defaultErrorCode)
            zipFile.delete() // delete zip file
            return
        }

        // if zip file too big
        // action(tmp zip file)
        // finish this function
        if (zipFile.length() > 1024 * 1024 * 5 && fileSizeTooBigCallback != null) {
            // Above 5,242,880 bytes the archive is passed on without an upload, and neither
            // success nor fail is called.
            fileSizeTooBigCallback.invoke(zipFile)
        } else {
            uploadLogRawWithEntity(context, zipFile, files.size, fail, success)
        }
    }

    /**
     * Same two phases as uploadLogRaw. success receives the key and URL the fetch returned, the
     * identity fields, and the fetch time as uploadTime, whereas fetchUploadUrl leaves uploadTime
     * null.
     */
    fun uploadLogRawWithEntity(
        context: Context,
        zipFile: File,
        fileCount: Int,
        fail: (error: String) -> Unit,
        success: (entity: UploadEntity) -> Unit
    ) {
        var errorCode: String? = null
        try {
            val callback = _UserSubmitLog.userCallback ?: throw Exception(
                context.getString(R.string.hcc_internalError_name)
            )

            // fetch upload url
            var isSuccess = false
            var fetchUploadUrl = ""
            var fetchUploadUrlKey = ""

            val prePath = callback.appId().prePath
            val finalPath = if (prePath.isNotEmpty()) prePath + "/" else ""
            // The string template builds the same path as the concatenation in the other entry
            // points.
            val fetchUrlPath = "$finalPath$fetchUploadUrlCommonPath"
            val cloudAPIService = callback.apiService()
            val area = callback.country()
            val customID = callback.customID()
            val email = callback.email()
            val phone = callback.phone()
            val fetchUploadTime = System.currentTimeMillis()
            val startFetchUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                val response = cloudAPIService.fetchUploadUrl(
                    path = fetchUrlPath,
                    fetchUploadUrlParam = FetchUploadUrlParam(
                        userInfo = getCustomId(area, customID, email, phone, fetchUploadTime)
                    )
                ).execute()
                if (response.isSuccessful) {
                    val jsonObj = response.body()
                    if (jsonObj == null || jsonObj.errorCode != "0") {
                        errorCode = jsonObj?.errorCode.toString()
                        throw Exception("ErrorCode： ${jsonObj?.errorCode}")
                    }
                    val fetchUploadUrlObj = jsonObj.data
                    val url = fetchUploadUrlObj?.url
                    if (fetchUploadUrlObj == null || url == null) {
                        throw Exception("${context.getString(R.string.kOSCVGRequestException)} data:${Gson().toJson(jsonObj.data)}")
                    } else {
                        isSuccess = true
                        fetchUploadUrl = url
                        fetchUploadUrlKey = fetchUploadUrlObj.key
                    }
                } else {
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(response.code())
                    throw Exception("ErrorCode： HTTP${response.code()}")
                }
            } finally {
                // Sent before the PUT starts, so an event consumer always receives the fetch event
                // first, even when the upload later fails.
                _UserSubmitLog.eventCallback?.onFetchUploadAddress(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startFetchUploadTime
                )
            }

            val zipMediaType = "application/zip".toMediaTypeOrNull()
            val uploadReq: Request = Request.Builder()
                .url(fetchUploadUrl)
                .put(
                    RequestBody.create(
                        zipMediaType,
                        zipFile
                    )
                )
                .build()
            isSuccess = false // reset success status
            val startUploadTime = SystemClock.elapsedRealtime() // current time ms
            try {
                uploadOkHttpClient.newCall(uploadReq).execute().use { uploadResponse ->
                if (uploadResponse.isSuccessful) {
                    isSuccess = true
                    val segments = fetchUploadUrlKey.split("/")
                    val userID = if (segments.size > 2) segments[segments.size - 2] else ""
                    success(
                        UploadEntity(
                            key = fetchUploadUrlKey,
                            url = fetchUploadUrl,
                            country = area,
                            userId = userID,
                            customId = customID,
                            email = email,
                            phone = phone,
                            uploadTime = fetchUploadTime,
                        )
                    )
                } else {
                    errorCode = ErrorEnum.HTTP.joinPrefixToCode(uploadResponse.code)
                    fail(errorCode)
                }
                }
            } finally {
                // logCount is the fileCount from the caller, and logSize is the archive length in
                // bytes measured after the PUT.
                _UserSubmitLog.eventCallback?.onUploadLog(
                    result = isSuccess,
                    errorCode = errorCode,
                    useTime = SystemClock.elapsedRealtime() - startUploadTime,
                    logSize = zipFile.length(),
                    logCount = fileCount
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            zipFile.delete() // delete zip file
            fail(errorCode ?: defaultErrorCode)
        }
    }
}
