package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.UserManageItem

class UserListContract {
    interface UserListView : BaseContract.BaseView {
        /**
         * userList cannot be null, so an empty list is how no users are passed.
         */
        fun showUserList(userList: List<UserManageItem>)
    }

    interface Presenter : BaseContract.Presenter {
        /** Loads the user list; only an explicit true shows the waiting dialog. */
        fun loadUserList(showLoading: Boolean?)
    }
}
