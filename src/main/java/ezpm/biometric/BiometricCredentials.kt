package ezpm.biometric

import android.content.Context
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricPreference

/**
 * The locally stored biometric login credential: whether one can log in now, and clearing it.
 */
object BiometricCredentials {

    /**
     * The login email of the account whose biometric credential can log in now, or null when no
     * such account is stored. The account preferences are read; context is not needed for that.
     */
    @JvmStatic
    fun getLoginEmail(context: Context): String? {
        if (BiometricPreference.getLoginAccountKey().isBlank()) {
            return null
        }
        return BiometricPreference.getLoginEmail()
    }

    /**
     * Disables the payload's level and deletes its key, the same steps as a cleared binding. A
     * null payload clears nothing.
     */
    @JvmStatic
    fun clear(payload: BiometricAuthPayload?) {
        if (payload == null) {
            return
        }
        CredentialPersister(payload, 0).invoke(Unit)
    }
}
