package hik.business.os.convergence.feature.manager.view

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ui.DialogHelper

/**
 * The single-device "upgrade not allowed" check of BusinessViewManager.armNotAllowUpgrade, written
 * from its callers: each hands an action that opens the PIN-code page leading to the upgrade, and
 * none has a branch for a refused upgrade.
 * The request that tells whether a device's upgrade is not allowed is in no file, so no device is
 * reported as not allowed here and the action runs (as the same package's renewal check lets the
 * add go on when its request fails).
 */
internal object UpgradeCheckTask {

    suspend fun checkNotAllowUpgrade(
        deviceSerial: String,
        dialogHelper: DialogHelper,
        activity: FragmentActivity,
        action: (Boolean) -> Unit
    ) {
        Log.d("UpgradeCheckTask", "checkNotAllowUpgrade $deviceSerial")
        // true: the upgrade may go on.
        action.invoke(true)
    }
}
