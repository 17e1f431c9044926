/*
 * Sends an explicit broadcast that carries a custom notification. The title and content pass
 * through unchanged, and the time is formatted at send time. The type is always ALERT's code "0".
 */
package hik.business.os.convergence.feature.messagecenter

import android.content.ComponentName
import android.content.Intent

import hik.business.os.convergence.app.App
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.component.utils.DimenUtils

object CustomNotifyHelper {

    /**
     *  自定义的通知类型
     */
    enum class CustomNotifyType constructor(val type: String, des: String) {
        /**
         * 0:一般通知
         * 1:录像下载通知
         * 2:登出通知
         */
        ALERT("0", "一般通知"),
        RECORD_DOWNLOAD("1", "录像下载通知"),
        LOGOUT("2", "登出通知"),
    }

    fun sendCustomNotification(title: String, content: String) {
        val notifyType = CustomNotifyType.ALERT
        val time = CommonUtils2.formatTimeForZone(System.currentTimeMillis(), "d/MMM/yyyy HH:mm:ss")
        val intent =  Intent("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION").apply {
            // The receiver is named by a class string, so renaming that class stops delivery
            // without any compile error.
            component = ComponentName(
                DimenUtils.getContext(),
                "hik.business.os.convergence.feature.pushmessage.custom.CustomNotifyBroadcastReceiver"
            )
            putExtra("NOTIFY_TITLE",title)
            putExtra("NOTIFY_CONTENT",content)
            putExtra("NOTIFY_TIME",time)
            putExtra("NOTIFY_TYPE",notifyType.type)
        }
        // The component is built with the context from DimenUtils, but the broadcast is sent from
        // the application context.
        App.instance.applicationContext.sendBroadcast(intent)
    }
}
