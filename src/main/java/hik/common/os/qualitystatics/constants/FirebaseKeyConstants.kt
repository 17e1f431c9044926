/*
 * Defines parameter-key strings as constants, plus two read-only maps that translate short keys
 * into those constants. The map values point at the constants above, so changing a constant's
 * value also changes what the maps return.
 */
package hik.common.os.qualitystatics.constants

internal object FirebaseKeyConstants {
    const val KEY_RESULT = "result"
    const val KEY_INFO = "info"                 // 详情
    const val KEY_TYPE = "type"
    const val KEY_DURATION = "duration"
    const val KEY_VALUE = "value"
    const val KEY_HOME_TYPE = "home_type"
    const val KEY_ERROR = "error"
    const val KEY_ENTRY = "entry"
    const val KEY_CLICK = "click"
    const val KEY_CLICK_VALUE = "click_value"
    const val KEY_PARAM = "param"

    /**
     * Every key in this group uses the a_ prefix, including KEY_REAL_EVENT_NAME at the end.
     */
    const val KEY_A_RESULT = "a_result"
    const val KEY_A_CURRENT_TIME = "a_current_time"
    const val KEY_A_DURATION = "a_duration"
    const val KEY_A_END_TIME = "a_end_time"
    const val KEY_A_BEGIN_TIME = "a_begin_time"
    const val KEY_A_UUID = "a_uuid"
    const val KEY_A_DEVICE_CODE = "a_device_code"
    const val KEY_A_CPU_INFO = "a_cpu_info"
    const val KEY_A_MEMORY_INFO = "a_memory_info"
    const val KEY_A_HTTP_BODY_SIZE = "a_http_body_size"
    const val KEY_A_URL = "a_url"
    const val KEY_A_STREAM_TYPE = "a_stream_type"
    const val KEY_A_COMMON_KEY = "a_common_key"
    const val KEY_REAL_EVENT_NAME = "a_real_event_name"

    /**
     * Declared without const because a Map cannot be a compile-time constant. Lookups are exact:
     * "start_u" yields "a_begin_time", and get returns null for any unlisted key. Each target
     * appears only once.
     */
    val MID_WARE_REPORT2_KEY_MAP = mapOf(
        "start_u" to KEY_A_BEGIN_TIME,
        "start_t" to KEY_A_CURRENT_TIME,
        "start_st" to KEY_A_DURATION,
        "data_t" to KEY_A_END_TIME,
        "display_t" to KEY_A_RESULT,
        "stop_t" to KEY_A_URL,
        "b" to KEY_CLICK,
        "c" to KEY_CLICK_VALUE,
        "d" to KEY_DURATION,
        "e" to KEY_ENTRY,
        "t" to KEY_ERROR,
    )

    /**
     * Has the same shape as the map above: "r2" yields "a_result", and its six targets are also
     * distinct.
     */
    val P2P_PRE_CONNECT_KEY_MAP = mapOf(
        "t1" to KEY_A_BEGIN_TIME,
        "t2" to KEY_A_CURRENT_TIME,
        "t3" to KEY_A_DURATION,
        "r1" to KEY_A_END_TIME,
        "r2" to KEY_A_RESULT,
        "r3" to KEY_CLICK,
    )
}
