/*
 * Opens BiometricEntryActivity with the scene code and four options as intent extras, with no
 * transition animation. It adds the extra flag that a non-Activity caller needs.
 */
package hik.business.os.convergence.feature.account.biometric

import android.app.Activity
import android.content.Context
import android.content.Intent

object BiometricEntryLauncher {
    fun start(
        context: Context,
        scene: BiometricEntryActivity.Scene,
        accountName: String? = null,
        fallbackToLogin: Boolean = false,
        fromDialogTask: Boolean = false,
        isPassiveLogout: Boolean = false,
    ) {
        // The defaults still put every extra on the intent, as a null accountName and false flags.
        val intent = Intent(context, BiometricEntryActivity::class.java)
            .putExtra("scene", scene.value)
            .putExtra("accountName", accountName)
            .putExtra("fallbackToLogin", fallbackToLogin)
            .putExtra("fromDialogTask", fromDialogTask)
            .putExtra("isPassiveLogout", isPassiveLogout)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Starting an activity from a non-Activity context such as Application throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // The call must come after startActivity, and the 0,0 pair turns off both the enter and
        // exit animations.
        if (context is Activity) {
            context.overridePendingTransition(0, 0)
        }
    }
}
