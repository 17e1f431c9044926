/*
 * Shows a bottom popup listing the records in the shared mergeUserInfos list, preselects one, and
 * passes the chosen record to onSelect when OK is tapped. onCreate reads mergeUserInfos once, so
 * callers must fill it before the view is created. Records with a userId are listed first. An
 * analytics event is logged each time the view is created.
 */
package hik.business.os.convergence.feature.account.upgrade.view

import android.content.Context
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.DialogConfirmPersonalInfoBinding
import hik.business.os.convergence.feature.account.upgrade.adapter.PersonalInfoSelectAdapter
// The list spacing decoration (its no-arg form adds none).
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo

/**
 * 选择个人信息弹窗
 */
class ConfirmPersonalInfoDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * The list is static and shared by all instances. This class never clears it, so old records
     * stay until a caller replaces them.
     */
    companion object {
        @JvmField
        val mergeUserInfos: ArrayList<MergeUserInfo> = arrayListOf()
    }

    /**
     * If this is null, tapping OK only dismisses the popup.
     */
    var onSelect: ((MergeUserInfo) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_personal_info
    }

    override fun onCreate() {
        val binding = DialogConfirmPersonalInfoBinding.bind(popupImplView)
        val params = binding.root.layoutParams
        // The height is the screen height minus the navigation bar, the notch and 42dp.
        params.height = SystemUtils.getRealScreenHeight() - CommonUtils2.getNavigationBarHeight() - SystemUtils.getNotchHeight(context).toInt() - SystemUtils.dpToPx(context, 42f)
        binding.root.layoutParams = params
        val adapter = PersonalInfoSelectAdapter()
        binding.personalInfoList.adapter = adapter
        binding.personalInfoList.addItemDecoration(CustomItemSpacesItemDecoration())
        // The sort is stable. A record with a userId gets key -1, and one with a null or empty
        // userId gets key 1. For example, [A without id, B, C] becomes [B, C, A], and B is
        // preselected.
        val mergeInfoList = mergeUserInfos.sortedWith(compareBy {
            if (it.userId.isNullOrEmpty()) 1 else -1
        }).mapIndexed { index, mergeUserInfo ->
            mergeUserInfo.isSelected = index == 0
            // isSelected is set on the same objects held in the shared list, so that list's
            // records change too.
            mergeUserInfo
        }
        adapter.items.clear()
        adapter.items.addAll(mergeInfoList)
        adapter.notifyDataSetChanged()

        FlurryReporter.logEventChecked(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
            mapOf(CustomerUserUpgradeAnalysis.Key.INFO.key to CustomerUserUpgradeAnalysis.Value.CONFIRM_PERSONAL_INFO_VIEW_SHOW.value))
        // The callback runs before dismiss and gets whatever the adapter reports as selected at
        // tap time.
        binding.okButton.setOnClickListener {
            // 执行确认函数
            onSelect?.invoke(adapter.selectUserInfo())

            dismiss()
        }
    }
}
