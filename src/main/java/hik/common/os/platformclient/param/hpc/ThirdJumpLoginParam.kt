package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

/**
 * 三方跳转 登录
 */
data class ThirdJumpLoginParam(
    /**
     * authToken：AuthToken，第三方获取到的AuthToken，可用于申请免密码登录
     */
    var authToken: String? = "",
    /**
     * tokenType：AuthToken的类型
     */
    var tokenType: Int? = 0,
    /**
     * countryCode：国家码
     */
    var countryCode: String? = ""
): LoginParam() {

}
