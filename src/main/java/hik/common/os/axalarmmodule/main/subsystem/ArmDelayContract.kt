/*
 * Declares the contract for the delayed-arm dialog. The presenter arms, disarms or polls subsystem
 * status, and the view shows the countdown, the result text and the exit.
 */
package hik.common.os.axalarmmodule.main.subsystem

import hik.common.os.axalarmmodule.common.base.BaseContract

class ArmDelayContract {
    interface View : BaseContract.View {
        fun showArm()
        fun exit()
        fun showTimeCountDown(time: Int)
        fun showArmResult(result: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun arm(list: List<Int>?)
        fun getSubSystemArmStatus(list: List<Int>?, init: Boolean = false,armProcess : Boolean?=null)
        fun disarm(list: List<Int>?)
    }

}
