/*
 * Renders an attendance report result as an optional title above an optional report file card. The
 * view model comes from Koin with the message's custom JSON payload as its parameter, and it is
 * kept until the message id or payload changes. Its view state drives the layout, and its event
 * flow is collected for as long as that view model stays in the composition.
 */
package hik.business.os.aichatComposeui.custom.attendancereport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.SwitchedCallback
import org.koin.core.context.GlobalContext
import ezpm.attendance.attendanceReportCard
import ezpm.reportevents.ReportEventCollector
import ezpm.tokens.LocalColors
import org.koin.core.parameter.parametersOf
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.BaseAttendanceReportResultViewModel

object AttendanceReportResultRenderer : ChatBlockRenderer {

    override val type: String = "assistant_attendance_report_result_message"

    override val isEnabled: Boolean = true

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // Resolve the view model for this message from the root Koin scope.
        val vm: BaseAttendanceReportResultViewModel = remember(message.id, message.customPayloadJson) {
            // Rendering throws unless Koin was started before this block composes, so startup must
            // come first.
            val application = GlobalContext.getKoinApplicationOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            application.koin.get<BaseAttendanceReportResultViewModel>(
                BaseAttendanceReportResultViewModel::class,
                null,
                { parametersOf(message.customPayloadJson) }
            )
        }
        // Each emission recomposes this block, and the fields are read through viewState.value
        // where they are used.
        val viewState = vm.viewState.collectAsState()
        // Keyed on vm, so a new view model from changed remember keys cancels the old collection
        // and starts one on the new event flow.
        LaunchedEffect(vm) {
            vm.event.collect(ReportEventCollector(1))
        }
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A blank or whitespace-only title omits the text, so spacedBy adds no gap above the
            // card.
            if (viewState.value.title.isNotBlank()) {
                BasicText(
                    text = viewState.value.title,
                    style = TextStyle(
                        // Old token core.comp.primary: the primary text token.
                        color = Color(LocalColors.current.core.text.txt.toULong()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The card appears only when there is a non-blank file name to show.
            if (viewState.value.filename.isNotBlank()) {
                // It is remembered per State object and view model, so the card keeps the same
                // handler across recompositions. SwitchedCallback receives the State itself, not a
                // snapshot of its value.
                val onImport = remember(viewState, vm) { SwitchedCallback(27, vm, viewState) }
                attendanceReportCard(
                    fileName = viewState.value.filename,
                    type = viewState.value.fileType,
                    isEncrypted = viewState.value.isExpired,
                    downloadState = viewState.value.downloadState,
                    onImportClick = { onImport() }
                )
            }
        }
    }
}
