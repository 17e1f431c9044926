package ezpm.fallback

import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricBindManager
import io.reactivex.ObservableSource

/**
 * The error step of BiometricBindManager's enable flow when it reuses the credential kept on the
 * phone (handed to onErrorResumeNext through ezpm.function.FunctionAdapter): when reusing it fails,
 * the flow goes on with a fresh server challenge for the same level, as the call site's comment
 * says ("reuse the local credential; on failure use the server challenge"). Written from that call
 * site; the credential that could not be reused is logged.
 */
class ChallengeFallback(
    @JvmField val manager: BiometricBindManager,
    @JvmField val authLevel: BiometricAuthLevel,
    @JvmField val credentialId: String
) : (Throwable) -> ObservableSource<*> {

    override fun invoke(error: Throwable): ObservableSource<*> {
        Logger2.w("BiometricBindLogin", "settings biometric reuse of credentialId=$credentialId failed, fall back to a server challenge: ${error.message}")
        return BiometricBindManager.prepareChallenge(authLevel)
    }
}
