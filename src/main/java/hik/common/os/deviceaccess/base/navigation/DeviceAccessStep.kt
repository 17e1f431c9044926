package hik.common.os.deviceaccess.base.navigation

/**
 * “设备接入”标准步骤（导航 step）。
 */
enum class DeviceAccessStep {
    /**
     * Ordinals follow declaration order, so reordering these constants changes every ordinal()
     * value used elsewhere.
     */
    SERIAL_SEARCH,
    DEVICE_TYPE_CHOOSE,
    CONFIG_TYPE_CHOOSE,
    RESET_GUIDE,
    RESET_GUIDE_DETAIL,
    AP_INPUT_WIFI,
    NEW_AP_CONNECT_WIFI,
    YS_AP_CONNECT_WIFI,

    /** 智能添加摄像机 */
    SMART_ADD_CAMERA,
    ACTIVATE,
    RECONFIG_NETWORK,
    /** 二维码配置设备网络 */
    QR_CODE_CONFIG,
    /** 智能连接热点 */
    SMART_WIFI_CONFIG,
    /** 确认已连接有线网络 */
    WIRED_CONNECT_CONFIRM,
    /** 打开设备 WiFi */
    AP_OPEN_DEVICE_WIFI,
    /** AP 配网转站模式 */
    AP_SWITCH_STATION,
    /** DHCP 配置打开 */
    DHCP_CONFIG_OPEN,
    /** 手动设置 IP */
    MANUAL_SET_IP,
    /** 设备接入入口页（step 版本） */
    DEVICE_ACCESS_ENTRANCE,
}
