/*
 * Keeps each account's biometric login state in shared preferences under keys of the form
 * "<accountKey>_<suffix>", with a separate downgrade flag keyed by credential id. Nearly every
 * reader first calls clearLegacyWeakState, so old weak-level keys are purged before any decision
 * is made. An account counts as enabled for a level only when its enabled flag is set and a
 * credential id is stored, and setEnabled also records the bound flag, the last level used and the
 * last enabled account. resolveCanonicalAccountKey picks the installer id as the account key and
 * moves state stored under alias keys onto it. getLoginAccountKey builds on that result to decide
 * whether biometric login is offered.
 */
package hik.business.os.convergence.feature.account.biometric

import android.text.TextUtils
import androidx.core.content.edit
import app.callback6.AccountPrefs as Account
import ezpm.biometric.BiometricAccountIdentity
import ezpm.biometric.BiometricKeyUtils
import app.log.Logger2
import ezpm.mb0.ConvergenceStore
import hik.business.os.convergence.feature.account.login.server.LoginServer

internal object BiometricPreference {

    private const val TAG = "BiometricBindLogin"
    private const val KEY_LAST_ENABLED_ACCOUNT = "last_enabled_account"

    /**
     * The lazy delegate fetches the preferences from the Account singleton on first use, not when
     * the object is initialised.
     */
    private val preferencesLazy = lazy { Account.getInstance().preferences }

    internal fun getPreferences() = preferencesLazy.value

    /**
     * Also needs a binding, meaning a bound or enabled flag, so a leftover credential id alone is
     * not enough.
     */
    internal fun hasCredentialForLevel(accountKey: String, authLevel: BiometricAuthLevel): Boolean {
        if (accountKey.isBlank()) return false
        clearLegacyWeakState(accountKey)
        return getCredentialId(accountKey, authLevel).isNotBlank() && hasBinding(accountKey)
    }

    /**
     * The flag is keyed by credential id rather than account key, so it stays attached to the id
     * when the id is migrated to another account key.
     */
    internal fun isCredentialDowngraded(credentialId: String): Boolean {
        if (credentialId.isBlank()) return false
        return getPreferences().getBoolean("cred_${credentialId}_downgraded_weak", false)
    }

    internal fun setCredentialDowngraded(credentialId: String, downgraded: Boolean) {
        if (credentialId.isBlank()) return
        getPreferences().edit {
            putBoolean("cred_${credentialId}_downgraded_weak", downgraded)
        }
    }

    internal fun isStrongEnabled(accountKey: String): Boolean {
        if (accountKey.isBlank()) return false
        clearLegacyWeakState(accountKey)
        return isLevelEnabled(accountKey, BiometricAuthLevel.Strong)
    }

    /**
     * The enabled flag is per account, not per level, so with "I1_enabled"=true and
     * "I1_credential_id"="abc" every level is reported enabled.
     */
    internal fun isLevelEnabled(accountKey: String, authLevel: BiometricAuthLevel): Boolean {
        if (accountKey.isBlank()) return false
        clearLegacyWeakState(accountKey)
        return getPreferences().getBoolean(buildPreferenceKey(accountKey, "enabled"), false) &&
                getCredentialId(accountKey, authLevel).isNotBlank()
    }

    /**
     * Returns null when nothing is stored or the stored name matches no current enum entry.
     */
    internal fun getLastAuthLevel(accountKey: String): BiometricAuthLevel? {
        if (accountKey.isBlank()) return null
        clearLegacyWeakState(accountKey)
        val value = getPreferences().getString(buildPreferenceKey(accountKey, "last_auth_level"), "").orEmpty()
        return BiometricAuthLevel.entries.firstOrNull { it.name == value }
    }

    internal fun getEnabledAuthLevels(accountKey: String): Set<BiometricAuthLevel> {
        if (accountKey.isBlank()) return emptySet()
        clearLegacyWeakState(accountKey)
        return BiometricAuthLevel.entries.filter { isLevelEnabled(accountKey, it) }.toSet()
    }

