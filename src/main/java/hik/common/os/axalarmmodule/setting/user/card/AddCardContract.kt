/*
 * Defines the contract between the add-card screen and its presenter: countdown, failure, success
 * and exit callbacks on one side, and enter/exit enrolment on the other.
 */
package hik.common.os.axalarmmodule.setting.user.card

import hik.common.os.axalarmmodule.common.base.BaseContract

class AddCardContract{

    interface View: BaseContract.View {
        fun showTime(time: Int)
        fun addFailed()
        fun addSuccess()
        fun exit()
    }

    interface Presenter: BaseContract.Presenter {
        fun addCard(userId: Int?, parentDeviceId: String?)
        fun exitAdd(userId: Int?, parentDeviceId: String?)
    }
}
