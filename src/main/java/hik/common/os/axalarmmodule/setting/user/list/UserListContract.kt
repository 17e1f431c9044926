/*
 * Pairs the user-list screen with its presenter, which adds or deletes device users while the view
 * shows, redraws and finishes refreshing the list.
 */
package hik.common.os.axalarmmodule.setting.user.list

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserListContract {

    interface Presenter : BaseContract.Presenter {
        fun addUser(userInfo: UserInfo)
        fun deleteUser(userInfo: UserInfo)
    }

    interface View : BaseContract.View {
        fun showUserList(list: List<UserInfo>)
        fun notifyDataChanged()
        fun refreshComplete()
    }
}
