/*
 * Adapts PermissionRequestHandler to five screens, with cases choosing which screen target is cast
 * to. When permission is refused for good or a rationale is needed, each case leaves its screen:
 * the activities finish and the fragments press back on their activity. Only the two fragment
 * cases react to a plain denial, by checking location again.
 */
package app.reset.clicks

import android.content.Context
import app.permission.PermissionRequestHandler
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.functiondocs.activity.DeviceResetPasswordActivity

/**
 * Cases 0 to 3 map to fixed target types, and any other value is treated as a
 * DoorbellConfig1Fragment.
 */
class PermissionCallbacks(val target: Any, val cases: Int) : PermissionRequestHandler() {
    /**
     * Cases 0 and 1 finish without the base settings dialog. Every later case shows it first and
     * then leaves the screen.
     */
    override fun showOpenSettingsDialog(perms: List<String>, activity: HPCRootActivity) {
        when (cases) {
            0 -> (target as DeviceResetPasswordActivity).finish()
            1 -> (target as DeviceBatchConfigActivity).finish()
            2 -> {
                super.showOpenSettingsDialog(perms, activity)
                (target as DeviceConfigActivity).finish()
            }
            3 -> {
                super.showOpenSettingsDialog(perms, activity)
                (target as APConfigStep1Fragment).requireActivity().onBackPressed()
            }
            else->{
                // activity!! throws NullPointerException when the fragment is detached, where
                // requireActivity in case 3 throws IllegalStateException.
                super.showOpenSettingsDialog(perms, activity)
                (target as DoorbellConfig1Fragment).activity!!.onBackPressed()
            }
        }
    }

    private fun ignorePermissions(perms: List<String?>?) {

    }

    /**
     * Cases 0 to 2 ignore a denial, while both fragment cases check location again.
     */
    override fun onPermissionDenied(perms: List<String>) {
        when (cases) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {
                (target as APConfigStep1Fragment).checkLocationEnabled()
            }
            else->{
                (target as DoorbellConfig1Fragment).checkLocationEnabled()
            }
        }
    }

    /**
     * These are the same exits as showOpenSettingsDialog. From case 2 on, a toast replaces the
     * settings dialog.
     */
    override fun onRationaleRequired(context: Context) {
        when (cases) {
            0 -> (target as DeviceResetPasswordActivity).finish()
            1 -> (target as DeviceBatchConfigActivity).finish()
            2 -> {
                CommonUtils2.showToast(
                    context,
                    context.getString(R.string.kOSCVGOpenPermissionSetting)
                )
                (target as DeviceConfigActivity).finish()
            }
            // The toast uses the context passed in, not the target, so it is shown even as the
            // screen closes.
            3 -> {
                CommonUtils2.showToast(
                    context,
                    context.getString(R.string.kOSCVGOpenPermissionSetting)
                )
                (target as APConfigStep1Fragment).requireActivity().onBackPressed()
            }
            else->{
                CommonUtils2.showToast(
                    context,
                    context.getString(R.string.kOSCVGOpenPermissionSetting)
                )
                (target as DoorbellConfig1Fragment).activity!!.onBackPressed()
            }
        }

    }

}
