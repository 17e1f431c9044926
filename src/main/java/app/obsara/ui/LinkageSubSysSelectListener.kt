/*
 * Handles the result of the linkage sub-system dialog: collects the checked sub-system ids,
 * leaving out the select-all entry, and saves them on a copy of the module.
 */
package app.obsara.ui

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import ezpm.dialog9.OnListResultListener

class LinkageSubSysSelectListener(
    private val activity: ExtensionSettingActivity
) : OnListResultListener {
    override fun onResult(list: ArrayList<*>?) {
        // A null or empty result just closes the dialog without saving.
        if (list == null || list.isEmpty()) {
            activity.confirmDialogHelper?.dismiss()
            return
        }
        val idList = ArrayList<Int>()
        for (item in list as ArrayList<ItemInfo>) {
            if (item.checked && !item.isSelectAll) idList.add(item.id)
        }
        // At least one sub-system must be chosen, so the dialog stays open with a hint.
        if (idList.size == 0) {
            activity.showToast(activity.getString(R.string.axiom_ChooseLinkageSubSys))
            return
        }
        activity.confirmDialogHelper?.dismiss()
        // The presenter keeps its module until the save callback runs; the callback then stores
        // the copy and redraws the summary, using 1 as the maximum when no capability is known.
        val model = activity.mPresenter.extensionModule?.copy() ?: return
        model.linkageSubSystem = idList
        activity.mPresenter.saveExtensionConfig(
            activity.deviceId,
            model
        ) {
            activity.mPresenter.extensionModule = model
            activity.binding.subsystemAil.setContent(
                activity.buildSubsystemText(
                    activity.mPresenter.moduleCap?.linkageSubSystem?.max ?: 1,
                    model.linkageSubSystem
                )
            )
        }
    }
}
