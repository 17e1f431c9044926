/*
 * Builds one-line text records for each step of adding a device: the entry point, the search
 * result, the chosen device type, wired or hotspot network setup, sending Wi-Fi settings,
 * activation, the SADP scan and entry into physical authorization. Each public method formats its
 * arguments into a labelled message and passes it to the private log function. That function
 * writes nothing unless DeviceAccessConfig.IS_HC_TEAM() returns true. Otherwise it hands the
 * message to LogUtil.d under one fixed tag. The public string constants supply the values for the
 * entrance, scanStatus and netConfigMode parameters.
 */
package hik.common.os.deviceaccess.base.union

import hik.common.os.deviceaccess.base.DeviceAccessConfig

/**
 * @Description: 添加设备链路日志
 */
object AddDeviceChainLogHelper {

    private const val TAG = "设备添加链路日志"

    // 扫码添加
    const val ENTRANCE_SCAN_CODE = "扫码添加"

    // 手动输入序列号添加
    const val ENTRANCE_MANUAL_INPUT = "手动输入序列号添加"

    // 扫描局域网设备添加
    const val ENTRANCE_LAN_SEARCH = "扫描局域网设备添加"

    // 导入个人设备添加
    const val ENTRANCE_IMPORT_PERSONAL_DEVICE = "导入个人设备添加"

    /**
     * 入口统计
     */
    @JvmStatic
    fun logEntrance(entrance: String, deviceSN: String?) {
        // A null deviceSN is printed as the text null, e.g. logEntrance(ENTRANCE_SCAN_CODE, null)
        // gives "扫码添加: null".
        log("$entrance: $deviceSN")
    }

    /**
     * 搜索设备信息
     */
    @JvmStatic
    fun logSearchDeviceInfo(
        model: String?,
        ability: String?,
        isAdded: Boolean?,
        isOnline: Boolean?,
        isSupportAdd: Boolean?,
        errorCode: String?
    ) {
        // Every nullable argument is put into the message as it is, so a missing value shows up as
        // null and no field is ever left out.
        log(
            "搜索设备信息 - 型号: $model, " +
                    "萤石静态能力: $ability, " +
                    "是否被添加: $isAdded, " +
                    "是否在线: $isOnline, " +
                    "是否支持被添加: $isSupportAdd, " +
                    "错误码: $errorCode"
        )
    }

    /**
     * 未识别设备：用户选择的设备类型
     */
    @JvmStatic
    fun logUnrecognizedDeviceSelect(selectedTypeId: String?) {
        log("未识别设备 - 选择设备类型: $selectedTypeId")
    }

    /**
     * 有线配网状态
     * @param isOpenDHCP 是否开启DHCP
     * @param ipInfo 未开启时IP配置信息
     */
    @JvmStatic
    fun logWiredConnectStatus(isOpenDHCP: Boolean, ipInfo: String? = null) {
        // ipInfo defaults to null, so callers with DHCP on can leave it out.
        log("有线配网状态 - 是否开启DHCP: $isOpenDHCP, 未开启时IP配置信息: $ipInfo")
    }

    /**
     * 连接设备热点的结果，是否成功+错误码
     */
    @JvmStatic
    fun logConnectAPResult(isSuccess: Boolean, errorCode: String? = null) {
        log("连接设备热点结果 - 是否成功: $isSuccess, 错误码: $errorCode")
    }

    /**
     * 向设备下发wifi的结果，是否成功+错误码
     */
    @JvmStatic
    fun logConfigWifiResult(isSuccess: Boolean, errorCode: String? = null) {
        log("向设备下发wifi结果 - 是否成功: $isSuccess, 错误码: $errorCode")
    }

    /**
     * 激活的结果，是否成功+错误码
     */
    @JvmStatic
    fun logActivateResult(isSuccess: Boolean, errorCode: String? = null) {
        log("激活结果 - 是否成功: $isSuccess, 错误码: $errorCode")
    }

    /**
     * SADP操作统计
     * @param scanStatus 扫描状态：SADP扫描开始 或 SADP扫描结束
     * @param scanResult 扫描结果：是否扫到
     * @param netConfigMode 配网模式：AP配网 或 有线配网
     * @param scanDeviceInfo 扫描信息
     */
    @JvmStatic
    fun logSADPOperation(
        scanStatus: String,
        scanResult: Boolean?,
        netConfigMode: String?,
        scanDeviceInfo: String?
    ) {
        // Both null and false map to the not-found text; only an explicit true is reported as
        // found.
        val resultStr = if (scanResult == true) "已扫到" else "未扫到"
        log("SADP扫描过程 - 状态: $scanStatus, 结果: $resultStr, 配网模式: $netConfigMode, 扫描信息: $scanDeviceInfo")
    }

    /**
     * 进入物理确权组件添加
     */
    @JvmStatic
    fun logPhysicalTokenAddEnter() {
        log("进入物理确权组件添加")
    }

    /**
     * 日志统一输出开关：仅 [DeviceAccessConfig.IS_HC_TEAM] 为 true 时才真正输出。
     */
    private fun log(content: String) {
        // The check runs on every call, after the caller has already built the message string, so
        // a disabled log still pays for the formatting.
        if (!DeviceAccessConfig.IS_HC_TEAM()) return
        // Any exception from the logging call is caught and dropped here, so a logging failure
        // never reaches the caller's add flow.
        runCatching {
            LogUtil.d(TAG, content)
        }
    }

    /**
     * Values for the scanStatus argument of logSADPOperation; the two mode constants below are for
     * its netConfigMode argument.
     */
    const val SADP_STATUS_START = "SADP扫描开始"
    const val SADP_STATUS_END = "SADP扫描结束"

    // SADP 模式常量
    const val SADP_NET_CONFIG_MODE_AP = "AP配网"
    const val SADP_NET_CONFIG_MODE_WIRED = "有线配网"

}
