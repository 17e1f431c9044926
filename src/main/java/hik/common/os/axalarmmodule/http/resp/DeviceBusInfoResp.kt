package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.DeviceBusInfoSync (AlarmSystemMgr/DeviceBusInfo; list items). No caller reads a field of it, so it declares none.
 */
class DeviceBusInfoResp : BasePropResp()
