/*
 * Recognises launch links on the fixed portal host or the cached cloud address and routes them
 * inside the app. Both public checks run the same test and convert the link, but only
 * handleScanResult pushes it through UniversalRouter.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter
import ezpm.router2.RouterUrlConverter

class QrCodeUniversalJump : QrCodeHandler {

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isNormalQr: Boolean, barcodeFormat: BarcodeFormat?): Boolean
        = handleUniversalJump(qrCode) { url ->
        AppActivityManager.getInstance().getCurrentActivity()?.let { UniversalRouter.push(it, url) }
    }

    override fun canHandle(qrCode: String): Boolean = handleUniversalJump(qrCode, null)

    private fun handleUniversalJump(qrCode: String, scan: ((String) -> Unit)?): Boolean
        = if (qrCode.contains("app/launch.html") && (qrCode.startsWith("https://www.vendor-portal.example/") || qrCode.startsWith(CloudRetrofitClient.getInstance().cacheUrl!!))) {
        val jumpUrl = RouterUrlConverter.toRouterUrl(qrCode)
        scan?.invoke(jumpUrl)
        true
    } else false

    override fun getEntry(): EntryType? = null
}
