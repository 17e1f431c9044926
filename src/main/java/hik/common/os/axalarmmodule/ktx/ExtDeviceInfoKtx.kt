/*
 * Fills and merges ExtDeviceInfo objects from the device HTTP responses (basic info, status, siren
 * intercom settings and SaaS search tags), folds a first child into its parent, and makes copies
 * of one object. Each per-type copier (isolator, output module, PSU, relay) first runs
 * copyBaseExtStatusBasic, which applies the basic response, then the status response, then the
 * serial and type, and then adds its own fields; copySiren and copyZone follow a similar order
 * with their own status handling. All functions change the receiver in place, and most return it
 * so calls can be chained. Most fields are overwritten only when the incoming value is non-null,
 * but several are assigned outright and so can be cleared. List fields are either replaced by a
 * new list or cleared and refilled.
 */
package hik.common.os.axalarmmodule.ktx

import android.content.Context

import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevStatusResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.PSUBasicResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

/**
 *  父子设备信息合并
 */
internal fun ExtDeviceInfo.combineWithChild() : ExtDeviceInfo{
    // Only the first child is used. With a null or empty childList nothing is changed and the
    // receiver comes back as it was.
    val childRelay = childList?.firstOrNull()

    // 子设备信息相关字段覆盖
    childRelay?.apply {
        // These scalar fields are assigned even when the child's value is null, so a child without
        // a name clears the parent's name.
        this@combineWithChild.name = this.name
        this@combineWithChild.openStatus = this.openStatus
        this@combineWithChild.deactivationMode = this.deactivationMode
        this@combineWithChild.deviceNo = this.deviceNo
        this@combineWithChild.oneTimeDeactivationMode = this.oneTimeDeactivationMode
        this@combineWithChild.rs485DIPAddr = this.rs485DIPAddr
        // The parent gets a new list filled with the child's entries, so later edits to either
        // list do not show in the other. A null child list leaves the parent's list untouched.
        this.linkageSubSystems?.apply {
            this@combineWithChild.linkageSubSystems = arrayListOf()
            this@combineWithChild.linkageSubSystems?.addAll(this)
        }
        this@combineWithChild.linkageAllSubSystem = this.linkageAllSubSystem
        // relayId records the serial of the child whose values the parent now shows.
        this@combineWithChild.relayId = this.serialNumber

        // The parent's list is created if missing and then cleared and refilled. If the child has
        // no scenarioType, the parent keeps its old one.
        this.scenarioType?.apply {
            if (this@combineWithChild.scenarioType == null) {
                this@combineWithChild.scenarioType = arrayListOf()
            }

            this@combineWithChild.scenarioType?.clear()
            this@combineWithChild.scenarioType?.addAll(this)
        }

    }

    return this
}

/**
 * 对象拷贝
 *
 */
