/*
 * Lists the two identity kinds: service provider and end user.
 */
package hik.business.os.convergence.feature.account.login

enum class IdentityType {
    /**
     * 设备服务商
     */
    SERVICE_PROVIDER,

    /**
     * 普通用户
     */
    END_USER
}
