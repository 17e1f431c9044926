/*
 * Contract between the keep-installation dialog and its presenter: the presenter extends or stops
 * installation mode and reports each outcome through a matching success or failure callback on the
 * view.
 */
package hik.common.os.axalarmmodule.main.install

import hik.common.os.axalarmmodule.common.base.BaseContract

class KeepInstallationContract {

    interface IView : BaseContract.View {
        fun onExtendInstallationSuccess(time: Int?)

        fun onExtendInstallationFailed()

        fun onStopInstallationSuccess()

        fun onStopInstallationFailed()
    }

    interface IPresenter : BaseContract.Presenter {
        fun extendInstallation(time: Int)

        fun stopInstallation()
    }
}
