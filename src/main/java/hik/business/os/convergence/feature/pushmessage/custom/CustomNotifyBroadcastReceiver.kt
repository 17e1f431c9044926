/*
 * Handles the custom notification broadcast in one of two ways. A LOGOUT type clears every posted
 * notification and resets shared counters in NotificationState. Any other type is packed into a
 * CustomMessageViewModel, serialized to JSON and posted as a notification that opens
 * TrampolineActivity. The notifier field is created on the first non-logout broadcast and then
 * reused by the same receiver instance.
 */
package hik.business.os.convergence.feature.pushmessage.custom

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ezpm.notify.NotificationHelper as NotificationState
import ezpm.util6.GsonUtils

import hik.business.os.convergence.feature.pridatia.model.BaseAlert
import hik.business.os.convergence.feature.pridatia.model.CustomMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.CustomNotifyUserInfo
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper
import hik.business.os.convergence.feature.pushmessage.Notifier
import hik.business.os.convergence.feature.pushmessage.NotifyType
import hik.business.os.convergence.feature.pushmessage.TrampolineActivity

class CustomNotifyBroadcastReceiver : BroadcastReceiver() {
    var notifier: Notifier? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // A null intent, or a broadcast with any other action, is ignored.
            if (it.action == "com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION") {
                val customNotifyTypeStr = it.getStringExtra("NOTIFY_TYPE")
                // A missing NOTIFY_TYPE extra yields null, which fails this check and falls into
                // the posting branch as an ALERT.
                if (customNotifyTypeStr == CustomNotifyHelper.CustomNotifyType.LOGOUT.type) {
                    context?.let { ctx ->
                        val notificationManager =
                            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()
                        // After cancelAll, the id is reset to 1 so that numbering starts over once
                        // every notification is gone. Nothing here runs if context is null.
                        NotificationState.notificationId = 1
                        NotificationState.cancelPending = false
                    }
                } else {
                    // Every type other than RECORD_DOWNLOAD, including unknown strings, is shown
                    // as ALERT.
                    var customNotifyType = CustomNotifyHelper.CustomNotifyType.ALERT
                    if (customNotifyTypeStr == CustomNotifyHelper.CustomNotifyType.RECORD_DOWNLOAD.type) {
                        customNotifyType = CustomNotifyHelper.CustomNotifyType.RECORD_DOWNLOAD
                    }

                    val notifyTitle = it.getStringExtra("NOTIFY_TITLE")
                    val notifyContent = it.getStringExtra("NOTIFY_CONTENT")
                    val utcTime = it.getStringExtra("NOTIFY_TIME")
                    val msg = CustomMessageViewModel().apply {
                        this.utcTime = utcTime
                        this.alert = BaseAlert(utcTime, notifyContent)
                        this.notifyUserInfo = CustomNotifyUserInfo(customNotifyType)
                    }
                    val notificationIntent = Intent(context, TrampolineActivity::class.java)
                    notificationIntent.putExtra("NOTIFICATION_TYPE", NotifyType.APP.type)
                    // The message travels as a Gson JSON string, so the receiving side has to
                    // parse it back into the same model shape.
                    notificationIntent.putExtra("NOTIFICATION_MSG", GsonUtils.GSON.toJson(msg))
                    if (notifier == null) {
                        notifier = Notifier(context)
                    }
                    notifier?.let {
                        Notifier.postNotification(notificationIntent, notifyTitle, notifyContent, context)
                    }
                }
            }
        }
    }
}
