package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * Parse target of OTAPPropEnum.SingleZoneWiringParam (ZoneMgr/SingleZoneWiringParam). No caller reads a field of it, so it declares none.
 */
class SingleZoneWiringParamDTO : BasePropResp()
