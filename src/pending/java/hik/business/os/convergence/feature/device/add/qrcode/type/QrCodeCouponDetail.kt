package hik.business.os.convergence.feature.device.add.qrcode.type

import android.graphics.Bitmap

import hik.business.os.convergence.ep.module.EntryHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

/**
 * Voucher Detail
 *
 */
class QrCodeCouponDetail : QrCodeTypeBase() {

    override fun getEntry(): EntryType {
        return EntryType.VOUCHER_DETAILS
    }

    override fun matchRule(qrCode: String): Boolean {
        // Case-sensitive prefix test with no permission check; any text may follow "?".
        return qrCode.startsWith("ep_coupon_get_detail_page?")
    }

    override fun handleFoundResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        // Re-checked here so a direct call with a non-matching code returns false without
        // navigating.
        if (matchRule(qrCode)) {
            // Voucher details
            EntryHelper.instance().a3(qrCode, null, EntryType.VOUCHER_DETAILS.ordinal)
            return true
        }
        return false
    }
}
