/*
 * Binds each permission row of the user management sheet: its check state, its label, and a tips
 * icon that is visible only for keypad code. When cloudUserMgrEnable is true, the cloud user
 * management row is greyed out and its check box disabled. Clicks on the tips icon and on the
 * check box reach the fragment through the adapter's child click listener.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * cloudUserMgrEnable 为 true 时云端用户管理置灰且不可选
 *
 */
@SuppressLint("CheckResult")
class ChangeUserMgrRvAdapter(private val cloudUserMgrEnable: Boolean, changeUserMgrRvDatas: MutableList<PopViewModel<UserPermissionEnum>>) : BaseQuickAdapter<PopViewModel<out UserPermissionEnum>, BaseViewHolder>(R.layout.ax_alarm_checked_item, changeUserMgrRvDatas) {

    override fun convert(helper: BaseViewHolder, item: PopViewModel<out UserPermissionEnum>?) {
        item?.let {
            helper.setChecked(R.id.check_box, it.isChecked)
            helper.setVisible(R.id.iv_tips, it.data == UserPermissionEnum.KeypadCodeMgr)
            helper.setText(R.id.check_box, it.text)
            // Both branches set alpha and enabled state because row views are reused for other
            // entries.
            if (it.data == UserPermissionEnum.CloudUserMgr && cloudUserMgrEnable) {
                helper.setAlpha(R.id.root_view, 0.4f)
                helper.setEnabled(R.id.check_box, false)
            } else {
                helper.setAlpha(R.id.root_view, 1f)
                helper.setEnabled(R.id.check_box, true)
            }
        }
        helper.addOnClickListener(R.id.iv_tips)
        helper.addOnClickListener(R.id.check_box)
    }
}
