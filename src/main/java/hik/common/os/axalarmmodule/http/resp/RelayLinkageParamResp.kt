package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.RelayLinkageParam (RelayMgr/RelayLinkageParam). No caller reads a field of it, so it declares none.
 */
class RelayLinkageParamResp : BasePropResp()
