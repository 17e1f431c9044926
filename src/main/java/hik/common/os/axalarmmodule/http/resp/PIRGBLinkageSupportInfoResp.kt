package hik.common.os.axalarmmodule.http.resp

/**
 * Support info of OTAPPropEnum.PIRGBLinkageSupportInfo (PIRGBDetectionMgr): the same payload as the other detectors'
 * LinkageSupportInfo props (CommonSupportInfoResp, GBLinkageSupportInfoResp): allSupportParam for
 * all parameters, supportInfo for the parameters each zone type supports.
 */
class PIRGBLinkageSupportInfoResp : BasePropResp() {
    var version: String? = null
    var allSupportParam: List<String>? = null
    var supportInfo: List<SupportInfoBean>? = null

    class SupportInfoBean {
        var zoneType: String? = null
        var supportParam: List<String>? = null
    }
}
