/*
 * Accepts codes by the version in their parsed header, rejecting two versions with a toast and
 * passing the third to a dispatch action.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import app.dispatch5.DispatchAction
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType
import com.dalsabex.mobileutility.MobileUtility

class VersionQrHandler : QrCodeHandler {

    var dialog: CommonDialog? = null

    /**
     * Versions 0001 and 0002 already show the invalid-code toast here. A caller that checks
     * canHandle before handleScanResult shows it twice, and it still shows when ScanDispatcher
     * stops because the entry matches.
     */
    override fun canHandle(qrCode: String): Boolean {
        val info = MobileUtility.getInstance().getQRHeaderInfo(qrCode)
        info?.let {
            when (it.version) {
                "0001", "0002" -> {
                    ToastEx.show(App.getInstance(), App.getInstance().getString(R.string.hpp_ep_coupon_qr_code_invalid_msg))
                    return true
                }
                "0003" -> {
                    return true
                }
            }
        }
        return false
    }

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean {
        val action = DispatchAction(this, 26)
        val info = MobileUtility.getInstance().getQRHeaderInfo(qrCode)
        info?.let {
            when (it.version) {
                "0001", "0002" -> {
                    ToastEx.show(App.getInstance(), App.getInstance().getString(R.string.hpp_ep_coupon_qr_code_invalid_msg))
                    return true
                }
                "0003" -> {
                    // Only version 0003 reaches the action, with the whole code; a missing header
                    // or any other version returns false.
                    action.invoke(qrCode)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Makes ScanDispatcher prompt with the add-device message instead of running this handler
     * directly.
     */
    override fun getEntry(): EntryType = EntryType.ADD_DEVICE
}
