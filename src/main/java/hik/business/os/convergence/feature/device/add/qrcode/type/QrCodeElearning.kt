/*
 * Recognizes scanned codes that point at an e-learning classroom detail page and opens that page
 * in a web view with a freshly requested sign attached. canHandle and handleScanResult test the
 * same pattern. On a match, the handler shows a loading dialog and requests the sign inside the
 * current activity's lifecycle scope. It then either opens the page and stops the scanner, or
 * shows the mapped error.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper
import ezpm.qrscan.QrCodeHandler
import app.router.RouterFacade
import ezpm.strings.TextUtils2
import app.ui.DialogHelper
import hik.business.os.convergence.feature.account.login.server.CompanyServer
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class QrCodeElearning : QrCodeHandler {

    /**
     * Only https links to this host whose second path segment is "classroom", followed by text
     * starting with "detail", match; matches() requires the whole string to fit.
     */
    private val pattern = Pattern.compile("^https://elearning\\.vendor\\.example/[^/]+/classroom/detail.*$")

    override fun canHandle(qrCode: String): Boolean = pattern.matcher(qrCode).matches()

    override fun handleScanResult(
        qrCode: String,
        qrCodeBitmap: Bitmap?,
        usePointPosition: Boolean,
        barcodeFormat: BarcodeFormat?
    ): Boolean {
        if (pattern.matcher(qrCode).matches()) {
            // With no current activity, or one that is not a FragmentActivity, nothing is shown,
            // but the code still counts as handled.
            AppHelper.getInstance().currentActivity?.let { activity ->
                if (activity is FragmentActivity) {
                    val dialogHelper = DialogHelper(activity)
                    dialogHelper.showLoading()
                    activity.lifecycleScope.launch {
                        // The classroom page is opened with a freshly requested sign appended
                        runCatching { CompanyServer.requestSign() }.onSuccess { sign ->
                            dialogHelper.dismissLoading()
                            RouterFacade.openWebView(activity, TextUtils2.concatFour(qrCode, if (qrCode.contains('?')) "&sign=" else "?sign=", sign.data.sign, "&appid=1"))
                            // The scanner is stopped only after a successful sign request, so a
                            // failure leaves it running behind the error.
                            BarScanner.stop()
                        }.onFailure {
                            dialogHelper.dismissLoading()
                            dialogHelper.showError(ErrorMapper.toErrorInfo(it))
                        }
                    }
                }
            }
            // True is returned at once, before the launched request finishes.
            return true
        } else {
            return false
        }
    }
}
