/*
 * Specializes the user detail presenter so that it finds the user through the cloud user search.
 * buildUserListRequests supplies one paged query filtered by username. onResult keeps the first
 * match and its id. findUserPermission then turns that stored match into the selected permission,
 * user type and the two converted permission sets. findUserPermission reads cloudUserManageResp,
 * so until onResult has stored a match it builds a UserPermission with no id.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import io.reactivex.Observable
import java.util.UUID

class UserDetailPresenterV2(
    activity: UserDetailActivity,
    view: UserDetailActivity,
    userLevel: UserLevelEnum,
    myUserLevel: UserLevelEnum,
    username: String,
    userId: Int?,
    skipCardsAndRemoteCtrl: Boolean
) : UserDetailPresenter(activity, view, userLevel, myUserLevel, username, userId, skipCardsAndRemoteCtrl) {
    /**
     * Searches the cloud user with this username
     */
    override fun buildUserListRequests() = ArrayList<Observable<Any>>().also { request ->
        CloudUserManageCondReq().also {
            val name = username
            val uuid = UUID.randomUUID().toString()
            it.cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond().apply {
                mode = "userName"
                // Asks for up to 1000 matches from position 0, so the whole result comes back as
                // one page.
                maxResults = 1000
                searchResultPosition = 0
                // A random UUID is 36 characters; dropping its four dashes leaves a 32-character
                // id, so each call starts a new search.
                searchID = uuid.replace("-", "")
                userNameMode = GetUsersByTypeReq.UserNameMode().apply {
                    userName = name
                }
            }
            request.add(Axiom2HttpUtil.getCloudUserByPage(mDeviceId, it) as Observable<Any>)
        }
    }

    override fun onResult(result: Any) {
        result.let {
            if (it is CloudUserManageListCondResp) {
                it.cloudUserManageList?.list?.let {
                    // An empty result returns early and leaves the previous cloudUserManageResp
                    // and userId unchanged.
                    if (it.isEmpty()) return
                    // Only the first match is used, even if the name search returns more.
                    cloudUserManageResp = it.first()
                    userId = cloudUserManageResp?.cloudUserManage?.id
                }
            }
        }
    }

    override fun findUserPermission() {
        selectedUserPermission = UserPermission()
        val user = cloudUserManageResp?.cloudUserManage
        // Both id and userID receive the same cloud user id.
        selectedUserPermission?.id = user?.id
        selectedUserPermission?.userID = user?.id
        // Any other level code leaves userType at UserPermission's default.
        when (UserLevelEnum.getUserLevel(user?.userLevel)) {
            UserLevelEnum.Administrator -> selectedUserPermission?.userType = "admin"
            UserLevelEnum.Operator -> selectedUserPermission?.userType = "operator"
            UserLevelEnum.Installer -> selectedUserPermission?.userType = "installer"
            else -> {}
        }
        remotePermission = user?.remotePermission?.convert()
        localRemotePermission = user?.localPermission?.convert()
    }
}
