/*
 * Recognises launch links by their URL shape and, when a dispatcher is supplied, passes it the
 * router form of the link. canHandle runs the same check with a null dispatcher, so matching has
 * no side effect, while handleScanResult supplies a real one.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import app.dispatch7.ActionDispatcher
import ezpm.router2.RouterUrlConverter
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.hcc.qrcode.entity.BarcodeFormat

class LaunchUrlQrHandler : QrCodeHandler {
    override fun canHandle(qrCode: String) = dispatchUrl(qrCode, null)

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isOneKey: Boolean, codeType: BarcodeFormat?): Boolean {
        return dispatchUrl(qrCode, ActionDispatcher(21))
    }

    companion object {
        fun dispatchUrl(url: String, dispatcher: ActionDispatcher?): Boolean {
            var isHandle = false
            // The first form needs the launch page path and one of two hosts, the second being
            // whatever cacheUrl the cloud client holds at scan time.
            if (url.contains("app/launch.html") && (
                        url.startsWith("https://www.portal-one.example/")
                                || url.startsWith(CloudRetrofitClient.getInstance().cacheUrl!!))) {
                isHandle = true
            } else if (url.startsWith("https://www.portal-two.example/")
                && url.contains("views/launch/hc/index.html")
                && url.contains("router_start")) {
                isHandle = true
            }

            if (isHandle) {
                dispatcher?.invoke(RouterUrlConverter.toRouterUrl(url))
            }

            return isHandle
        }
    }
}
