package hik.business.os.convergence.feature.home.model

/**
 * Read-only, non-null counters; each field's comment gives its meaning.
 */
class StaticsModel(
    val totalSite: Int /*工程项目总数*/,
    val notInvited: Int /*待邀请*/,
    val notReceived: Int /*待接单*/,
    val notAuthorized: Int /*待授权*/,
    val totalDevice: Int /*设备总数*/,
    val leftoverDevice: Int /*未使用配置的设备数*/,
    val totalStaff: Int /*总员工数*/,
    val authorized: Int /*已授权数*/,
    val notRegistered: Int /*未注册数*/
)
