/*
 * Carries an optional challenge and a biometric auth payload from the prepare step into
 * authentication.
 */
package ezpm.biometric

import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload

public data class PreparedPayload(
    val challenge: String?,
    val payload: BiometricAuthPayload,
)
