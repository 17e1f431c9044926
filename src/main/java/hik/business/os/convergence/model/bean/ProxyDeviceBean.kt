package hik.business.os.convergence.model.bean

/**
 * A device that SADP found, sent to the Flutter proxy-device page as JSON; the names are the keys
 * that the SADP device maps give the page (serialNo, ipv4Address, port, isActived, mainType,
 * deviceType).
 */
data class ProxyDeviceBean(
    val serialNo: String?,
    val ipv4Address: String?,
    val port: Int,
    val isActived: Boolean,
    val mainType: Int,
    val deviceType: String?
)
