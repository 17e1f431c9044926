/*
 * Handles a dialog button on a QR screen: action 0 requests the CAMERA permission with callback
 * kind 0, and any other action closes the activity.
 */
package app.qrcode

import android.Manifest
import android.content.DialogInterface

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity

class QrPermissionClickListener(
    private val activity: BaseQrCodeActivity,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> activity.requestPermissionsWithCallback(
                QrPermissionCallback(activity, 0),
                Manifest.permission.CAMERA
            )

            else -> activity.finish()
        }
    }
}
