/*
 * Holds third-party bind login fields, which default to empty strings and zero but also accept
 * null.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.LoginParam

data class ThirdBindLoginParam(
    var authCode: String? = "",
    var country: String? = "", //国家码
    var bindType: Int? = 0
) : LoginParam()
