/*
 * Receives the fields parsed from a device code and sends the user on. Special device models are
 * handed off first. Otherwise the parsed values are stored on the shared ScanSceneSelector and, if
 * any scene is enabled, the device type picks a deployment screen or a scene picker popup opens.
 * The result tells the caller whether the scan was acted on.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import app.torvarex.AppHelper
import ezpm.adddevice.ScanSceneSelector
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.feature.device.add.model.ScanScene
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import hik.business.os.convergence.feature.device.add.scan.SelectBusinessScenePop
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import kotlin.jvm.functions.Function7

class ScanResultCallback(
    val scanFormat: BarcodeFormat?,
    val bitmap: Bitmap?
) : Function7<String, String, String?, String?, String?, String?, String?, Boolean> {
    override fun invoke(
        serial: String,
        verifyCode: String,
        deviceType: String?,
        deviceName: String?,
        siteId: String?,
        channelNo: String?,
        remark: String?
    ): Boolean {
        // Without a current activity nothing can be shown, so the scan is reported as not handled.
        val activity = AppHelper.getInstance().currentActivity ?: return false
        if (activity is FragmentActivity &&
            BusinessViewManager.checkSpecialDeviceModel(serial, activity, deviceType)
        ) return true

        var isHandle = false

        // Stored on the singleton before any navigation; the special-model path above returns
        // without replacing the previous value.
        ScanSceneSelector.getInstance().scanModel =
            ScanQrCodeModel(
                serial, verifyCode,
                deviceType, deviceName,
                siteId, channelNo, remark
            )

        // Scenes of type ADD_DEVICE are offered only for QR_CODE scans; any other format,
        // including null, drops them.
        var list: List<SelectScanSceneModel> = if (scanFormat == BarcodeFormat.QR_CODE) {
            ScanSceneSelector.getInstance().getEnabledScenes()
        } else {
            ScanSceneSelector.getInstance().getEnabledScenes().filter {
                it.code.getScanSceneType() != ScanScene.ADD_DEVICE
            }
        }

        // An empty list returns false even for AC, router or AP devices, so type-based navigation
        // also depends on at least one enabled scene.
        if (list.isNotEmpty()) {
            when {
                DeviceTypeUtils.isAcDevice(deviceType) -> {
                    BusinessViewManager.openDeployHome(activity, serial, "")
                    activity.finish()
                }

                DeviceTypeUtils.isRouter(deviceType) -> {
                    BusinessViewManager.openDeployPrepare(activity, serial, null, deviceType, deviceName)
                    activity.finish()
                }

                DeviceTypeUtils.isApDevice(deviceType) -> {
                    BusinessViewManager.openDeployHomeFromSite(activity, serial, "")
                    activity.finish()
                }

                else -> {
                    // Device types that match none of the three checks get a scene picker that
                    // touching outside cannot close, and the scanning activity stays open.
                    XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            SelectBusinessScenePop(
                                activity,
                                list, bitmap, scanFormat,
                                null
                            )
                        )
                        .show()
                }
            }

            isHandle = true
        }

        return isHandle
    }
}
