package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import android.os.Parcelable

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.model.DeviceConfigType
import hik.common.os.deviceconfigwebview.model.DeviceType

import kotlinx.parcelize.Parcelize

/**
 * The device that RemoteConfigActivity guides through remote configuration, handed over as the
 * intent extra RemoteConfigActivity.DEVICE_INFO_VO. address, deviceSerial and token reach the
 * device's ISAPI through RemoteConfigRepository; with no transmission capability (or for IPC and
 * storage boxes) the guide page opens the device's web page at once.
 */
@Keep
@Parcelize
data class DeviceInfoVo(
    val deviceSerial: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val configType: DeviceConfigType = DeviceConfigType.OBLATIX,
    val address: String? = null,
    val token: String? = null,
    val supportTransmissionCap: Boolean = false,
    val showDeviceCompatibilityTips: Boolean = false
) : Parcelable
