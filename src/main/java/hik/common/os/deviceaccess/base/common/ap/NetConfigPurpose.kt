package hik.common.os.deviceaccess.base.common.ap

/** Why the network configuration flow runs. */
enum class NetConfigPurpose {
    DEVICE_ADD,
    RECONFIG_NETWORK,
    USE_CONFIG_NETWORK_TOOL
}
