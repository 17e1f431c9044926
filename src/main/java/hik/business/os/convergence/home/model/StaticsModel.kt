package hik.business.os.convergence.home.model

/**
 * All counts are read-only Int values, and each field gives its unit.
 */
class StaticsModel(
    /**综保工作日志 总点位数(个)*/
    val totalSite: Int,
    /**综保工作日志 未邀请点位数(个)**/
    val notInvited: Int,
    /**综保工作日志 未接收点位数(个)**/
    val notReceived: Int,
    /**综保工作日志 点位未授权人脸数(个)**/
    val notAuthorized: Int,
    /**综保工作日志 总设备数(台)**/
    val totalDevice: Int,
    /**综保工作日志 唯一编码缺失设备数(台)**/
    val leftoverDevice: Int,
    /**综保工作日志 绑定总人数(人)**/
    val totalStaff: Int
)
