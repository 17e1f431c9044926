package hik.business.os.convergence.feature.site.server

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import ezpm.devicesite.HcbDeviceAdder
import io.reactivex.Observable

/**
 * 监听添加设备结果
 */
internal class AddDeviceResultLambda(
    private val callback: (Observable<AddDeviceCombineResponse>) -> Unit,
    private val device: AddDeviceModel
) : (HCBAddDeviceResult) -> Unit {
    
    /**
     * Pairs each add result with the device it was started for, then forwards the combined
     * response to the callback.
     */
    override fun invoke(it: HCBAddDeviceResult) {
        // HcbDeviceAdder.resolveAddDeviceResult is that pairing (the device's own entry of the
        // result, or the error the add reports).
        callback(HcbDeviceAdder.resolveAddDeviceResult(device, it) as Observable<AddDeviceCombineResponse>)
    }
}
