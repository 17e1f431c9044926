/*
 * Implements Logger2 by turning each call into one line of text for UserSubmitLog. log first
 * builds a prefix from whichever of thread id, file, function and line are given, then picks the
 * output by level. Fatal and Error go to the error channel, and every other level, including null,
 * goes to the debug channel.
 */
package hik.common.os.arinfodisplay.tmp

import ezpm.dialog4.Logger2
import hik.common.baseability.api.LogLevel
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 日志实现类
 */
class AppLogImpl : Logger2 {

    /**
     * 格式化日志内容，添加位置信息和线程信息
     */
    private fun formatLog(
        log: String,
        fileName: String?,
        funcName: String?,
        lineNumber: Int?,
        tid: Long?
    ): String {
        val sb = StringBuilder()
        
        // 添加线程信息
        if (tid != null) {
            sb.append("[Thread-$tid] ")
        }
        
        // 添加位置信息：文件名 + 函数名 + 行号
        if (fileName != null || funcName != null || lineNumber != null) {
            sb.append("[")
            
            // 文件名
            if (fileName != null) {
                sb.append(fileName)
            }
            
            // 函数名
            if (funcName != null) {
                if (fileName != null) {
                    sb.append("::")
                }
                sb.append(funcName)
            }
            
            // 行号
            if (lineNumber != null) {
                if (fileName != null || funcName != null) {
                    sb.append(":")
                }
                sb.append(lineNumber)
            }
            
            sb.append("] ")
        }
        
        // 添加日志内容
        sb.append(log)
        
        return sb.toString()
    }

    override fun log(
        moduleName: String,
        log: String,
        fileName: String?,
        funcName: String?,
        lineNumber: Int?,
        tid: Long?,
        logLevel: LogLevel?
    ) {
        val formattedLog = formatLog(log, fileName, funcName, lineNumber, tid)
        when (logLevel) {
            // Fatal shares the error channel with Error, so the "[FATAL]" tag is the only thing
            // that tells the two apart in the output.
            LogLevel.Fatal -> UserSubmitLog.e(moduleName, "[FATAL] $formattedLog")
            LogLevel.Error -> UserSubmitLog.e(moduleName, formattedLog)
            LogLevel.Warn, LogLevel.Info, LogLevel.Debug, LogLevel.All, null ->
                UserSubmitLog.d(moduleName, formattedLog)
        }
    }
}
