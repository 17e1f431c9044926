package ezpm.download3

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportDownloadState
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType

/**
 * 用于表示考勤报告结果视图状态。
 *
 * @property title 标题。
 * @property filename 文件名。
 * @property fileUrl 文件 url地址。
 * @property fileType 文件类型。
 * @property isExpired 是否过期。
 * @property downloadState 下载状态。
 * @property isLoading 是否加载中。
 * @property showPageError 是否显示错误页面。
 * @property showPageEmpty 是否显示空页面。
 */
data class AttendanceReportResultViewState(
    val title: String,
    val filename: String,
    val fileUrl: String,
    val fileType: AttendanceReportFileType,
    val isExpired: Boolean,
    val downloadState: AttendanceReportDownloadState,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean,
) : ViewState
