/*
 * Matches codes that begin with a fixed voucher-detail prefix and opens the voucher detail page,
 * passing on the whole scanned code.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap

import hik.business.os.convergence.ep.module.EntryHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

/**
 * Voucher Detail
 *
 */
class QrCodeCouponDetail : QrCodeHandler {

    override fun getEntry(): EntryType {
        return EntryType.VOUCHER_DETAILS
    }

    override fun canHandle(qrCode: String): Boolean {
        return qrCode.startsWith("ep_coupon_get_detail_page?")
    }

    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        // Repeats the prefix test, so nothing launches for codes canHandle rejects. The enum
        // ordinal is passed as the page type, so reordering EntryType changes the value sent.
        if (canHandle(qrCode)) {
            // Voucher details
            EntryHelper.epFrameEntry.launchPage(qrCode, EntryType.VOUCHER_DETAILS.ordinal, null)
            return true
        }
        return false
    }
}
