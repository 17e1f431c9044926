/*
 * Immutable UI state; the countdown starts at 90 unless given.
 */
package hik.common.os.deviceaccess.netconnect

data class SmartAddCameraUiState(
    val countDownTime: Int = 90,
)
