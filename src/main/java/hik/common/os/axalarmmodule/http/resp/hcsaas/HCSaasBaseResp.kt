/*
 * Generic SaaS envelope whose success test is an extension property, not a class member.
 */
package hik.common.os.axalarmmodule.http.resp.hcsaas

/**
 * SaaS 接口响应：errorCode 为 "0" 表示成功，data 为返回数据
 */
class HCSaasBaseResp<T> {
    var errorCode: String? = null
    var data: T? = null
}

val <T> HCSaasBaseResp<T>.isSuccess: Boolean
    get() {
        // Exact string match, so a null errorCode counts as failure.
        return errorCode == "0"
    }
