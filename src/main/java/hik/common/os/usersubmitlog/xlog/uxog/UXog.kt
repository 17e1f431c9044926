/*
 * Wraps the Mars xlog library in one process-wide instance. int stores the application, the log
 * path and the prefix, opens the file appender, then applies size and retention limits and starts
 * deleting old files. Crash, lifecycle and device-info handlers are each started by a separate
 * call. Each has its own flag, so repeated calls do nothing. They also need context, which only
 * int sets, so they do nothing before int. close flushes and closes the appender, and terminate
 * also turns off console output.
 */
package hik.common.os.usersubmitlog.xlog.uxog

import android.app.Activity
import android.app.Application
import android.os.Environment

import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

import hik.common.os.usersubmitlog.util.FileUtils
import hik.common.os.usersubmitlog.xlog.app.AppLifecycleHandler
import hik.common.os.usersubmitlog.xlog.app.DeviceInfoHandler
import hik.common.os.usersubmitlog.xlog.crash.CrashHandler

import java.io.File

/**
 * 日志单例：文件写入、控制台输出开关、crash 监听、app 生命周期监听、设备信息记录
 */
class UXog private constructor() {

    var context: Application? = null
        private set
    private var xlog: Xlog? = null
    private var cachePath: String? = null
    private var apkChannel = ""//应用渠道
    private var logLevel = 0
    private var appenderModeBoolean = false
    private var crashHandler: CrashHandler? = null
    private var appLifecycleHandler: AppLifecycleHandler? = null
    private var deviceInfoHandler: DeviceInfoHandler? = null
    /**
     * Set by the first int call and passed negated as isLoadLib, so only the first int asks
     * Xlog.open to load the native library.
     */
    var isInit = false

    /**init write操作记录,不算crashHandler\AppLifecycleHandler\DeviceInfoHandler*/
    private var isInitWrite = false

    /**init crash handler操作记录*/
    private var isInitCrash = false

    /**init AppLifecycleHandler操作记录*/
    private var isInitAppLifecycle = false

    /**init DeviceInfoHandler操作记录*/
    private var isInitDeviceInfo = false

    /** 日志路径 */
    var logFilePath = ""
    var fileNamePerfix = ""
        private set

    /**
     * Read by startDeviceInfoMonitoring and logOfEnv, so set it before those calls for the channel
     * to be recorded.
     */
    var appListChannel: String
        get() = apkChannel
        set(value) {
            this.apkChannel = value
        }
    private fun existSDCard(): Boolean {
        return Environment.getExternalStorageState() ==  Environment.MEDIA_MOUNTED
    }

    /**
     * Returns false and opens nothing if the appender is already open (until close clears
     * isInitWrite), if there is no context, or if the prefix is empty. Otherwise it writes cache
     * files under filesDir/OSXLog/logs.
     */
    private fun initWriteLogger(xlog: Xlog, isLoadLib: Boolean, publickey: String, fileNamePerfix: String, appenderMode: Boolean): Boolean {
        if (isInitWrite) {
            return false
        }
        if (context == null) {
            return false
        }
        if (fileNamePerfix.isEmpty()) {
            return false
        }
        cachePath = File(context!!.filesDir, "OSXLog/logs").absolutePath
        appenderModeBoolean = appenderMode
        with(xlog) {
            Xlog.open(
                    isLoadLib,
                    1,
                    if (appenderMode) Xlog.AppednerModeAsync else Xlog.AppednerModeSync,
                    cachePath,
                    logFilePath,
                    fileNamePerfix,
                    publickey
            )
            // From here on, the static Log calls in this class act on this Xlog instance.
            Log.setLogImp(xlog)
        }
        isInitWrite = true
        return true
    }

    /**超出 1..MAX_FILE_SIZE 时使用 MAX_FILE_SIZE*/
    private fun setMaxFileSize(maxSize: Long) {
        // A maxSize of 0 or of 20 MiB falls back to 10485760 bytes, while 5000000 passes through
        // unchanged.
        if (maxSize in 1..MAX_FILE_SIZE) {
            xlog?.setMaxFileSize(0L, maxSize)
        } else {
            xlog?.setMaxFileSize(0L, MAX_FILE_SIZE)
        }
    }

    /**保证日志立马写入对应的文件*/
    fun appenderFlush() {
        Log.appenderFlush()
    }

    /**@param isSync 是否同步刷新*/
    fun appenderFlushSync(isSync: Boolean) {
        Log.appenderFlushSync(isSync)
    }

    fun clearCacheLogFiles() {
        // cachePath stays null until initWriteLogger gets past its guards.
        FileUtils.deleteDir(File(cachePath?:""))
    }

