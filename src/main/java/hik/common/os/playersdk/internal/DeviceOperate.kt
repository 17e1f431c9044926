package hik.common.os.playersdk.internal

import androidx.annotation.WorkerThread
import hik.common.os.ezdevicemgr.cache.CameraCacheInfo
import hik.common.os.ezdevicemgr.cache.DeviceCacheInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.error.PlayerSDKException

/**
 * Base for device lookups. The two FromLocal helpers read only the local cache and throw
 * PlayerSDKException instead of returning null.
 */
internal abstract class DeviceOperate {

    /**
     * 获取设备及通道信息
     * @param deviceSerial 设备序列号，必传
     * @param channelNo 通道号，必传
     * @param accountInfo 账号信息，可为空
     * @param shouldOnLine 是否需要对设备及通道在线状态判定
     * @param forceChannelOnline 是否强制通道在线
     * @return Pair<DeviceInfo, CameraInfo>
     * @throws PlayerSDKException
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun getDeviceCameraDetail(deviceSerial: String, channelNo: Int,
                                       accountInfo: AccountInfo?,
                                       shouldOnLine: Boolean = false, isPreview: Boolean = true, forceChannelOnline: Boolean = false): Pair<DeviceInfo,
            CameraInfo>

    /**
     * 获取设备信息
     * @param deviceSerial 设备序列号，必传
     * @param accountInfo 账号信息，可为空
     * @param shouldOnLine 是否需要对设备及通道在线状态判定
     * @return DeviceInfo
     * @throws PlayerSDKException
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun getDeviceDetail(deviceSerial: String,
                                 accountInfo: AccountInfo?,
                                 shouldOnLine: Boolean = false): DeviceInfo

    /**
     * 获取设备及通道信息，仅返回本地缓存信息
     * @param deviceSerial 设备序列号，必传
     * @param channelNo 通道号，必传
     * @param accountInfo 账号信息，可为空
     * @return Pair<DeviceInfo, CameraInfo>
     */
    @Throws(PlayerSDKException::class)
    fun getDeviceCameraFromLocal(deviceSerial: String, channelNo: Int, accountInfo: AccountInfo?, isPreview: Boolean = true): Pair<DeviceInfo,
            CameraInfo> {
        // The device is looked up before the camera, so when both are missing from the cache the
        // device error is the one reported.
        val deviceInfo = DeviceCacheInfo.getDeviceInfoInCache(deviceSerial)
                ?: throw PlayerSDKException("OSCVG000099", "deviceInfo not found")
        val cameraInfo = CameraCacheInfo.getCameraInfoInCache(deviceSerial, channelNo)
                ?: throw PlayerSDKException("OSCVG000099", "cameraInfo not found")
        // A null accountInfo keeps whatever account the cached DeviceInfo already holds. A
        // non-null one overwrites it on the returned object.
        accountInfo?.let {
            deviceInfo.accountInfo = it
        }
        return Pair(deviceInfo, cameraInfo)
    }

    /**
     * 获取设备信息，仅返回本地缓存信息
     * @param deviceSerial 设备序列号，必传
     * @param accountInfo 账号信息，可为空
     * @return DeviceInfo
     */
    @Throws(PlayerSDKException::class)
    fun getDeviceFromLocal(deviceSerial: String, accountInfo: AccountInfo?): DeviceInfo {
        // Same rule as above: a cache miss throws, and a non-null accountInfo replaces the stored
        // account.
        val deviceInfo = DeviceCacheInfo.getDeviceInfoInCache(deviceSerial)
                ?: throw PlayerSDKException("OSCVG000099", "deviceInfo not found")
        accountInfo?.let {
            deviceInfo.accountInfo = it
        }
        return deviceInfo
    }
}
