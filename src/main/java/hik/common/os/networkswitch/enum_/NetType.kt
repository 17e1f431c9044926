package hik.common.os.networkswitch.enum_

/**
 * The kind of network a request is bound to; NETWORK_NULL means none is bound.
 */
enum class NetType {
    NETWORK_NULL,
    NETWORK_WIFI,
    NETWORK_CELLULAR,
    NETWORK_ETHERNET,
}
