/*
 * Holds the process-wide logging switch and decides which ILogger receives library debug output.
 * logger is the configured implementation and logImpl is the one in use. The logger and isLogOpen
 * setters keep logImpl equal to logger while logging is open, and to a shared EmptyLogger
 * otherwise. The init block points CommonLogHelper and EventLogUtil at logImpl and builds
 * eventCallback, which flattens event arguments into string maps for EventStatisticsAgent; any
 * Throwable there is swallowed.
 */
package hik.common.os.usersubmitlog.xlog

import android.content.pm.ApplicationInfo

import hik.common.os.commonlogic.CommonLogHelper
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.utils.EventLogUtil
import hik.common.os.usersubmitlog.callback.IEventCallback
import hik.common.os.usersubmitlog.callback.IUserCallback

object _UserSubmitLog {

    private const val TAG = "_UserSubmitLog"

    internal var isOpenDev = false

    internal var userCallback: IUserCallback? = null

    @JvmStatic
    var logger: ILogger = DefaultLogger()
        set(value) {
            field = value
            // While logging is closed, the new logger is only stored; the isLogOpen setter
            // installs it when logging reopens.
            if (isLogOpen) {
                logImpl = value
            }
        }

    /**
     * Starts equal to logger because isLogOpen starts true; only the two setters change it later.
     */
    private var logImpl: ILogger = logger

    private val emptyLog = EmptyLogger()

    internal val defaultAliveDays: String by lazy {
        // Fixed at first access: "30" if logging was open then, "7" if closed. Later toggles leave
        // it unchanged.
        val days = if (isLogOpen) 30 else 7
        days.toString()
    }

    internal var eventCallback: IEventCallback? = null

    init {
        CommonLogHelper.setLogger(object : CommonLogHelper.CommonLogger {
            override fun d(tag: String, message: String) {
                // Goes through logImpl rather than logger, so these messages are dropped while
                // logging is closed.
                logImpl.debug(tag, message)
            }
        })

        // 事件日志也是一样继续封装
        try {
            UserSubmitLog.d(TAG, "event class:  ${EventStatisticsAgent::class.java}")
            eventCallback = object : IEventCallback {
                override fun onEvent(
                    key: String,
                    map: Map<String, String>?
                ) {
                    EventStatisticsAgent.log(key, map)
                }

                override fun onFetchUploadAddress(
                    key: String,
                    result: Boolean,
                    errorCode: String?,
                    duration: Long
                ) {
                    // A null errorCode becomes the text "null" through toString instead of being
                    // left out.
                    EventStatisticsAgent.log(
                        key,
                        mapOf(
                            "result" to result.toString(),
                            "errorCode" to errorCode.toString(),
                            "duration" to duration.toString()
                        )
                    )
                }

                override fun onLogEffectDay(key: String, days: Int) {
                    EventStatisticsAgent.log(key, mapOf("value" to days.toString()))
                }

                override fun onUploadLog(
                    key: String,
                    result: Boolean,
                    errorCode: String?,
                    duration: Long,
                    size: Long,
                    count: Int
                ) {
                    EventStatisticsAgent.log(
                        key,
                        mapOf(
                            "result" to result.toString(),
                            "errorCode" to errorCode.toString(),
                            "duration" to duration.toString(),
                            "size" to size.toString(),
                            "count" to count.toString()
                        )
                    )
                }
            }
            EventLogUtil.setLogger(object : EventLogUtil.EventLogger {
                override fun d(
                    tag: String,
                    message: String
                ) {
                    logImpl.debug(tag, message)
                }
            })
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    var isLogOpen = true
        set(value) {
            // Repeating the current value changes nothing.
            if (value == field) return
            logImpl = if (value) {
                logger
            } else {
                emptyLog
            }
            field = value
        }

    @JvmStatic
    fun logImpl(): ILogger {
        return logImpl
    }

    internal fun isDebuggable(): Boolean {
        return UserSubmitLog.getContext()?.run {
            // With no context the result is false; otherwise it tests the FLAG_DEBUGGABLE bit of
            // the application flags.
            0 != this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } ?: false
    }
}
