/*
 * changed defaults to false when its key is absent, and every other field defaults to null.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 产品描述(能力集)响应：gzipProfile 为 gzip 压缩后的描述，解压结果存于 unGzipProfile
 */
class ProductProfileResp {
    var profile: String? = null
    var gzipProfile: String? = null
    var unGzipProfile: String? = null
    var productId: String? = null
    var version: String? = null
    var md5: String? = null
    var changed: Boolean = false
}
