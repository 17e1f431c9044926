/*
 * Base view model for an attendance report download result. It starts from empty strings, the
 * Unknown file type, the Idle download state and false flags. It then calls the subclass's
 * initialize from its init block. Loading changes only isLoading, and handleFailure does nothing
 * here.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult

import com.base.fundation.vvue.BaseViewModel
import ezpm.download3.AttendanceReportResultViewState
import ezpm.download3.Download
import ezpm.interaction.ViewIntent
import app.koin.scope.KoinAware
import kotlinx.coroutines.Job

/**
 * 考勤文件下载组件的 ViewModel。
 */
abstract class BaseAttendanceReportResultViewModel(
    customPayloadJson: String?
) : BaseViewModel<AttendanceReportResultViewState, Download, ViewIntent>(
    initialState = AttendanceReportResultViewState(
        "",
        "",
        "",
        AttendanceReportFileType.Unknown,
        false,
        AttendanceReportDownloadState.Idle,
        false,
        false,
        false
    )
), KoinAware {

    init {
        // The returned Job is discarded, and initialize runs during base class construction,
        // before the subclass's fields are set.
        initialize()
    }

    abstract fun initialize(): Job
    final override fun reduceLoading(
        state: AttendanceReportResultViewState,
        isLoading: Boolean
    ): AttendanceReportResultViewState {
        return state.copy(isLoading = isLoading)
    }

    final override fun handleFailure(e: Exception, identifier: String) {
    }
}