fun ExtDeviceInfo.copy(): ExtDeviceInfo {
    // Builds a fresh instance from create() and copies each field across. Scalars are copied by
    // value and most lists are copied into new lists, but the child and parent references stay
    // shared.
    val extDeviceInfo = ExtDeviceInfo.create().let {
        it.name = name
        it.resourceId = resourceId
        it.serialNumber = serialNumber
        it.linkageAllSubSystem = linkageAllSubSystem
        it.subSystemName = subSystemName
        it.model = model
        it.customModel = customModel
        it.modelType = modelType
        it.modelVersion = modelVersion
        it.devType = devType
        it.zoneId = zoneId
        it.detectorType = detectorType
        it.onlineStatus = onlineStatus
        it.signalIntensityValue = signalIntensityValue
        it.maskingStatus = maskingStatus
        it.batteryValue = batteryValue
        it.isViaRepeater = isViaRepeater
        it.signalType = signalType
        it.tamperStatus = tamperStatus
        it.alarmStatus = alarmStatus
        it.faultNumber = faultNumber
        it.deviceNo = deviceNo
        it.deactivationMode = deactivationMode
        // This writes only when the new instance from create() already has a linkageParamInfo. The
        // object itself is not copied, only this flag and the two intercom flags below.
        it.linkageParamInfo?.alwaysActiveEnabled = linkageParamInfo?.alwaysActiveEnabled
        it.enterDelayTime = enterDelayTime
        it.exitDelayTime = exitDelayTime
        it.sequenceId = sequenceId
        it.signalIntensityLevel = signalIntensityLevel
        it.paramStatus = paramStatus
        it.magnetOpenStatus = magnetOpenStatus
        it.batteryStatus = batteryStatus
        it.batteryChargeStatus = batteryChargeStatus
        it.zoneType = zoneType
        it.version = version
        it.openStatus = openStatus
        it.videoRecheckStatus = videoRecheckStatus
        it.voltValue = voltValue
        it.currentValue = currentValue
        it.loadPower = loadPower
        it.accessAttrib = accessAttrib
        it.supportChild = supportChild
        it.supportAddChild = supportAddChild
        it.channelId = channelId
        it.accessModuleType = accessModuleType
        it.accessModuleVersion = accessModuleVersion
        it.subModuleType = subModuleType
        it.channelNo = channelNo
        it.zoneLinkageVideoId = zoneLinkageVideoId
        it.ipcUserName = ipcUserName
        it.oneTimeDeactivationMode = oneTimeDeactivationMode
        it.rs485DIPAddr = rs485DIPAddr
        it.supportCapture = supportCapture
        it.color = color
        it.is24hClass = is24hClass
        it.batteryOnlineStatus = batteryOnlineStatus
        it.relayId = relayId
        it.supportAddCard = supportAddCard
        it.supportAddRemoteCtrl = supportAddRemoteCtrl
        it.accessProType = accessProType
        it.upgradeAvailable = upgradeAvailable
        it.linkageParamInfo?.intercomEnabled = linkageParamInfo?.intercomEnabled
        it.linkageParamInfo?.intercomMode = linkageParamInfo?.intercomMode
        it.addChild = addChild
        it.hikProtocolType = hikProtocolType
        it.accessType = accessType
        it.supportMuteVoice = supportMuteVoice
        it.ledColor = ledColor
        it.ledDisplayType = ledDisplayType
        it.needUpdateReason = needUpdateReason
        it.upgradePromptLevel = upgradePromptLevel
        it.domainSupport = domainSupport
        it.supportPirCam = supportPirCam
        it.tripleTechnologyPirDetector = tripleTechnologyPirDetector
        it.pircam180Detector = pircam180Detector
        it.isAssociated = isAssociated
        it.sirenType = sirenType
        it.busNumber = busNumber
        it.inputVoltage = inputVoltage
        it.ipAddress = ipAddress
        it.portNo = portNo
        it.outputModeWorkMode = outputModeWorkMode
        it.outputModuleType = outputModuleType
        it.moduleType = moduleType
        it.childDescription = childDescription
        it.class24Status = class24Status

        // toMutableList gives a new list, so adding to or removing from the copy's list does not
        // touch the original. A null source list leaves the field null.
        it.linkageSubSystems = linkageSubSystems?.toMutableList()
        it.supportZoneChannelList = supportZoneChannelList?.toMutableList() as? ArrayList<Int>
        it.supportRelayChannelList = supportRelayChannelList?.toMutableList() as? ArrayList<Int>
        it.supportSirenChannelList = supportSirenChannelList?.toMutableList() as? ArrayList<Int>
        it.supportVideoChannelList = supportVideoChannelList?.toMutableList() as? ArrayList<Int>
        it.scenarioType = scenarioType?.toMutableList() as? ArrayList<String>
        it.relayIdList = relayIdList?.toMutableList() as? ArrayList<String>
        it.disableUpdateReason = disableUpdateReason?.toMutableList() as? ArrayList<String>
        // Related channels and shutter entries are copied item by item through each item's copy(),
        // so they are not shared with the original.
        it.relatedChanList = relatedChanList?.map { info -> info.copy() }?.toMutableList()
        it.shutterList = shutterList?.map { info -> info.copy() }?.toMutableList()
        // childList, parentDeviceInfo and parentDeviceId are shared references. A change made to a
        // child through the copy is seen through the original as well.
        it.childList = childList
        it.parentDeviceId = parentDeviceId
        it.parentDeviceInfo = parentDeviceInfo
        it.isChildLast = isChildLast
        it.isLast = isLast
        it.childSizeModify = childSizeModify
        it.isLowPowerMode = isLowPowerMode
        it.isEnable = isEnable
        it.showLoading = showLoading
        it.showTitle = showTitle
        it.channelSize = channelSize

    it
   }

    return extDeviceInfo
}

/**
 * 赋值基础基本信息
 */
