/*
 * Handles each click on the extension settings screen, with one instance per control, chosen by
 * the action code passed in. Each code reloads the module, opens a dialog or starts another
 * screen, and codes outside the constants open the rename dialog. The listener keeps no state of
 * its own. It reads and writes the activity's presenter, item list and cached dialogs, so the
 * linkage and delete dialogs are built once per activity and shown again on later clicks.
 */
package app.obsara.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.DeleteClickListener
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.mount.MountDeviceListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import app.util4.DeviceConfigCache
import ezpm.dialog9.MultiSelectDialog2 as MultiSelectListDialog
import ezpm.extdev.SortComparator
import app.helpers.CommonHelpers

class ExtensionSettingClickListener(
    private val activity: ExtensionSettingActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) { when (action) {
        ACTION_RETRY -> {
            // Shows the content again and hides the error layout before reloading; if the reload
            // fails, the observer's completion handler swaps them back.
            activity.binding.contentLayout.visibility = View.VISIBLE
            activity.binding.loadErrorLayout.rootLayout.visibility = View.GONE
            activity.mPresenter.loadExtensionModule(activity.deviceId)
        }
        ACTION_SET_LINKAGE_SUB_SYSTEM -> {
            val itemList = activity.itemList
            // The activity's list is cleared and refilled in place rather than replaced, since the
            // dialog below is built with it only on the first click.
            itemList.clear()
            val model = activity.mPresenter.extensionModule
            val supportList = model?.supportLinkageSubSystemList
            // Stays true only when every supported sub-system is already linked; with no model or
            // no supported list it stays true.
            var allChecked = true
            if (model != null && supportList != null) {
                for (subSystem in supportList) {
                    val id = subSystem.toInt()
                    val name = DeviceConfigCache.getInstance().findSubsysName(id)
                        ?: activity.getString(R.string.subsystem_name_format, id)
                    if (model.linkageSubSystem?.contains(id) == true) {
                        itemList.add(MultiSelectDialog.ItemInfo(name, true, true, false, id))
                    } else {
                        allChecked = false
                        itemList.add(MultiSelectDialog.ItemInfo(name, false, true, false, id))
                    }
                }
            }
            // 补充已关联可用子系统列表中无法查找到的子系统id
            model?.linkageSubSystem?.let {
                for (subSystem in it) {
                    val id = subSystem.toInt()
                    // Ids already listed as supported are skipped, so each id appears once; linked
                    // ids outside the supported list are added checked but do not change
                    // allChecked.
                    val exist = itemList.firstOrNull { item -> item.id == id } != null
                    if (!exist) {
                        val name = DeviceConfigCache.getInstance().findSubsysName(id)
                            ?: activity.getString(R.string.subsystem_name_format, id)
                        itemList.add(MultiSelectDialog.ItemInfo(name, true, true, false, id))
                    }
                }
            }
            if (itemList.size > 1) itemList.sortWith(SortComparator(15))
            // Example: supported 1, 2, 3 and linked 2, 5 give items 1, 2, 3, 5 with 2 and 5
            // checked; allChecked is false, so the select-all entry goes first, unchecked. With a
            // single item there is no select-all entry.
            if (itemList.size > 1) {
                // -100 is the id of the "select all" entry
                itemList.add(
                    0, MultiSelectDialog.ItemInfo(
                        activity.getString(R.string.select_all),
                        allChecked, true, true, -100
                    )
                )
            }
            if (activity.confirmDialogHelper == null) {
                activity.confirmDialogHelper = MultiSelectListDialog(activity, itemList).also {
                    it.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    // The result listener dismisses the dialog itself, and leaves it open with a
                    // hint when nothing is chosen.
                    it.autoDismiss = false
                    it.callback = LinkageSubSysSelectListener(activity)
                }
            }
            activity.confirmDialogHelper?.show()
        }
        ACTION_GO_CONFIG_EXTENSION -> {
            val sourceId = activity.deviceId
            val sourceType = activity.deviceType
            val intent = Intent(activity, MountDeviceListActivity::class.java)
            // Hands this module's id and type to the mounted device list screen.
            intent.putExtra("com.hikvision.hikconnect.EXTRA_ID", sourceId)
            intent.putExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_TYPE", sourceType)
            activity.startActivity(intent)
        }
        ACTION_GO_FIND_ME -> {
            val deviceId = activity.deviceId
            val intent = Intent(activity, FindMeTestActivity::class.java)
            // Marks the find-me test as aimed at an extension module, with this module's id.
            intent.putExtra("dev_type_key", "extensionModule")
            intent.putExtra("dev_id_key", deviceId)
            activity.startActivity(intent)
        }
        ACTION_USER_GUIDE -> {
            val userGuide = activity.deviceModel?.userGuide
            // With no user guide on the device model, the click does nothing.
            if (userGuide != null) {
                (CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service)
                    .gotoWebActivity(activity, userGuide)
            }
        }
        ACTION_DELETE_EXTENSION -> {
            // The confirmation dialog is built once per activity; its OK button hands off to
            // DeleteClickListener.
            if (activity.alertDialog == null) {
                activity.alertDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.is_to_delete)
                    .setPositiveButton(R.string.hc_public_ok, DeleteClickListener(activity))
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .create()
            }
            activity.alertDialog?.show()
        }
        else -> activity.showRenameDialog(activity.binding.commonHeadLayout.tvName.text.toString())
    }}

    /**
     * Action codes supplied at construction; any other value opens the rename dialog, prefilled
     * with the name shown in the header.
     */
    companion object {
        private const val ACTION_RETRY = 0
        private const val ACTION_SET_LINKAGE_SUB_SYSTEM = 1
        private const val ACTION_GO_CONFIG_EXTENSION = 2
        private const val ACTION_GO_FIND_ME = 3
        private const val ACTION_USER_GUIDE = 4
        private const val ACTION_DELETE_EXTENSION = 5
    }
}
