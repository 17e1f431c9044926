package ezpm.dialogtask

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.torvarex.AppHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupStatus
import ezpm.dispatch12.CallbackDispatcher
import ezpm.dispatch15.ClosureDispatcher
import hik.business.os.convergence.feature.account.upgrade.view.ConfirmPersonalInfoDialog
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo

/**
 * Asks the user which personal info to keep when the login found both an EP and an HPC account
 * (MainViewModel queues it). The selection is merged through UserUpgradeViewModel
 * (ClosureDispatcher kind 23), and any merge result ends the task. This is the task of
 * hik.business.os.convergence.manager.dialogtask.tasks.ConfirmPersonalInfoDialogTask (another
 * version, on another task base) on the task base the program's queue runs.
 */
class ConfirmPersonalInfoTask(
    val epCompanyInfo: MergeUserInfo,
    val hpcCompanyInfo: MergeUserInfo,
) : DialogTask("ConfirmPersonalInfoDialogTask", 0.3f) {

    /**
     * Read from the activity that is current when the task is built (it must be a
     * FragmentActivity); the model itself is created on first use.
     */
    val viewModel: Lazy<UserUpgradeViewModel> =
        AppHelper.getInstance().fragmentActivity!!.viewModels<UserUpgradeViewModel>()

    var dialog: ConfirmPersonalInfoDialog? = null

    private val mergeObserver = Observer<Any?> { finish(true) }

    init {
        condition = DialogTaskCondition.HOME
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        // Both lookups must succeed; if either activity is missing, the task ends without showing.
        val fragmentActivity = AppHelper.getInstance().fragmentActivity
        if (fragmentActivity == null) {
            finish(true)
            return
        }
        val currentActivity = AppHelper.getInstance().currentActivity
        if (currentActivity == null) {
            finish(true)
            return
        }
        // Any merge result ends the task, whatever its value.
        viewModel.value.mergeUserResult.removeObserver(mergeObserver)
        viewModel.value.mergeUserResult.observe(fragmentActivity, mergeObserver)
        // No new dialog is built while this task's dialog is still showing.
        val showing = dialog?.let { it.popupStatus != PopupStatus.Dismiss } ?: false
        if (!showing) {
            ConfirmPersonalInfoDialog.mergeUserInfos.also { row ->
                row.clear()
                row.add(epCompanyInfo)
                row.add(hpcCompanyInfo)
            }
            val select = ClosureDispatcher(this, 23)
            dialog = ConfirmPersonalInfoDialog(currentActivity).apply {
                onSelect = { select.invoke(it) }
                XPopup.Builder(currentActivity)
                    .enableDrag(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(this)
                show()
            }
        }
    }
}
