/*
 * Same fields as AccessControlLinkageSupportResp, but a separate type.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 探测器联动参数的支持信息：allSupportParam 为全部参数，supportInfo 为各防区类型支持的参数
 */
class CommonSupportInfoResp : BasePropResp() {
    var version: String? = null
    var allSupportParam: List<String>? = null
    var supportInfo: List<SupportInfoBean>? = null

    /**
     * Pairs one zoneType with its own parameter list; nothing here removes duplicate zone types.
     */
    class SupportInfoBean {
        var zoneType: String? = null
        var supportParam: List<String>? = null
    }
}
