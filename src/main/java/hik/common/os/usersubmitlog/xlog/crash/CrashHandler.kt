/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it records version
 * and Build details plus the stack trace, then passes the crash on. initCrash keeps the previous
 * default handler. uncaughtException builds the logCrash text into a LogBean for UserSubmitLog.f,
 * then calls that previous handler so its behaviour still follows.
 */
package hik.common.os.usersubmitlog.xlog.crash

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog.send.LogBean
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashHandler(
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "CrashHandler"
    }

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    private var crashFilePath: String? = null


    /**
     * Filled by collectDeviceInfo and read by logCrash. It is never cleared, so entries from one
     * crash are overwritten, not removed, by the next.
     */
    private val infos = mutableMapOf<String, String>()

    /**
     * The LogBean timestamp pattern gives 17 digits, from year through milliseconds.
     */
    private val df = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())


    /**
     * 收集设备参数信息
     * @param context
     */
    private fun collectDeviceInfo(context: Context) {
        try {
            val pm = context.packageManager // 获得包管理器
            val pi = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES) // 得到该应用的信息
            if (pi != null) {
                val versionName = pi.versionName ?: ""
                val versionCode = "" + pi!!.versionCode
                infos["VersionName"] = versionName
                infos["VersionCode"] = versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Copies every declared Build field by name. get(null) reads static fields, and a field
        // that fails is skipped after its trace is printed.
        val fields = Build::class.java!!.getDeclaredFields() // 反射机制
        for (field in fields) {
            try {
                field.setAccessible(true)
                infos[field.getName()] = field.get(null)?.toString() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        // A null throwable records nothing and returns false.
        if (ex == null) return false
        collectDeviceInfo(context)
        saveCrashInfo2File(ex)
        return true
    }

    /**
     * The result is one key=value line per map entry, followed by the full stack trace as
     * printStackTrace writes it.
     */
    private fun logCrash(ex: Throwable): String {//拼接设备信息与错误堆栈
        val sb = StringBuilder()
        for ((key, value) in infos) {
            sb.append("$key=$value\n")
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        printWriter.close()
        return sb.append(writer.toString()).toString()
    }


    private fun saveCrashInfo2File(ex: Throwable) {
        val date = Date()
        // Index 2 of the current thread's stack supplies the line, class and method stored in the
        // LogBean.
        val caller = Thread.currentThread().stackTrace[2]
        val logBean = LogBean(
            df.format(date),
            Log.ERROR,
            caller.lineNumber,
            caller.className,
            caller.methodName,
            TAG,
            logCrash(ex)
        )

        UserSubmitLog.f("crash", logBean.toString())
    }

    fun initCrash(filePath: String) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        crashFilePath = filePath
    }

    /**
     * Restores the handler that was the default before initCrash, so later crashes no longer reach
     * this object.
     */
    fun unInit() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        defaultHandler = null
        crashFilePath = null
    }

    /**
     * Recording runs first. Forwarding afterwards lets the earlier handler act on the same crash,
     * and nothing further happens if there was none.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        handleException(ex)
        defaultHandler?.uncaughtException(thread, ex)
    }
}
