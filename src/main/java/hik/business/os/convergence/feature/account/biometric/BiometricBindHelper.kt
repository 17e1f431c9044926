/*
 * Reports whether strong biometrics can be used on the device and whether the current account has
 * a usable enabled level, confirming that level's key pair in AndroidKeyStore. Enable and disable
 * each create a new BiometricBindManager and start it, and the final result reaches the caller
 * through the callback. statusCache is shared state: a running flow fills it with its starting
 * snapshot, and the flow clears it when it finishes or when the activity is destroyed.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import ezpm.biometric.BiometricSettingsState
import app.flutter.callbacks.ApiResultCallback
import app.log.Logger2
import java.security.KeyStore

/**
 * 生物识别开关助手：对外提供开启/关闭接口，封装 [BiometricBindManager] 的协调细节。
 */
object BiometricBindHelper {

    /** 流程进行中的设置状态，流程结束时清空。 */
    @JvmField
    @Volatile
    var statusCache: HashMap<String, Boolean>? = null

    /**
     * Builds the state from three checks: device capability, the account's enabled levels, and the
     * keystore alias. For example, if no last level is stored, Strong is enabled and available,
     * and its key pair exists, the result is (true, true, false). If the device reports
     * BIOMETRIC_ERROR_NONE_ENROLLED, the first two flags are false and the third is true.
     */
    @JvmStatic
    fun queryStatus(activity: FragmentActivity): BiometricSettingsState {
        val canAuthenticate = BiometricManager.from(activity)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        val isAvailable = canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
        val available = if (isAvailable) setOf(BiometricAuthLevel.Strong) else emptySet()
        val accountKey = BiometricPreference.resolveCanonicalAccountKey()
        val enabledLevels = BiometricPreference.getEnabledAuthLevels(accountKey)
        // The last-used level is tried first and Strong is the fallback; distinct drops the repeat
        // when the last level is already Strong.
        val preferredEnabledLevel = listOfNotNull(
            BiometricPreference.getLastAuthLevel(accountKey),
            BiometricAuthLevel.Strong,
        )
            .distinct()
            .firstOrNull { level -> level in enabledLevels && level in available }
        var currentLevel: BiometricAuthLevel? = null
        if (preferredEnabledLevel != null) {
            val credentialId = BiometricPreference.getCredentialId(accountKey, preferredEnabledLevel)
            // A level that preferences mark as enabled but whose key alias is gone is not reported
            // as current.
            if (!hasBiometricKeyPair(credentialId, preferredEnabledLevel)) {
                Logger2.warn(
                    "BiometricBindLogin",
                    "settings current enabled level unavailable, hasKeyPair=false, authLevel=$preferredEnabledLevel, credentialId=$credentialId"
                )
            } else {
                currentLevel = preferredEnabledLevel
            }
        }
        // The enabled flag needs both a verified level and current device availability.
        return BiometricSettingsState(
            currentLevel != null && isAvailable,
            isAvailable,
            // 尚未录入生物特征
            canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
        )
    }

    /**
     * 关闭生物识别：交由 [BiometricBindManager] 处理，结果通过 callback 返回。
     */
    @JvmStatic
    fun disable(activity: FragmentActivity, callback: ApiResultCallback) {
        BiometricBindManager(
            activity,
            BiometricSettingsBridgeAction.Disable,
            callback,
        ).start()
    }

    /**
     * 启用生物识别：委托给 BiometricBindManager 处理整个流程，流程内部包含接口校验、UI 显示处理。
     * 对外表现只会回调最终结果。
     */
    @JvmStatic
    fun enable(activity: FragmentActivity, callback: ApiResultCallback) {
        BiometricBindManager(
            activity,
            BiometricSettingsBridgeAction.Enable,
            callback,
        ).start()
    }
}

/**
 * 检查 AndroidKeyStore 中是否存在该凭据对应的密钥对。
 */
internal fun hasBiometricKeyPair(credentialId: String, authLevel: BiometricAuthLevel): Boolean {
    // A blank id returns false without opening the keystore.
    if (credentialId.isBlank()) return false
    // AndroidKeyStore must be loaded, with a null parameter, before aliases can be queried.
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    return keyStore.containsAlias("hpp_biometric_$credentialId")
}
