/*
 * A process-wide logging facade: initLogger stores the Application, then queues setup on a
 * single-thread executor, where the saved open/closed state decides whether a ULogger is built and
 * UXog monitoring starts. The level methods and the logOfRequest overloads format text and forward
 * it to _UserSubmitLog.logImpl(). setLogOpen and flushAndAutoUpload use the same executor, so they
 * run in queue order after the initialization task. The upload helpers and saveLog find files
 * relative to the parent folder of UXog's current log path. saveLog copies into per-type folders
 * beside the launch folders, and uploadPreviousLog skips those per-type folders.
 */
package hik.common.os.usersubmitlog.xlog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log

import androidx.annotation.WorkerThread

import hik.common.os.usersubmitlog.callback.IEventCallback
import hik.common.os.usersubmitlog.callback.IUICallback
import hik.common.os.usersubmitlog.callback.IUserCallback
import hik.common.os.usersubmitlog.datastore.StoreHelper
import hik.common.os.usersubmitlog.dev.upload.DevUploadManager
import hik.common.os.usersubmitlog.request.OkHttpUserLog
import hik.common.os.usersubmitlog.request.PrivacyRulesManager
import hik.common.os.usersubmitlog.stream.StreamManager
import hik.common.os.usersubmitlog.type.BodyFormat
import hik.common.os.usersubmitlog.type.BodyType
import hik.common.os.usersubmitlog.type.HeaderType
import hik.common.os.usersubmitlog.type.LogType
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.usersubmitlog.ui.StreamManagerActivity
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import hik.common.os.usersubmitlog.upload.UploadLogUtil
import hik.common.os.usersubmitlog.xlog.ulog.ULogger
import hik.common.os.usersubmitlog.xlog.uxog.UXog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import okhttp3.Request
import okhttp3.Response

/**
 * The object keeps the Application in a static field, and an Application context lives as long as
 * the process.
 */
@SuppressLint("StaticFieldLeak")
object UserSubmitLog {
    /**
     * Set once by initLogger. A non-null value is what makes a second initLogger call throw.
     */
    private var context: Application? = null

    // 配置信息
    private var consoleLog: Boolean = false
    /**
     * Written on the executor thread during initialization and reused by setLogOpen and
     * flushAndAutoUpload whenever they rebuild the logger.
     */
    private var logDir: String? = null
    /**
     * Chosen in initLogger from encryptOff and passed to every ULogger built afterwards.
     */
    private var pubKey = ""
    private var apkChannel = ""

    private fun registerUiCallback(uiCallback: IUICallback) {
        _uiCallback = uiCallback
    }

    /**
     * Stays null until initLogger registers it, so both start*Activity methods do nothing before
     * initialization.
     */
    private var _uiCallback: IUICallback? = null



    /**
     * ### 日志操作使用的单线程池
     */
    private val exec: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Returns null before initLogger has been called.
     */
    internal fun getContext() = context






    /**
     * Rules only take effect through PrivacyRulesManager, whose enableFilter flag initLogger sets
     * to the opposite of encryptOff.
     */
    fun addRequestPrivacyRules(
        url: String,
        method: String,
        urlParams: List<String>,
        headerType: HeaderType,
        headerKeys: List<String>,
        bodyType: BodyType,
        bodyKeys: List<String>,
        requestBodyFormat: BodyFormat,
        responseBodyFormat: BodyFormat
    ) {
        PrivacyRulesManager.addRule(
            url, method, urlParams, headerType, headerKeys, bodyType, bodyKeys, requestBodyFormat, responseBodyFormat
        )
    }

    /**
     * When a throwable is given, it is folded into the message, e.g. "load failed" becomes "load
     * failed\n" followed by the full stack trace text. e, w and f follow the same pattern at their
     * own levels.
     */
    fun d(tag: String, msg: String, throwable: Throwable? = null) {
        if (throwable == null) {
            _UserSubmitLog.logImpl().debug(tag, msg)
        } else
            _UserSubmitLog.logImpl().debug(tag, msg.plus("\n").plus(Log.getStackTraceString(throwable)))
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        if (throwable == null) {
            _UserSubmitLog.logImpl().error(tag, msg)
        } else
            _UserSubmitLog.logImpl().error(tag, msg.plus("\n").plus(Log.getStackTraceString(throwable)))
    }