fun ExtDeviceInfo.copyBaseExtDevBasic(basic: BaseExtDevBasicResp?) {
    // Applies only the non-null values of basic and leaves every other field alone. A null basic
    // makes the whole call a no-op.
    basic?.name?.apply { this@copyBaseExtDevBasic.name = this }
    basic?.model?.apply { this@copyBaseExtDevBasic.model = this }
    // deviceNo and rs485DIPAddr go through toInt() because the response type differs from the
    // model's Int field.
    basic?.deviceNo?.apply { this@copyBaseExtDevBasic.deviceNo = this.toInt() }
    // A fresh list replaces the old one rather than being merged into it.
    basic?.linkageSubSystems?.apply {
        this@copyBaseExtDevBasic.linkageSubSystems = arrayListOf()
        this@copyBaseExtDevBasic.linkageSubSystems?.addAll(this)
    }
    basic?.linkageAllSubSystems?.apply { this@copyBaseExtDevBasic.linkageAllSubSystem = this }
    basic?.deactivationMode?.apply { this@copyBaseExtDevBasic.deactivationMode = this }
    basic?.version?.apply { this@copyBaseExtDevBasic.version = this }
    basic?.accessAttrib?.apply { this@copyBaseExtDevBasic.accessAttrib = this }
    basic?.oneTimeDeactivationMode?.apply { this@copyBaseExtDevBasic.oneTimeDeactivationMode = this }
    basic?.rs485DIPAddr?.apply { this@copyBaseExtDevBasic.rs485DIPAddr = this.toInt() }
    basic?.isSptAddCard?.apply { this@copyBaseExtDevBasic.supportAddCard = this }
    basic?.isSptAddRemote?.apply { this@copyBaseExtDevBasic.supportAddRemoteCtrl = this }
    basic?.userName?.apply { this@copyBaseExtDevBasic.ipcUserName = this }
    basic?.sirenType?.apply { this@copyBaseExtDevBasic.sirenType = this }
    basic?.connectType?.apply { this@copyBaseExtDevBasic.connectType = this }
    basic?.isAssociated?.apply { this@copyBaseExtDevBasic.isAssociated = this }
}

/**
 * 赋值基础状态信息
 */
fun ExtDeviceInfo.copyBaseExtDevStatus(status: BaseExtDevStatusResp?) {
        // Every status field except the last two is skipped when null, so a partial status keeps
        // the previously known values.
        status?.apply {
            onlineStatus?.also { this@copyBaseExtDevStatus.onlineStatus = it }
            openStatus?.also { this@copyBaseExtDevStatus.openStatus = it }
            antiDismantle?.also {
                // "notSupport" leaves tamperStatus as it was. "abnormal" sets it to true, and any
                // other reported value sets it to false.
                if (antiDismantle != "notSupport") {
                    this@copyBaseExtDevStatus.tamperStatus = (it == "abnormal")
                }
            }

            paramStatus?.also { this@copyBaseExtDevStatus.paramStatus = it }
            this.batteryStatus?.also { this@copyBaseExtDevStatus.batteryStatus = it }
            this.batteryChargeStatus?.also { this@copyBaseExtDevStatus.batteryChargeStatus = it }
            this.batteryValue?.also { this@copyBaseExtDevStatus.batteryValue = it.toInt() }
            this.signalIntensityValue?.also {
                this@copyBaseExtDevStatus.signalIntensityValue = it.toInt()
            }
            this.signalIntensityLevel?.also {
                this@copyBaseExtDevStatus.signalIntensityLevel = it.toInt()
            }
            this.faultNum?.also { this@copyBaseExtDevStatus.faultNumber = it.toInt() }
            this.batteryOnlineStatus?.also { this@copyBaseExtDevStatus.batteryOnlineStatus = it }
            this.isViaRepeater?.also { this@copyBaseExtDevStatus.isViaRepeater = it }
            this.needUpdateReason?.also { this@copyBaseExtDevStatus.needUpdateReason = it }
            // The existing list is reused when present: it is cleared and refilled. A null
            // incoming list keeps the old reasons.
            if (disableUpdateReason != null) {
                if (this@copyBaseExtDevStatus.disableUpdateReason == null) {
                    this@copyBaseExtDevStatus.disableUpdateReason = arrayListOf()
                } else {
                    this@copyBaseExtDevStatus.disableUpdateReason!!.clear()
                }
                this@copyBaseExtDevStatus.disableUpdateReason?.addAll(disableUpdateReason!!)
            }
            // These two are assigned even when null, so any non-null status without a bus number
            // or voltage clears the stored ones.
            this@copyBaseExtDevStatus.busNumber = this.busNum
            this@copyBaseExtDevStatus.inputVoltage = this.inputVoltage
        }
}

/**
 * 赋值子设备共性信息
 *
 * @param status
 * @param basic
 */
fun ExtDeviceInfo.copyBaseExtStatusBasic(
        serial: String,
        status: BaseExtDevStatusResp? = null,
        basic: BaseExtDevBasicResp? = null,
        extDevType: ExtDevType? = null
): ExtDeviceInfo {

    // Basic is applied before status, so a field present in both ends up with the status value.
    // Serial and type come last.
    copyBaseExtDevBasic(basic)

    copyBaseExtDevStatus(status)

    this.serialNumber = serial

    // The type is assigned even when extDevType is null, which clears a previously set type.
    this.devType = extDevType

    return this
}

