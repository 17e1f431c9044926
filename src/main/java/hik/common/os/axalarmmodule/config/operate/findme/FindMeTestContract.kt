/*
 * Pairs a find-me test view, which starts or stops a countdown, with a presenter that sends start
 * and stop commands.
 */
package hik.common.os.axalarmmodule.config.operate.findme

import hik.common.os.axalarmmodule.common.base.BaseContract

class FindMeTestContract {

    interface IFindMeTestView : BaseContract.View {

        fun startCountDown(time: Int?)

        fun stopCountDown()
    }

    interface IFindMeTestPresenter : BaseContract.Presenter {

        fun findMeTest(controlMode: String)

        fun quit()

    }
}
