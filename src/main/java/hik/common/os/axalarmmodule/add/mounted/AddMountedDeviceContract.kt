/*
 * Defines the presenter and view contracts for adding a mounted peripheral. The presenter is given
 * the channel number, device type and sub serial, looks up support information, and submits the
 * sound, light and tamper alarm settings. The view receives the supported channel lists and the
 * request result, can show a name-edit prompt, and can return to the device list.
 */
package hik.common.os.axalarmmodule.add.mounted

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo

/**
 * desc   : 添加挂载外设契约类
 */

class AddMountedDeviceContract {
    interface IPresenter : BaseContract.Presenter {

        /**
         * 配置外设信息
         * @param devType  外设类型
         * @param channelNo 配件所在通道号
         * @param subSerial 外设序列号
         * @param soundAlarmInfo 声音报警配置信息
         * @param lightAlarmInfo 灯光报警配置信息
         * @param tamperAlarmInfo 防拆报警配置信息
         * */
        fun addDevice(
            devType: String?,
            channelNo: Int?,
            subSerial: String?,
            soundAlarmInfo: AddCustomSirenInfo?,
            lightAlarmInfo: AddCustomSirenInfo?,
            tamperAlarmInfo: AddCustomSirenInfo?
        )

        /**
         * 设置 channelNo
         * */
        fun setChannelNo(channelNo: Int?)

        /**
         * 设置 deviceType
         * */
        fun setDevType(devType: String?)


        /**
         * Takes a non-null seq, unlike getSupportInfoAndAbility, which accepts a null serial.
         */
        fun getSubDeviceName(seq: String)

        /**
         * 获取配件支持信息
         * */
        fun getSupportInfo(subSerial: String)

        /**
         * 获取外接配件类型
         * */
        fun getSupportInfoAndAbility(subSerial: String?)
    }

    interface IViewer : BaseContract.View {
        /**
         * Both channel lists may be null, so the view has to handle null as well as empty lists.
         */
        fun showSupportChannelResult(
            zoneChannelList: MutableList<Int>?,
            relayChannelList: MutableList<Int>?,
            showBell: Boolean
        )

        /**
         * customAddSirenEnable and the four nullable lists arrive together in one call, so the
         * view updates all of them from a single result.
         */
        fun showRequestResult(
            customAddSirenEnable: Boolean,
            belongDeviceTypeList: MutableList<String>?,
            zoneChannelList: ArrayList<Int>?,
            sirenChannelList: ArrayList<Int>?,
            relayChannelList: ArrayList<Int>?
        )

        /**
         * extDeviceInfo may be null, and the view decides what to show in that case.
         */
        fun showEditNameDlg(extDeviceInfo: ExtDeviceInfo?)

        fun backToDeviceList()
    }
}