/**
 * 从SaaS设备搜索结果赋值
 */
fun ExtDeviceInfo.copyBySaas(
                                  device: SubDeviceSearchResp.DeviceInfo,
                                  hostDeviceId: String,
                                  currentUser: UserInfo? = UserManager.getCurrentUser(hostDeviceId),
                                  tags: Map<String, String> = device.tags
): ExtDeviceInfo {
    // These SaaS fields are assigned directly, so a null in the search result clears the stored
    // value.
    modelType = device.modelType
    this.modelVersion = device.version
    this.resourceId = tags["relatedZoneID"]
    customModel = device.customType
    upgradeAvailable = device.upgradeFlag
    // A missing color tag falls back to "white".
    color = tags["color"] ?: "white"
    //设备信息
    this.apply {
        tags["childDescription"]?.let { childDescription = it }
        tags["subModuleType"]?.let { subModuleType = it }
        val type = tags["moduleType"]
        if (type!=null){
            moduleType = type
            // devType is derived from the moduleType tag only when the tag exists. Otherwise the
            // current devType is kept, and it is used by the supportChild checks below.
            devType = ExtDevType.getExtDevType(type)
        }
        tags["childDescription"]?.let { childDescription = it }

        // A device without a parentNode tag uses its own serial as its parent id.
        this.parentDeviceId = tags["parentNode"] ?: device.deviceSerial

        tags["HIKProtocolType"]?.let { hikProtocolType = it }
        tags["accessType"]?.let { accessType = it }
        tags["ipv4Address"]?.let { ipAddress = it }
        tags["streamType"]?.let { streamType = it }
        tags["portNo"]?.let { portNo = it }
        // httpPortNo replaces portNo only when a port is already set. For example, portNo "8000"
        // and httpPortNo "80" give "80", but with no portNo at all the httpPortNo tag is ignored.
        if (!this.portNo.isNullOrEmpty()) {
            tags["httpPortNo"]?.let { portNo = it }
        }
        tags["accessProType"]?.let { accessProType = it }

        // A user name already filled, for example by copyBaseExtDevBasic, is kept and the tag is
        // not used.
        if (this.ipcUserName.isNullOrEmpty()) {
            tags["userName"]?.let { ipcUserName = it }
        }
        // Child support and the add-child right are recomputed only when the getTopology tag is
        // present. Otherwise both keep their previous values.
        tags["getTopology"]?.also { topology ->
            supportChild = topology.toBooleanStrictOrNull() ?: false
            // toBooleanStrictOrNull accepts only "true" or "false", so "TRUE" or any other text
            // gives false. After that, R3Recv receivers are forced to false. Output modules keep
            // child support only when they are dualRelay and not in shutter mode. This reads
            // outputModuleType and outputModeWorkMode, so those must already be filled (for
            // example by copyOutputModule) before this call.
            if (subModuleType != "R3Recv") {
                if (devType == ExtDevType.OutputModule && outputModuleType != "dualRelay" ||
                        (devType == ExtDevType.OutputModule && outputModeWorkMode == "shutter" && outputModuleType == "dualRelay")
                )
                    supportChild = false
            } else {
                supportChild = false
            }

            // If children are unsupported, adding them is off. With the childDevSettingMgr right,
            // the two listed models may always add children, even past the type exclusions.
            // Otherwise the right is needed and the type must not be Detector, AccessControl or
            // OutputModule, with a subModuleType other than singleTrans. A null user always gives
            // false.
            supportChild?.also {
                when {
                    !it -> supportAddChild = false
                    (currentUser?.childDevSettingMgr == true && (model == "DS-PD540MCK" || model == "DS-R5DCMK")) -> supportAddChild =
                        true

                    else -> {
                        supportAddChild = currentUser?.childDevSettingMgr == true && devType != ExtDevType.Detector &&
                                subModuleType != "singleTrans" && devType != ExtDevType.AccessControl && devType != ExtDevType.OutputModule
                    }
                }
            }
        }

        // toBoolean() is true only for "true", ignoring case, and false for any other text.
        tags["addChild"]?.also {
            addChild = it.toBoolean()
        }

    }

    return this
}

/**
 * copy 设备隔离模块 普通信息
 */
internal fun ExtDeviceInfo.copyIsolatorModule(
        serial: String,
        status: BaseExtDevStatusResp? = null,
        basic: SingleIsolatorModuleBasicInfoResp? = null
): ExtDeviceInfo {

    // The common copy runs first. The two deactivation fields are then overwritten from the
    // isolator's own names, even with null, so a null basic clears what may have been set before.
    copyBaseExtStatusBasic(serial, status, basic, ExtDevType.IsolatorModule)

    this.deactivationMode = basic?.permanentDeactive

    this.oneTimeDeactivationMode = basic?.temporaryDeactive

    return this
}