    fun clearLogFiles() {
        // Deletes every entry in the directory that contains logFilePath, not only files with this
        // prefix.
        with(File(logFilePath)) {
            parentFile?.listFiles()?.forEach { FileUtils.deleteDir(it) }
        }
    }

    /**
     * Flushing first writes out buffered async entries before the appender closes. Clearing the
     * flag lets a later int open it again.
     */
    fun close() {
        if (isInitWrite) {
            Log.appenderFlush()
            Log.appenderClose()
            isInitWrite = false
        }
    }

    fun closeConsoleLogOpen() {
        Log.setConsoleLogOpen(false)
    }

    /**
     * Returns null until startAppLifecycleMonitoring has created the handler.
     */
    fun currActivity(): Activity? = appLifecycleHandler?.currActivity()

    /**
     *
     * @param filePath 日志文件路径，为空时不初始化
     * @param appenderMode true 为异步写入，false 为同步写入
     * @return maxAliveTime 是否在 1..10 天内
     */
    fun int(context: Application, filePath: String, size: Long? = null, maxAliveTime:Int = 10, publickey: String, fileNamePerfix: String, appenderMode: Boolean): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }
        this.context = context
        logFilePath = filePath
        this.fileNamePerfix = fileNamePerfix
        // A new Xlog is created on every call, but it is opened only when initWriteLogger's guards
        // pass. The size and retention settings below go to this new instance either way.
        xlog = Xlog().also {
            initWriteLogger(it, !isInit, publickey, fileNamePerfix, appenderMode)
        }
        isInit = true
        if (size != null) {
            setMaxFileSize(size)
        } else {
            setMaxFileSize(MAX_FILE_SIZE)
        }
        // Passes the caller's maxAliveTime as given, not the clamped value used by
        // setKMaxLogLiveTime.
        FileUtils.deleteOldLogAsync(File(logFilePath).parentFile, maxAliveTime)
        return setKMaxLogLiveTime(maxAliveTime)
    }

    fun logOfEnv() {
        if (isInitDeviceInfo) {
            // Logs device info again only after startDeviceInfoMonitoring has created the handler,
            // using the current channel.
            deviceInfoHandler?.initDeviceInfo(apkChannel)
        }
    }

    /**超出 1..10 天时按10天保存*/
    fun setKMaxLogLiveTime(maxAliveTime:Int):Boolean {
        // For example, 3 days gives 3 * 86400 = 259200 seconds and returns true, while 0 or 15
        // gives 864000 seconds and returns false.
        return if (maxAliveTime in 1..kMaxLogLiveTime) {
            xlog?.setMaxAliveTime(0L, maxAliveTime * oneDay)
            true
        } else {
            xlog?.setMaxAliveTime(0L, kMaxLogLiveTime * oneDay)
            false
        }
    }

    /**@param [levelKey] 0-5 */
    fun setLogLevel(levelKey: Int) {
        // Out-of-range keys such as -1 or 6 become Log.LEVEL_NONE.
        logLevel = if (levelKey in 0..5) levelKey else Log.LEVEL_NONE
        Log.setLevel(logLevel,true)
    }

    fun startAppLifecycleMonitoring() {
        if (isInitAppLifecycle || context == null) {
            return
        }
        appLifecycleHandler = AppLifecycleHandler(context!!).also {
            it.initLifecycle()
        }
        isInitAppLifecycle = true
    }

    fun startCrashMonitoring(): Boolean {
        if(isInitCrash||context==null){
            return false
        }
        crashHandler = CrashHandler(context!!).also {
            it.initCrash(logFilePath)
        }
        // isInitCrash is never cleared, so crash monitoring starts at most once per process.
        isInitCrash= true
        return true
    }

    /** appListChannel 参数 */
    fun startDeviceInfoMonitoring() {
        if (isInitDeviceInfo || context == null) {
            return
        }
        deviceInfoHandler = DeviceInfoHandler(context!!.applicationContext).also {
            it.initDeviceInfo(apkChannel)
        }
        isInitDeviceInfo = true
    }

    fun terminate() {
        close()
        closeConsoleLogOpen()
    }

    companion object {
        /**
         * The instance is created when ULogHolder is first accessed. JVM class initialization
         * makes that creation happen once, even with concurrent callers.
         */
        @JvmStatic
        fun getInstance(): UXog {
            return ULogHolder.holder
        }

        /**单个日志文件最大字节数*/
        private const val MAX_FILE_SIZE = 10*1024*1024L
        /**日志存储最大天数*/
        private const val kMaxLogLiveTime = 10
        /**一天的秒数*/
        private const val oneDay = 24*3600L
    }

    object ULogHolder {
       val holder: UXog = UXog()
    }
}