    fun w(tag: String, msg: String, throwable: Throwable? = null) {
        if (throwable == null) {
            _UserSubmitLog.logImpl().warning(tag, msg)
        } else
            _UserSubmitLog.logImpl().warning(tag, msg.plus("\n").plus(Log.getStackTraceString(throwable)))
    }

    fun f(tag: String, msg: String, throwable: Throwable? = null) {
        if (throwable == null) {
            _UserSubmitLog.logImpl().fatal(tag, msg)
        } else
            _UserSubmitLog.logImpl().fatal(tag, msg.plus("\n").plus(Log.getStackTraceString(throwable)))
    }

    private fun createTraceString(msg: String, traceLine: Int): String {
        val _traceLine = if (traceLine < 1 || traceLine > 8) 1 else traceLine
        val ste = Thread.currentThread().stackTrace
        val bbc = StringBuilder().apply { append(msg) }
        for (i in 4 until 4 + _traceLine) {
            bbc.apply {
                append("\n")
                append(ste[i].className)
                append(".")
                append(ste[i].methodName)
                append("(")
                append(ste[i].fileName)
                append(":")
                append(ste[i].lineNumber)
                append(")")
            }
        }
        return bbc.toString()
    }

    /**
     * xlog 是否已配置
     */
    private var isInit = false

    /**
     * 必须初始化一次
     * @param context application
     * @param logDir diy logDir
     * @param consoleLog should log to console output
     * @param encryptOff without encrypt in save && upload
     * @param openDev 默认不开启接口调试
     */
    fun initLogger(
        context: Application,
        consoleLog: Boolean = false,
        apkChannel: String,
        logDir: String? = null,
        isEnable: Boolean = true,
        encryptOff: Boolean = false,
        openDev: Boolean = false,
    ) {
        // Checked on the caller's thread before any work is queued, so a second call throws even
        // if the first setup task has not run yet.
        if (this.context != null) {
            throw IllegalStateException("UserSubmitLog has already init !!!")
        }
        this.context = context
        // Routes the two start*Activity methods to this library's own manager screens.
        registerUiCallback(object : IUICallback {
            override fun getLogManagerIntent(context: Context) = Intent(context, LogManagerActivity::class.java)
            override fun getStreamManagerIntent(context: Context) = Intent(context, StreamManagerActivity::class.java)
        })
        // Everything below runs later on the executor, so isLogOpen() and isOpenDev() still return
        // their earlier values right after initLogger returns.
        exec.execute {
            this.logDir = logDir
            this.consoleLog = consoleLog
            this.apkChannel = apkChannel
            // 配置隐私数据脱敏信息
            PrivacyRulesManager.enableFilter = !encryptOff
            pubKey = if (encryptOff) "" else "c13a68f5cb98fa93faf91241557465ad67b84c3d88d96dc07975f3cdd55df83f6272ba3aecb6984219efbd6ffbae022415c25bda02c05183f7b5c485fd11f2c8"
            // isEnable is handed to the stored-config lookup, and the returned value, not isEnable
            // itself, decides whether logging is open.
            var isRealOpen = StoreHelper.instance.getOpenLogConfig(isEnable)
            // The isInit guard stops this path from building a second logger, but setLogOpen and
            // flushAndAutoUpload rebuild without checking it.
            if (isRealOpen && !isInit) {
                configxlog(context, consoleLog, apkChannel, logDir, pubKey, openDev)
                isInit = true
            }
            // Writes the resolved state back to the store.
            StoreHelper.instance.saveOpenLogConfig(isRealOpen, true)
            _UserSubmitLog.isLogOpen = isRealOpen
            _UserSubmitLog.isOpenDev = openDev
            // The same openDev value is what later lets flushAndAutoUpload run.
            if (openDev) {
                DevUploadManager.getInstance().start()
            }
            // Stream file detection starts whether logging is open or not.
            StreamManager.startStreamFileDetect()
        }
    }


