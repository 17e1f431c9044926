/*
 * Describes one camera on a device and converts it into a ChannelBean for a given device serial.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 设备包含的相机信息
 */
@NoArg
data class DeviceCamera(
    val no: Int,
    val name: String,
    val online: Int,
    val type: Int
) {
    fun toChannelBean(deviceSerial: String): ChannelBean {
        return ChannelBean().apply {
            channelNo = this@DeviceCamera.no
            this.deviceSerial = deviceSerial
            name = this@DeviceCamera.name
            status = this@DeviceCamera.online
            // The type is offset by one rather than copied, so type 0 becomes channelType 1, while
            // no fills both channel-number fields.
            channelType = this@DeviceCamera.type + 1
            isapiChannelNo = this@DeviceCamera.no
        }

    }
}