    /**
     * Tries the last used level first and then Strong; distinct drops the repeat when the last
     * level is Strong, and the result is null when neither is enabled.
     */
    internal fun resolveActiveAuthLevel(accountKey: String): BiometricAuthLevel? {
        val enabledLevels = getEnabledAuthLevels(accountKey)
        val credentialLevels = getEnabledAuthLevels(accountKey)
        val preferredOrder = listOf(
            getLastAuthLevel(accountKey),
            BiometricAuthLevel.Strong
        ).filterNotNull().distinct()
        return preferredOrder.firstOrNull { it in enabledLevels && it in credentialLevels }
    }

    /**
     * Reads the single stored id whatever authLevel is, so every level shares one credential.
     */
    internal fun getCredentialId(accountKey: String, authLevel: BiometricAuthLevel): String {
        if (accountKey.isBlank()) return ""
        clearLegacyWeakState(accountKey)
        val strong = getStoredCredentialId(accountKey)
        Logger2.i(TAG, "getCredentialId accountKey=$accountKey authLevel=$authLevel credentialId=$strong")
        return strong
    }

    /**
     * Writes the account's enabled flag; enabling also sets the last enabled account and the last
     * auth level.
     */
    @JvmStatic
    fun setEnabled(
        accountKey: String,
        authLevel: BiometricAuthLevel,
        enabled: Boolean,
    ) {
        if (accountKey.isBlank()) return
        clearLegacyWeakState(accountKey)
        val credentialId = getStoredCredentialId(accountKey)
        val hadStoredCredential = credentialId.isNotBlank()
        val hasExistingBinding = hasBinding(accountKey)
        getPreferences().edit {
            putBoolean(buildPreferenceKey(accountKey, "enabled"), enabled)
            // Because hasBinding also counts the enabled flag, disabling an already bound account
            // would lose its binding unless bound is written explicitly here.
            if (enabled || (hadStoredCredential && hasExistingBinding)) {
                putBoolean(buildPreferenceKey(accountKey, "bound"), true)
            }
            if (enabled) {
                putString(KEY_LAST_ENABLED_ACCOUNT, accountKey)
                putString(buildPreferenceKey(accountKey, "last_auth_level"), authLevel.name)
            } else if (getPreferences().getString(KEY_LAST_ENABLED_ACCOUNT, "") == accountKey) {
                remove(KEY_LAST_ENABLED_ACCOUNT)
            }
        }
    }

    @JvmStatic
    fun setGuideHandled(accountKey: String, handled: Boolean) {
        if (accountKey.isBlank()) return
        getPreferences().edit {
            putBoolean(buildPreferenceKey(accountKey, "guide_handled"), handled)
        }
    }

