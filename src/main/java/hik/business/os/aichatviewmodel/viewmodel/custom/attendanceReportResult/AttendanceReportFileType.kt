/*
 * Names the report file formats; Unknown is the value used in the result view model's initial
 * state.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult

enum class AttendanceReportFileType {
    Pdf,
    Xls,
    Txt,
    Unknown
}
