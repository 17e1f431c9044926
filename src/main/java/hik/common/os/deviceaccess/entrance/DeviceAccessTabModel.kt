/*
 * Pairs each device-access tab with a numeric type and its title string resource.
 */
package hik.common.os.deviceaccess.entrance

import hik.common.os.deviceaccess.R

/**
 * Type values run 1 to 4 in declaration order.
 */
enum class DeviceAccessTabModel(
    val type: Int,
    val titleTextRes: Int
) {
    TYPE_HIK_CONNECT_TAB(1, R.string.hk_connect),
    TYPE_IPDOMAIN_TAB(2, R.string.ip_connect),
    TYPE_PYRONIX_TAB(3, R.string.pr_connect),
    TYPE_LOCAL_ROUTER_TAB(4, R.string.hik_router_device)
}
