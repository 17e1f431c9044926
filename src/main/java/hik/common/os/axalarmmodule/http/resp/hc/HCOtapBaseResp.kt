/*
 * Adds a typed data payload to BaseResp and leaves moreInfo as Any.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 设备透传(OTAP)接口响应：data 为设备返回的数据
 */
open class HCOtapBaseResp<T> : BaseResp<Any>() {
    var data: T? = null
}
