package hik.common.os.arinfodisplay.eventstatic

/**
 * Event names all begin with osar_switch_. The EVENT_FIELD_ strings are parameter keys, and the
 * EVENT_FIELD_VALUE_ strings are values for EVENT_FIELD_STATUS. EVENT_FIELD_SWITCH_SERIAL and
 * EVENT_FIELD_DEVICE_SERIAL are both "deviceSerial", so one event cannot carry the two under
 * separate keys. Fields whose keys end in Ms hold milliseconds.
 */
internal object EventConstants {

    //************************************ 事件定义 ************************************
    /**
     * 流畅度统计
     */
    const val EVENT_KEY_SWITCH_FRAME_STATS = "osar_switch_frame_stats"
    /**
     * 卡顿上报
     */
    const val EVENT_KEY_SWITCH_JANK = "osar_switch_jank"
    /**
     * 点击切换
     */
    const val EVENT_KEY_SWITCH_CLICK_DEVICE = "osar_switch_click_device"
    /**
     * 点击切换的端口
     */
    const val EVENT_KEY_SWITCH_CLICK_PORT = "osar_switch_click_port"
    /**
     * 扫码切换
     */
    const val EVENT_KEY_SWITCH_SCAN_CODE = "osar_switch_scan_code"
    /**
     * 跳转至设备详情页面
     */
    const val EVENT_KEY_SWITCH_GOTO_DEVICE_DETAIL = "osar_switch_goto_device_detail"

    //************************************ 参数字段 ************************************
    /**
     * 端口号
     */
    const val EVENT_FIELD_PORT_NO = "portNO"
    /**
     * 切换设备序列号
     */
    const val EVENT_FIELD_SWITCH_SERIAL = "deviceSerial"
    /**
     * 实际设备序列号
     */
    const val EVENT_FIELD_DEVICE_SERIAL = "deviceSerial"
    /**
     * 设备类型
     */
    const val EVENT_FIELD_DEVICE_TYPE = "deviceType"
    /**
     * 播放状态
     *
     * ** 取值范围 **
     * * [EVENT_FIELD_VALUE_NORMAL] 正常
     * * [EVENT_FIELD_VALUE_DISABLE] 未启用
     * * [EVENT_FIELD_VALUE_NOT_ADDED] 未接入
     * * [EVENT_FIELD_VALUE_OFFLINE] 离线
     * * [EVENT_FIELD_VALUE_NOT_AUTHORIZED] 未授权
     * * [EVENT_FIELD_VALUE_NOT_CONNECTED] 未连接
     * * [EVENT_FIELD_VALUE_ALARM] 报警
     * * [EVENT_FIELD_VALUE_OTHER] 其他
     */
    const val EVENT_FIELD_STATUS = "status"
    /**
     * 卡顿帧数
     */
    const val EVENT_FIELD_JANK_FRAME_COUNT = "jankFrameCount"
    /**
     * 播放状态 - 正常
     */
    const val EVENT_FIELD_VALUE_NORMAL = "normal"
    /**
     * 播放状态 - IPC
     */
    const val EVENT_FIELD_VALUE_IPC = "ipc"
    /**
     * 播放状态 - 未启用
     */
    const val EVENT_FIELD_VALUE_DISABLE = "disable"
    /**
     * 播放状态 - 未接入
     */
    const val EVENT_FIELD_VALUE_NOT_ADDED = "notAdded"
    /**
     * 播放状态 - 离线
     */
    const val EVENT_FIELD_VALUE_OFFLINE = "offline"
    /**
     * 播放状态 - 未授权
     */
    const val EVENT_FIELD_VALUE_NOT_AUTHORIZED = "notAuthorized"
    /**
     * 播放状态 - 未连接
     */
    const val EVENT_FIELD_VALUE_NOT_CONNECTED = "notConnected"
    /**
     * 播放状态 - 报警
     */
    const val EVENT_FIELD_VALUE_ALARM = "alarm"
    /**
     * 播放状态 - 其他
     */
    const val EVENT_FIELD_VALUE_OTHER = "other"
    /**
     * 平均 FPS
     */
    const val EVENT_FIELD_AVG_FPS = "avgFps"
    /**
     * 总帧数
     */
    const val EVENT_FIELD_TOTAL_FRAMES = "totalFrames"
    /**
     * 会话时长 ms
     */
    const val EVENT_FIELD_SESSION_DURATION_MS = "sessionDurationMs"
    /**
     * 卡顿毫秒数
     */
    const val EVENT_FIELD_JANK_MS = "jankMs"
    /**
     * 中位帧间隔
     */
    const val EVENT_FIELD_MEDIAN_INTERVAL_MS = "medianIntervalMs"
    /**
     * 最大帧间隔
     */
    const val EVENT_FIELD_MAX_INTERVAL_MS = "maxIntervalMs"
    /**
     * P95 帧间隔
     */
    const val EVENT_FIELD_P95_INTERVAL_MS = "p95IntervalMs"
}
