package hik.pm.business.switches.model.entity

/**
 * cpuUsage, memoryUsage and fullPower start at -1 so an unset value differs from a real zero.
 */
class SwitchDeviceInfo {
    var usedPower = 0f  //已经使用的功率
    var weekPOECrest = 0f // 本周POE功率峰值
    var workTime: Long = 0  // 持续工作时间,单位:s
    var cpuUsage = -1   // cpu使用率
    var memoryUsage = -1f // 内存使用率
    var fullPower = -1f   // 全部POE供电能力
    var portList: List<PortInfo> = emptyList() // 端口列表
}
