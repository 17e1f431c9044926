/*
 * Contract for the user detail screen: the view shows a user item, its permission list, remote
 * permissions with their capability, and permission changes as separate added and removed lists.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionCapResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.UserManageItem

class UserDetailContract {
    interface UserDetailView : BaseContract.BaseView {
        fun showUserDetail(item: UserManageItem)
        fun showUserPermissions(list: List<Axiom2UserPermissionInfo>)
        /**
         * Both this and updateUserPermissionStatus pass status and enable as plain Ints with the
         * same signature.
         */
        fun showUserPermissionStatus(status: Int, enable: Int)
        fun updateUserPermissionStatus(status: Int, enable: Int)
        /**
         * The permission list is required, but the capability may be null.
         */
        fun showRemotePermissions(
            list: List<UserManageItem.UserPermissionItem>,
            cap: UserPermissionCapResp.RemotePermissionCap?
        )

        fun showPermissionRefresh(list: List<Axiom2UserPermissionInfo>)
        /**
         * Added and removed permissions arrive in separate calls that use the same detail type.
         */
        fun showAddedPermissions(list: List<UserManageItem.UserPermissionDetail>)
        fun showRemovedPermissions(list: List<UserManageItem.UserPermissionDetail>)
    }

    interface Presenter : BaseContract.Presenter
}
