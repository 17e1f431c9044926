/*
 * Recording state: Normal, or StopRecord carrying a file path.
 */
package hik.common.os.videoplayer.business

sealed interface RecordStatus {
    data object Normal : RecordStatus
    data class StopRecord(val filePath: String) : RecordStatus
}
