/*
 * Request for a product profile, with every option nullable, so an unset flag stays null rather
 * than false.
 */
package hik.common.os.axalarmmodule.http.req.ys

/**
 * 获取产品描述(能力集)：设备版本、类型，及是否校验 MD5、是否 gzip 压缩、是否带 schema
 */
class ProductProfileReq {
    var devVersion: String? = null
    var devType: String? = null
    var checkMD5: Boolean? = null
    var needGzip: Boolean? = null
    var needSchema: Boolean? = null
}
