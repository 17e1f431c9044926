/*
 * Describes one attendance system with its devices; Gson fills deviceList from the JSON key
 * "devicelList".
 */
package hik.business.os.convergence.model.bean.attendance

import com.google.gson.annotations.SerializedName

data class AttendanceSystem(
    val attendanceId: String, //考勤系统ID
    val attendanceName: String, //考勤系统名称
    val state: Int, //考勤系统状态
    @SerializedName(value = "devicelList")
    val deviceList: List<AttendanceDevice> //考勤设备列表
)
