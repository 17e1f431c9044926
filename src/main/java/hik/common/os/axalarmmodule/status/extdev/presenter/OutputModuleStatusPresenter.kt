/*
 * Loads and shows the status of an output module sub-device and the relays attached to it.
 * getExtDeviceStatus puts the shadow property reads for the module and its relays into one
 * request. It stores each typed response in fields and per-relay maps, merges them into
 * mStatusInfo through convertOutputModuleToStatusInfo, and caches the result in AlarmModuleManager
 * under "$mDeviceId-<serial>". getExtInfoCache reads that same key back, while
 * onAlarmStoreRelatedSubDeviceUpdated and handleRefreshData patch mStatusInfo in place from pushed
 * updates. Each of these paths rebuilds the rows with generateStatusList, which lays out
 * "dualRelay" modules differently from all other types.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.Constants
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleTamperInputParamResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

/**
 * Presenter for one output module. relayId is the single relay of a non-dual module and
 * relayIdList holds the child relays of a dual-relay module, both as bare serials that are
 * prefixed with mDeviceId when queried. When either is null, no relay properties are requested for
 * it.
 */
class OutputModuleStatusPresenter(
    var view: ExtDeviceStatusContract.View,
    private val relayId: String?,
    private val relayIdList: List<String>? = null,
) : ExtDeviceStatusPresenter(view) {

    /**
     * Latest module responses from the shadow query. They are only overwritten when a response
     * carries them, so a later query that lacks one still reuses the earlier value.
     */
    private var outputModuleBasicResp: OutputModuleBasicResp? = null
    private var outputModuleStatusResp: OutputModuleStatusResp? = null
    private var outputModuleTamperInputParamResp: OutputModuleTamperInputParamResp? = null

    /** 输出模块的类型 */
    private var outputModuleType: String? = null

    /**
     * Relay status keyed by each shadow item's deviceSerial, or an empty key when that is null.
     * Entries are added or replaced but never removed, and mutableMapOf keeps insertion order,
     * which decides what firstOrNull returns in the conversion.
     */
    private val relayStatusMap = mutableMapOf<String, RelayStatusResp>()

    /**
     * Relay basic info under the same keys as relayStatusMap; a child relay entry is built only
     * for keys present in both maps.
     */
    private val relayBasicMap = mutableMapOf<String, RelayBasicInfoResp>()

    /**
     * Starts from the base conversion of the status response, then overlays the electrical
     * readings and either single-relay or dual-relay details. Each overlay is guarded by a null
     * check, so a missing value leaves the field as the base conversion set it.
     */
    private fun convertOutputModuleToStatusInfo(
        extDevBasicResp: OutputModuleBasicResp,
        outputModuleStatus: OutputModuleStatusResp,
        outputModuleTamperInputParam: OutputModuleTamperInputParamResp?
    ): ExtDevStatusInfo {
        val statusInfo = convertBaseExtDevStatusToStatusInfo(outputModuleStatus)

        statusInfo.apply {
            outputModuleStatus.voltValue?.let {
                //-- 电压
                voltValue = it.toDouble()
            }
            outputModuleStatus.currentValue?.let {
                //-- 电流
                currentValue = it.toDouble()
            }
            outputModuleStatus.loadPower?.let {
                //-- 负载功率
                powerLoad = it.toDouble()
            }
            outputModuleStatus.loadPowerConsumption?.let {
                //-- 累计耗电量
                energySumVaule = it.toDouble()
            }

            // Any type other than "dualRelay", including a null type, takes the single-relay path,
            // which takes its relay data from the relay maps rather than from the module response.
            if (extDevBasicResp.outputModuleType != "dualRelay") {
                // 非双 Relay 输出模块
                val singleStatus = relayStatusMap.values.firstOrNull()
                val basicResp = relayBasicMap.values.firstOrNull()

                singleStatus?.openStatus?.let {
                    //-- 是否开启
                    openStatus = it
                }
                basicResp?.deviceNo?.let {
                    deviceNo = it.toInt()
                }
                basicResp?.deactivationMode?.let {
                    //-- 停用设置
                    deactivationMode = it
                }
                basicResp?.oneTimeDeactivationMode?.let {
                    //-- 是否一次性停用
                    oneTimeDeactivationMode = it
                }
                basicResp?.rs485DIPAddr?.let {
                    //-- RS-485协议地址
                    rs485DIPAddr = it.toInt()
                }
            } else {
                //-- 双Relay模块，通用输出模块设备，公共部分
                extDevBasicResp.workMode?.let {
                    //-- 输出模块工作模式
                    outputWorkMode = it
                }

                // relay
                extDevBasicResp.deviceNo?.let {
                    // In dual-relay mode the module response itself carries the device number,
                    // deactivation settings and RS-485 address, whereas the single-relay path
                    // takes them from the relay's basic info.
                    deviceNo = it.toInt()
                }
                extDevBasicResp.deactivationMode?.let {
                    //-- 停用设置
                    deactivationMode = it
                }

                extDevBasicResp.oneTimeDeactivationMode?.let {
                    //-- 是否一次性停用
                    oneTimeDeactivationMode = it
                }

                extDevBasicResp.rs485DIPAddr?.let {
                    //-- RS-485协议地址
                    rs485DIPAddr = it.toInt()
                }

                // child relay
                childRelayStatus?.clear()
                // Rebuilds the child list from relays found in both maps. clear only acts on an
                // existing list, so a list that was null stays null when no relay pair matches.
                relayStatusMap.keys.forEach { relayId ->
                    val relayStatusResp = relayStatusMap[relayId]
                    val relayBasicResp = relayBasicMap[relayId]
                    if (relayStatusResp != null && relayBasicResp != null) {
                        if (childRelayStatus == null) {
                            childRelayStatus = mutableListOf()
                        }

                        val childStatusInfo = ExtDevStatusInfo.ChildRelayStatus().apply {
                            status = relayStatusResp.openStatus
                            // seq falls back to the last dash-separated part of the map key: key
                            // "A-7" gives "7", the bare serial that
                            // onAlarmStoreRelatedSubDeviceUpdated and handleRefreshData match
                            // against.
                            seq = relayBasicResp.serialNumber ?: relayId.split("-").lastOrNull()
                            // this is the ChildRelayStatus here, because the lambda parameter
                            // relayId shadows the presenter's relayId property.
                            this.relayId = relayBasicResp.relayID
                        }
                        childRelayStatus?.add(childStatusInfo)
                    }
                }

                // shutter
                extDevBasicResp.shutterInfo?.let {
                    if (shutterList == null) {
                        shutterList = mutableListOf()
                    }

                    // The shutter list is replaced wholesale. Each entry takes the relay IDs of
                    // its "up" and "down" channels, which generateStatusList matches against child
                    // relay IDs to derive the shutter state.
                    shutterList?.clear()
                    it.forEach { info ->
                        val shutter = ExtDevStatusInfo.Shutter()
                        // find takes the first channel with that action, or null when none has it.
                        shutter.upRelayId = info.channelInfo?.find { it.action == "up" }?.relayID
                        shutter.maxTime = info.maxLinkageTime
                        shutter.downRelayId =
                            info.channelInfo?.find { it.action == "down" }?.relayID
                        shutterList?.add(shutter)
                    }
                }
            }

            //双Relay模块,通用输出模块设备,狀態部分
            outputModuleTamperInputParam?.let { tamperInputParam ->
                tamperInputParam.tamperInputList?.let { inputList ->
                    if (tamperInputList == null) {
                        tamperInputList = mutableListOf()
                    }
                    // Tamper inputs are replaced only when the response carries a list; a null
                    // response or null list keeps the previous entries.
                    tamperInputList?.clear()
                    tamperInputList?.addAll(inputList)
                }
            }

            extDevBasicResp.version?.let {
                version = it
            }
            extDevBasicResp.serialNumber?.let {
                serialNumber = it
            }
            // Inside apply this sets statusInfo's outputModuleType, not the presenter's property,
            // because the apply receiver is the nearer implicit receiver. getExtInfoCache and the
            // refresh paths read the type back from mStatusInfo.
            extDevBasicResp.outputModuleType?.let {
                outputModuleType = it
            }
        }

        return statusInfo
    }

    /**
     * Requests the module and relay shadow properties in one batch and updates the view from the
     * answer.
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        // The != false comparison treats a null result, from a null extDevice or a null serial,
        // the same as an empty serial, so the method returns before any dialog is shown.
        if (extDevice?.serialNumber?.isNullOrEmpty() != false) {
            return
        }

        if (showLoading) {
            view.showWaitingDialog()
        }

        val sn = extDevice.serialNumber!!

        val propReq = MultiPropShadowReq()

        // Shadow serials join the host device ID and the sub-device serial with a dash: mDeviceId
        // "A" and sn "5" give "A-5".
        val fullSubDeviceSerial = "$mDeviceId-$sn"
        val fullRelaySerial = "$mDeviceId-$relayId"

        // Holds every serial whose properties are requested. With relayId "7" it becomes ["A-5",
        // "A-7"], and each relay adds both a status and a basic-info property under RelayMgr.
        val propShadowDevices = mutableListOf(fullSubDeviceSerial)

        propReq.multiDevicePropReqList = ArrayList()

        relayId?.let {
            propShadowDevices.add(fullRelaySerial)
            propReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullRelaySerial,
                    "RelayMgr",
                    propId = "SingleRelayStatus"
                )
            )
            propReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullRelaySerial,
                    "RelayMgr",
                    propId = "SingleRelayBasicInfo"
                )
            )
        }

        //双Relay子设备部分属性
        relayIdList?.forEach { relayId ->
            val fullSubDeviceSerial = "$mDeviceId-$relayId"
            propShadowDevices.add(fullSubDeviceSerial)
            propReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullSubDeviceSerial,
                    "RelayMgr",
                    propId = "SingleRelayStatus"
                )
            )
            propReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullSubDeviceSerial,
                    "RelayMgr",
                    propId = "SingleRelayBasicInfo"
                )
            )
        }

        // The three module properties are always requested, whichever relays are configured.
        propReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "OutputModulesMgr",
                propId = "SingleOutputModuleBasicInfo"
            )
        )

        propReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "OutputModulesMgr",
                propId = "SingleOutputModuleStatus"
            )
        )

        propReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "OutputModulesMgr",
                propId = "OutputModuleTamperInputParam"
            )
        )

        val queryMultiPropFromShadow = OtapHelper.getMultiPropFromShadow(
            mDeviceId,
            propShadowDevices,
            propReq
        )
        // onNext gets the typed items, onError stops the refresh indicator, and finally_ dismisses
        // the dialog and caches the status.
        subscribeAsync(queryMultiPropFromShadow,
            object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Stops the pull-to-refresh indicator after the inherited error handling.
                    this@OutputModuleStatusPresenter.view.stopScrollRefresh(true)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Maps device serials to items for forwardDeviceInfo. The three module items
                    // share fullSubDeviceSerial as key, so only the last of them in response order
                    // remains.
                    val propShadowItemMap =
                        HashMap<String, MultiPropShadowResp.PropShadowItem>()
                    // Items are dispatched on the type of their data payload; other payload types
                    // are ignored.
                    t.forEach { item ->
                        when (val data = item.data) {
                            is OutputModuleBasicResp -> {
                                outputModuleBasicResp = data
                                propShadowItemMap[fullSubDeviceSerial] = item
                            }

                            is OutputModuleStatusResp -> {
                                outputModuleStatusResp = data
                                propShadowItemMap[fullSubDeviceSerial] = item
                            }

                            is OutputModuleTamperInputParamResp -> {
                                outputModuleTamperInputParamResp = data
                                propShadowItemMap[fullSubDeviceSerial] = item
                            }

                            is RelayStatusResp -> {
                                // Relay entries use the item's deviceSerial as key, or an empty
                                // string when it is null, so two relay items without a serial
                                // overwrite each other.
                                relayStatusMap[item.deviceSerial ?: ""] = data
                                propShadowItemMap[item.deviceSerial ?: ""] = item
                            }

                            is RelayBasicInfoResp -> {
                                relayBasicMap[item.deviceSerial ?: ""] = data
                                propShadowItemMap[item.deviceSerial ?: ""] = item
                            }

                            else -> {}
                        }
                    }

                    // Without both basic info and status there is nothing to convert, and
                    // mStatusInfo and the view stay as they were. Because the response fields
                    // persist, values from an earlier query also pass this check.
                    if (outputModuleBasicResp == null || outputModuleStatusResp == null) {
                        return
                    }

                    // The presenter's own type field is refreshed here and picks the row layout
                    // just below.
                    outputModuleType = outputModuleBasicResp?.outputModuleType

                    // The null check above ensures both values for the !! operators.
                    mStatusInfo = convertOutputModuleToStatusInfo(
                        outputModuleBasicResp!!,
                        outputModuleStatusResp!!,
                        outputModuleTamperInputParamResp
                    )

                    this@OutputModuleStatusPresenter.view.onGetStatus(generateStatusList(outputModuleType))
                    // The raw shadow items go to the view after the status rows are shown.
                    mView.forwardDeviceInfo(propShadowItemMap)
                }

                // If onNext returned early, the cache still receives whatever mStatusInfo already
                // held. The key matches the one getExtInfoCache reads.
                override fun finally_() {
                    this@OutputModuleStatusPresenter.view.dismissWaitingDialog()
                    mStatusInfo?.let { outputModuleStatus ->
                        AlarmModuleManager.instance
                            .setExtDevStatusInfo(fullSubDeviceSerial, outputModuleStatus)
                    }
                }
            })
    }

    /**
     * Returns the bare serials of related relays, without empty entries or duplicates: relayId "3"
     * with relayIdList ["3", "4", ""] gives ["3", "4"]. Unlike the query serials, these carry no
     * mDeviceId prefix.
     */
    override fun relatedDeviceSerials(): List<String> {
        val deviceSerials = mutableListOf<String>()
        relayId?.let {
            if (it.isNotEmpty()) {
                deviceSerials.add(it)
            }
        }

        relayIdList?.let {
            deviceSerials.addAll(it.filter { serial -> serial.isNotEmpty() })
        }

        // Remove RepeatedSerial
        return deviceSerials.distinct()
    }

    /**
     * Shows the status cached by finally_ under the same key, and falls back to a status built
     * from extDeviceInfo when nothing is cached.
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        mStatusInfo = AlarmModuleManager.instance
            .getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}")
            ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList(mStatusInfo?.outputModuleType))
    }

    /**
     * 关联的子设备更新时，同步更新状态信息
     */
    override fun onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        // Updates arrive with bare serials. A null serial, or one matching neither relayId nor
        // relayIdList, returns without redrawing.
        val serialNumber = extDeviceInfo.serialNumber ?: return
        if (serialNumber == relayId) {
            // Single-relay fields are patched only when mStatusInfo exists; fields absent from the
            // update keep their values.
            mStatusInfo?.apply {
                extDeviceInfo.deviceNo?.let {
                    deviceNo = it.toInt()
                }

                extDeviceInfo.name?.let {
                    name = it
                }

                extDeviceInfo.deactivationMode?.let {
                    deactivationMode = it
                }

                extDeviceInfo.oneTimeDeactivationMode?.let {
                    oneTimeDeactivationMode = it
                }

                extDeviceInfo.rs485DIPAddr?.let {
                    rs485DIPAddr = it.toInt()
                }

                extDeviceInfo.openStatus?.let {
                    openStatus = it
                }
            }
        } else if (relayIdList?.contains(serialNumber) == true) {
            // Children are matched on seq, which the conversion fills with the relay serial, and
            // an unknown child gets a new entry. When mStatusInfo is null, the new list is not
            // attached to anything.
            val childRelayStatus = mStatusInfo?.childRelayStatus
                ?: mutableListOf<ExtDevStatusInfo.ChildRelayStatus>().also {
                    mStatusInfo?.childRelayStatus = it
                }
            val childStatus = childRelayStatus.find {
                it.seq == serialNumber
            } ?: ExtDevStatusInfo.ChildRelayStatus().also {
                childRelayStatus.add(it)
            }
            childStatus.seq = serialNumber
            // The child's relayId takes the update's channelNo, even a null one, and this also
            // sets the child's place in the relayId ordering of generateStatusList.
            childStatus.relayId = extDeviceInfo.channelNo
            extDeviceInfo.openStatus?.let {
                childStatus.status = it
            }
        } else {
            return
        }

        view.onGetStatus(generateStatusList(mStatusInfo?.outputModuleType))
    }

    /**
     * Applies a pushed configuration refresh in one of three ways. An update for relayId patches
     * the single-relay fields, an update for a child in relayIdList sets only that child's status,
     * and anything else counts as a module update. The first two return right after redrawing.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        if (relayId != null) {
            //relayId 对应的设备
            if (extDevConfigInfo.extDeviceInfo?.serialNumber != null && extDevConfigInfo.extDeviceInfo?.serialNumber == relayId) {

                extDevConfigInfo.extDeviceInfo?.deviceNo?.let {
                    mStatusInfo?.deviceNo = it.toInt()
                }

                //名称
                extDevConfigInfo.extDeviceInfo?.name?.let {
                    mStatusInfo?.name = it
                }

                //停用方式
                extDevConfigInfo.extDeviceInfo?.deactivationMode?.let {
                    mStatusInfo?.deactivationMode = it
                }

                //是否一次性停用
                extDevConfigInfo.extDeviceInfo?.oneTimeDeactivationMode?.let {
                    mStatusInfo?.oneTimeDeactivationMode = it
                }

                //RS485地址
                extDevConfigInfo.extDeviceInfo?.rs485DIPAddr?.let {
                    mStatusInfo?.rs485DIPAddr = it.toInt()
                }

                //Relay状态
                extDevConfigInfo.extDeviceInfo?.openStatus?.let {
                    mStatusInfo?.openStatus = it
                }
                view.onGetStatus(generateStatusList(mStatusInfo?.outputModuleType))
                return
            }
        }


        if (relayIdList?.isNotEmpty() == true) {
            // Unlike onAlarmStoreRelatedSubDeviceUpdated, an unknown child is not added here: only
            // an existing child whose seq equals the serial gets the status. The view is redrawn
            // even when openStatus is null.
            if (relayIdList.contains(extDevConfigInfo.extDeviceInfo?.serialNumber)) {
                //Relay 状态
                extDevConfigInfo.extDeviceInfo?.apply {
                    if (openStatus != null) {
                        mStatusInfo?.childRelayStatus?.find {
                            it.seq == serialNumber
                        }
                            ?.also {
                                it.status = openStatus
                            }

                    }
                }
                view.onGetStatus(generateStatusList(mStatusInfo?.outputModuleType))
                return
            }
        }

        // faultNum is assigned even when the refresh carries none, which sets it to null.
        mStatusInfo?.faultNum = extDevConfigInfo.extDeviceInfo?.faultNumber

        extDevConfigInfo.extDeviceInfo?.name?.let {
            mStatusInfo?.name = it
        }
        //版本
        extDevConfigInfo.extDeviceInfo?.version?.let {
            mStatusInfo?.version = it
        }

        // The base handler runs after name and version. The readings and lists written below
        // replace, whenever the refresh carries them, any value it set for the same fields.
        super.handleRefreshData(extDevConfigInfo)

        //电压
        extDevConfigInfo.extDeviceInfo?.voltValue?.toDouble()?.let {
            mStatusInfo?.voltValue = it
        }

        //电流
        extDevConfigInfo.extDeviceInfo?.currentValue?.toDouble()?.let {
            mStatusInfo?.currentValue = it
        }

        //负载功率
        extDevConfigInfo.extDeviceInfo?.loadPower?.toDouble()?.let {
            mStatusInfo?.powerLoad = it
        }

        //累积用电
        extDevConfigInfo.energySumVaule?.toDouble()?.let {
            // Energy and tamper inputs come from extDevConfigInfo itself, not from its
            // extDeviceInfo.
            mStatusInfo?.energySumVaule = it
        }

        //防拆
        extDevConfigInfo.tamperInputList?.let { tamperInputList ->
            if (mStatusInfo?.tamperInputList == null) {
                mStatusInfo?.tamperInputList = mutableListOf()
            }

            // Tamper and shutter lists are replaced wholesale when present, as in the conversion.
            mStatusInfo?.tamperInputList?.clear()
            mStatusInfo?.tamperInputList?.addAll(tamperInputList)
        }

        //输出模块工作模式
        extDevConfigInfo.extDeviceInfo?.outputModeWorkMode?.let {
            mStatusInfo?.outputWorkMode = it
        }

        //shutter
        extDevConfigInfo.extDeviceInfo?.shutterList?.let { shutterInfo ->
            if (mStatusInfo?.shutterList == null) {
                mStatusInfo?.shutterList = mutableListOf()
            }
            mStatusInfo?.shutterList?.clear()
            shutterInfo.forEach { info ->
                ExtDevStatusInfo.Shutter().also { shutter ->
                    shutter.upRelayId = info.channelInfo?.find { it.action == "up" }?.relayID
                    shutter.maxTime = info.maxLinkageTime
                    shutter.downRelayId = info.channelInfo?.find { it.action == "down" }?.relayID
                }.also {
                    mStatusInfo?.shutterList?.add(it)
                }
            }
        }

        view.onGetStatus(generateStatusList(mStatusInfo?.outputModuleType))
    }


    /**
     * Builds the status rows from mStatusInfo for the given type and updates the title. With no
     * view context it returns an empty list and leaves the title as it was. The parameter shadows
     * the property: callers pass either the presenter's type or mStatusInfo's.
     */
    private fun generateStatusList(outputModuleType: String?): List<ExternalDeviceItemInfo> {
        val itemList = mutableListOf<ExternalDeviceItemInfo>()
        view.getCurrentContext()?.let { context ->
            //刷新界面UI
            //ItemTitle
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)

            mStatusInfo?.let { statusInfo ->
                // 设备状态
                // 温度
                ItemStatusHelper.addTemperature(
                    statusInfo.temperatureValue,
                    statusInfo.temperatureStatus,
                    itemList
                )

                // 电量状态
                if (statusInfo.batteryStatus == "miss") {
                    // 直接显示“电源丢失”
                    ItemStatusHelper.addBatteryLoss(context, itemList)
                } else {
                    ItemStatusHelper.addBattery(
                        statusInfo.batteryValue,
                        statusInfo.batteryStatus,
                        null,
                        context,
                        itemList
                    )
                }

                // 信号强度
                ItemStatusHelper.addSignal(statusInfo.signalIntensityLevel, itemList)

                // 中继
                ItemStatusHelper.addViaRepeater(
                    statusInfo.isViaRepeater,
                    statusInfo.repeaterName,
                    context,
                    itemList
                )

                // 连接状态
                ItemStatusHelper.addConnectStatus(
                    OnlineStatusEnum.getOnlineStatus(statusInfo.onlineStatus),
                    HeartbeatStatusEnum.getHeartbeatStatus(statusInfo.heartbeatStatus),
                    context,
                    itemList
                )

                // Only the first tamper input gets a row.
                statusInfo.tamperInputList?.firstOrNull()?.let {
                    ItemStatusHelper.addTamperInputStatus(
                        it,
                        context,
                        itemList
                    )
                }

                // As in the conversion, any type other than "dualRelay", null included, gets the
                // open-state row plus the electrical and deactivation rows. Dual-relay modules
                // drop the open state and add anti-dismantle, work mode and relay or shutter rows.
                if (outputModuleType != "dualRelay") {
                    // 开启状态
                    ItemStatusHelper.addActiveStatus(statusInfo.openStatus, context, itemList)

                    // 电压
                    ItemStatusHelper.addVoltValue(statusInfo.voltValue, context, itemList)

                    // 电流
                    ItemStatusHelper.addCurrentValue(statusInfo.currentValue, context, itemList)

                    // 负载功率
                    ItemStatusHelper.addPowerLoad(statusInfo.powerLoad, context, itemList)

                    // 累计耗电量
                    ItemStatusHelper.addEnergySumValue(
                        statusInfo.energySumVaule,
                        context,
                        itemList
                    )

                    ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                        statusInfo.deactivationMode,
                        statusInfo.oneTimeDeactivationMode,
                        context,
                        itemList
                    )
                } else {
                    //双Relay
                    // 电压
                    ItemStatusHelper.addVoltValue(statusInfo.voltValue, context, itemList)

                    // 电流
                    ItemStatusHelper.addCurrentValue(statusInfo.currentValue, context, itemList)

                    // 负载功率
                    ItemStatusHelper.addPowerLoad(statusInfo.powerLoad, context, itemList)

                    // 累计耗电量
                    ItemStatusHelper.addEnergySumValue(
                        statusInfo.energySumVaule,
                        context,
                        itemList
                    )

                    // 停用方式和一次性停用
                    ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                        statusInfo.deactivationMode,
                        statusInfo.oneTimeDeactivationMode,
                        context,
                        itemList
                    )
                    //防拆
                    ItemStatusHelper.addAntiDismantle(
                        statusInfo.antiDismantle,
                        context,
                        itemList
                    )

                    //输出模块工作模式
                    ItemStatusHelper.addWorkMode(statusInfo.outputWorkMode, context, itemList)

                    // In "relay" work mode each child relay gets a row, ordered by relayId. Any
                    // other mode, null included, shows at most one shutter row.
                    if (statusInfo.outputWorkMode == "relay") {
                        statusInfo.childRelayStatus
                            ?.sortedBy { it.relayId }
                            ?.forEach {
                                ItemStatusHelper.addChildRelayStatus(
                                    it.status,
                                    it.relayId,
                                    context,
                                    itemList
                                )
                            }
                    } else {
                        // Only the first shutter is shown; with an empty or null list no shutter
                        // row is added.
                        val shutter = statusInfo.shutterList?.firstOrNull()
                        if (shutter != null) {
                            val upStatus = statusInfo.childRelayStatus?.find { child ->
                                child.relayId == shutter.upRelayId
                            }

                            val downStatus = statusInfo.childRelayStatus?.find { child ->
                                child.relayId == shutter.downRelayId
                            }

                            // The up relay wins when both are "on": up "on" gives rising,
                            // otherwise down "on" gives descending. Anything else gives stop,
                            // including a shutter relay ID with no matching child.
                            if (upStatus?.status == "on") {
                                ItemStatusHelper.addShutterStatus(
                                    Constants.ShutterStatusEnum.SHUTTER_RISING,
                                    context,
                                    itemList
                                )
                            } else if (downStatus?.status == "on") {
                                ItemStatusHelper.addShutterStatus(
                                    Constants.ShutterStatusEnum.SHUTTER_DESCENDING,
                                    context,
                                    itemList
                                )
                            } else {
                                ItemStatusHelper.addShutterStatus(
                                    Constants.ShutterStatusEnum.SHUTTER_STOP,
                                    context,
                                    itemList
                                )
                            }
                        }
                    }
                }

                // Marks the last status row as the end of its group before the version, serial and
                // bus rows are appended. If no status row was added, nothing is marked.
                itemList.lastOrNull()?.let {
                    it.bottom = true
                }

                // 设备版本
                ItemStatusHelper.addDeviceVersion(statusInfo.version, statusInfo.addedStatus, context, itemList)
                // 子设备序列号
                ItemStatusHelper.addSubDeviceSerial(statusInfo.serialNumber, context, itemList)
                // 总线端口
                ItemStatusHelper.addBusPort(statusInfo.busNum, context, itemList)
                ItemStatusHelper.addBusInputVoltage(statusInfo.inputVoltage, context, itemList)
            }
        }

        return itemList
    }

}
