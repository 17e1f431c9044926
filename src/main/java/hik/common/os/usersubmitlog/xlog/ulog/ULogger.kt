/*
 * Writes log records at five levels to files through UXog and the Mars xlog Log implementation.
 * The constructor configures the UXog instance once, or twice when initTwiceForCache is set. That
 * setup uses a time-named directory under a root folder, 10 MB files, a stored alive-days setting
 * and the uLog prefix, and it then applies level, channel and a flush. Each level method forwards
 * to print. print reads process and thread ids on the calling thread, then splits the message in
 * an IO coroutine and hands each segment to that level's xlog writer.
 */
package hik.common.os.usersubmitlog.xlog.ulog

import android.app.Application
import android.os.Process
import android.os.SystemClock
import app.strings.mainThreadId
import com.tencent.mars.xlog.Log
import hik.common.os.usersubmitlog.datastore.StoreHelper
import hik.common.os.usersubmitlog.util.DateUtils
import hik.common.os.usersubmitlog.xlog.ILogger
import hik.common.os.usersubmitlog.xlog.LogLevel
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Construction has side effects on the instance returned by UXog.getInstance(), so building
 * another ULogger reconfigures that same instance.
 */
class ULogger @JvmOverloads constructor (
    context: Application,
    internal var enableLogcat: Boolean, // 是否输出到控制台
    private val apkChannel: String, // 也就是 App 列表 ApkChannel
    private val filePath: String? = null, // 日志文本存储路径
    private val pubKey: String = "", // 加密公钥
    initTwiceForCache: Boolean // 是否初始化两次（即关闭后，再以相同参数重新初始化）
): ILogger {

    companion object {
        const val PUBLIC_KEY = "c13a68f5cb98fa93faf91241557465ad67b84c3d88d96dc07975f3cdd55df83f6272ba3aecb6984219efbd6ffbae022415c25bda02c05183f7b5c485fd11f2c8"

        const val FILE_NAME_PREFIX = "uLog"

        /**
         * Thresholds count characters; console segments are capped at 2,000 and file segments at
         * 16,000.
         */
        private const val MSG_LEN_THRESHOLD_IN_CONSOLE = 2_000
        private const val MSG_LEN_THRESHOLD_IN_FILE = 16_000
    }

    init {
        val logLevel = LogLevel.DEBUG
        val fileSize = 10 * 1024 * 1024L // 单个文件 10MB
        // 日志存活天数
        val logLifeTimeConfig = _UserSubmitLog.defaultAliveDays
        // The setting is stored as a string, so a non-numeric value makes toInt throw and
        // construction fails.
        val aliveDays = StoreHelper.instance.getString("user_submit_alive_time", logLifeTimeConfig).toInt()

        // A null or empty filePath falls back to an OSXlog folder in the app's external files
        // directory.
        val rootDir = if (filePath.isNullOrEmpty()) {
            File(context.getExternalFilesDir(null), "OSXlog")
        } else {
            File(filePath)
        }

        val uxog = UXog.getInstance()
        // The log directory is named from the current time via DateUtils, so a second pass may use
        // a different folder if the formatted time has changed.
        uxog.int(
            context,
            File(rootDir, DateUtils.getStrByTime(System.currentTimeMillis())).absolutePath,
            fileSize,
            aliveDays, pubKey, FILE_NAME_PREFIX, true,
        )

        // 如果 initTwiceForCache，那么先关闭，再重新初始化
        if (initTwiceForCache) {
            uxog.close()
            SystemClock.sleep(1)
            uxog.int(
                context,
                File(rootDir, DateUtils.getStrByTime(System.currentTimeMillis())).absolutePath,
                fileSize,
                aliveDays, pubKey, FILE_NAME_PREFIX, true,
            )
        }

        // These settings come after the optional second int, so they apply to whichever
        // initialisation is active last.
        uxog.closeConsoleLogOpen()
        uxog.setLogLevel(logLevel.value)
        uxog.appListChannel = apkChannel
        uxog.appenderFlush()
    }

    private inline fun print(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null,
        crossinline logFileFunction: (Long, String, String, String, Int, Int, Long, Long, String) -> Unit, // 0, tag, fileName, methodName, lineNumber, pid, tid, main_tid, msg
        crossinline logConsoleFunction: (String, String) -> Unit, // tag, msg
    ) {
        val currentStackTraceElement = Thread.currentThread().stackTrace[4]
        val fileNameFinal = fileName ?: ""
        val methodNameFinal = methodName ?: ""
        val lineNumberFinal = lineNumber ?: -1
        // These ids are read before launching because Thread.currentThread() inside the coroutine
        // would be an IO worker, not the caller.
        val pid = Process.myPid()
        val tid = threadId ?: Thread.currentThread().id
        val mainTid = mainThreadId  // 主线程的 tid

        // Calls return immediately, and separate calls run as independent coroutines, so their
        // segments are not guaranteed to reach the file in call order.
        GlobalScope.launch(Dispatchers.IO) {
            // enableLogcat is a var read when the coroutine runs, not when print is called.
            if (enableLogcat) {
                val msgFinal = "[$tid][${fileNameFinal}, ${methodNameFinal}, ${lineNumberFinal}]: $message]"
                printBySegment(msgFinal, MSG_LEN_THRESHOLD_IN_CONSOLE) {
                    logConsoleFunction(tag, it)
                }
            }

            // The file write happens whether or not enableLogcat is set; each segment gets a
            // trailing "]" and is passed with 0L as the first argument.
            printBySegment(message, MSG_LEN_THRESHOLD_IN_FILE) {
                val messageFixed = "$it]"
                logFileFunction(0L, tag, fileNameFinal, methodNameFinal, lineNumberFinal, pid, tid, mainTid, messageFixed)
            }
        }
    }

    /**
     * Splits msg into consecutive substrings of at most threshold characters, e.g. 4,500
     * characters with threshold 2,000 gives [0,2000), [2000,4000) and [4000,4500). A message of
     * exactly threshold length, or an empty one, is passed through in a single call.
     */
    private fun printBySegment(msg: String, threshold: Int, log: (String) -> Unit) {
        val msgLen = msg.length
        if (msgLen > threshold) {
            var index = 0
            while (index < msgLen) {
                val endIndex = minOf(index + threshold, msgLen)   // 计算截取的结束索引
                val part = msg.substring(index, endIndex)   // 截取字符串的分段
                log(part)
                index += threshold   // 更新索引，准备截取下一个分段
            }
        } else {
            log(msg)
        }
    }

    /**
     * 用于采集瞬时数据的日志，不建议上报至日志。
     */
    override fun debug(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?,
    ) {
        // Debug records go to logD; the console lambda here discards its arguments, so no console
        // output results even with enableLogcat on, and the other levels pass the same empty
        // lambda.
        print(
            tag,
            message,
            fileName,
            methodName,
            lineNumber,
            threadId,
            Log.getImpl()::logD,
            { _, _ -> },
        )
    }

    /**
     * 请务必将用户存在的问题记录到日志中。
     */
    override fun error(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        print(
            tag,
            message,
            fileName,
            methodName,
            lineNumber,
            threadId,
            Log.getImpl()::logE,
            { _, _ -> },
        )
    }

    /**
     * 非常非常非常用于严重的问题，所有的致命问题必须将异常集合、重要的识别码记录至日志中。
     */
    override fun fatal(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        print(
            tag,
            message,
            fileName,
            methodName,
            lineNumber,
            threadId,
            Log.getImpl()::logF,
            { _, _ -> },
        )
    }

    /**
     * 用于记录用户部分行为操作
     */
    override fun info(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        print(
            tag,
            message,
            fileName,
            methodName,
            lineNumber,
            threadId,
            Log.getImpl()::logI,
            { _, _ -> },
        )
    }

    /**
     * 用于日志状态一般操作
     */
    override fun warning(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        print(
            tag,
            message,
            fileName,
            methodName,
            lineNumber,
            threadId,
            Log.getImpl()::logW,
            { _, _ -> },
        )
    }
}
