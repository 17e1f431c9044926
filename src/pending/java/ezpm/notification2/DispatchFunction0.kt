/*
 * Wraps a target object and an integer selector as a no-argument Kotlin function, so the pair can
 * be passed anywhere a Function0 is expected. The target's runtime type must match the selector,
 * because each branch casts it unchecked and a mismatch throws ClassCastException.
 */
package ezpm.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import app.chat.EmptyCallbackImpl
import app.chat.SharedCallbackImpl
import hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult.BasePersonSearchResultViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.app.update.app.SingleDownloadService
import hik.common.os.playersdk.stream.ez.device.EzIPDevicePreviewPlayer
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlControl
import hik.common.os.videoplayer.view.tools.mirror.OSVPMirrorControl
import kotlin.jvm.functions.Function0

// Runs one of several callbacks, selected by fClass, against the given target.
class DispatchFunction0 (val target:Any, val fClass:Int): Function0<Any?> {
    override fun invoke(): Any? {
        // Codes 0 to 3 return whatever their static helper returns, and 4 returns Unit. Any other
        // value, including negatives, builds the download notification.
        return when(fClass) {
            0 -> EzIPDevicePreviewPlayer.talkListener(target as EzIPDevicePreviewPlayer)
            1 -> LogManagerActivity.shareFailed(target as LogManagerActivity)
            2 -> OSVPDoorControlControl.multiWindowPage(target as OSVPDoorControlControl)
            3 -> OSVPMirrorControl.mirrorSuccess(target as OSVPMirrorControl)
            4 -> { val x = target as BasePersonSearchResultViewModel
                val dlg = EmptyCallbackImpl()
                // Sends the shared callback singleton to the view model as an event.
                x.sendEvent(SharedCallbackImpl.INSTANCE)
                Unit
            }
            else -> {
                // The service itself serves as the Context for strings, the system service and the
                // builder.
                val context = (target as SingleDownloadService)
                // The channel id "download" must match the id given to the builder below, or the
                // notification is tied to a channel that was never created.
                val channel = NotificationChannel("download", context.getString(R.string.kOSCVAppName), NotificationManager.IMPORTANCE_HIGH)
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Registering the same id again on later calls does not add a second channel.
                nm.createNotificationChannels(listOf(channel))


                // Returns the builder itself, not a built Notification. The small icon is looked
                // up by name, and getIdentifier gives 0 if no such mipmap exists. The red light
                // blinks 3000 ms on and 3000 ms off, and the notification alerts only once and
                // clears when tapped.
                return NotificationCompat.Builder(context, "download").setContentTitle(context.getString(R.string.kOSCVAppName)).setSmallIcon(context.getResources().getIdentifier("ic_hpc_launcher", "mipmap", context.getPackageName()))
                    .setLights(Color.RED, 3000, 3000)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
            }
        }
    }
}
