package ezpm.reportevents

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the attendance report view model's events for AttendanceReportResultRenderer (its one
 * builder, kind 1). Written from that caller: BaseAttendanceReportResultViewModel sends no event
 * and no file shows what kind 1 does with one, so an event is taken and nothing more happens.
 */
class ReportEventCollector(val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
