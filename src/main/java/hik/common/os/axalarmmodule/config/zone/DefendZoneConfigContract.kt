/*
 * Declares the view and presenter interfaces for the zone configuration screen. The presenter
 * fetches capabilities and common zone data, then sends basic-info and linkage-parameter updates
 * for the option item being edited, adds sub-systems and removes child devices. The view receives
 * the results as page refreshes, name and detector-type updates, success callbacks or error codes.
 */
package hik.common.os.axalarmmodule.config.zone

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.config.model.ZoneInfo
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class DefendZoneConfigContract {
    interface IDefendZoneConfigView : BaseContract.View {
        fun showError(errorCode: Int)
        fun notifyPageDataSetChanged()
        fun getOptionList(): MutableList<ZoneOptionItem>
        fun updateDetectorType(detectorType: DetectorType?)
        fun updateZoneName(zoneName: String)
        fun onDetectorSetSuccess()
        //获取到防区数据成功
        fun showCommonData(zoneInfo: ZoneInfo)
        //获取防区数据失败
        fun getCommonDataError()
        //添加子系统结果
        fun onAddSubSystemResult(subId: Int)
        //删除子设备结果
        fun onRemoveChildDevice()
        //删除按钮不可用
        fun hideDeleteButton()
        fun onSetZoneConfigSuccess(zoneInfo: ZoneInfo?, item: ZoneOptionItem?)
    }

    interface IDefendZoneConfigPresenter : BaseContract.Presenter {
        fun getZoneCapAndDetectorCap(extDeviceInfo: ExtDeviceInfo?)
        fun getSubSystemNameCap()
        /**
         * Because wirelessZone defaults to false, callers may pass only the detector type.
         */
        fun getCommonData(detectorType: DetectorType?, wirelessZone: Boolean = false)
        /**
         * ZoneBasicInfoSubscriber takes this same response type and item. It copies the item's
         * preValue into value only after the request succeeds.
         */
        fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp, item: ZoneOptionItem?)
        fun setPirLinkageParams(pirLinkageParamsResp: PIRLinkageParamsResp, item: ZoneOptionItem?)
        fun setMcLinkageParams(mcLinkageParamsResp: MCLinkageParamsResp, item: ZoneOptionItem?)
        /**
         * ZoneLinkageParamsSubscriber takes this same response type and item. It likewise commits
         * the item's preValue only on success.
         */
        fun setZoneLinkageParams(zoneLinkageParamsResp: ZoneLinkageParamsResp, item: ZoneOptionItem?)
        fun addSubSys(name: String, item: ZoneOptionItem?)
        fun removeChildDevice(subDeviceSerial: String)
        fun generateOptionList(optionList: MutableList<ZoneOptionItem>)
        fun generateLinkageSubSysStr(): String
    }
}
