/*
 * Maps login types to integer codes; only AZURE, coded 1, exists.
 */
package hik.business.os.convergence.feature.account.login.model

enum class LoginTypeEnum(val type: Int) {
    AZURE(1)
}
