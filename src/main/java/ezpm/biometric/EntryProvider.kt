package ezpm.biometric

import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity

/**
 * Supplies values of [activity] selected by [mode]: the entry scene and flags from its intent,
 * the authenticator, or the reset of a running fallback.
 */
class EntryProvider(val activity: BiometricEntryActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val sceneValue = activity.intent.getStringExtra("scene")
                // An absent or unknown "scene" extra falls back to Scene.Guide.
                val scene = BiometricEntryActivity.Scene.entries.firstOrNull { it.value == sceneValue }
                return scene ?: BiometricEntryActivity.Scene.Guide
            }
            1 -> return activity.intent.getStringExtra("accountName")
            2 -> {
                // The running flag is cleared before the failure dialog is shown; Unit is returned
                // because this mode supplies no value.
                activity.fallbackRunning = false
                activity.showFailureDialog()
                return Unit
            }
            // Missing boolean extras read as false.
            3 -> return activity.intent.getBooleanExtra("fallbackToLogin", false)
            4 -> return activity.intent.getBooleanExtra("isPassiveLogout", false)
            5 -> return activity.intent.getBooleanExtra("fromDialogTask", false)
            else -> return BiometricAuthenticator(activity)
        }
    }
}
