/*
 * Declares the view and presenter pair for a user's notification settings. The presenter loads a
 * user's notifications, toggles push by list position, saves per-type push details and sets arm
 * and disarm lists. The view receives the notification list together with the control parameters
 * and the push and control capabilities, any of which may be null.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class NotificationSettingContract {
    interface View : BaseContract.View {
        fun showNotifications(list: MutableList<NotificationPushItemInfo>, userCtrlParam: UserCtrlParamDTO?, userPushCap: UserPushParamsCap?, userCtrlParamsCap: UserCtrlParamsCap?)
    }

    interface Presenter : BaseContract.Presenter {
        fun getUserNotification(userId: Int, isLocalUser: Boolean, userInfo: UserInfo, supportPhoneCall: Boolean)
        fun switchPush(position: Int, pushStatus: Boolean)
        fun setUserPushDetail(notificationType: Int, pushType : Int, pushStatus: Boolean, pushDetail:  List<NotificationDetailPushItemInfo>)
        fun setUserCtrl(armList: List<Int>? = null, disarmList: List<Int>? = null)
    }
}
