/*
 * Pairs signal-test actions (start, read strength, loop read, keep, stop) with matching viewer
 * result callbacks, built on BaseContract's view and presenter types.
 */
package hik.common.os.axalarmmodule.wizard.fragment.signaltest

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp

class WizardSignalTestContract {

    interface IWizardSignalTestViewer : BaseContract.View {

        fun onSignalStartResult(response: DetectionResp?)

        /**
         * Both strength callbacks take a non-null response, unlike the nullable start, keep and
         * stop results.
         */
        fun onGetSignalStrength(response: DetectionResultResp)

        fun onGetLoopSignalStrength(response: DetectionResultResp)

        fun onKeepSignalResult(response: DetectionResp?)

        fun onSignalStopResult(response: DetectionResp?,finish: Boolean)

    }


    interface IWizardSignalTestPresenter : BaseContract.Presenter {

        fun startSignalTest()

        fun getSignalStrength()

        fun getLoopSignalResult()

        fun keepSignalTest()

        /**
         * The finish flag has the same name as the one in onSignalStopResult.
         */
        fun stopSignalTest(finish: Boolean)
    }
}
