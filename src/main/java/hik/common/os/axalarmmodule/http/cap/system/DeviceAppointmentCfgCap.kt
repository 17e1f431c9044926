/*
 * Device appointment capability; properties parse as DeviceAppointmentCfgObj, whose
 * appointmentDuration entry is the only field modelled.
 */
package hik.common.os.axalarmmodule.http.cap.system

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 设备预约配置能力：预约时长的默认值与可选值
 */
class DeviceAppointmentCfgCap : BaseOTAPCap<DeviceAppointmentCfgCap.DeviceAppointmentCfgObj>() {

    class DeviceAppointmentCfgObj {
        var appointmentDuration: PropertiesCommonCap? = null
    }
}
