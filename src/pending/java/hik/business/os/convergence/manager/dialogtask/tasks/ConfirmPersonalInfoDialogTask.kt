/*
 * Shows the personal-information merge dialog as a HOME dialog task, offering two company records
 * and merging the one the user picks. show ends the task when no fragment activity or current
 * activity is available. Otherwise it re-attaches mergeObserver, so any mergeResult emission
 * finishes the task. The two records are staged in ConfirmPersonalInfoDialog's static list before
 * the popup is built. release dismisses the popup and then also finishes the task.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import dialogtask.DialogCallback
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.feature.account.upgrade.view.ConfirmPersonalInfoDialog
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoParam

class ConfirmPersonalInfoDialogTask(
    val epCompanyInfo: MergeUserInfo,
    val hpcCompanyInfo: MergeUserInfo
) : BaseDialogTask(
    "ConfirmPersonalInfoDialogTask",
    0.3f
) {

    /**
     * The delegate is created when the task is constructed, so fragmentActivity must be non-null
     * at that point. The view model itself is resolved on first access.
     */
    val viewModel: UserUpgradeViewModel by AppActivityManager.getInstance().fragmentActivity!!.viewModels()

    init {
        condition = DialogTaskCondition.HOME
        isCancelable = true
        persistent = true
    }

    var dialog: ConfirmPersonalInfoDialog? = null

    private val mergeObserver = Observer<Any?> { finish(null) }

    override fun show(callback: DialogCallback) {
        super.show(callback)
        val fragmentActivity = AppActivityManager.getInstance().fragmentActivity
        if (fragmentActivity == null) {
            finish(null)
            return
        }
        val currentActivity = AppActivityManager.getInstance().currentActivity
        if (currentActivity == null) {
            finish(null)
            return
        }
        // Removing the observer first keeps repeated show calls from registering it twice.
        viewModel.mergeResult.removeObserver(mergeObserver)
        viewModel.mergeResult.observe(fragmentActivity, mergeObserver)
        if (!isDialogShowing(currentActivity)) {
            val infos = arrayListOf(epCompanyInfo, hpcCompanyInfo)
            // Both company ids are fixed, ep first and hpc second; only the picked record's
            // hpcFlag varies.
            val onSelect: ((MergeUserInfo) -> Unit) = {
                viewModel.merge(
                    MergeUserInfoParam(
                        epCompanyInfo.companyId,
                        hpcCompanyInfo.companyId,
                        it.hpcFlag
                    )
                )
            }
            // 直接保存到静态的集合
            ConfirmPersonalInfoDialog.mergeUserInfos.also { row ->
                row.clear()
                // The list is shared by all instances, so clearing it first leaves exactly this
                // task's two records, ep then hpc.
                row.addAll(infos)
            }
            dialog = ConfirmPersonalInfoDialog(currentActivity).apply {
                this.onSelect = onSelect
                val builder = XPopup.Builder(currentActivity)
                builder.b(false)
                val popupInfo = builder.a
                popupInfo.u = true
                popupInfo.a = false
                popupInfo.b = false
                builder.a(this)
                show()
            }
        }
    }

    override fun release() {
        dialog?.dismiss()
        dialog = null
        super.release()
        finish(null)
    }
}
