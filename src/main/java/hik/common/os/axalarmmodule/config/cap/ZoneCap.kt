/*
 * Holds a zone's basic info capability and its linkage parameter capability, and either may be
 * null until set.
 */
package hik.common.os.axalarmmodule.config.cap

import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.cap.zone.ZoneLinkageParamCap

class ZoneCap{
    var singleZoneBasicInfoCap: SingleZoneBasicInfoCap? = null
    var zoneLinkageParamCap: ZoneLinkageParamCap? = null
}
