/*
 * Sends codes starting with any of three fixed prefixes to the device password reset flow;
 * canHandle only runs the prefix test, while handleScanResult also passes the code to
 * BusinessViewManager.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

class QrCodeScanResetPassword : QrCodeHandler {

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isNormalQr: Boolean, barcodeFormat: BarcodeFormat?): Boolean = scanQrCodeResetPassword(qrCode) { globOA, globOB ->
        AppActivityManager.getInstance().getCurrentActivity()?.let {
            // The cast requires the current activity to be a FragmentActivity; any other activity
            // type throws ClassCastException here.
            BusinessViewManager.processResetDevicePassword(it as FragmentActivity, qrCode, globOA, globOB)
        }
    }

    override fun canHandle(qrCode: String): Boolean = scanQrCodeResetPassword(qrCode, null)

    private fun scanQrCodeResetPassword(qrCode: String, scan: ((String, String) -> Unit)?): Boolean {
        return if (qrCode.startsWith("GolbOA") || qrCode.startsWith("GolbOB") || qrCode.startsWith("BgAA")) {
            // The callback receives these two fixed strings, not parts of the scanned code, for
            // every matching prefix including "BgAA".
            scan?.invoke("GolbOA", "GolbOB")
            true
        } else{
            false
        }
    }

    /**
     * Of the handlers in these files, only this one reports a non-null entry type.
     */
    override fun getEntry(): EntryType = EntryType.RESETPASSWORD

}
