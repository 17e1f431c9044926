/*
 * Dialog button listener that sends the user to the app's settings screen through PermissionUtils,
 * dismisses the dialog, and then closes the current screen. Every id takes the same steps.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.component.permission.PermissionUtils

class FinishClickListener(
    val currentActivity: Activity, val rootActivity: FragmentActivity, val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> {
                PermissionUtils.openAppSettings()
                dialog?.dismiss()
                // When the dialog was shown from the root activity itself, that activity stays
                // open; only a separate child screen is finished.
                if (currentActivity != rootActivity) {
                    currentActivity.finish()
                }
            }
            else -> {
                PermissionUtils.openAppSettings()
                dialog?.dismiss()
                if (currentActivity != rootActivity) {
                    currentActivity.finish()
                }
            }
        }

    }

}
