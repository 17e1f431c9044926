/*
 * Declares the two sides of a view–presenter pair for a naming screen. IPresenter takes requests
 * to read length capabilities and to save names for external devices, zones and remote-control
 * users. IViewer declares the callbacks that receive device info, subsystem name length limits and
 * saved names.
 */
package hik.common.os.axalarmmodule.add.name

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class AddDeviceEditNameContract {
    interface IViewer : BaseContract.View {
        fun updateExtDeviceInfo(extDeviceInfo: ExtDeviceInfo?)
        fun onGetSubSystemNameCap(minLength: Int?, maxLength: Int?)
        fun onSetRemoteCtrlUser(name: String?, exit: Boolean)
        fun onSetSubDeviceName(name: String?)
    }

    interface IPresenter : BaseContract.Presenter {
        fun getDevBasicInfoCap(devType: ExtDevType?)
        fun setExtDevBasicInfo(name: String?, subSys: List<Int>?, devType: ExtDevType)
        fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp, zoneId: String?, subSysName: String?)
        fun setRemoteCtrlUser(seq: String, userId: Int, subDeviceName: String?, exit: Boolean)
        fun setName(name: String)
    }
}
