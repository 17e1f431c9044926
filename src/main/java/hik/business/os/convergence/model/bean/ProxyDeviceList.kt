package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *Description:代理设备列表 bean
 *
 */
@NoArg
data class ProxyDeviceList(
    val deviceList: List<ProxyDevice>
)
