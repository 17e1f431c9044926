/*
 * Loads and displays the status of one wireless transmitter sub-device, plus the open state of a
 * linked relay when a relay serial is known. getSingleTransmitterRelayId reads the topology to
 * choose relayId and then requests a refresh. getExtDeviceStatus sends one batched shadow-property
 * read, stores each typed response in a field, merges them into mStatusInfo, renders the status
 * list and caches the result. Pushed updates through handleRefreshData and
 * onAlarmStoreRelatedSubDeviceUpdated patch mStatusInfo in place and rebuild the list. relayId,
 * the four response fields and mStatusInfo are state shared by all of these paths.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import ezpm.strings.StringUtils
import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.http.resp.TopologyResp
import hik.common.os.axalarmmodule.http.resp.TransmitterLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.TransmitterStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo

/**
 * 无线变换器P/N展板状态P
 */
class TransmitterStatusPresenter(view: ExtDeviceStatusContract.View,
                                 relayId: String?): ExtDeviceStatusPresenter(view) {

    /**
     * The response handler uses both this property and the parent's mView, so both must refer to
     * the same screen.
     */
    var view: ExtDeviceStatusContract.View = view
    /**
     * Nullable relay serial, set from the constructor and replaced by getSingleTransmitterRelayId.
     * It decides whether the relay status is requested, what relatedDeviceSerials returns and
     * which pushes count as relay updates.
     */
    private var relayId:String? = relayId
    /**
     * Each response field below keeps the last value received. A field is overwritten only when an
     * item of its type arrives, so an item missing from a reply leaves the earlier value in use.
     */
    private var extDevBasicResp: BaseExtDevBasicResp? = null
    private var transmitterStatusResp: TransmitterStatusResp? = null
    private var relayStatusResp: RelayStatusResp? = null
    private var transmitterLinkageParam: TransmitterLinkageParamResp? = null

    /**
     * 获取处理单设备变换器状态数据
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        // A null device or serial returns before the waiting dialog is shown, so there is nothing
        // to dismiss.
        val subDeviceSerial = extDevice?.serialNumber ?: return
        if(subDeviceSerial.isEmpty()){
            return
        }

        if (showLoading) {
            view.showWaitingDialog()
        }

        val req = MultiPropShadowReq()
        req.multiDevicePropReqList = ArrayList()
        // Composite key in the form "deviceId-serial". For example, device "D1" and sub-device "7"
        // give "D1-7", the same form getExtInfoCache uses to look up the cache.
        val fullSubDeviceSerial = StringUtils.join(mDeviceId, "-", subDeviceSerial)
        // Built even without a relay. It is sent only when relayId is non-null, and it keys relay
        // items in the forwarded map.
        var fullRoSerial = StringUtils.join(mDeviceId, "-", relayId)
        val sns = mutableListOf<String>(fullSubDeviceSerial)
        // Three transmitter properties, all read from TransmitterMgr under the sub-device serial.
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "TransmitterMgr",
                propId = "SingleTransmitterBasicInfo"
            )
        )
        req.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                        fullSubDeviceSerial,
                        "TransmitterMgr",
                        propId = "SingleTransmitterStatus"
                ))
        req.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                        fullSubDeviceSerial,
                        "TransmitterMgr",
                        propId = "TransmitterLinkageParam"
                ))
        //如果有继电器serial，便读取继电器状态
        relayId?.apply {
            // The relay serial and its SingleRelayStatus property are added only when relayId is
            // non-null.
            sns.add(fullRoSerial)
            req.multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullRoSerial,
                            "RelayMgr",
                            propId = "SingleRelayStatus"
                    ))
        }
        subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, sns, req), object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                // Keyed by serial, so the three transmitter items share one key and only the last
                // of them stays in the map. For example, with replies arriving as basic, status,
                // linkage, "D1-7" ends up holding the linkage item.
                val resp = HashMap<String, MultiPropShadowResp.PropShadowItem>()
                t.forEach{
                    // Relay items are stored under the relay key, the others under the sub-device key.
                    resp[if (it.data is RelayStatusResp) fullRoSerial else fullSubDeviceSerial] = it
                    // Sorts each item by the runtime type of its data. Items of any other type are
                    // ignored.
                    when (it.data) {
                        is BaseExtDevBasicResp -> extDevBasicResp = it.data as BaseExtDevBasicResp
                        is TransmitterStatusResp -> transmitterStatusResp = it.data as TransmitterStatusResp
                        is TransmitterLinkageParamResp -> transmitterLinkageParam = it.data as TransmitterLinkageParamResp
                        is RelayStatusResp ->relayStatusResp = it.data as RelayStatusResp
                    }
                }

                // Basic info and transmitter status are both required, while linkage and relay
                // data are optional. Because the fields persist, values from an earlier reply can
                // satisfy this check.
                if (extDevBasicResp != null && transmitterStatusResp != null) {
                    mStatusInfo = convertSirenToStatusInfo(extDevBasicResp!!, transmitterStatusResp!!, transmitterLinkageParam, relayStatusResp)
                    view.onGetStatus(generateStatusList())
                }
                // The map is forwarded even when the status list was not rebuilt.
                mView.forwardDeviceInfo(resp)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Runs after the parent's error handling and ends the pull-to-refresh.
                view.stopScrollRefresh(true)
            }

            override fun finally_() {
                // Dismissed whether or not showLoading opened the dialog.
                view.dismissWaitingDialog()
                mStatusInfo?.let {
                    // Stores the merged status under the full serial so getExtInfoCache can show
                    // it later without a request.
                    AlarmModuleManager.instance.setExtDevStatusInfo(fullSubDeviceSerial, it)
                }
            }
        })
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // If the serial is null the key becomes "D1-". On a cache miss the status is built from
        // the device info itself.
        mStatusInfo = AlarmModuleManager.instance.getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}") ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    /**
     * 屏蔽父级转发的无线设备订阅回调
     */
    override fun onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        // Only pushes for the linked relay are handled, and they update only openStatus. Pushes
        // for any other serial are dropped here without reaching the parent.
        if (extDeviceInfo.serialNumber == relayId) {
            extDeviceInfo.openStatus?.let { mStatusInfo?.openStatus = it }
            view.onGetStatus(generateStatusList())
            //这里可以不跑走到调用父类方法
            return
        }
    }

    override fun relatedDeviceSerials(): List<String> {
        // A null or empty relayId gives an empty list. For example, "" gives [] and "R3" gives
        // ["R3"].
        return listOfNotNull(if (relayId?.length ?: 0 > 0) relayId else null)
    }
    /**
     * 从当前设备的拓扑中获取其所连接的继电器serial，
     */
    override fun getSingleTransmitterRelayId(extDevice: ExtDeviceInfo?) {
        val subDeviceSerial = extDevice?.serialNumber ?: return
        if (subDeviceSerial.isNullOrEmpty())
            return
        val fullSubDeviceSerial = StringUtils.join(mDeviceId, "-", subDeviceSerial)
        val req = MultiPropShadowReq()
        val sns = mutableListOf<String>(fullSubDeviceSerial)
        // The request carries a single SecurityCPTopology property read for this sub-device.
        MiscUtils.resetDevicePropList(req)
                ?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                                fullSubDeviceSerial,
                                "AlarmSystemMgr",
                                propId = "SecurityCPTopology"
                        ))
        subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, sns, req),
                object :
                        AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
                    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                        t.forEach {
                            when (it.data) {
                                is TopologyResp -> {
                                    //当前读取的是当前无线主机（P/N）下所有外部设备，重新选择继电器设备
                                    relayId = (it.data as TopologyResp)?.childNodeInfo?.firstOrNull {
                                        it.rc != "Zone"
                                    }?.childNode
                                    //在调用刷新前先设置当前继电器serial给父类使用
                                    if (relayId.isNullOrEmpty()) {
                                        // Clearing this field stops a stale relay response from
                                        // setting openStatus in the next merge.
                                        relayStatusResp = null
                                    }
                                    //重新获取当前设备状态
                                    refreshExtDeviceStatus(extDevice, false)
                                }
                                 else -> Unit
                            }
                        }
                    }
                })
    }

    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        return mutableListOf<ExternalDeviceItemInfo>().apply {
            // Without a context the list is returned empty, and the title and fault count are not
            // updated.
            val context = view.getCurrentContext() ?: return this
            //获取序列号和设备名
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)
            mStatusInfo?.run {
                //状态项添加
                ItemStatusHelper.addTemperature(temperatureValue, temperatureStatus, this@apply)
                // "miss" shows a battery-loss row in place of the battery level.
                if (mStatusInfo?.batteryOnlineStatus == "miss"){
                    ItemStatusHelper.addBatteryLoss(context, this@apply)
                }else{
                    ItemStatusHelper.addBattery(batteryValue, batteryStatus, null,
                            context, this@apply)
                }

                ItemStatusHelper.addAcConnected(acConnected, context, this@apply)
                ItemStatusHelper.addSignal(signalIntensityLevel, this@apply)
                ItemStatusHelper.addViaRepeater(isViaRepeater, repeaterName, context, this@apply)
                ItemStatusHelper.addConnectStatus(OnlineStatusEnum.getOnlineStatus(onlineStatus), HeartbeatStatusEnum.getHeartbeatStatus(heartbeatStatus), context, this@apply)
                ItemStatusHelper.addMovedAlarm(movedAlarmEnabled, context, this@apply)
                ItemStatusHelper.addTamperPort(tamperPortEnabled, context, this@apply)
                ItemStatusHelper.addVoltageOutput(voltageOutput, context, this@apply)
                ItemStatusHelper.addPortCfg(portCfg, context, this@apply)
                ItemStatusHelper.addTransmitterDetectorStatus(heartbeatStatus, null, null, context, this@apply)
                ItemStatusHelper.addAntiDismantle(antiDismantle, context, this@apply)

                // The row appears only when the value is set. Any value other than "on" is shown
                // as off.
                if (_24hZoneStatus != null) {
                    add(ExternalDeviceItemInfo(
                            R.drawable.axeco_status_always_active,
                            R.string.ax_alarm_24h_zone,
                            if (_24hZoneStatus == "on") context.getString(R.string.ax_alarm_status_on)
                            else context.getString(R.string.ax_alarm_status_off)))
                }
                ItemStatusHelper.addSmokeDetectorAlarm(smokeDetectorAlarm, context, this@apply)
                ItemStatusHelper.addSmokeDetectorPowerSupply(smokeDetectorPowerSupply, context, this@apply)
                ItemStatusHelper.addPowerSupply(powerSupply, context, this@apply)
                ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(deactivationMode, oneTimeDeactivationMode, context, this@apply)
                //最后一个元素需要添加bottom
                lastOrNull()?.apply {
                    bottom = true
                }
                //固件版本
                ItemStatusHelper.addDeviceVersion(this.version, this.addedStatus, context, this@apply)

                ItemStatusHelper.addSubDeviceSerial(this.serialNumber,context,this@apply)
            }
        }
    }

    /**
     * 继电器的刷新只更新开关状态，其余刷新交给父类并补充变换器字段
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // A refresh for the linked relay updates only openStatus and skips the parent's handling.
        if (relayId != null) {
            if(extDevConfigInfo.extDeviceInfo?.serialNumber != null  && extDevConfigInfo.extDeviceInfo?.serialNumber == relayId){
                //继电器
                extDevConfigInfo.extDeviceInfo?.let{
                    it.openStatus?.let { mStatusInfo?.openStatus = it }
                }
                view.onGetStatus(generateStatusList())
                return
            }

        }
        // The parent applies the common fields first. Each transmitter field below overwrites
        // mStatusInfo only when the refresh carries a non-null value.
        super.handleRefreshData(extDevConfigInfo)
        extDevConfigInfo._24hZoneStatus?.let {
            mStatusInfo?._24hZoneStatus = it
        }
        extDevConfigInfo.voltageOutput?.let {
            mStatusInfo?.voltageOutput = it
        }
        extDevConfigInfo.tamperPortEnabled?.let {
            mStatusInfo?.tamperPortEnabled = it
        }
        extDevConfigInfo.movedAlarmEnabled?.let {
            mStatusInfo?.movedAlarmEnabled = it
        }
        extDevConfigInfo.portCfg?.let {
            mStatusInfo?.portCfg = it
        }
        extDevConfigInfo.acConnected?.let {
            mStatusInfo?.acConnected = it
        }
        extDevConfigInfo.smokeDetectorAlarm?.let {
            mStatusInfo?.smokeDetectorAlarm = it
        }
        extDevConfigInfo.smokeDetectorPowerSupply?.let {
            mStatusInfo?.smokeDetectorPowerSupply = it
        }
        extDevConfigInfo.powerSupply?.let {
            mStatusInfo?.powerSupply = it
        }
        // The list is rebuilt once, after all fields have been applied.
        view.onGetStatus(generateStatusList())
    }

    private fun convertSirenToStatusInfo(extDevBasicResp: BaseExtDevBasicResp, transmitterStatusResp: TransmitterStatusResp,
                                         sirenParamResp: TransmitterLinkageParamResp?, relayStatusResp: RelayStatusResp?): ExtDevStatusInfo {
        // Starts from the base conversion of the status response, then copies only the non-null
        // status and linkage fields, so absent values keep what the base conversion produced.
        return convertBaseExtDevStatusToStatusInfo(transmitterStatusResp).apply {
            transmitterStatusResp._24hZoneStatus?.let { _24hZoneStatus = it }
            transmitterStatusResp.acConnectStatus?.let { acConnected = it }
            transmitterStatusResp.smokeDetectorAlarm?.let { smokeDetectorAlarm = it }
            transmitterStatusResp.smokeDetectorPowerSupply?.let { smokeDetectorPowerSupply = it }
            transmitterStatusResp.multiTransPowerSupply?.let { powerSupply = it }
            transmitterStatusResp.batteryOnlineStatus?.let { batteryOnlineStatus = it }
            sirenParamResp?.voltageOutput?.let { voltageOutput = it }
            sirenParamResp?.tamperPortEnabled?.let { tamperPortEnabled = it }
            sirenParamResp?.movedAlarmEnabled?.let { movedAlarmEnabled = it }
            sirenParamResp?.portCfg?.let { portCfg = it }
            //扩展设备的基础标准信息
            convertExtDevBasicInfoToStatusInfo(extDevBasicResp, this)
            // Assigned unconditionally, unlike the fields above. It becomes null when no relay
            // response is held.
            openStatus = relayStatusResp?.openStatus
        }
    }
}
