/*
 * Pairs a presenter that sets a detector walk test by control mode and queries the test's
 * capabilities with a view that receives the keep, start and stop results and the capability data.
 */
package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.resp.DetectionResp

class WizardDeviceTestContract {
    interface IWizardDeviceTestView : BaseContract.View {

        fun onKeepDetectorWalkTestResult(sensitivityLevel: String?, res: DetectionResp?)

        fun onStartDetectorWalkTestResult(sensitivityLevel: String?, t: DetectionResp?)

        fun onStopDetectorWalkTestResult(t: DetectionResp?)

        /**
         * supportPirSensitivityLevel defaults to false when omitted, but callers may also pass
         * null explicitly.
         */
        fun onGetDetectorWalkTestCap(
            detectionMode: List<String>?,
            supportPirSensitivityLevel: Boolean? = false
        )

    }

    interface IWizardDeviceTestPresenter : BaseContract.Presenter {
        fun setDetectorWalkTest(
            sensitivityLevel: String?,
            controlMode: String,
            detectionModule: String? = null
        )

        fun getDetectorWalkTestCap()

    }
}
