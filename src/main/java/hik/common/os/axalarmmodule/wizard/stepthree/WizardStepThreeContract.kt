/*
 * Declares the presenter and view interfaces for the third wizard step, extending BaseContract's
 * base types. The presenter asks for detector capability and for a fresh multi-device list. The
 * view has a matching callback for each result.
 */
package hik.common.os.axalarmmodule.wizard.stepthree

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

class WizardStepThreeContract {


    interface IWizardStepThreePresenter : BaseContract.Presenter {

        /**
         * The serial number and version may be null, but an ExtDeviceInfo is always required.
         */
        fun getDetectorCap(
            subSerialNumber: String?,
            version: String?,
            extDeviceInfo: ExtDeviceInfo
        )

        fun refreshMultiDeviceList()

    }

    interface IWizardStepThreeView : BaseContract.View {

        /**
         * The list is a concrete ArrayList of Int and comes together with its ExtDeviceInfo.
         */
        fun onGetWizardList(
            list: ArrayList<Int>,
            extDeviceInfo: ExtDeviceInfo
        )

        fun onRefreshMultiDeviceList(list: MutableList<MultiExtDeviceItemInfo>)


    }
}
