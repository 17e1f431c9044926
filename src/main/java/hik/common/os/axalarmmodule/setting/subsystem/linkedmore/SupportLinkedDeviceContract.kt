/*
 * Pairs the linked-device dialog with its presenter. The presenter loads candidates from the
 * already linked devices and saves the ticked selection for a subsystem. The view receives the
 * candidate list, and after a save it receives the linked count.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.subsystem.model.LinkedDeviceInfo

class SupportLinkedDeviceContract {

  interface ISupportLinkedDeviceView : BaseContract.View {

    fun onGetMoreLinkedDeviceList(moreLinkedList: List<LinkedDeviceInfo>)

    fun onSetSubSystemLinkedDeviceInfoSuccess(linkedDeviceCount: Int?)

  }

  interface ISupportLinkedDevicePresenter : BaseContract.Presenter {

    fun getMoreLinkedDeviceList(linkedDeviceList: List<ExtDeviceInfo>?)

    fun setSubSystemLinkedDevice(subSysId: Int?, linkedList: List<ExtDeviceInfo>?, selectDeviceList: List<LinkedDeviceInfo>?)

  }

}
