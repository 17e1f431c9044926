/*
 * Wraps androidx BiometricPrompt and the keyguard confirm-credential screen for one
 * FragmentActivity. authenticate uses the credential's downgrade flag to choose strong or weak
 * biometrics, with or without a crypto object, and builds its prompt through createPrompt. If
 * starting the prompt throws IllegalStateException, it removes any leftover internal
 * BiometricFragment and retries once with a fresh prompt. createPrompt also clears that fragment
 * first, so every new prompt starts with no stale fragment attached. requestDeviceCredential adds
 * a headless DeviceCredentialFragment that launches the confirm-credential intent.
 */
package ezpm.biometric

import android.app.KeyguardManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ezpm.functions.DispatchLambda
import app.log.Logger2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.account.biometric.PromptCallback
import hik.business.os.convergence.feature.account.biometric.DeviceCredentialFragment
import java.security.Signature

/** Shows the biometric prompt and the device credential screen on top of [activity]. */
class BiometricAuthenticator(val activity: FragmentActivity) {
    fun requestDeviceCredential(onSuccess: () -> Unit, onError: () -> Unit) {
        val keyguardManager = activity.getSystemService(KeyguardManager::class.java)
        // Calls onError and stops when the device has no secure lock screen, because confirming
        // the device credential requires one.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure) {
            Logger2.warn("BiometricBindLogin", "device credential unavailable, no keyguard")
            onError()
            return
        }

        val intent = keyguardManager.createConfirmDeviceCredentialIntent(
            activity.getString(R.string.hpp_biometric_name),
            activity.getString(R.string.hpp_biometric_login_failed_password_msg)
        )
        // createConfirmDeviceCredentialIntent can return null, so this second guard also reports
        // through onError.
        if (intent == null) {
            Logger2.warn("BiometricBindLogin", "device credential intent null")
            onError()
            return
        }

        val fragment = DeviceCredentialFragment()
        fragment.resultCallback = DispatchLambda(this, 16, onSuccess, onError)
        // The fragment is committed synchronously, even after state has been saved, so it is
        // already added when its launcher is used on the next line.
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, "device_credential")
            .commitNowAllowingStateLoss()
        fragment.credentialLauncher.launch(intent)
    }

    fun removeStaleFragment() {
        val fm = activity.supportFragmentManager
        // Looks the fragment up by the tag that androidx.biometric uses and returns quietly when
        // none is present, so the method can be called repeatedly.
        val stale = fm.findFragmentByTag("androidx.biometric.internal.BiometricFragment") ?: return
        Logger2.warn("BiometricBindLogin", "cleanup stale BiometricFragment before createPrompt")
        fm.beginTransaction().remove(stale).commitNowAllowingStateLoss()
    }

    /**
     * Returns the prompt that actually started, which is the retry prompt when the first attempt
     * threw; an IllegalStateException from the retry is not caught and reaches the caller.
     */
    fun authenticate(signature: Signature, authLevel: BiometricAuthLevel, credentialId: String, onSuccess: (Signature) -> Unit, onError: (Int, String) -> Unit, onFailed: () -> Unit): BiometricPrompt {
        // Downgraded credentials also accept weak biometrics and are authenticated without a crypto object
        val globalDisabled = credentialId.isNotBlank() && BiometricPreference.isCredentialDowngraded(credentialId)
        // Example: a non-blank id whose credential is downgraded gives BIOMETRIC_WEAK, while a
        // blank id skips the preference lookup and gives BIOMETRIC_STRONG.
        val allowedAuth = if (globalDisabled) BiometricManager.Authenticators.BIOMETRIC_WEAK else BiometricManager.Authenticators.BIOMETRIC_STRONG
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.hpp_biometric_name))
            .setSubtitle("")
            .setNegativeButtonText(activity.getString(R.string.kOSCVGCancel))
            .setAllowedAuthenticators(allowedAuth).setConfirmationRequired(false).build()
        // useCrypto is the exact negation of globalDisabled, so a weak prompt is never paired with
        // a crypto object and a strong prompt always gets one.
        val useCrypto = credentialId.isBlank() || !BiometricPreference.isCredentialDowngraded(credentialId)
        Logger2.info("BiometricBindLogin", "authenticate start, authLevel=$authLevel, credentialId=$credentialId, cryptoDisabled=${!useCrypto}")
        if (!useCrypto) {
            Logger2.info("BiometricBindLogin", "authenticate without CryptoObject (fallback mode)")
            // The result carries no signature here, so SignatureCallback passes on the same
            // signature argument when authentication succeeds.
            val prompt = createPrompt(SignatureCallback(onSuccess, signature, 0), onError, onFailed)
            try {
                prompt.authenticate(promptInfo)
            } catch (e: IllegalStateException) {
                Logger2.error("BiometricBindLogin", "authenticate (no crypto) failed, BiometricFragment not attached, retry after cleanup", e)
                removeStaleFragment()
                val retryPrompt = createPrompt(SignatureCallback(onSuccess, signature, 1), onError, onFailed)
                retryPrompt.authenticate(promptInfo)
                return retryPrompt
            }
            return prompt
        }
        // With a crypto object, AuthResultHandler reads the signature back from the authentication
        // result.
        val prompt = createPrompt(AuthResultHandler(onError, this, onSuccess, 0), onError, onFailed)
        try {
            prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
        } catch (e: IllegalStateException) {
            Logger2.error("BiometricBindLogin", "authenticate failed, BiometricFragment not attached, retry after cleanup", e)
            removeStaleFragment()
            val retryPrompt = createPrompt(AuthResultHandler(onError, this, onSuccess, 1), onError, onFailed)
            retryPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
            return retryPrompt
        }
        return prompt
    }

    /**
     * Removes any stale fragment first and delivers callbacks on the main thread; the CharSequence
     * error message is converted to a String before it reaches onError.
     */
    fun createPrompt(onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit, onError: (Int, String) -> Unit, onFailed: () -> Unit): BiometricPrompt {
        removeStaleFragment()
        return BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            PromptCallback(this, onSuccess, { code, message -> onError(code, message.toString()) }, onFailed)
        )
    }
}
