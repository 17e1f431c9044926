/*
 * Defines the contract between the user-detail screen and its presenter. The presenter loads,
 * edits, deletes and pushes user settings. The view receives the results as callbacks, such as the
 * capability set, the permission-plan search results, and success notices after a change or a
 * delete.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp

class UserDetailContract {
    interface Presenter : BaseContract.Presenter {
        fun getData()
        fun setUserPermission(permission: UserPermissionDTO, permissionType: Boolean)
        /**
         * The activation status defaults to null, so callers that only change the config can leave
         * it out.
         */
        fun setUserParamConfig(userParam: UserConfigDTO, userActivationStatus: String? = null)
        fun delete(userName: String)
        fun deleteUserById(userId: Int, userName: String)
        /**
         * Both parameters are nullable, and showLoading defaults to null when it is omitted.
         */
        fun searchUserPermissionPlan(maxResult: Int?, showLoading: Boolean? = null)
        fun setUserPushPhone(phone: String)
    }

    interface View : BaseContract.View {
        fun getSearchUserPermissionPlan(list: MutableList<UserPermissionPlanResp>)

        fun showUserInfo()

        fun updataPermission()

        fun modifySuccess()

        /**
         * This has an empty default body, so a view only needs to override it when it reacts to
         * the end of loading.
         */
        fun onGetDataFinished() {}

        /**
         * Every capability and response is nullable, so the view must handle any of them being
         * absent.
         */
        fun getUserCapSuccess(userInfoCfgListCap: UserInfoCfgListCap?, userPushParamsCap: UserPushParamsCap?, userCtrlParamCap: UserCtrlParamsCap?, hostStatusResp: HostStatusResp?, eventMessageSupportResp: EventMessageSupportResp?)

        fun deleteSuccess()
    }
}