    /** ### 获取日志开启状态*/
    fun isLogOpen() = _UserSubmitLog.isLogOpen

    /** ### 开启或关闭日志*/
    fun setLogOpen(logOpen: Boolean) {
        // The flag is assigned last, so inside the task isLogOpen() still reports the old state.
        // For example, calling true twice in a row rebuilds the logger only once, because the
        // second task sees it is already open.
        exec.execute {
            if (logOpen) {
                // 写入日志
                if (!isLogOpen()) {
                    StoreHelper.instance.saveOpenLogConfig(true)
                    // Without a context no logger is built, yet the flag below is still set to
                    // true.
                    context?.let {
                        configxlog(it, consoleLog, apkChannel, logDir, pubKey)
                        isInit = true
                    }
                }
            } else {
                // Closing persists false, deletes the stored log files and closes UXog, in that
                // order.
                if (isLogOpen()) {
                    StoreHelper.instance.saveOpenLogConfig(false)
                    // 清除日志
                    UXog.getInstance().clearLogFiles()
                    UXog.getInstance().close()
                }
            }
            _UserSubmitLog.isLogOpen = logOpen
        }
    }

    fun isOpenDev() = _UserSubmitLog.isOpenDev

    fun isStreamOpen() = StreamManager.isStreamOpen

    /**
     * Written straight to StreamManager on the caller's thread, not through the executor.
     */
    fun setStreamOpen(streamOpen: Boolean) { StreamManager.isStreamOpen = streamOpen }

    /**
     * ### 设置外部事件回调
     */
    fun setEventCallback(eventCallback: IEventCallback) {
        // Each call replaces the previous callback.
        _UserSubmitLog.eventCallback = eventCallback
    }

    /**
     * ### 设置用户事件回调
     */
    fun setUserCallback(userCallback: IUserCallback) {
        _UserSubmitLog.userCallback = userCallback
    }

    /**
     * 刷新日志并上传
     */
    fun flushAndAutoUpload() {
        // Does nothing unless initialization ran with openDev, and isOpenDev() is false until the
        // init task has executed.
        if (!isOpenDev()) {
            return
        }
        exec.execute {
            if (isLogOpen()) {
                // The current UXog is closed before a new ULogger is built over it, with a 1 ms
                // pause between the two.
                UXog.getInstance().close()
                SystemClock.sleep(1)
            }
            // Logging is forced on and persisted even if it was closed, and then DevUploadManager
            // is asked to rescan for files to upload.
            StoreHelper.instance.saveOpenLogConfig(true)
            context?.let {
                configxlog(it, consoleLog, apkChannel, logDir, pubKey)
                isInit = true
            }
            _UserSubmitLog.isLogOpen = true
            // 立即上传
            DevUploadManager.getInstance().rescanFilesForUpload()
        }
    }

    /**
     * Each call replaces _UserSubmitLog.logger and starts the three UXog monitors again. Console
     * output needs both consoleLog and a debuggable app.
     */
    private fun configxlog(
        context: Application,
        consoleLog: Boolean,
        apkChannel: String,
        logDir: String?,
        pubKey: String,
        initTwiceForCache: Boolean = false,
    ) {
        _UserSubmitLog.logger =
            ULogger(
                context,
                consoleLog && _UserSubmitLog.isDebuggable(), apkChannel, logDir, pubKey, initTwiceForCache
            )
        UXog.getInstance().startCrashMonitoring()
        UXog.getInstance().startDeviceInfoMonitoring()
        UXog.getInstance().startAppLifecycleMonitoring()
    }

    /**
     * 记录环境信息
     */
    fun logOfEnv() {
        UXog.getInstance().logOfEnv()
    }

    /**
     * Any level other than INFO, WARN, ERROR and FATAL is written as debug. The source-location
     * arguments are passed through unchanged and may be null.
     */
    fun log(
        level: LogLevel,
        tag: String,
        msg: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    ) {
        when (level) {
            LogLevel.INFO -> _UserSubmitLog.logImpl().info(tag, msg, fileName, methodName, lineNumber, threadId)
            LogLevel.WARN -> _UserSubmitLog.logImpl().warning(tag, msg, fileName, methodName, lineNumber, threadId)
            LogLevel.ERROR -> _UserSubmitLog.logImpl().error(tag, msg, fileName, methodName, lineNumber, threadId)
            LogLevel.FATAL -> _UserSubmitLog.logImpl().fatal(tag, msg, fileName, methodName, lineNumber, threadId)
            else -> _UserSubmitLog.logImpl().debug(tag, msg, fileName, methodName, lineNumber, threadId)
        }
    }

