/*
 * Routes codes starting with COUPON_DETAIL to the voucher verification page, passing on the whole
 * scanned code.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap

import hik.business.os.convergence.ep.module.EntryHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

class QrCodeCouponVerify : QrCodeHandler {

    override fun getEntry(): EntryType {
        return EntryType.COUPON_VERIFY
    }

    override fun canHandle(qrCode: String): Boolean {
        return qrCode.startsWith(COUPON_DETAIL)
    }

    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        // This is the same test as canHandle, so nothing launches for other codes. The page type
        // is EntryType.COUPON_VERIFY.ordinal, which depends on the order the enum declares its
        // values.
        if (canHandle(qrCode)) {
            // Voucher Verification
            EntryHelper.epFrameEntry.launchPage(qrCode, EntryType.COUPON_VERIFY.ordinal, null)
            return true
        }
        return false
    }

    companion object {
        /**
         * Matched only at the start of the code, case-sensitively.
         */
        private const val COUPON_DETAIL = "COP@"
    }
}
