/*
 * Maps each error source to a numeric type, a code prefix and a message-table prefix.
 * getEnumByCode classifies a prefixed string, and getPrefix serves ErrorCode's legacy path.
 * joinPrefixToCode builds the prefixed string, in hex for some sources and zero-padded for others.
 */
package hik.common.os.errorcode.management

import java.util.Locale

enum class ErrorEnum(
    var type: Int,//自定义业务类型
    var codePrefix: String,//错误码前缀
    var msgPrefix: String//查询错误码表用的前缀，同时为单独错误文档名，读取优先级错误码文档 -> errorParam -> msgPrefix + 错误码 -> 接口错误字符串 -> 错误码
) {
    //自定义错误
    CUSTOM(0, "OSCVG", "OSCVG0-"),
    //HTTP 错误
    HTTP(4, "HTTP", "OSCVG1-"),
    //OBLATIX 业务错误
    OblatixOpenSaaS(2, "EVZ", "OSCVG2-"),
    //OBLATIX sdk
    OblatixOpenSDK(5, "EZSDK", "OSCVG3-"),
    //HC工具SDK
    HCNetSDK(6, "HCNETSDK", "OSCVG4-"),
    //播放器SDK
    HiPlayerSDK(12, "HIPLAYERSDK", "OSCVG5-"),
    //SADP SDK
    SADP(8, "SADP", "OSCVG6-"),
    //ISAPI设备端信令
    ISAPI(9, "ISAPI", "OSCVG7-"),
    //AXPro
    AXPro(11, "AXPRO", "OSCVG8-"),

    //定制业务或第三方业务
    ProSaaS(1, "LAP", "OSCVG9-"),
    HCCSaaS(10, "VMS", "OSCVG10-"),
    HCSaaS(3, "HCSAAS", "OSCVG11-"),

    //播放器播放库错误码
    PlayCtrl(7, "PLAYCTRL", "OSCVG12-"),
    //多媒体通道模块
    StreamMedia(13, "STREAMMEDIA", "OSCVG13-"),
    //对讲错误码
    Walkie(14, "WALKIE", "OSCVG14-"),
    //视频代理
    VideoTrans(15, "VIDEOTRANS", "OSCVG15-"),
    //OBLATIX sdk 中间件层错误码
    OblatixMidWare(16, "EZMIDWARE", "OSCVG16-"),
    //HIKID 错误码
    HikId(17, "HikId", "OSCVG17-"),
    //流客户端错误码
    StreamClient(18, "StreamClient", "OSCVG18-"),
    //HPS错误码
    HPS(19, "HPS", "OSCVG19-"),

    //OTAP错误码
    OTAP(20, "OTAP", "OSCVG20-"),
    //CCF错误码
    CCF(21, "CCF", "OSCVG21-"),
    //报文分析错误码
    FrameAnalyze(22, "FRAMEANA", "OSCVG22-"),
    //Player SDK
    PlayerSDK(23, "PlayerSDK", "OSCVG23-"),
    //SMS SDK
    SMSStream(24, "SMSStream", "OSCVG24-"),
    //NpClient
    NPClient(25, "NPClient", "OSCVG25-"),

    App(99, "APP", "OSCVG99-")//app内跳转使用

    ;
    companion object {
      @JvmStatic
      fun getEnumByCode(errorCode: String): ErrorEnum {
          //不存在则默认归类为CUSTOM
          var result: ErrorEnum? = values().firstOrNull {
              // The prefix match is case-sensitive, and the first match in declaration order wins.
              // An empty or unknown string falls through to CUSTOM.
              errorCode.startsWith(it.codePrefix)
          }
          if (result == null){
              result = CUSTOM
          }
          return result
      }

        @JvmStatic
        internal fun getPrefix(@ErrorManager.ErrorType type: Int): String {
            // Each entry has a different type, so at most one matches. An unknown type gives an
            // empty prefix.
            return values().firstOrNull {
                it.type == type
            }?.codePrefix.orEmpty()
        }
    }

    fun joinPrefixToCode(code: Int): String {
        return when(this){
            HPS,
            VideoTrans,
            NPClient -> {
                // Writes lowercase hex without padding, so HPS with 255 gives HPSff. A negative
                // code prints its two's-complement form, so -1 gives HPSffffffff.
                codePrefix + String.format(Locale.ENGLISH, "%x", code)
            }
            else -> {
                // Unlike ErrorCode.joinPrefixToCode, types 1, 10 and 21 keep their prefix here.
                // ProSaaS with 7 gives LAP7, and HTTP with 7 gives HTTP000007.
                val validCode = if (ErrorCode.isPlaceHolderType(type)) {
                    String.format(Locale.ENGLISH, "%06d", code)
                } else {
                    code
                }
                codePrefix + validCode
            }
        }
    }
}