/**
 * copy 输出模块 普通信息
 */
internal fun ExtDeviceInfo.copyOutputModule(
        serial: String,
        status: OutputModuleStatusResp? = null,
        basic: OutputModuleBasicResp? = null
): ExtDeviceInfo {

    // Output-module values are applied after the common copy. Each one is taken only when
    // non-null, and the numbers are widened to Double.
    copyBaseExtStatusBasic(serial, status, basic, ExtDevType.OutputModule)

    status?.voltValue?.also { this.voltValue = it.toDouble() }
    status?.currentValue?.also { this.currentValue = it.toDouble() }
    status?.loadPower?.also { this.loadPower = it.toDouble() }
    basic?.workMode?.also { this.outputModeWorkMode = it }
    basic?.outputModuleType?.also { this.outputModuleType = it }

    // Each shutter entry becomes a ShutterItemInfo with its relay and action channel pairs. A null
    // channelInfo gives a null channel list, and the whole shutterList is replaced only when
    // shutterInfo is non-null.
    basic?.shutterInfo?.map { shutterItem ->
        ExtDeviceInfo.ShutterItemInfo(shutterItem.maxLinkageTime, shutterItem.channelInfo
                ?.map { channelInfo -> ExtDeviceInfo.ShutterItemInfo.ShutterChannelInfo(
                        channelInfo.relayID ,
                                channelInfo.action) }) }?.toMutableList()
            ?.apply { this@copyOutputModule.shutterList = this }

    return this
}

internal fun ExtDeviceInfo.copyPSU(
        serial: String,
        status: BaseExtDevStatusResp? = null,
        basic: PSUBasicResp? = null
): ExtDeviceInfo {
    // Unlike the isolator copier, the PSU deactivation fields are changed only when the response
    // supplies them.
    copyBaseExtStatusBasic(serial, status, basic, ExtDevType.PSUModule)
    basic?.permanentDeactive?.also { this.deactivationMode = it }
    basic?.temporaryDeactive?.also { this.oneTimeDeactivationMode = it }
    return this
}

internal fun ExtDeviceInfo.copyRelay(
        serial: String,
        status: BaseExtDevStatusResp? = null,
        basic: RelayBasicInfoResp? = null
): ExtDeviceInfo {
    // The relay's scenario list is cleared and refilled when present. Its relayID becomes
    // channelNo as an Int.
    copyBaseExtStatusBasic(serial, status, basic, ExtDevType.Relay)

    basic?.scenarioType?.apply {
        if (this@copyRelay.scenarioType == null) {
            this@copyRelay.scenarioType = arrayListOf()

        } else {
            this@copyRelay.scenarioType?.clear()
        }
        this@copyRelay.scenarioType?.addAll(this)
    }
    basic?.relayID?.also { this.channelNo = it.toInt() }

    return this
}

internal fun ExtDeviceInfo.copySiren(
        serial: String,
        status: SirenStatusResp? = null,
        basic: BaseExtDevBasicResp? = null
): ExtDeviceInfo {

    // Follows the same basic, status, serial, type order as copyBaseExtStatusBasic, but uses the
    // siren status copier so that the LED fields are added.
    copyBaseExtDevBasic(basic)

    copySirenStatus(status)

    this.serialNumber = serial

    this.devType = ExtDevType.Siren

    return this
}

internal fun ExtDeviceInfo.copySirenIntercomParam(sirenIntercomParamResp: SirenIntercomParamResp?): ExtDeviceInfo {
    // Both intercom values are dropped when the receiver has no linkageParamInfo, because nothing
    // here creates one.
    sirenIntercomParamResp?.intercomEnabled?.also {
        linkageParamInfo?.intercomEnabled = it
    }
    sirenIntercomParamResp?.intercomMode?.also {
        linkageParamInfo?.intercomMode = it
    }

    return this
}

private fun ExtDeviceInfo.copySirenStatus(status: SirenStatusResp?) {
    // The common status fields are skipped when null. The three siren fields below are assigned
    // even when null, so a null status clears them.
    copyBaseExtDevStatus(status)

    this.apply {
        this.ledColor = status?.ledColor
        this.ledDisplayType = status?.ledDisplayType
        this.deviceDescription = status?.deviceDescription
    }
}

