package ezpm.prompt

import app.log.Logger2

/**
 * The `onFailed` end of the biometric prompt that BiometricBindManager.authenticate shows
 * (BiometricAuthenticator's `onFailed: () -> Unit`, kind 7). Written from that call site: a
 * failed attempt (a biometric that was not recognised) leaves the prompt open for another try,
 * and the prompt's own error end (FailureCallback) finishes the flow, so this only logs it.
 */
class PromptErrorCallback(@JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        Logger2.info("BiometricBindLogin", "settings biometric attempt failed, prompt stays open")
    }
}
