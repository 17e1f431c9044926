package com.hikvision.hikconnect.axiom2.setting.usermanage.model

/**
 * A user row of the user-management contracts (UserListContract.showUserList,
 * UserDetailContract.showUserDetail), with the two permission row kinds the detail view is shown
 * with. No caller builds one or reads a member.
 */
class UserManageItem {

    class UserPermissionItem

    class UserPermissionDetail
}
