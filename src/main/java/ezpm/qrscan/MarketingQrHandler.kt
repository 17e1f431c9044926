/*
 * Opens the payload of marketing-prefixed codes in the shared web view and records a scan
 * analytics event.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import app.torvarex.AppHelper
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.common.os.hcc.qrcode.entity.BarcodeFormat

class MarketingQrHandler : QrCodeHandler {
    override fun canHandle(qrCode: String) = qrCode.startsWith("marketing:")

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean {
        if (!qrCode.startsWith("marketing:")) return false
        val activity = AppHelper.getInstance().currentActivity
        // Strips the prefix, so marketing:abc opens abc.
        val url = qrCode.substring("marketing:".length)

        // With no current activity nothing opens and no event is logged, yet the method still
        // returns true, so the caller treats the code as consumed.
        activity?.let {
            CommonWebViewActivity.startWithUrl(it, url, "")
            FlurryReporter.logSingleEntry(
                FlurryAnalysisEnum.SCAN_QR_RESULT,
                FlurryAnalysisEnum.INFO,
                FlurryAnalysisEnum.MARKETING
            )
        }

        return true
    }
}
