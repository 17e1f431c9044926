/*
 * Defines the contract for viewing and editing an existing card: listing linked users, deleting,
 * modifying and loading card capabilities. The view is told about deletion and field changes.
 */
package hik.common.os.axalarmmodule.setting.user.card

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class EditCardContract {

    interface View: BaseContract.View {
        fun showLinkedUser(userList: List<UserInfo>)
        fun deleteSuccess()
        /**
         * Every argument defaults to null, so callers can pass only the fields that changed.
         */
        fun notifyViewChange(name: String? = null, type: String? = null, enabled: Boolean? = null)
    }

    interface Presenter: BaseContract.Presenter {
        fun getUserList()
        fun deleteCard(id: Int)
        fun modifyCard(req: ModifyCardReq)
        fun getCardInfoCap()
    }

}
