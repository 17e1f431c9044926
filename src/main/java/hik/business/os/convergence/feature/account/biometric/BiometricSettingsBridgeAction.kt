/*
 * Names the two settings bridge actions, Enable and Disable.
 */
package hik.business.os.convergence.feature.account.biometric

enum class BiometricSettingsBridgeAction {
    Enable,
    Disable,
}
