/*
 * Two nested holders whose fields are all nullable and start null, so a new instance carries no
 * authentication until filled.
 */
package hik.common.os.axalarmmodule.api.model

/**
 * 请求附加信息：{"ENAuthentication":{"userName":..,"userType":..}}，由 AXEcoDataManager.getAdditionInfo 以 JSON 发送
 */
class AdditionInfo {
    var ENAuthentication: ENAuthenticationInfo? = null

    class ENAuthenticationInfo {
        var userName: String? = null
        var userType: String? = null
    }
}
