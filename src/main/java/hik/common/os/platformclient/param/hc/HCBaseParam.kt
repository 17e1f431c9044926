package hik.common.os.platformclient.param.hc

import hik.common.os.platformclient.param.PlatformParam

/**
 * HC基础参数
 * <pre>
 *     三网基础参数，不要写具体接口参数
 * </pre>
 */
class HCBaseParam(
    // 终端类型
    var clientType: String = "",
    // 客户端版本
    var clientVersion: String = "",
    // 系统版本号
    var osVersion: String = "",
    // 友盟渠道号
    var umengChannel: String = "",
    // app渠道号
    var appChannel: String = "",
    // 自定义号
    var customNo: String = "",
    // 特征码
    var featureCode: String = "",
    // 硬件名称
    var hardwareName: String = "",
    // app类型
    var appType: String = "",
    // 会话id
    var sessionId: String = "",
    // 刷新会话id
    var refreshSessionId: String = ""
) : PlatformParam() {

    /**
     * 拷贝赋值
     *
     * @param param 三网参数（基础参数）
     */
    @Synchronized
    fun copy(param: HCBaseParam) {
        // 终端类型
        clientType = param.clientType
        // 客户端版本
        clientVersion = param.clientVersion
        // 系统版本号
        osVersion = param.osVersion
        // 友盟渠道号
        umengChannel = param.umengChannel
        // app渠道号
        appChannel = param.appChannel
        // 自定义号
        customNo = param.customNo
        // 特征码
        featureCode = param.featureCode
        // 硬件名称
        hardwareName = param.hardwareName
        // app类型
        appType = param.appType
        // 会话id
        sessionId = param.sessionId
        // 刷新会话id
        refreshSessionId = param.refreshSessionId
    }
}
