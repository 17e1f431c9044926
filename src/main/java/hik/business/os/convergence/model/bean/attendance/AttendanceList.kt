/*
 * Wraps a list of attendance systems under one field.
 */
package hik.business.os.convergence.model.bean.attendance

data class AttendanceList(
    val attendanceList: List<AttendanceSystem> //考勤系统列表
)
