/*
 * Routes device and channel lookups to one of two implementations, chosen per call from the
 * account passed in. When GlobalHolder.isOpenPlatform(accountInfo) is true the request goes to
 * OpenDeviceOperate, otherwise to HCDeviceOperate. Arguments are forwarded unchanged, and any
 * PlayerSDKException from the chosen implementation reaches the caller.
 */
package hik.common.os.playersdk.internal

import androidx.annotation.WorkerThread
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder

internal object DeviceOperateProxy : DeviceOperate() {

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun getDeviceCameraDetail(deviceSerial: String, channelNo: Int,
                                       accountInfo: AccountInfo?,
                                       shouldOnLine: Boolean, isPreview: Boolean, forceChannelOnline: Boolean): Pair<DeviceInfo, CameraInfo> {
        // The platform check runs on every call rather than once, so one proxy can serve different
        // accounts, and every flag, isPreview and forceChannelOnline included, passes through as
        // given.
        if (GlobalHolder.isOpenPlatform(accountInfo))
            return OpenDeviceOperate.getDeviceCameraDetail(deviceSerial, channelNo, accountInfo, shouldOnLine, isPreview, forceChannelOnline)
        else
            return HCDeviceOperate.getDeviceCameraDetail(deviceSerial, channelNo, accountInfo, shouldOnLine, isPreview, forceChannelOnline)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun getDeviceDetail(deviceSerial: String, accountInfo: AccountInfo?, shouldOnLine: Boolean): DeviceInfo {
        if (GlobalHolder.isOpenPlatform(accountInfo))
            return OpenDeviceOperate.getDeviceDetail(deviceSerial, accountInfo, shouldOnLine)
        else
            return HCDeviceOperate.getDeviceDetail(deviceSerial, accountInfo, shouldOnLine)
    }
}
