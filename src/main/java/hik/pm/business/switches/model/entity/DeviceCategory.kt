/*
 * Maps integer category codes to named device categories, with a lookup that falls back to
 * UNKNOWN.
 */
package hik.pm.business.switches.model.entity

enum class DeviceCategory(val value: Int) {
    // 未知
    UNKNOWN(0),
    // 网络摄像机
    IPC(1),
    // 录像机
    NVR_OR_DVR(2),
    // 报警主机
    ALARM_HOST(3),
    // 门口机
    INTERCOM(4),
    // 门禁一体机
    ACCESS_CONTROL(5),
    // 云台
    BALL_MACHINE(7),
    // 门铃
    DOOR_BELL(8),
    // 存储器
    STORAGE_BOX(9),
    // 热成像仪
    THERMAL_CAMERA(10),
    // 交换机
    SWITCH(11),
    // 其他
    Other(12);

    companion object {
        /**
         * Scans all entries in order and keeps the first whose value matches, so from(11) gives
         * SWITCH, while from(6) or any other unlisted code gives UNKNOWN.
         */
        fun from(intValue:Int) : DeviceCategory{
            var deviceCategory = UNKNOWN
            for (key in values()){
                if (key.value == intValue){
                    deviceCategory = key
                    break
                }
            }
            return deviceCategory
        }
    }
}
