package ezpm.usermanage

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import ezpm.axiom2user.DisplayUserInfo

class UserListClickListener(val activity: UserListActivity, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // type 0: written against another version of UserListActivity / UserListPresenter (the current presenter has no setLocalLogin); nothing builds it
            0 -> throw IllegalStateException("UserListClickListener type 0 is not built by the program")

            // Every other type opens the add-user screen.
            else -> {
                // Only allow adding another operator while below the device's limit
                val operatorSize = (activity.adapter?.data?.filter {
                    (it as DisplayUserInfo).type == UserLevelEnum.Operator
                }?.size?: 0).toInt()
                // If no limit is reported, it becomes Int.MAX_VALUE and the check never blocks.
                val systemUserNum = activity.alarmHostCap?.securityCPCap?.operatorNum?: Int.MAX_VALUE
                // The comparison is strict: with operatorNum 4 and four operators listed, adding
                // is refused.
                if (operatorSize < systemUserNum) {
                    // Opened for a result with request code 2.
                    activity.startActivityForResult(Intent(activity, AddUserActivity::class.java), 2)
                } else {
                    activity.showToast(
                        R.string.ax2_local_user_limit
                    )
                }
            }
        }
    }
}
