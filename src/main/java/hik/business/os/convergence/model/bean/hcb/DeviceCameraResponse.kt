/*
 * Holds a camera list and converts it into ChannelBean entries, passing the same device serial to
 * each camera's conversion.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class DeviceCameraResponse(
    val cameraList: List<DeviceCamera> // 摄像机列表
) {
    /**
     * 转换为ChannelBean
     */
    fun toChannelList(deviceSerial: String): List<ChannelBean> {
        val channelList = arrayListOf<ChannelBean>()
        // Output keeps cameraList order, and an empty list yields an empty result.
        cameraList.forEach {
            channelList.add(it.toChannelBean(deviceSerial))
        }
        return channelList
    }
}
