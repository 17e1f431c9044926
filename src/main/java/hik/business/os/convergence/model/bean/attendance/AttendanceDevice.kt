/*
 * Holds one attendance device's serial, name, permission flag and owning site.
 */
package hik.business.os.convergence.model.bean.attendance

data class AttendanceDevice(
    val deviceSerial: String, //考勤设备的序列号
    val deviceName: String,// 考勤设备名称
    val attendancePermission: Boolean,// 是否设置考勤权限
    val siteId: String // 设备对应的站点
)