fun ExtDeviceInfo.copyZone(
        zoneId: String,
        status: ZoneStatusResp? = null,
        basic: ZoneBasicInfoResp? = null
): ExtDeviceInfo {

    // The zone id serves as both resourceId and zoneId, and the type is always Detector.
    this.resourceId = zoneId
    this.devType = ExtDevType.Detector

    this.zoneId = zoneId

    // The common status copy runs first, so the zone-specific values below override it. For
    // example, chanDetectResult "connect" gives "online", and any other value gives "offline",
    // replacing the onlineStatus the common copy wrote.
    copyBaseExtDevStatus(status)
    status?.apply {
        chanDetectResult?.also { this@copyZone.onlineStatus = if (it == "connect") "online" else "offline" }
        videoRecheckStatus?.let { this@copyZone.videoRecheckStatus = it }
        tripleTechnologyPirDetector?.let { this@copyZone.tripleTechnologyPirDetector = it }
        pircam180Detector?.let { this@copyZone.pircam180Detector = it }
        needUpdateReason?.let { this@copyZone.needUpdateReason = it }
        class24Status?.let { this@copyZone.class24Status = it }
        if (disableUpdateReason != null) {
            if (this@copyZone.disableUpdateReason == null) {
                this@copyZone.disableUpdateReason = arrayListOf()
            } else {
                this@copyZone.disableUpdateReason!!.clear()
            }
            this@copyZone.disableUpdateReason?.addAll(disableUpdateReason!!)
        }

        maskingStatus?.also { this@copyZone.maskingStatus = it }
    }

    basic?.apply {
        basic.accessAttrib?.also { this@copyZone.accessAttrib = it }
        basic.zoneName?.also { this@copyZone.name = it }

        basic.zoneType?.also { this@copyZone.zoneType = it }
        basic.linkageSubSystems?.apply {
            this@copyZone.linkageSubSystems = arrayListOf()
            this@copyZone.linkageSubSystems?.addAll(this)
        }
        basic.linkageAllSubSystems?.apply { this@copyZone.linkageAllSubSystem = this }
        basic.serialNumber?.apply { this@copyZone.serialNumber = this }
        basic.isAssociated?.apply { this@copyZone.isAssociated = this }
        basic.model?.apply { this@copyZone.model = this }
        // The raw detector string is mapped through DetectorType.getDetectorType rather than
        // stored as text.
        basic.detectorType?.apply { this@copyZone.detectorType = DetectorType.getDetectorType(this) }
        basic.deviceNo?.apply { this@copyZone.deviceNo = this.toInt() }
        basic.deactivationMode?.apply { this@copyZone.deactivationMode = this }
        // alwaysActive is stored only if linkageParamInfo already exists.
        basic.alwaysActive?.apply { this@copyZone.linkageParamInfo?.alwaysActiveEnabled = this }
        // The delays are stored as Ints. A missing delayParam keeps the old delays.
        this.delayParam?.entryDelay?.also { this@copyZone.enterDelayTime = it.toInt() }
        this.delayParam?.exitDelay?.also { this@copyZone.exitDelayTime = it.toInt() }
        this.version?.apply { this@copyZone.version = this }
    }

    // alarmStatus is true only for "alarm". Any other reported value makes it false.
    status?.alarmStatus?.also { this@copyZone.alarmStatus = (it == "alarm") }
    status?.magnetShockDetector?.magnetOpenStatus?.let { this@copyZone.magnetOpenStatus = it }
    // This runs after the nested value, so a top-level magnetOpenStatus wins over the one from
    // magnetShockDetector.
    status?.magnetOpenStatus?.let { this@copyZone.magnetOpenStatus = it }

    basic?.apply {
        basic.accessModuleType?.also { this@copyZone.accessModuleType = it }
        basic.accessModuleVersion?.also { this@copyZone.accessModuleVersion = it }
        this.zoneLinkageVideoID?.also { this@copyZone.zoneLinkageVideoId = it.toInt() }
        this.oneTimeDeactivationMode?.also { this@copyZone.oneTimeDeactivationMode = it }
        this.rs485DIPAddr?.also { this@copyZone.rs485DIPAddr = it.toInt() }
        basic.is24hClass?.also { this@copyZone.is24hClass = it }
        basic.relatedID?.also { this@copyZone.channelNo = it.toInt() }
        basic.signalType?.also { this@copyZone.signalType = it }

        // The related-channel list is rebuilt whenever the response has one. Entries with a null
        // relatedChan are dropped, so a list of only such entries clears the stored channels.
        if (this.relatedChanList != null) {
            val chanList = mutableListOf<ExtDeviceInfo.RelatedChanInfo>()
            this.relatedChanList?.forEach { item ->
                item.relatedChan?.let { chan ->
                    chanList.add(
                        ExtDeviceInfo.RelatedChanInfo(
                            chan.relator,
                            chan.cameraSeq,
                            chan.relatedChan
                        )
                    )
                }
            }
            this@copyZone.relatedChanList = chanList
        }
    }
    // The wired PIRCAM bus number takes priority. The top-level busNum is used only when that one
    // is missing.
    if (status?.wiredPircamDetector?.busNum != null) {
        this@copyZone.busNumber = status.wiredPircamDetector?.busNum
    } else {
        status?.busNum?.apply { this@copyZone.busNumber = this.toInt() }
    }
    // This is assigned even when null, and it replaces the inputVoltage the common status copy
    // wrote. It is null whenever status or its wiredPircamDetector is missing.
    this@copyZone.inputVoltage =  status?.wiredPircamDetector?.inputVoltage
    return this
}

