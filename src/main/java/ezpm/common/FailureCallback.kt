package ezpm.common

import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricBindManager

/**
 * The error end of the biometric prompt that BiometricBindManager.authenticate shows (kind 18;
 * BiometricAuthenticator's `onError(code, message)`). Written from that call site and the
 * manager's own ends: a prompt that ends in an error (cancelled, locked out, unavailable) leaves
 * the setting as it was, so the flow finishes with the fallback result, as the manager does when
 * no prompt can be shown; finish dismisses the loading.
 */
class FailureCallback(@JvmField val manager: BiometricBindManager, @JvmField val kind: Int) : (Int, String) -> Unit {

    override fun invoke(errorCode: Int, message: String) {
        Logger2.e("BiometricBindLogin", "settings biometric prompt error, code=$errorCode, message=$message")
        manager.finishWithFallback()
    }
}
