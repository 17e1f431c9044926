/*
 * Collects the event-name strings as compile-time constants in one object that is visible only
 * within its module, so callers use names instead of repeating literals. Every value starts with
 * the osqs_ prefix, and no two values are equal.
 */
package hik.common.os.qualitystatics.constants

internal object FirebaseEventConstants {
    const val DEVICE_INFO_CACHE = "osqs_device_info_cache"
    const val PERSISTENT_CACHE_NUMBER = "osqs_persistent_cache_number"
    const val REQUEST_DISK_USAGE = "osqs_request_disk_usage"
    const val REQUEST_CPU_USAGE = "osqs_request_cpu_usage"
    const val REQUEST_MEMORY_USAGE = "osqs_request_memory_usage"
    const val REQUEST_COMMON = "osqs_request_common"
    const val APP_START = "osqs_app_start"
    const val TIME_LOADING_DIALOG = "osqs_time_loading_dialog"
    const val VIDEO_DIRECT_PRE = "osqs_video_direct_pre"
    const val PLAYER_DURATION = "osqs_player_duration"
    const val TAKE_STREAM_IPDOMAIN = "osqs_take_stream_ipdomain"
    const val TAKE_STREAM_OBLATIX = "osqs_take_stream_oblatix"
    const val P2P_CONNECT = "osqs_p2p_connect"
    /**
     * Its value differs from P2P_PRE_CONNECT below only by the trailing 1, so the two are separate
     * names.
     */
    const val P2P_PRE_CONNECT1 = "osqs_p2p_pre_connect1"
    const val SEEk = "osqs_seek"
    const val CRASH_INFO = "osqs_crash_info"
    const val COMMON_EVENT_NAME = "osqs_common_event_name"
    const val P2P_PRE_CONNECT = "osqs_p2p_pre_connect"
    /**
     * These three report names differ only by suffix: none, 1 and 2.
     */
    const val MIDDLEWARE_REPORT = "osqs_middleware_report"
    const val MIDDLEWARE_REPORT1 = "osqs_middleware_report1"
    const val MIDDLEWARE_REPORT2 = "osqs_middleware_report2"
    const val WEB_CONFIG_NETWORK = "osqs_web_config_network"
    const val DOWNLOAD_LIBRARY = "osqs_download_library"
    const val DOWNLOAD_RECORD_FILE = "osqs_download_record_file"
    const val SEARCH_RECORD_FILE = "osqs_search_record_file"
}
