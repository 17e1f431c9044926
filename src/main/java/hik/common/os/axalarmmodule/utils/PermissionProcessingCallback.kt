/*
 * Handles the outcome of a runtime permission request for intercom. When RECORD_AUDIO is among the
 * granted permissions it activates the intercom for deviceSerial. On any denial it reports a start
 * failure through VoiceIntercomHelper's result callback, then shows a dialog offering to open this
 * app's system settings page. The dialog helpers are static so Java callers can reach them too.
 */
package hik.common.os.axalarmmodule.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.PermissionUtils.FullCallback
import hik.common.os.axalarmmodule.R

class PermissionProcessingCallback(private val deviceSerial: String, private val context: Context) :
    FullCallback {
    override fun onDenied(
        permissionsDeniedForever: List<String?>,
        permissionsDenied: List<String?>,
    ) {
        // voiceIntercomResultFunction must be non-null here; failure is reported before the dialog
        // is queued.
        VoiceIntercomHelper.voiceIntercomResultFunction!!(
            VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_FAILED, null
        )
        // Posting to the main looper builds the dialog on the UI thread whichever thread delivers
        // onDenied.
        var handler = Handler(Looper.getMainLooper())

        handler.post { showPermissionDeniedDialog(context) }
    }

    override fun onGranted(permissionsGranted: List<String?>) {
        //权限获取成功，开启语音对讲
        if (permissionsGranted.contains(Manifest.permission.RECORD_AUDIO)) {
            VoiceIntercomHelper.activateIntercom(deviceSerial)
        }
    }

    companion object {
        @JvmStatic
        fun showPermissionDeniedDialog(context: Context) {
            // Not cancelable, so the user has to press Confirm or Cancel to leave it.
            AlertDialog.Builder(context).setTitle(context.getString(R.string.kOSCVGUnableToRecord))
                .setCancelable(false)
                .setPositiveButton(
                    R.string.kOSCVGConfirm
                ) { dialog, which -> openAppSettings(context, dialog, which) }
                .setNegativeButton(R.string.kOSCVGCancel) { dialog, which -> dismissDialog(dialog, which) }
                .create()
                .show()
        }

        @JvmStatic
        fun dismissDialog(
            di: DialogInterface?,
            which: Int,
        ) {
            di?.dismiss()
        }

        @JvmStatic
        fun openAppSettings(context: Context, di: DialogInterface?, which: Int) {
            // Opens the app details settings screen for this package; NEW_TASK lets it start even
            // when context is not an Activity.
            var intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = Uri.parse("package:" + context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)

            // The dialog closes only after the settings screen has been launched.
            di?.dismiss()
        }
    }
}