    /**
     * Returns the installer id as the key, or "" when none is known; in that case nothing is
     * migrated.
     */
    fun resolveCanonicalAccountKey(): String {
        val installerEntity = LoginServer.getInstance().getInstallerEntity()
        val runtimeIdentity = BiometricAccountIdentity(
            accountId = installerEntity?.oneHikId.orEmpty(),
            installerId = installerEntity?.installerId.orEmpty(),
            email = installerEntity?.email.takeUnless { it.isNullOrBlank() }
                ?: Account.getInstance().autoLoginEmail.orEmpty()
        )
        val account = Account.getInstance()
        val persistedIdentity = BiometricAccountIdentity(
            accountId = account.autoLoginOnehikid.orEmpty(),
            installerId = ConvergenceStore.getMmkv().decodeString("installer_id", "").let {
                // The persisted installer id comes from MMKV and falls back to the preferences
                // copy only when MMKV holds an empty value.
                if (TextUtils.isEmpty(it)) account.preferences.getString("installer_id", "") else it
            }.orEmpty(),
            email = account.autoLoginEmail.orEmpty()
        )
        // The installer id is the canonical account key; the other identifiers are aliases.
        val authoritativeInstallerId = listOf(persistedIdentity.installerId, runtimeIdentity.installerId)
            .map { it.trim() }
            .firstOrNull { it.isNotBlank() }
            .orEmpty()
        // The candidates are the canonical key plus all aliases, trimmed, with blanks removed and
        // duplicates dropped, in priority order.
        val accountKeyCandidates = listOf(
            authoritativeInstallerId,
            runtimeIdentity.installerId,
            persistedIdentity.installerId,
            runtimeIdentity.accountId,
            persistedIdentity.accountId,
            runtimeIdentity.email,
            persistedIdentity.email
        ).map { it.trim() }.filter { it.isNotBlank() }.distinct()
        val canonicalAccountKey = authoritativeInstallerId
        if (canonicalAccountKey.isNotBlank()) {
            clearLegacyWeakState(canonicalAccountKey)
            // Move credential state stored under an alias key over to the canonical key.
            if (getStoredCredentialId(canonicalAccountKey).isBlank()) {
                val lastEnabledAccount = getPreferences().getString(KEY_LAST_ENABLED_ACCOUNT, "").orEmpty()
                // Sorting by descending boolean puts the last enabled account first; the sort is
                // stable, so the other candidates keep list order.
                val fallbackSourceAccount = accountKeyCandidates
                    .sortedWith(compareByDescending<String> { it == lastEnabledAccount })
                    .firstOrNull {
                        // Example: canonical "I1" with no stored credential, and state stored
                        // under the runtime email "a@b"; then "a@b" is chosen as the source.
                        it != canonicalAccountKey && hasCredentialState(it)
                    }
                if (!fallbackSourceAccount.isNullOrBlank()) {
                    clearLegacyWeakState(fallbackSourceAccount)
                    val credentialId = getStoredCredentialId(fallbackSourceAccount)
                    // hasCredentialState accepts a bare enabled or bound flag, but migration only
                    // happens when the source really holds a credential id.
                    if (credentialId.isNotBlank()) {
                        val enabled = getPreferences().getBoolean(buildPreferenceKey(fallbackSourceAccount, "enabled"), false)
                        val bound = hasBinding(fallbackSourceAccount)
                        val guideHandled = getPreferences().getBoolean(buildPreferenceKey(fallbackSourceAccount, "guide_handled"), false)
                        val lastAuthLevel = getPreferences().getString(buildPreferenceKey(fallbackSourceAccount, "last_auth_level"), "").orEmpty()
                        // A source that is neither bound nor enabled is discarded instead of
                        // migrated, and its Strong key pair is deleted with it.
                        if (!bound) {
                            getPreferences().edit {
                                remove(buildPreferenceKey(fallbackSourceAccount, "credential_id"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "enabled"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "bound"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "last_auth_level"))
                                if (getPreferences().getString(KEY_LAST_ENABLED_ACCOUNT, "") == fallbackSourceAccount) {
                                    remove(KEY_LAST_ENABLED_ACCOUNT)
                                }
                            }
                            BiometricKeyUtils.deleteKeyPair(credentialId, BiometricAuthLevel.Strong)
                            Logger2.w(
                                TAG,
                                "drop unbound credentialState source=$fallbackSourceAccount credentialId=$credentialId"
                            )
                        } else {
                            // Copies the source state to the canonical key with bound forced true,
                            // then removes the source keys in the same edit.
                            getPreferences().edit {
                                putString(buildPreferenceKey(canonicalAccountKey, "credential_id"), credentialId)
                                putBoolean(buildPreferenceKey(canonicalAccountKey, "enabled"), enabled)
                                putBoolean(buildPreferenceKey(canonicalAccountKey, "bound"), true)
                                putBoolean(buildPreferenceKey(canonicalAccountKey, "guide_handled"), guideHandled)
                                if (lastAuthLevel.isNotBlank()) {
                                    putString(buildPreferenceKey(canonicalAccountKey, "last_auth_level"), lastAuthLevel)
                                }
                                // The last enabled pointer follows the migration only when the
                                // source was enabled; otherwise it is cleared.
                                if (getPreferences().getString(KEY_LAST_ENABLED_ACCOUNT, "") == fallbackSourceAccount) {
                                    if (enabled) {
                                        putString(KEY_LAST_ENABLED_ACCOUNT, canonicalAccountKey)
                                    } else {
                                        remove(KEY_LAST_ENABLED_ACCOUNT)
                                    }
                                }
                                remove(buildPreferenceKey(fallbackSourceAccount, "credential_id"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "enabled"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "bound"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "guide_handled"))
                                remove(buildPreferenceKey(fallbackSourceAccount, "last_auth_level"))
                            }
                            Logger2.w(
                                TAG,
                                "migrateCredentialState from=$fallbackSourceAccount to=$canonicalAccountKey credentialId=$credentialId enabled=$enabled bound=true"
                            )
                        }
                    }
                }
            }
        }
        Logger2.i(
            TAG,
            "currentAccountKey resolved=$canonicalAccountKey " +
                "runtime(oneHikId=${runtimeIdentity.accountId}, installerId=${runtimeIdentity.installerId}, email=${runtimeIdentity.email}) " +
                "persisted(oneHikId=${persistedIdentity.accountId}, installerId=${persistedIdentity.installerId}, email=${persistedIdentity.email})"
        )
        return canonicalAccountKey
    }