    /**
     * ### 记录请求相关主要信息
     */
    fun logOfRequest(
        tag: String, request: Request?, response: Response?,
        exception: Exception? = null, errorDesc: String? = null,
        startRequestTime: Long? = -1L, timeTotal: Int? = null,
        ) {
        // A response takes priority and is logged at debug even if an exception is also given.
        // With only a request, an exception or errorDesc makes it an error entry. With both null,
        // nothing is logged.
        if (response != null) {
            d(tag, OkHttpUserLog.responseLogStr(response, startRequestTime, timeTotal?.toLong()))
        } else if (request != null) {
            if (exception != null || errorDesc != null) {
                e(tag, OkHttpUserLog.requestErrorLogStr(request, exception, errorDesc, startRequestTime, timeTotal?.toLong()))
            } else {
                d(tag, OkHttpUserLog.requestLogStr(request))
            }
        }
    }

    @Throws(IOException::class)
    fun logOfRequest(
        tag: String,
        url: String,
        method: String,
        requestHeaders: MutableMap<String, String>,
        requestBody: String,
        statusCode: Int,
        responseHeaders: MutableMap<String, String>,
        responseBody: String,
        startRequestTime: Long? = -1L, timeTotal: Int? = null,
        timeConnect: Int? = null, timeSend: Int? = null,
        timeDns: Int? = null, timeSsl: Int? = null,
        timeWait: Int? = null, timeBlocked: Int? = null,
        timeReceive: Int? = null,
        ) {
        d(tag, OkHttpUserLog.logOfRequest(url, method,
            requestHeaders, requestBody, statusCode, responseHeaders, responseBody, startRequestTime, timeTotal,
            timeConnect, timeSend, timeDns, timeSsl, timeWait, timeBlocked, timeReceive,))
    }

    /**
     * No-op when no UI callback has been registered.
     */
    fun startLogManagerActivity(activity: Activity) {
        _uiCallback?.let {
            activity.startActivity(it.getLogManagerIntent(activity))
        }
    }


    fun startStreamManagerActivity(context: Activity) {
        _uiCallback?.let {
            context.startActivity(it.getStreamManagerIntent(context))
        }
    }
    /**
     * 获取上传凭证
     * success 成功的回调 返回上传结构实体类
     * fail 失败的回调 返回失败的错误码
     */
    @WorkerThread
    fun fetchUploadUrl(context: Context, success: (UploadEntity) -> Unit, fail: (String) -> Unit) {
        // Passes straight through to UploadLogUtil, and @WorkerThread marks that callers should
        // not use the main thread.
        UploadLogUtil.fetchUploadUrl(context, success, fail)
    }

    /**
     * 上传日志文件夹
     * files 上传的文件夹
     * success 成功回调
     * fail 失败回调
     */
    @WorkerThread
    fun uploadLogFiles(
        context: Context,
        files: List<File>,
        success: (UploadEntity) -> Unit,
        fail: (String) -> Unit
    ) {
        // Files are reduced to absolute paths. Note that UploadLogUtil takes fail before success.
        val uploadFileList = files.map {
            it.absolutePath
        }
        UploadLogUtil.uploadLogWithEntity(context, uploadFileList, fail, success)
    }

