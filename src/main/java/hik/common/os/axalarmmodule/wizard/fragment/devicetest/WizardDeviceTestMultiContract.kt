/*
 * Declares the multi-page variant of the device-test view and presenter. The presenter sets a walk
 * test with an optional isNext flag, fetches capabilities for a given version, and fetches linkage
 * parameters for a detection module across a list of device ids. The view receives the keep, start
 * and stop results and is told which fragment type to show.
 */
package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.DetectionResp

/**
 *  智能向导设备测试契约
 */
class WizardDeviceTestMultiContract {
    interface IWizardDeviceTestMultiView : BaseContract.View {

        fun onKeepDetectorWalkTestResult(sensitivityLevel: String?, res: DetectionResp?)

        fun onStartDetectorWalkTestResult(sensitivityLevel: String?, t: DetectionResp?)

        fun onStopDetectorWalkTestResult(t: DetectionResp?)

        /**
         * fragmentType has no default and follows a defaulted parameter, so a caller that skips
         * supportPirSensitivityLevel must pass fragmentType by name.
         */
        fun onChoiceFragment(
            detectionMode: List<String>?,
            supportPirSensitivityLevel: Boolean? = false,
            fragmentType: Int
        )

    }

    interface IWizardDeviceTestMultiPresenter : BaseContract.Presenter {
        fun setDetectorWalkTest(
            sensitivityLevel: String?,
            controlMode: String,
            detectionModule: String? = null,
            isNext: Boolean? = null
        )

        fun getDetectorWalkTestCap(version: String?)

        fun getDetectorLinkageParam(
            detectionModule: String?,
            req: MultiPropShadowReq,
            deviceIds: List<String>
        )
    }

}