    /**
     * Yields the canonical key only when LoginBiometric.canLogin accepts it, and "" otherwise; the
     * cached last enabled account is only purged of legacy keys and logged.
     */
    fun getLoginAccountKey(): String {
        val canonicalAccountKey = resolveCanonicalAccountKey()
        val lastEnabledAccount = getPreferences().getString(KEY_LAST_ENABLED_ACCOUNT, "").orEmpty()
        clearLegacyWeakState(lastEnabledAccount)

        fun canLoginFor(accountKey: String): Boolean {
            if (accountKey.isBlank()) return false
            return LoginBiometric.canLogin(accountKey)
        }

        val loginAccountKey = when {
            canonicalAccountKey.isNotBlank() && canLoginFor(canonicalAccountKey) -> canonicalAccountKey
            else -> ""
        }
        Logger2.i(
            TAG,
            "loginAccountKey cached=$lastEnabledAccount canonical=$canonicalAccountKey resolved=$loginAccountKey"
        )
        return loginAccountKey
    }

    /**
     * Either flag counts, so an account that is enabled but has no bound key is still treated as
     * bound.
     */
    private fun hasBinding(accountKey: String): Boolean {
        return getPreferences().getBoolean(buildPreferenceKey(accountKey, "bound"), false) ||
                getPreferences().getBoolean(buildPreferenceKey(accountKey, "enabled"), false)
    }

    /**
     * Uses the installer entity's email when it is non-blank, and otherwise the stored auto-login
     * email.
     */
    internal fun getLoginEmail(): String {
        return LoginServer.getInstance().getInstallerEntity()?.email
            ?.takeIf { it.isNotBlank() }
            ?: Account.getInstance().autoLoginEmail.orEmpty()
    }

    /**
     * Example: ("I1", "enabled") gives "I1_enabled".
     */
    internal fun buildPreferenceKey(accountKey: String, suffix: String): String {
        return "${accountKey}_$suffix"
    }

    internal fun clearLegacyWeakState(accountKey: String) {
        if (accountKey.isBlank()) return
        val legacyEnabledKey = buildPreferenceKey(accountKey, "enabled_weak")
        val legacyCredentialKey = buildPreferenceKey(accountKey, "credential_id_weak")
        // Returns early so that routine reads do not trigger a preferences write when no legacy
        // keys exist.
        if (!getPreferences().contains(legacyEnabledKey) && !getPreferences().contains(legacyCredentialKey)) return
        getPreferences().edit {
            remove(legacyEnabledKey)
            remove(legacyCredentialKey)
        }
    }

    /**
     * Reads the raw value without purging legacy keys; callers that need that purge do it first.
     */
    internal fun getStoredCredentialId(accountKey: String): String {
        return getPreferences().getString(buildPreferenceKey(accountKey, "credential_id"), "").orEmpty()
    }

    /**
     * Any one of the enabled flag, the bound flag or a stored credential id marks an alias as a
     * possible migration source.
     */
    private fun hasCredentialState(accountKey: String): Boolean {
        if (accountKey.isBlank()) return false
        return getPreferences().getBoolean(buildPreferenceKey(accountKey, "enabled"), false) ||
                getPreferences().getBoolean(buildPreferenceKey(accountKey, "bound"), false) ||
                getStoredCredentialId(accountKey).isNotBlank()
    }

}
