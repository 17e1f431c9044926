/*
 * Declares the view and presenter interfaces for the screen that sets which devices and zone are
 * linked to a subsystem. The presenter requests a capability check, reads the linked devices and
 * writes a new linkage, and the view is handed the outcomes. Only the signatures are declared
 * here, so the order in which requests are made and callbacks arrive is set by the
 * implementations.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

class LinkedMoreContract {
    interface ILinkedMoreView : BaseContract.View {
        /**
         * 获取布撤防校验是否支持单分区警号
         */
        fun onGetSingleSubSystemBasicInfoCap(supportOneSubSystem: Boolean)

        /**
         * 设置分区关联设备和分区信息成功
         */
        fun onSetSubSystemLinkedDeviceInfoSuccess(
            linkedDeviceCount: Int?,
            linkageZoneInfo: SingleSubsystemBasicDTO.LinkageZoneInfoBean?,
            linkageChildDevInfo: List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?
        )

        /**
         * 获取当前分区关联设备列表
         */
        fun onGetSubSysLinkedDeviceList(multiList: List<MultiExtDeviceItemInfo>)
    }

    interface ILinkedMorePresenter : BaseContract.Presenter {
        /**
         * 获取布撤防是否支持单一分区报警
         */
        fun getSingleZoneBasicInfoCap()

        /**
         * 设置联动信息
         */
        fun setSubSystemLinkedDevice(
            subSysId: Int,
            multiList: List<MultiExtDeviceItemInfo>,
            originLinkedChildDevList: List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>? = null
        )

        /**
         * 获取当前分区已联动设备列表
         *
         */
        fun getSubSysLinkedDeviceInfo()
    }
}
