package hik.business.os.convergence.feature.alarmhost.service

/**
 * @Description: 请求接口参数
 */
class AX2RetrofitParam(
    var accessToken: String,
    var appKey: String,
    var areaDomain: String
)
