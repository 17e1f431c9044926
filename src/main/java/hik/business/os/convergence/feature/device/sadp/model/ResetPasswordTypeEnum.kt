/*
 * Pairs each reset-password kind with a string code; type is a var, so each code can be
 * reassigned.
 */
package hik.business.os.convergence.feature.device.sadp.model

/**
 * 重置密码枚举类
 */
enum class ResetPasswordTypeEnum(var type: String) {
    /**
     * 本地找回密码
     */
    LOCAL_RESET_PASSWORD("0"),

    /**
     * 远程找回密码
     */
    REMOTE_RESET_PASSWORD("1"),

    NONDELIVERY_RESET_PASSWORD("2");
}
