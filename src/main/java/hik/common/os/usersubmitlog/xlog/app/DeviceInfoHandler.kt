/*
 * Collects device details for the given APK channel through DeviceUtils.collectInfo2Log and passes
 * the text to UserSubmitLog.d under a fixed tag.
 */
package hik.common.os.usersubmitlog.xlog.app

import android.content.Context
import hik.common.os.usersubmitlog.util.DeviceUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class DeviceInfoHandler(
    private val context: Context
) {

    fun initDeviceInfo(apkChannel: String) {
        val info = DeviceUtils.collectInfo2Log(context.applicationContext, apkChannel).toString()
        UserSubmitLog.d("app环境日志", info)
    }

}
