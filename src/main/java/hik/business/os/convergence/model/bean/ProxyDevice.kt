package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *Description:代理设备 bean: one device behind a proxy (box) device, as ProxyDeviceList lists it
 */
@NoArg
data class ProxyDevice(
    val name: String,
    val serial: String,
    val devType: Int,
    /** The device's channels, when the server lists them; null counts as no channels. */
    val channelList: List<ProxyChannel>? = null
)
