/*
 * Tracks a report download from idle through downloading to either downloaded or failed.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult

enum class AttendanceReportDownloadState {
    Idle,
    Downloading,
    Downloaded,
    Failed
}
