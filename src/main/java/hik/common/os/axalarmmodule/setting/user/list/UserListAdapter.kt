/*
 * Fills each user-list row from a UserInfo: name, user number, optional card and remote-control
 * counts, a type label chosen from userType, userScope and userDuration, and an optional switch
 * icon. Taps on that icon are registered as child clicks, so the adapter's child-click listener
 * handles them rather than this class.
 */
package hik.common.os.axalarmmodule.setting.user.list

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserListAdapter(
    list: List<UserInfo>,
    val context: Context,
    private val hcUserInfo: PlatformUserInfo?,
    private val deviceId: String,
) : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_user_list_axalarmmodule, list) {

    override fun convert(helper: BaseViewHolder, item: UserInfo?) {
        helper.setText(R.id.tv_name, item?.getDisplayName(hcUserInfo, deviceId))
        helper.setText(R.id.tv_user_no, item?.userNo)
        helper.setText(R.id.tv_remote_ctrl, (item?.remoteCount ?: 0).toString())
        helper.setText(R.id.tv_title, item?.showTitleText ?: "")
        helper.setGone(R.id.tv_title, item?.showTitleText != null)
        // The expired badge appears only when validPeriodStatus is exactly "expired".
        helper.setGone(R.id.tv_temporary_user_status, item?.validPeriodStatus == "expired")
        // A null cardCount still writes "0", but the next line hides the view, so that zero is
        // never seen; tv_remote_ctrl works the same way.
        helper.setText(R.id.tv_card, (item?.cardCount ?: 0).toString())
        helper.setGone(R.id.tv_card, item?.cardCount != null)
        helper.setGone(R.id.tv_remote_ctrl, item?.remoteCount != null)
        // Operators get a finer label: a non-local scope is a cloud user, while a local scope
        // splits by userDuration, so "single" gives one-time, "temporary" gives temporary, and any
        // other value gives local user. A userType matched by none of these branches leaves
        // tv_type as it was.
        if (item?.userType == "operator") {
            when {
                item.userScope == "local" -> {
                    when {
                        item.userDuration == "single" -> {
                            helper.setText(R.id.tv_type, R.string.ax_alarm_one_time)
                        }

                        item.userDuration == "temporary" -> {
                            helper.setText(R.id.tv_type, R.string.ax_alarm_temporary)
                        }

                        else -> {
                            helper.setText(R.id.tv_type, R.string.ax_alarm_local_user)
                        }
                    }
                }

                else -> {
                    helper.setText(R.id.tv_type, R.string.ax_alarm_cloud_user)
                }
            }
        } else if (item?.userType == "installer" || item?.userType == "installEmployee" || item?.userType == "installerAdmin") {
            helper.setText(R.id.tv_type, R.string.ax_alarm_installer)
        } else if (item?.userType == "administrator") {
            helper.setText(R.id.tv_type, R.string.ax_alarm_user_type_admin)
        }

        // The divider is tied to the user number, so a row with an empty or null userNo hides
        // both.
        if (!item?.userNo.isNullOrEmpty()) {
            helper.setGone(R.id.tv_user_no, true)
            helper.setGone(R.id.view_divider, true)
        } else {
            helper.setGone(R.id.tv_user_no, false)
            helper.setGone(R.id.view_divider, false)
        }

        //添加按钮
        if (item?.isOn != null) {
            helper.setGone(R.id.iv_switch, true)
            helper.setImageResource(
                R.id.iv_switch,
                if (item.isOn == true) hik.common.os.axalarmmodule.resource.R.drawable.ax_alarm_ios_switch_on
                else hik.common.os.axalarmmodule.resource.R.drawable.ax_alarm_ios_switch_off
            )
            helper.setAlpha(
                R.id.iv_switch, if (item.isOnEnable == true) 1.0f else 0.4f
            )
            helper.setEnabled(R.id.iv_switch, item.isOnEnable ?: false)
            helper.addOnClickListener(R.id.iv_switch)
        } else {
            helper.setGone(R.id.iv_switch, false)
        }
    }
}
