/*
 * Turns a challenge string into an Observable of the next step for disabling biometrics (mode 0)
 * or binding them (any other mode) at one auth level. Mode 0 first checks that a credential id is
 * stored for the canonical account and that its key exists in the Android key store. It then loads
 * the payload on subscription and passes it to a ComposerActionLambda built around the challenge.
 * The bind mode starts from AppContext.prepareBind instead. Both paths reach that next step
 * through CallbackAdapter in its apply role.
 */
package ezpm.biometric

import action.dispatch.ComposerActionLambda
import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import app.task.dispatch.BackgroundTask
import ezpm.util.AppContext
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import java.security.KeyStore
import java.util.concurrent.Callable

class DisablePreparer(
    val authLevel: BiometricAuthLevel,
    val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        // The input must be the challenge String, and any other type fails with
        // ClassCastException.
        val challenge = p1 as String
        return when (mode) {
            // The if/else expression yields a single Observable, and the trailing flatMap with
            // kind 11 applies to whichever branch was chosen. The error branches pass through that
            // step untouched.
            0 -> {
                val credentialId = BiometricPreference.getCredentialId(
                    BiometricPreference.resolveCanonicalAccountKey(), authLevel
                )
                Logger2.info(
                    "BiometricBindLogin",
                    "prepareDisable start, authLevel=$authLevel"
                )
                // A blank id produces an error Observable instead of a thrown exception, so the
                // failure reaches the subscriber's onError.
                if (credentialId.isBlank()) {
                    Logger2.warn(
                        "BiometricBindLogin",
                        "prepareDisable unavailable, credentialId blank, authLevel=$authLevel"
                    )
                    Observable.error<BiometricAuthPayload>(IllegalStateException("Biometric credential is unavailable"))
                } else {
                    // The AndroidKeyStore must be loaded with load(null) before it can be queried,
                    // and this work runs on whichever thread invokes this function.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                    // The key alias is the credential id with the hpp_biometric_ prefix. A stored
                    // id whose key is missing fails exactly like a blank id.
                    if (!keyStore.containsAlias("hpp_biometric_$credentialId")) {
                        Logger2.warn(
                            "BiometricBindLogin",
                            "prepareDisable unavailable, hasKeyPair=false, authLevel=$authLevel, credentialId=$credentialId"
                        )
                        Observable.error<BiometricAuthPayload>(IllegalStateException("Biometric credential is unavailable"))
                    } else {
                        // fromCallable defers the BackgroundTask until subscription, so the
                        // payload is built on the subscriber's scheduler rather than here.
                        Observable.fromCallable(BackgroundTask(15, credentialId, authLevel) as Callable<BiometricAuthPayload>)
                    }
                }.flatMap(CallbackAdapter(ComposerActionLambda(challenge, 23), 11) as Function<Any, ObservableSource<Any>>)
            }

            else -> AppContext.prepareBind(authLevel)
                .flatMap(CallbackAdapter(ComposerActionLambda(challenge, 21), 5) as Function<Any, ObservableSource<Any>>)
        }
    }
}
