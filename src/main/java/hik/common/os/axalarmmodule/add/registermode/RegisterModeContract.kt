/*
 * Defines the view and presenter contract for the register-mode screen. The view lists found
 * devices, shows error tips, opens bus selection, reacts to scan start and stop, and exits with a
 * result flag. The presenter sets the receiver, starts scans, optionally per bus list, refreshes
 * devices and handles stop, quit and resume.
 */
package hik.common.os.axalarmmodule.add.registermode

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel

class RegisterModeContract {
    interface IRegisterModeView : BaseContract.View {
        fun showDeviceList(list: List<ExtDeviceInfo>)

        fun showErrorTipDialog(tipId: Int, resultOK: Boolean)

        fun hasSubDeviceViewModel(): SubDeviceViewModel

        fun startSelectBusPage(busList: List<String>)

        fun onSetAlarmChildScanControlStart()

        fun onSetAlarmChildScanControlStop()

        fun exit(resultOK: Boolean)

        fun markRegisterModeAddSuccess()
    }

    interface IRegisterModePresenter : BaseContract.Presenter {
        fun setReceiverId(receiverId: String?)

        fun setAlarmChildScanControl(scanCtrlType: String, currentMode: String)

        /**
         * The bus list is nullable, while scanCtrlType and currentMode are passed through as in
         * setAlarmChildScanControl.
         */
        fun startScanWithBusList(list: List<String>?, scanCtrlType: String, currentMode: String)

        fun refreshDevice()

        fun stop()

        fun quit()

        fun resume()
    }
}