    /**
     * 上传上一个日志文件夹
     * success 成功回调
     * fail 失败回调
     */
    @WorkerThread
    fun uploadPreviousLog(success: (String) -> Unit, fail: (String) -> Unit) {
        // Fails with OSCVG000062 when logging is closed, before touching the file system.
        if (!isLogOpen()) {
            fail.invoke("OSCVG000062")
            return
        }
        // The parent of the current log path is the root that holds one folder per launch plus the
        // per-type saveLog folders.
        val file = File(UXog.getInstance().logFilePath).parentFile
        var previousFile: File? = null
        file?.listFiles()?.filter { f -> LogType.values().none { t -> t.dirName == f.name } }?.let {
            if (it.size >= 2) {
                // Entries under the log root, other than the saveLog type folders, are ordered by
                // lastModified. The second newest counts
                // as the previous launch, so at least two entries are needed, otherwise this fails
                // with OSCVG000061.
                val sortedFiles = it.sortedBy { f -> f.lastModified() }
                // Example: launch folders modified at 100, 200 and 300 sort into that order, and
                // index size-2 picks the one at 200.
                previousFile = sortedFiles[sortedFiles.size - 2]
            }
        }
        // Inside the previous launch folder, the most recently modified entry is chosen, and on a
        // tie the earlier-listed one is kept. An empty or unreadable folder falls through to the
        // OSCVG000061 failure.
        previousFile?.listFiles()?.let {
            val latestFile = when {
                it.isEmpty() -> null
                else -> it.reduce { latest, current ->
                    if (latest.lastModified() >= current.lastModified()) latest
                    else current
                }
            }
            latestFile?.let {
                val uploadFile = latestFile.absolutePath
                context?.let {
                    UploadLogUtil.uploadLog(it, arrayListOf(uploadFile), fail, success)
                }
                // After the upload is handed off, success or failure is reported by UploadLogUtil
                // rather than here.
                return
            }

        }
        fail.invoke("OSCVG000061")

    }

    fun uploadCurrentAppLaunchLogs(
        context: Context,
        fail: (String, Boolean) -> Unit,
        success: (String) -> Unit
    ) {
        // Buffered entries are flushed to disk first, so the upload includes the latest lines.
        UXog.getInstance().appenderFlush()
        UploadLogUtil.uploadCurrentAppLaunchLogs(context, fail, success)
    }

    /**
     *
     * 保存日志文件到本地供第三方应用获取
     * file 保存的日志文件
     * fileName 保存日志文件的名字
     * logType 默认上传设备日志文件
     * success 保存成功的回调
     * fail 保存失败的回调
     *
     */
    @WorkerThread
    fun saveLog(
        file: File,
        fileName: String? = null,
        logType: LogType = LogType.DEVICE_LOG,
        success: () -> Unit,
        fail: (String) -> Unit
    ) {
        // Same closed-logging check and error code as uploadPreviousLog.
        if (!isLogOpen()) {
            fail.invoke("OSCVG000062")
            return
        }
        try {
            val logDir = File(UXog.getInstance().logFilePath)
            val logRootPath = logDir.parentFile
            if (logRootPath == null) {
                fail.invoke("OSCVG000061")
                return
            }
            val logDirName = logDir.name
            val logTypePath = logType.dirName
            val targetDir = File(logRootPath, logTypePath)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            val logMkDir = File(targetDir, logDirName)
            if (!logMkDir.exists()) {
                logMkDir.mkdirs()
            }
            val fileNameTarget = fileName ?: file.name
            var fileTarget = File(logMkDir, fileNameTarget)
            // On a name clash the name is split at its first dot, e.g. "a.tar.gz" becomes
            // "a(1).tar.gz", then "a(2).tar.gz". A name starting with a dot, such as ".log",
            // becomes ".log(1)".
            if (fileTarget.exists()) {
                val dotIndex = fileNameTarget.indexOf('.')
                val rootFileName = if (dotIndex > 0) fileNameTarget.substring(0, dotIndex) else fileNameTarget
                val extName = if (dotIndex > 0) fileNameTarget.substring(dotIndex) else ""
                var index = 1
                do {
                    fileTarget = File(logMkDir, rootFileName + "(${index})" + extName)
                    index++
                } while (fileTarget.exists())
            }
            //用完一次就关闭
            FileInputStream(file).use { input ->
                FileOutputStream(fileTarget).use {  output ->
                    input.copyTo(output)
                }
            }
            // Reached only after both streams are closed by use.
            success.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during folder creation or copying is reported as OSCVG000099 after its
            // stack trace is printed.
            fail.invoke("OSCVG000099")
        }
    }


}
