package hik.common.os.axalarmmodule.http.resp

/**
 * Parse target of OTAPPropEnum.DeviceBusStatusSync (AlarmSystemMgr/DeviceBusStatus). No caller reads a field of it, so it declares none.
 */
class DeviceBusStatusResp : BasePropResp()
