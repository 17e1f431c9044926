/*
 * Wraps platform responses in meta; the type parameter M sets how each subclass parses moreInfo.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 平台接口响应基类：meta 中为接口状态码、提示信息，以及由各响应自定的附加信息 moreInfo
 */
open class BaseResp<M> {
    var meta: Meta<M>? = null

    class Meta<M> {
        /**
         * 接口状态码，200 为成功
         */
        var code: Int = 0
        var message: String? = null
        var moreInfo: M? = null
    }
}
