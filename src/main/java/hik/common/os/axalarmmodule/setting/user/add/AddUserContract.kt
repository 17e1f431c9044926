/*
 * Declares the contract between the add-user screen and its presenter. The Presenter side takes
 * requests to add a user, load subsystems, read phone push status and search permission plans. The
 * View side receives results through callbacks.
 */
package hik.common.os.axalarmmodule.setting.user.add

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.model.UserMessageConfig

class AddUserContract {

    interface View : BaseContract.View {
        fun addUserSuccess()
        fun getSearchUserPermissionPlan(userPermissionPlanList: List<UserPermissionPlanResp>)
        fun onGetPhonePushStatus(
            hostStatusResp: HostStatusResp?,
            eventMessageSupportResp: EventMessageSupportResp?,
            defaultUserConfigList: List<UserConfigDTO>
        )

        fun onGetPhonePushStatusError()

    }

    interface Presenter : BaseContract.Presenter {
        /**
         * userMessageConfig is nullable, so a user can be added without any message settings.
         */
        fun addUser(userInfo: UserInfo, userMessageConfig: UserMessageConfig?)
        fun getSubSystem()
        fun getPhonePushStatus()
        fun searchUserPermissionPlan(maxResult: Int?)
    }
}
