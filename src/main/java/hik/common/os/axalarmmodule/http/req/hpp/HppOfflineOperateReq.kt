/*
 * Wraps one device appointment config as a nullable, mutable request payload.
 */
package hik.common.os.axalarmmodule.http.req.hpp

import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO

class HppOfflineOperateReq {
    var data: DeviceAppointmentCfgDTO? = null
}
