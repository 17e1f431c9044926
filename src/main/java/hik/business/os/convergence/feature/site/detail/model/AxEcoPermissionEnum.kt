/*
 * Lists the permissions of the AxEco alarm host. Each entry pairs an integer code with the string
 * resource that names it, and the two values fill the code and resId properties of
 * AlarmHostPermissionEnum. getDesc looks up the entry that matches a given code.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.R

/**
 * AxEco 报警主机的权限列表
 */
enum class AxEcoPermissionEnum(
    override val code: Int,
    override val resId: Int
) : AlarmHostPermissionEnum{
    /**
     * The codes 0x1 through 0x8 run without gaps. Codes 0x9 to 0x13 are unused here.
     */
    USER_MANAGEMENT(0x1, R.string.hpp_user_management_name),
    SYSTEM_MANAGEMENT(0x2, R.string.hpp_system_management_name),
    AUTOMATION_DEVICES(0x3, R.string.hpp_alarm_permission_automation_device_name),
    VIEW_DEVICES(0x4, R.string.hpp_alarm_view_device_name),
    ALARMS(0x5, R.string.hpp_alarm_permission_alarms_name),
    FAULTS(0x6, R.string.hpp_alarm_permission_falut_name),
    OPERATIONS(0x7, R.string.hpp_alarm_permission_operation_name),
    SYSTEM_EVENTS(0x8, R.string.hpp_alarm_permission_system_event_name),
    /**
     * This entry has the same code, 0x14, and the same string as the entry of the same name in
     * AX2PermissionEnum.
     */
    ALLOW_END_USER_SHARE_DEVICES(0x14, R.string.kOSCVGAllowEndUserShareDevices);

    companion object {
        @JvmStatic
        fun getDesc(code: Int) : AxEcoPermissionEnum{
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            // Any code that is not listed, such as 0x9, falls back to USER_MANAGEMENT. A caller
            // therefore cannot tell an unknown code apart from 0x1.
            return AxEcoPermissionEnum.USER_MANAGEMENT
        }
    }
}
