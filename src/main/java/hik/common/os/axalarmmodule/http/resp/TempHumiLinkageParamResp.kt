package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.TempHumiLinkageParam (TempHumiDetectionMgr/TempHumiLinkageParam). No caller reads a field of it, so it declares none.
 */
class TempHumiLinkageParamResp : BasePropResp()
