/*
 * Pairs a find-me test view, which handles countdown start and stop, forced exit and start
 * failure, with a presenter that sets detection from a control-mode string.
 */
package hik.common.os.axalarmmodule.wizard.fragment.findme

import hik.common.os.axalarmmodule.common.base.BaseContract

class FindMeTestContract {

    interface IFindMeTestView : BaseContract.View {
        fun onStartCountDown(time:Int?)
        fun onStopCountDown()
        fun onForceExit()
        fun onStartFailed()
    }

    interface IFindMeTestPresenter : BaseContract.Presenter {
        fun setFindMeDetection(controlMode: String)
    }
}
