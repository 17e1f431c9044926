package hik.common.os.alarm.geofence.viewmodel

/**
 * 开关状态枚举
 */
enum class SwitchState {
    ON,     // 开启
    OFF,    // 关闭
    /**
     * A third value besides ON and OFF, for a change still in progress.
     */
    LOADING // 加载中
}
