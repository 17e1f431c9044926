/*
 * Maps each alarm kind to a fixed integer code and a string resource for its display name. Each
 * entry carries both values, so a lookup can start from either the code or the name text.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.R

/**
 * The codes are not the ordinals, so any match by number must compare code. For example,
 * RECORDING_EXCEPTION_ALARM has ordinal 7 but code 9.
 */
enum class EncodeDevicePermission(
    val code: Int,
    val resId: Int) {

    IO_ALARM(1, R.string.hpp_io_alarm_name),
    MOTION_DETECTION_ALARM(2, R.string.hpp_motion_detection_alarm_name),
    DISK_ERROR_ALARM(3, R.string.hpp_disk_error_alarm_name),
    DISK_FULL_ALARM(4, R.string.hpp_disk_full_alarm_name),
    DISK_RESTORED_ALARM(5, R.string.hpp_disk_restored_alarm_name),
    INTRUSION_DETECTION_ALARM(6, R.string.hpp_intrusion_detection_alarm_name),
    LINE_CROSSING_DETECTION_ALARM(7, R.string.hpp_line_crossing_detection_alarm_name),
    /**
     * Code 9 follows 7 directly, and no entry uses code 8.
     */
    RECORDING_EXCEPTION_ALARM(9, R.string.hpp_recording_exception_alarm_name),
    REGION_ENTRANCE_DETECTION_ALARM(10, R.string.hpp_region_entrance_detection_alarm_name),
    REGION_EXITING_DETECTION_ALARM(11, R.string.hpp_region_exiting_detection_alarm_name),
    VIDEO_TAMPERING_ALARM(12, R.string.hpp_video_tampering_alarm_name),
    VIDEO_LOSS_ALARM(13, R.string.hpp_video_loss_alarm_name),
    FIRE_DETECTION_ALARM(14, R.string.hpp_fire_detection_alarm_name),
    TEMPERATURE_MEASUREMENT_PRECAUTIONARY_ALARM(15, R.string.hpp_temperature_measurement_precautionary_alarm_name),
    TEMPERATURE_MEASUREMENT_ALARM(16, R.string.hpp_temperature_measurement_alarm_name),
    TEMPERATURE_DIFF_ALARM(17, R.string.hpp_temperature_diff_alarm_name),
    SMOKE_DETECTION_ALARM(18, R.string.hpp_smoke_detection_alarm_name),
    SMOKE_AND_FIRE_DETECTION_ALARM(19, R.string.hpp_smoke_and_fire_detection_alarm_name),
}
