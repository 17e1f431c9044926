/*
 * Routes a click on the QR capture screen by action code: 0 opens the album, asking for storage
 * permissions first below API level 33; 1 shows the find-QR-code tips dialog; any other code
 * starts manual device adding with a null argument.
 */
package app.qrcode

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.fragment.FindQRCodeTipsDialogFragment

import java.util.ArrayList

class QrCodeActionClickListener(private val activity: QrCodeCaptureActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val version = Build.VERSION.SDK_INT
                // From API level 33 the album opens at once. On older levels the storage request
                // uses callback kind 1, which opens the album when granted and shows a
                // no-permission toast when refused.
                if (version >= 33) {
                    activity.startAlbum()
                } else {
                    activity.requestPermissionsWithCallback(
                        QrPermissionCallback(activity, 1),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }

            1 -> {
                val indexes = ArrayList<Int>()
                // When opened from share, the dialog gets model 1 and the index list [2];
                // otherwise it gets model 2 and an empty list.
                val size =
                    if (activity.isFromShare) 1 else 2
                if (activity.isFromShare) {
                    indexes.add(2)
                }
                val findQrCodeDialogFragment = FindQRCodeTipsDialogFragment()
                val bundle = Bundle()
                bundle.putIntegerArrayList("key_value", indexes)
                bundle.putInt("key_model", size)
                findQrCodeDialogFragment.arguments = bundle
                findQrCodeDialogFragment.show(activity.supportFragmentManager, "tips")
            }

            else -> activity.startManualAddDevice(null)
        }
    }
}
