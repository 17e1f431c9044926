/*
 * Selects one entry page per integer kind and adapts the base device-QR flow to it. Kinds 6 to 10
 * accept a code by prefix, content or pattern and launch the raw code directly. Kind 4 launches
 * any non-empty code, kind 5 always parses, and kinds 0 to 3 fall through to the base flow.
 * Because the base handleScanResult calls canHandle virtually, the kind-specific rules in
 * canHandle also decide acceptance on that path.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import android.text.TextUtils
import app.navigation.EntryProvider
import ezpm.scan2.ScanHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

/** Device QR variants distinguished by their target [EntryType]. */
class DeviceQrVariant(val kind: Int) : DeviceQrHandler() {

    /**
     * Kinds 0 to 9 map one to one. Kind 10 and any other value fall to the last entry, though
     * handleScanResult treats only 10 specially.
     */
    override fun getEntry(): EntryType = when (kind) {
        0 -> EntryType.GET_POINT
        1 -> EntryType.PRODUCT_DETAIL
        2 -> EntryType.RMA
        3 -> EntryType.MAINTENANCE
        4 -> EntryType.CASE_SADP
        5 -> EntryType.CASE_SERIALNO
        6 -> EntryType.VOUCHER_DETAILS
        7 -> EntryType.COUPON_PRODUCT
        8 -> EntryType.COUPON_VERIFY
        9 -> EntryType.MARKETING_ACTIVITIES
        else -> EntryType.GIT_COLLECTION_WRITE_OFF
    }

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, skipParse: Boolean, format: BarcodeFormat?): Boolean {
        // Each special branch repeats its own acceptance rule instead of calling canHandle, so the
        // rules here and in canHandle must change together.
        when (kind) {
            4 -> { if (qrCode.isEmpty()) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.CASE_SADP.ordinal, null); return true }
            // skipParse is forced to false, so the parsed serial is launched. A code that fails
            // canHandle returns false even when the caller asked to skip parsing.
            5 -> {
                // Always parses the code first
                return super.handleScanResult(qrCode, bitmap, false, format)
            }
            6 -> { if (!qrCode.startsWith("ep_coupon_get_detail_page?")) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.VOUCHER_DETAILS.ordinal, null); return true }
            7 -> { if (qrCode.isEmpty()) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.COUPON_PRODUCT.ordinal, null); return true }
            8 -> { if (!qrCode.startsWith("COP@")) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.COUPON_VERIFY.ordinal, null); return true }
            // Kinds 9 and 10 also require the entry to be permitted, and that is checked before
            // the code itself.
            9 -> { if (!ScanHelper.isEntryPermitted(EntryType.MARKETING_ACTIVITIES) || !qrCode.contains("ep_event_detail")) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.MARKETING_ACTIVITIES.ordinal, null); return true }
            // Example: LPZT@ab12CD34 matches. A ninth trailing character or any punctuation after
            // the @ fails the match and returns false.
            10 -> { if (!ScanHelper.isEntryPermitted(EntryType.GIT_COLLECTION_WRITE_OFF) || !Regex("^LPZT@[0-9A-Za-z]{8}$").matches(qrCode)) return false
                EntryProvider.getFrameEntry().launchPage(qrCode, EntryType.GIT_COLLECTION_WRITE_OFF.ordinal, null); return true }
            else -> return super.handleScanResult(qrCode, bitmap, skipParse, format)
        }
    }

    override fun canHandle(qrCode: String): Boolean = when (kind) {
        // An 11-digit code passes even when parsing fails. In that case the base flow finds
        // scannedModel null and launches the digits unchanged.
        0, 2 -> super.canHandle(qrCode) || qrCode.length == 11 && TextUtils.isDigitsOnly(qrCode)
        5 -> super.canHandle(qrCode)
        6 -> qrCode.startsWith("ep_coupon_get_detail_page?")
        7 -> qrCode.isNotEmpty()
        8 -> qrCode.startsWith("COP@")
        9 -> ScanHelper.isEntryPermitted(EntryType.MARKETING_ACTIVITIES) && qrCode.contains("ep_event_detail")
        10 -> ScanHelper.isEntryPermitted(EntryType.GIT_COLLECTION_WRITE_OFF) && Regex("^LPZT@[0-9A-Za-z]{8}$").matches(qrCode)
        else -> super.canHandle(qrCode)
    }

    /**
     * Shared instances for kinds 0 to 3. Each one keeps its own scannedModel across scans.
     */
    companion object {
        @JvmField
        val GET_POINT = DeviceQrVariant(0)

        @JvmField
        val PRODUCT_DETAIL = DeviceQrVariant(1)

        @JvmField
        val RMA = DeviceQrVariant(2)

        @JvmField
        val MAINTENANCE = DeviceQrVariant(3)
    }
}