internal fun ExtDeviceInfo.initRelayIdList():ExtDeviceInfo{
    // Rebuilds the list from the children on every call. A null or empty childList leaves an empty
    // list.
    if (relayIdList==null){
        relayIdList = arrayListOf()
    }
    relayIdList?.clear()

    this.childList?.forEach {
        // A child with no serial adds "", so each position still matches the same index in
        // childList.
        relayIdList?.add(it.serialNumber ?: "")
    }

    return this
}

fun ExtDeviceInfo.isPircamConnected(): Boolean {
    // When a 180° detector exists, its value is used even if it is null, and the result is then
    // false. Only the exact text "connected" gives true.
    var status = this.tripleTechnologyPirDetector?.pircamConnected
    // 存在 180° PIRCAM 探测器时以其连接状态为准
    if (this.pircam180Detector != null) {
        status = this.pircam180Detector?.pircamConnected
    }
    return status == "connected"
}

fun String?.isVirtualDeviceModel(): Boolean =
    this == null || this.isEmpty() || this.contains("VIRTUAL")

/**
 * Only the exact value "wired" counts. A null accessAttrib gives false.
 */
fun ExtDeviceInfo.isWired(): Boolean = this.accessAttrib == "wired"

fun ExtDeviceInfo.update(
        extDeviceInfo: ExtDeviceInfo?,
        context: Context?,
        hostDeviceId: String
) {
    // Merges the newer extDeviceInfo into this one. A null argument, or the same instance, is
    // ignored so that a list is never cleared and refilled from itself.
    if (extDeviceInfo == null || extDeviceInfo === this) {
        return
    }
    extDeviceInfo.sequenceId?.apply { this@update.sequenceId = this.toInt() }
    LogUtil.d("排序"," 当前设备 ${this@update.deviceNo} 顺序${this@update.sequenceId}")
    extDeviceInfo.name?.apply { this@update.name = this }
    extDeviceInfo.serialNumber?.apply { this@update.serialNumber = this }

    extDeviceInfo.model?.apply { this@update.model = this }
    extDeviceInfo.devType?.apply { this@update.devType = this }
    extDeviceInfo.zoneId?.apply { this@update.zoneId = this }
    extDeviceInfo.detectorType?.apply { this@update.detectorType = this }
    extDeviceInfo.onlineStatus?.apply { this@update.onlineStatus = this }
    extDeviceInfo.signalIntensityValue?.apply { this@update.signalIntensityValue = this.toInt() }
    extDeviceInfo.maskingStatus?.apply { this@update.maskingStatus = this }
    extDeviceInfo.batteryOnlineStatus?.apply { this@update.batteryOnlineStatus = this }
    extDeviceInfo.batteryValue?.apply { this@update.batteryValue = this.toInt() }
    extDeviceInfo.batteryStatus?.apply { this@update.batteryStatus = this }
    extDeviceInfo.batteryChargeStatus?.apply { this@update.batteryChargeStatus = this }
    extDeviceInfo.tamperStatus?.apply { this@update.tamperStatus = this }
    extDeviceInfo.alarmStatus?.apply { this@update.alarmStatus = this }
    // faultNumber is copied even when null, so a source without a count clears it.
    this@update.faultNumber = extDeviceInfo.faultNumber
    extDeviceInfo.deviceNo?.apply { this@update.deviceNo = this.toInt() }
    extDeviceInfo.linkageAllSubSystem?.apply { this@update.linkageAllSubSystem = this }

    // When linkage lists arrive, the receiver's list is refilled. The subsystem name is then
    // resolved on the source object itself, which changes the argument, and is copied over just
    // below.
    extDeviceInfo.linkageSubSystems?.apply {
        if (this@update.linkageSubSystems == null) {
            this@update.linkageSubSystems = arrayListOf()
        }
        this@update.linkageSubSystems?.clear()
        this@update.linkageSubSystems?.addAll(this)
        extDeviceInfo.subSystemName = AlarmMainKmpDependenciesProvider.provide().subsystemNameResolver.getSubSystemName(
            hostDeviceId,
            extDeviceInfo.linkageAllSubSystem,
            this,
            context,
            separator = " | "
        )
    }
    extDeviceInfo.subSystemName?.apply { this@update.subSystemName = this }

    extDeviceInfo.signalIntensityLevel?.apply { this@update.signalIntensityLevel = this.toInt() }
    extDeviceInfo.paramStatus?.apply { this@update.paramStatus = this }
    extDeviceInfo.magnetOpenStatus?.apply { this@update.magnetOpenStatus = this }
    extDeviceInfo.enterDelayTime?.apply { this@update.enterDelayTime = this.toInt() }
    extDeviceInfo.exitDelayTime?.apply { this@update.exitDelayTime = this.toInt() }
    extDeviceInfo.deactivationMode?.apply { this@update.deactivationMode = this }
    extDeviceInfo.oneTimeDeactivationMode?.apply { this@update.oneTimeDeactivationMode = this }
    extDeviceInfo.rs485DIPAddr?.apply { this@update.rs485DIPAddr = this.toInt() }
    extDeviceInfo.zoneType?.apply { this@update.zoneType = this }
    extDeviceInfo.version?.apply { this@update.version = this }
    extDeviceInfo.ipAddress?.apply { this@update.ipAddress = this }
    extDeviceInfo.portNo?.apply { this@update.portNo = this }
    // 24小时防区标识：优先取设备值，否则按防区类型判断
    if (extDeviceInfo.is24hClass != null) {
        this@update.is24hClass = extDeviceInfo.is24hClass
    } else if (extDeviceInfo.zoneType != null) {
        this@update.is24hClass = extDeviceInfo.zoneTypeIs24()
    }
    extDeviceInfo.openStatus?.apply { this@update.openStatus = this }
    extDeviceInfo.videoRecheckStatus?.apply { this@update.videoRecheckStatus = this }
    // The statement below writes into the source's child objects, not into the receiver's
    // childList. Receivers of type R3Recv are left out.
    if (extDeviceInfo.devType == ExtDevType.KeyPad || (extDeviceInfo.devType == ExtDevType.ExtensionModule && extDeviceInfo.subModuleType != "R3Recv") || extDeviceInfo.devType == ExtDevType.Transmitter) {
        // 继电器子设备的在线状态跟随父设备
        extDeviceInfo.childList?.takeIf { it.isNotEmpty() }?.forEach {
            if (it.devType == ExtDevType.Relay) {
                it.onlineStatus = extDeviceInfo.onlineStatus
            }
        }
    }
    
    extDeviceInfo.linkageParamInfo?.intercomMode?.apply { this@update.linkageParamInfo?.intercomMode = this }
    extDeviceInfo.linkageParamInfo?.intercomEnabled?.apply { this@update.linkageParamInfo?.intercomEnabled = this }
    // New lists are made, but the channel and shutter items inside them are shared with the
    // source.
    extDeviceInfo.relatedChanList?.apply { this@update.relatedChanList = this.toMutableList() }
    extDeviceInfo.shutterList?.apply { this@update.shutterList = this.toMutableList() }
    extDeviceInfo.domainSupport?.apply { this@update.domainSupport = this }
    extDeviceInfo.supportPirCam?.apply { this@update.supportPirCam = this }
    extDeviceInfo.outputModuleType?.apply { this@update.outputModuleType = this }
    extDeviceInfo.outputModeWorkMode?.apply { this@update.outputModeWorkMode = this }

    extDeviceInfo.isEnable?.apply { this@update.isEnable = this }
    extDeviceInfo.showLoading?.apply { this@update.showLoading = this }
    extDeviceInfo.showTitle?.apply { this@update.showTitle = this }
    extDeviceInfo.channelSize?.apply { this@update.channelSize = this.toInt() }
    // The scenario list is reused when present: cleared and refilled. A null source list keeps the
    // old scenarios.
    extDeviceInfo.scenarioType?.apply {
        if (this@update.scenarioType == null) {
            this@update.scenarioType = arrayListOf()

        } else {
            this@update.scenarioType?.clear()
        }
        this@update.scenarioType?.addAll(this)
    }
    extDeviceInfo.channelNo?.apply { this@update.channelNo = this.toInt() }
    extDeviceInfo.class24Status?.apply { this@update.class24Status = this }
}

fun ExtDeviceInfo.zoneTypeIs24(): Boolean {
    // A null or empty zoneType is never 24h. For example, "fire" gives true, while any value not
    // in this list gives false.
    return if (zoneType != null && zoneType!!.isNotEmpty()) {
        (zoneType == "emergency"
                || zoneType == "fire"
                || zoneType == "gas"
                || zoneType == "medical"
                || zoneType == "24h"
                || zoneType == "technical"
                || zoneType == "timeout")
    } else {
        false
    }
}
