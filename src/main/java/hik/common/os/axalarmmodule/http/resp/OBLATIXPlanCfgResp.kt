package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.OBLATIXPlanCfg (OBLATIXAccess/OBLATIXPlanCfg). No caller reads a field of it, so it declares none.
 */
class OBLATIXPlanCfgResp : BasePropResp()
