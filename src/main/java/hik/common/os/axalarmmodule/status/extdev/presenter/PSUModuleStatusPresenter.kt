/*
 * Shows the status screen of a PSU module sub-device. getExtDeviceStatus asks the device shadow
 * for two properties, status and basic info, of the sub-device keyed "<mDeviceId>-<serial>". It
 * keeps each reply in a field and, once both are known, merges them into mStatusInfo.
 * getExtInfoCache instead loads mStatusInfo from the shared AlarmModuleManager cache, and
 * handleRefreshData patches single fields of it. Every path ends in generateStatusList, which
 * turns mStatusInfo into screen rows, so mStatusInfo must be set first or the list comes back
 * empty.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import android.content.Context

import ezpm.util3.MiscUtils

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.PSUBasicResp
import hik.common.os.axalarmmodule.http.resp.PSUStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

class PSUModuleStatusPresenter(view: ExtDeviceStatusContract.View) :
    ExtDeviceStatusPresenter(view) {
    /**
     * Holds the same view object passed to the base constructor; the dialogs, header, refresh and
     * list updates below go through it.
     */
    var view: ExtDeviceStatusContract.View = view

    /**
     * These fields persist between requests, so if a later reply holds only one of the two kinds,
     * the merge reuses the other kind from an earlier request.
     */
    private var psuStatusResp: PSUStatusResp? = null
    private var psuBasicResp: PSUBasicResp? = null

    /**
     * Starts from the base conversion of the status reply, then overwrites each PSU field only
     * where the reply value is non-null, so a null keeps whatever the base conversion set. Voltage
     * and current become Float, while charging values and the RS-485 address go through toInt().
     */
    private fun convertPSUToStatusInfo(
        extDevBasicResp: PSUBasicResp,
        psuStatusResp: PSUStatusResp
    ): ExtDevStatusInfo {
        val extDevStatusInfo = convertBaseExtDevStatusToStatusInfo(psuStatusResp)
        psuStatusResp.aCConnectStatus?.let {
            extDevStatusInfo.acConnected = it
        }
        psuStatusResp.batteryOnlineStatus?.let {
            extDevStatusInfo.batteryOnlineStatus = it
        }
        psuStatusResp.auxPowerSupplyStatus?.let {
            extDevStatusInfo.auxPowerSupplyStatus = it
        }
        psuStatusResp.outputVoltage?.let {
            extDevStatusInfo.outputVoltage = it.toFloat()
        }
        psuStatusResp.outputCurrent?.let {
            extDevStatusInfo.outputCurrent = it.toFloat()
        }
        psuStatusResp.auxOpenStatus?.let {
            extDevStatusInfo.auxOpenStatus = it
        }
        psuStatusResp.eFuseStatus?.let {
            extDevStatusInfo.eFuseStatus = it
        }
        psuStatusResp.batteryChargeStatus?.let {
            extDevStatusInfo.batteryChargeStatus = it
        }
        psuStatusResp.chargingVoltage?.let {
            extDevStatusInfo.chargingVoltage = it.toInt()
        }
        psuStatusResp.chargingCurrent?.let {
            extDevStatusInfo.chargingCurrent = it.toInt()
        }

        // Basic info is applied after all status fields, so any field it also writes takes the
        // basic-info value.
        convertExtDevBasicInfoToStatusInfo(extDevBasicResp, extDevStatusInfo)
        extDevBasicResp.permanentDeactive?.let {
            extDevStatusInfo.deactivationMode = it
        }
        extDevBasicResp.rs485DIPAddr?.let {
            extDevStatusInfo.rs485DIPAddr = it.toInt()
        }
        extDevBasicResp.temporaryDeactive?.let {
            extDevStatusInfo.oneTimeDeactivationMode = it
        }
        return extDevStatusInfo
    }

    /**
     * Row order here is the order on screen. The header is updated even when mStatusInfo is null,
     * in which case it gets null values and no rows.
     */
    private fun generateStatusList(): MutableList<ExternalDeviceItemInfo> {
        val externalDeviceItemInfoList = mutableListOf<ExternalDeviceItemInfo>()
        // Without a context, nothing is shown and the header is not touched either.
        val context = view.currentContext ?: return externalDeviceItemInfoList
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)

        mStatusInfo?.let {
            ItemStatusHelper.run {
                // 温度
                addTemperature(it.temperatureValue, it.temperatureStatus, externalDeviceItemInfoList)
                // A battery status of "miss" shows only a loss row in place of the charge row;
                // apply returns the non-null info, so the run branch is skipped then.
                it.takeIf {
                    it.batteryOnlineStatus == "miss"
                }?.apply {
                    // 电池丢失
                    addBatteryLoss(context, externalDeviceItemInfoList)
                } ?: run {
                    // 电池
                    addBatteryCharge(
                        it.batteryValue,
                        it.batteryStatus,
                        it.batteryChargeStatus,
                        it.chargingVoltage,
                        it.chargingCurrent,
                        context,
                        externalDeviceItemInfoList
                    )
                }
                // 在线， 心跳
                addConnectStatus(
                    OnlineStatusEnum.getOnlineStatus(it.onlineStatus),
                    HeartbeatStatusEnum.getHeartbeatStatus(it.heartbeatStatus),
                    context,
                    externalDeviceItemInfoList
                )

                // 防拆
                addAntiDismantle(it.antiDismantle, context, externalDeviceItemInfoList)
                //  固防  一次性固防
                addDeactivationAndOneTimeDeactivationMode(
                    it.deactivationMode,
                    it.oneTimeDeactivationMode,
                    context,
                    externalDeviceItemInfoList
                )

                // The AC row follows the deactivation rows and comes before the aux-output and
                // eFuse rows.
                addAcConnected(it.acConnected, context, externalDeviceItemInfoList)

                // The last argument is true only when the online status equals "online". The rows
                // added up to this point form the first block: its last row is then flagged
                // bottom, and the version, serial, bus port and bus voltage rows come after it.
                addAuxOpenAndEFuseStatus(
                    it.auxOpenStatus,
                    it.eFuseStatus,
                    context,
                    it.outputVoltage,
                    it.outputCurrent,
                    externalDeviceItemInfoList,
                    mStatusInfo?.onlineStatus == "online"
                )

                // 底栏放最后一个
                externalDeviceItemInfoList.lastOrNull()?.bottom = true
                // 子设备版本
                addDeviceVersion(it.version, it.addedStatus, context, externalDeviceItemInfoList)
                // 子设备序列号
                addSubDeviceSerial(it.serialNumber, context, externalDeviceItemInfoList)
                // 总线端口
                addBusPort(it.busNum, context, externalDeviceItemInfoList)
                // 总线输入电压
                addBusInputVoltage(it.inputVoltage, context, externalDeviceItemInfoList)
            }
        }
        return externalDeviceItemInfoList
    }

    /**
     * 刷新界面
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        // With no serial, there is no key to query, so the call returns before showing the dialog.
        val serial = extDevice?.serialNumber
        if (serial.isNullOrEmpty()) return
        if (showLoading) {
            view.showWaitingDialog()
        }
        // extDevice?.serialNumber must not be empty
        val fullSubDeviceSerial = "$mDeviceId-$serial"

        // 获取数据
        val reqBean = MultiPropShadowReq()

        // Both requests target the same full sub-device serial and type "PSUModule", and differ
        // only in propId. If the reset returns null, this first add is skipped.
        MiscUtils.resetDevicePropList(reqBean)?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "PSUModule",
                propId = "SinglePSUModuleStatus"
            )
        )
        // The basic-info request is added to the same list, so one call fetches both properties.
        reqBean.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "PSUModule",
                propId = "SinglePSUModuleBasicInfo"
            )
        )

        // The shadow is queried for the parent device with a list holding only this sub-device's
        // full serial.
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(
                mDeviceId,
                mutableListOf(fullSubDeviceSerial),
                reqBean
            ),
            object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Each item is stored under the same key, so after the loop the map holds only
                    // the last item of t.
                    val deviceInfoMap = HashMap<String, MultiPropShadowResp.PropShadowItem>()
                    t.forEach {
                        deviceInfoMap[fullSubDeviceSerial] = it
                        // Each reply is sorted by the runtime type of its data. Data of any other
                        // type is ignored.
                        when (it.data) {
                            is PSUStatusResp -> {
                                psuStatusResp = it.data as PSUStatusResp
                            }
                            is PSUBasicResp -> {
                                psuBasicResp = it.data as PSUBasicResp
                            }
                            else -> {}
                        }
                    }
                    // The status list is rebuilt only when both kinds are known, either from this
                    // reply or from an earlier one.
                    psuBasicResp?.let { r ->
                        psuStatusResp?.let { s ->
                            mStatusInfo = convertPSUToStatusInfo(r, s)
                            view.onGetStatus(generateStatusList())
                        }
                    }
                    // 主界面设备信息
                    mView.forwardDeviceInfo(deviceInfoMap)
                }

                // After base error handling, the pull-to-refresh indicator is stopped.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.stopScrollRefresh(true)
                }
                // Whatever mStatusInfo holds now, new or earlier, is written to the shared cache
                // under the full serial, where getExtInfoCache finds it.
                override fun finally_() {
                    view.dismissWaitingDialog()
                    mStatusInfo?.let {
                        AlarmModuleManager.instance
                            .setExtDevStatusInfo(fullSubDeviceSerial, it)
                    }
                }

            })
    }

    /**
     * The key matches the one used when caching. For example, device "A1" and serial "B2" give
     * "A1-B2", and a null serial gives "A1-". When the cache has nothing, the passed device info
     * is converted instead.
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        mStatusInfo = AlarmModuleManager.instance
            .getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}")
            ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    /**
     * Base handling runs first, then each PSU field is patched only when the refresh carries a
     * non-null value. Battery online and charge status come from the nested extDeviceInfo. If
     * mStatusInfo is null nothing is patched, and the rebuilt list is empty.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        extDevConfigInfo.acConnected?.let {
            mStatusInfo?.acConnected = it
        }
        extDevConfigInfo.extDeviceInfo?.batteryOnlineStatus?.let {
            mStatusInfo?.batteryOnlineStatus = it
        }
        extDevConfigInfo.auxPowerSupplyStatus?.let {
            mStatusInfo?.auxPowerSupplyStatus = it
        }
        extDevConfigInfo.outputVoltage?.let {
            mStatusInfo?.outputVoltage = it.toFloat()
        }
        extDevConfigInfo.outputCurrent?.let {
            mStatusInfo?.outputCurrent = it.toFloat()
        }
        extDevConfigInfo.auxOpenStatus?.let {
            mStatusInfo?.auxOpenStatus = it
        }
        extDevConfigInfo.eFuseStatus?.let {
            mStatusInfo?.eFuseStatus = it
        }
        extDevConfigInfo.extDeviceInfo?.batteryChargeStatus?.let {
            mStatusInfo?.batteryChargeStatus = it
        }
        extDevConfigInfo.chargingVoltage?.let {
            mStatusInfo?.chargingVoltage = it.toInt()
        }
        extDevConfigInfo.chargingCurrent?.let {
            mStatusInfo?.chargingCurrent = it.toInt()
        }
        view.onGetStatus(generateStatusList())
    }
}
