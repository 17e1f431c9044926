/*
 * Immutable record of one network interface; every field except index may be null.
 */
package hik.pm.business.sadp.sdk.model

data class PhoneNetworkInterfaceInfo(
    val name: String?, // 接口实际名称，如 eth0、wlan1
    val displayName: String?, // 接口展示名称
    val macAddress: String?,
    val ipv4Address: String?,
    val ipv6Address: String?,
    val index: Int
)
