/*
 * A single nullable flag; if the key is absent it stays null, not false.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 事件消息支持信息：mobileSupportPhonePush 表示手机模组是否支持电话推送
 */
class EventMessageSupportResp : BasePropResp() {
    var mobileSupportPhonePush: Boolean? = null
}
