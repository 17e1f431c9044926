/*
 * Writes sub-device loading messages to the debug log under one tag. The second overload also
 * copies them to the user-submitted log.
 */
package hik.common.os.axalarmmodule.main.domain.handler

import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 设备加载日志工具
 */
object SubDeviceLoadPerfLogger {
    private const val TAG = "SubDeviceLoadPerfLogger"
    fun log(stage: String, message: String) {
        LogUtil.d(TAG, "[$stage] $message")
    }
    /**
     * The throwable's message is appended after ===, so the output reads null when no throwable is
     * given.
     */
    fun log(message: String, throwable: Throwable? = null) {
        LogUtil.d(TAG, "$message===${throwable?.message}")
        //同时写入用户提交日志
        UserSubmitLog.d(TAG,message,throwable)

    }
}
