package app.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionChecker

class FinishClickListener(
    val currentActivity: Activity, val rootActivity: FragmentActivity, val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> {
                PermissionChecker.openAppSettings()
                dialog?.dismiss()
                if (currentActivity != rootActivity) {
                    currentActivity.finish()
                }
            }
            else -> {
                PermissionChecker.openAppSettings()
                dialog?.dismiss()
                if (currentActivity != rootActivity) {
                    currentActivity.finish()
                }
            }
        }

    }

}
