/*
 * Ties each error source to the prefix placed before its numeric codes, and maps a code string
 * back to its source. joinPrefixToCode produces the strings built by ErrorEntity's Int
 * constructor, and getEnumByCode recovers the source for ErrorEntity.errorEnum.
 */
package hik.common.os.errorcode.management.kmp

enum class ErrorEnum(val codePrefix: String, val msgPrefix: String) {
    CUSTOM("OSCVG", "OSCVG0-"),
    HTTP("HTTP", "OSCVG1-"),  // VG服务网络框架错误码前缀
    OblatixOpenSaaS("EVZ", "OSCVG2-"),  // open的saas错误码前缀
    OblatixOpenSDK("EZSDK", "OSCVG3-"),  // SDK错误码前缀
    HCNetSDK("HCNETSDK", "OSCVG4-"),  // HCNetSDK错误码前缀
    HiPlayerSDK("HIPLAYERSDK", "OSCVG5-"),  // 高阶播放错误码前缀
    SADP("SADP", "OSCVG6-"),  // sadp搜索设备错误码
    ISAPI("ISAPI", "OSCVG7-"),  // isapi错误码
    AXPro("AXPRO", "OSCVG8-"),  // AXPro错误码前缀
    ProSaaS("LAP", "OSCVG9-"),  // Saas服务
    HCCSaaS("VMS", "OSCVG10-"),  // HCCSaas服务
    HCSaaS("HCSAAS", "OSCVG11-"),  // HCSaas服务
    PlayCtrl("PLAYCTRL", "OSCVG12-"), // 自研前端渲染库
    StreamMedia("STREAMMEDIA", "OSCVG13-"),  // 流媒体
    Walkie("WALKIE", "OSCVG14-"),  // 对讲库
    VideoTrans("VIDEOTRANS", "OSCVG15-"),  // 视频加密传输
    OblatixMidWare("EZMIDWARE", "OSCVG16-"),  // 中间件
    HikId("HikId", "OSCVG17-"),  // ID认证服务
    StreamClient("StreamClient", "OSCVG18-"),  // 流媒体库，类似StreamMedia
    HPS("HPS", "OSCVG19-"),  // 视频流播放的hps协议
    OTAP("OTAP", "OSCVG20-"),  // 本地协议
    CCF("CCF", "OSCVG21-"),  // C++控制框架
    FrameAnalyze("FRAMEANA", "OSCVG22-"), // 算法框架
    PlayerSDK("PlayerSDK", "OSCVG23-"),
    SMSStream("SMSStream", "OSCVG24-"), // SMSStream
    NPClient("NPClient", "OSCVG25-"),  // 网络协议Client,IpcNetService


    App("APP", "OSCVG99-");

    fun joinPrefixToCode(code: Int): String {

        when (this) {
        // 这些错误码用16进制表示
            HPS, VideoTrans, NPClient -> {
                // Writes the code in lowercase hex with no padding, so HPS with 255 gives "HPSff".
                return codePrefix + code.toString(16)
            }
            // 这些错误码不补0
            OblatixOpenSaaS, OblatixOpenSDK, ProSaaS, HCSaaS, HCCSaaS, HikId, ISAPI, OTAP, CCF, FrameAnalyze,PlayerSDK, SMSStream-> {
                // Writes the code in decimal with no padding, so ISAPI with 42 gives "ISAPI42".
                return codePrefix + code
            }
            else -> {}
        }

        // Every other source is padded to six digits: CUSTOM with 5 gives "OSCVG000005", and SADP
        // with 1234567 keeps all seven digits as "SADP1234567".
        return codePrefix + code.toString().padStart(6, '0')
    }

    companion object {

        /**
         * 通过错误码前缀寻找枚举
         * @param errorCode 错误码，格式：错误码前缀 + 错误码 例：OSCVG000001
         */
        fun getEnumByCode(errorCode: String): ErrorEnum {
            var errorEnum: ErrorEnum? = null
            // The first match in declaration order wins. Matching is case sensitive, so "hps1"
            // matches no prefix.
            for (enum in values()) {
                if (errorCode.startsWith(enum.codePrefix)) {
                    errorEnum = enum
                    break
                }
            }

            // An empty or unknown prefix, such as "XYZ1", falls back to CUSTOM rather than
            // failing.
            return errorEnum ?: ErrorEnum.CUSTOM
        }
    }
}
