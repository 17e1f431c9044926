/*
 * Decides what to do with a scanned device code. Eleven-digit numeric codes go first to
 * BarcodeDecoder, and anything else is parsed by BarScanner for a serial, a verify code and a
 * type. A valid serial leads, in order, to BusinessViewManager, to a deployment page for DS-3WG
 * types, or to a popup of enabled business scenes. canHandle never claims a code, so only
 * handleScanResult's return value reports a match.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.ep.module.EntryHelper
import ezpm.adddevice.ScanSceneSelector
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import hik.business.os.convergence.feature.device.add.scan.SelectBusinessScenePop
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import kotlin.collections.mapOf

class QrCodeSceneFilter : QrCodeHandler {

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, isNormalQr: Boolean, barcodeFormat: BarcodeFormat?): Boolean {
        if (qrCode.length == 11 && TextUtils.isDigitsOnly(qrCode)) {
            // If the decoder does not take the code, control falls through to the ordinary parsing
            // below.
            if (BarcodeDecoder.instance.decodeAndForward(qrCode, bitmap, true, barcodeFormat)) {
                return true
            }
        }
        // Returns false when there is no current activity, because the let block is then skipped
        // and the elvis supplies false.
        val success = { serialNo: String, verifyCode: String, deviceType: String? ->
            AppActivityManager.getInstance().getCurrentActivity()?.let { context ->
                if (context is FragmentActivity && BusinessViewManager.handleScanDevice(context, serialNo, deviceType)) {
                    return@let true
                }
                // This is set before the scene checks, so the model stays stored on the shared
                // selector even when this lambda then returns false.
                ScanSceneSelector.getInstance().scanModel = ScanQrCodeModel(
                    serialNo, verifyCode, deviceType
                )
                //按码类型筛选可选的业务场景
                val arrayList: List<SelectScanSceneModel> =
                    if (barcodeFormat == BarcodeFormat.QR_CODE) ScanSceneSelector.getInstance().getEnabledScenes()
                    else ScanSceneSelector.getInstance().getEnabledScenes().filter {
                        it.code.getScanSceneType() != ScanScene.ADD_DEVICE
                    }
                if (arrayList.isEmpty()) {
                    return@let false
                }
                if (deviceType?.contains("DS-3WG") == true) {
                    //跳转部署流程
                    EntryHelper.epFrameEntry.openFlutterPage(
                        context,
                        "ac_deploy_page/prepare",
                        mapOf("deviceSerial" to serialNo, "siteId" to "")
                    )
                    // The current activity is closed once the deployment page has been opened.
                    context.finish()
                    return@let true
                }
                //弹框展示
                val builder = XPopup.Builder(context)
                builder.enableDrag(false)
                builder.a.u = true
                val popupView: BasePopupView = SelectBusinessScenePop(context, arrayList, bitmap, barcodeFormat)
                builder.asCustom(popupView)
                // Once the popup is shown, the result is true whatever the user then picks.
                popupView.show()
                return@let true
            } ?: false
        }
        val scanResult = BarScanner.parseCode(qrCode)
        // Missing keys default to an empty serial and verify code, and the empty serial is then
        // left to isDeviceSerialValid to reject or accept.
        val deviceSerialNo = scanResult.get("device_serial_no") ?: ""
        val deviceVerifyCode = scanResult.get("device_verify_code") ?: ""
        val deviceType = scanResult.get("device_type")
        return if (BarScanner.isDeviceSerialValid(deviceSerialNo)) {
            success(deviceSerialNo, deviceVerifyCode, deviceType)
        } else {
            false
        }
    }

    override fun canHandle(qrCode: String): Boolean = false

    override fun getEntry(): EntryType? = null
}
