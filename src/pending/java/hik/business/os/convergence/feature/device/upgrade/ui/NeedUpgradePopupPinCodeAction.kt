/*
 * Function object that, when invoked, starts ApplyPinCodeActivity from the activity given at
 * construction and passes on the stored callback.
 */
package hik.business.os.convergence.feature.device.upgrade.ui

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity

/**
 * 跳转到申请PIN码页面
 */
internal class NeedUpgradePopupPinCodeAction(private val activity: FragmentActivity,
                                               private val callback: PermissionRequest.Callback?
) : (FragmentActivity) -> Unit {

    override fun invoke(it: FragmentActivity) {
        // The activity passed to invoke is not used here; only the constructor's activity is.
        ApplyPinCodeActivity.start(activity, callback)
    }

}
