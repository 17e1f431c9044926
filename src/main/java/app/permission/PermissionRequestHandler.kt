/*
 * Base for permission outcome callbacks: subclasses must handle a needed rationale and denied
 * permissions, while the settings prompt by default only shows a toast with a localized string.
 */
package app.permission

import android.content.Context
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.HPCRootActivity

abstract class PermissionRequestHandler {
    open fun showOpenSettingsDialog(perms: List<String>, activity: HPCRootActivity) {
        CommonUtils2.showToast(
            activity,
            activity.getString(R.string.kOSCVGOpenPermissionSetting)
        )
    }

    abstract fun onRationaleRequired(context: Context)

    abstract fun onPermissionDenied(permissions: List<String>)
}
