/*
 * Pairs the presenter and view for the wizard's siren volume test. The presenter loads the siren
 * info, queries the alarm-test capability for a firmware version string, and triggers a test at a
 * given volume. The view is told whether the capability is on and whether the test succeeded, with
 * the volume used.
 */
package hik.common.os.axalarmmodule.wizard.fragment.volumetest

import hik.common.os.axalarmmodule.common.base.BaseContract

class WizardVolumeTestContract {

    interface IWizardVolumeTestPresenter : BaseContract.Presenter {

        fun getSirenInfo()

        fun getSirenAlarmTestCap(version: String)

        fun testSirenAlarm(volume: Int?)
    }


    interface IWizardVolumeTestView: BaseContract.View {

        fun onGetSirenAlarmTestCap(isOn: Boolean?)

        fun onTestSirenFailed()

        fun onTestSirenSuccess(volume: Int?)

    }

}
