/*
 * Recognises scanned codes that begin with "marketing:" and opens the rest in a web view.
 * canHandle and handleScanResult share handleMarketingCode; canHandle passes no callback, so it
 * only tests the prefix, while handleScanResult's callback opens the page and logs an analytics
 * event.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

class QrCodeMarketing : QrCodeHandler {

    /**
     * The result comes from the prefix test alone, so it is true even when no current activity
     * exists and nothing opens.
     */
    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isNormalQr: Boolean, barcodeFormat: BarcodeFormat?): Boolean
        = handleMarketingCode(qrCode) { url ->
        AppActivityManager.getInstance().getCurrentActivity()?.let {
            CommonWebViewActivity.startWithUrl(it, url, "")
            FlurryReporter.logEvent(
                FlurryAnalysisEnum.SCAN_QR_RESULT,
                FlurryAnalysisEnum.INFO,
                FlurryAnalysisEnum.MARKETING
            )
        }
    }

    override fun canHandle(qrCode: String): Boolean = handleMarketingCode(qrCode, null)

    private fun handleMarketingCode(qrCode: String, scan: ((String) -> Unit)?): Boolean
        = if (qrCode.startsWith("marketing:")) {
        // For "marketing:abc" the callback receives "abc"; a bare "marketing:" yields an empty
        // string.
        scan?.invoke(qrCode.substring("marketing:".length))
        true
    } else false

    override fun getEntry(): EntryType? = null
}
