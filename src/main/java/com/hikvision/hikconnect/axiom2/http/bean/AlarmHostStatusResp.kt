/*
 * Holds the alarm host status response and merges newer, partial status reports into a snapshot
 * that is already held. Gson reads the capitalised JSON keys through `@SerializedName`, and
 * Jackson skips unknown properties. `AlarmHostStatus.updateExtDev` walks each external device list
 * of an incoming `AlarmHostStatus`. It pairs every entry with the local entry that has the same id
 * and hands both to `ExtDevStatusInfo.update`, which copies only non-null values. For transmitter
 * modules, the root zone list and output list are also pushed into the module's zones and relays,
 * through `TransmitterZone.updateByZoneStatus` and `Relay.updateByOutput`. `HostStatus.update`
 * either overwrites every field or merges non-null ones, and `IPCZone` converts its channel data
 * into the two zone status types.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class AlarmHostStatusResp(
    @SerializedName("AlarmHostStatus")
    var alarmHostStatus: AlarmHostStatus? = null
) : BaseResponseStatusResp() {
    /**
     * 防区数据对象
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AlarmHostStatus(
        var pagingQueryResult: PageQueryResult? = null,     //分页信息
        @SerializedName("HostStatus")
        val hostStatus: HostStatus? = null,
        @SerializedName("ZoneList")
        var zoneList: MutableList<ZoneItemResp>? = null,           //防区列表
        @SerializedName("IPCZoneList")
        var ipcZoneList: MutableList<IPCZone>? = null,           //ipc防区列表
        @SerializedName("SubSysList")
        val subSysList: MutableList<SubSysResp>? = null,         //分区列表
        @SerializedName("ExDevStatus")
        var exDevStatus: ExDevStatus? = null,
        @SerializedName("ExtensionList")
        var extensionList: MutableList<ExtensionModule>? = null,       //扩展模块列表
        @SerializedName("BatteryList")
        val batteryList: MutableList<BatteryListResp>? = null,   //电池状态列表
        @SerializedName("CommuniStatus")
        val communiStatus: CommuniStatusResp? = null,//通信状态
    ) {
        /**
         * 更新扩展模块数据
         */
        fun updateExtDev(resp: AlarmHostStatus) {
            // 外扩模块数据
            resp.exDevStatus?.sirenList?.forEach {
                // Sirens are matched by id, and the first local match wins. An incoming siren with
                // no local match is dropped, never appended. An incoming entry whose id is null
                // matches the first local entry whose id is also null, because null == null is
                // true.
                val sirenItem = this.exDevStatus?.sirenList?.firstOrNull { sirenItem ->
                    sirenItem.siren?.id == it.siren?.id
                }
                // When no local siren matched, the safe call skips the update. Otherwise only the
                // incoming non-null fields overwrite the local ones.
                sirenItem?.siren?.update(it.siren)
            }

            // Repeaters follow the same match-by-id, merge-non-null rule as sirens. Unmatched
            // incoming repeaters are ignored.
            resp.exDevStatus?.repeaterList?.forEach {
                val repeaterItem = this.exDevStatus?.repeaterList?.firstOrNull { repeaterItem ->
                    repeaterItem.repeater?.id == it.repeater?.id
                }
                repeaterItem?.repeater?.update(it.repeater)
            }
            // Remotes follow the same match-by-id, merge-non-null rule. A null local or incoming
            // `remoteList` skips the whole loop.
            resp.exDevStatus?.remoteList?.forEach {
                val remoteItem = this.exDevStatus?.remoteList?.firstOrNull { remoteItem ->
                    remoteItem.remote?.id == it.remote?.id
                }
                remoteItem?.remote?.update(it.remote)
            }
            // Output modules are matched by the id inside the wrapped `outputMod`, then merged
            // field by field.
            resp.exDevStatus?.outputModList?.forEach {
                val outputModItem = this.exDevStatus?.outputModList?.firstOrNull { outputModItem ->
                    outputModItem.outputMod?.id == it.outputMod?.id
                }
                outputModItem?.outputMod?.update(it.outputMod)
            }
            // Keypads are matched by the id inside the wrapped `keypad`, then merged field by
            // field.
            resp.exDevStatus?.keypadList?.forEach {
                val keypadItem = this.exDevStatus?.keypadList?.firstOrNull { keypadItem ->
                    keypadItem.keypad?.id == it.keypad?.id
                }
                keypadItem?.keypad?.update(it.keypad)
            }
            // Card readers are matched by the id inside the wrapped `cardReader`, then merged
            // field by field.
            resp.exDevStatus?.cardReaderList?.forEach {
                val cardReaderItem = this.exDevStatus?.cardReaderList?.firstOrNull { cardItem ->
                    cardItem.cardReader?.id == it.cardReader?.id
                }
                cardReaderItem?.cardReader?.update(it.cardReader)
            }
            // Transmitters get extra handling. Before the module's own fields are merged, its
            // zones and relays are refreshed from the root zone list and output list of the
            // incoming response.
            resp.exDevStatus?.transmitterList?.forEach {
                val transmitterItem = this.exDevStatus?.transmitterList?.firstOrNull { trItem ->
                    trItem.transmitter?.id == it.transmitter?.id
                }
                // Every root zone in `resp.zoneList` is tried against this transmitter's zones,
                // matching `zoneID` to `Zone.id`. Root zones that belong to no zone of this
                // transmitter simply find nothing.
                val zoneIter = resp.zoneList?.iterator()
                zoneIter?.forEach { zoneItem ->
                    val transmitterZone =
                            transmitterItem?.transmitter?.zoneList?.firstOrNull { trZoneItem ->
                                trZoneItem.zoneID == zoneItem.Zone.id
                            }
                    // The update is a no-op when the transmitter has no zone with that id, or when
                    // no local transmitter matched at all.
                    transmitterZone?.updateByZoneStatus(zoneItem.Zone)
                }
                // Each root output is matched by id against this transmitter's relays. A match
                // takes the output's status, subsystems and scenario types.
                resp.exDevStatus?.outputList?.forEach { outputItem ->
                    val transmitterRelay =
                            transmitterItem?.transmitter?.relayList?.firstOrNull { relayItem ->
                                relayItem.id == outputItem.output?.id
                            }
                    transmitterRelay?.updateByOutput(outputItem.output)
                }
                // The module merge runs last. `ExtDevStatusInfo.update` also merges the incoming
                // transmitter's own `zoneList` and `relayList`. So where both the root lists and
                // the transmitter's lists carry a non-null value, the transmitter's value ends up
                // stored.
                transmitterItem?.transmitter?.update(it.transmitter)
            }
            // Root zones are synced a second time, to the first local transmitter only. This pass
            // runs even when the response carries no `transmitterList`. Example: the response has
            // zone 3 and no transmitters, and the local first transmitter has type TRANSMITTER and
            // a zone 3. That zone then takes the new bypass, alarm and type values.
            resp.zoneList?.iterator()?.forEach { zoneItem ->
                // 根状态上的防区状态，同步到首个发射器类型模块的防区
                val transmitterItem =
                        this.exDevStatus?.transmitterList?.firstOrNull()?.takeIf { trItem ->
                            trItem.transmitter?.type == AccessModuleTypeEnum.TRANSMITTER.type
                        }
                // `takeIf` yields null when the first transmitter's type differs, so the whole
                // chain is skipped. A later transmitter with the right type is not looked at.
                val transmitterZone =
                        transmitterItem?.transmitter?.zoneList?.firstOrNull { trZoneItem ->
                            trZoneItem.zoneID == zoneItem.Zone.id
                        }
                // Only non-null zone status values overwrite the transmitter zone. Its `status`
                // and `magnetOpenStatus` are not touched by this call.
                transmitterZone?.updateByZoneStatus(zoneItem.Zone)
            }

            // Each root output first updates the local output with the same id. The same output is
            // then mirrored onto the matching relay of the first local transmitter.
            resp.exDevStatus?.outputList?.forEach { outputItem ->
                val outputItemRes = this.exDevStatus?.outputList?.firstOrNull {
                    it.output?.id == outputItem.output?.id
                }
                outputItemRes?.output?.update(outputItem.output)
                // The mirror happens only when the first transmitter's type equals
                // `AccessModuleTypeEnum.TRANSMITTER.type`. Otherwise `takeIf` returns null and no
                // relay changes.
                this.exDevStatus?.transmitterList?.firstOrNull()?.takeIf { transmitterItem ->
                    // 根状态上的输出状态，同步到首个发射器类型模块的继电器
                    transmitterItem.transmitter?.type == AccessModuleTypeEnum.TRANSMITTER.type
                }?.transmitter?.relayList?.firstOrNull { relayItem ->
                    relayItem.id == outputItem.output?.id
                }?.updateByOutput(outputItem.output)
            }
        }

        /**
         * Prints all nine properties by hand. The labels "IPCZoneList" and "ExtensionList" differ
         * in case from the property names.
         */
        override fun toString(): String {
            return buildString {
                append("AlarmHostStatus(pagingQueryResult=")
                append(pagingQueryResult)
                append(", hostStatus=")
                append(hostStatus)
                append(", zoneList=")
                append(zoneList)
                append(", IPCZoneList=")
                append(ipcZoneList)
                append(", subSysList=")
                append(subSysList)
                append(", exDevStatus=")
                append(exDevStatus)
                append(", ExtensionList=")
                append(extensionList)
                append(", batteryList=")
                append(batteryList)
                append(", communiStatus=")
                append(communiStatus)
                append(")")
            }
        }
    }

    /**
     * Each card reader's data is nested under the JSON key "CardReader". `updateExtDev` matches
     * readers by the id inside this wrapper.
     */
    data class CardReader(
            @SerializedName("CardReader")
            var cardReader: ExtDevStatusInfo?
    )

    /**
     * Each output module's data is nested under the JSON key "OutputMod".
     */
    data class OutputMod(@SerializedName("OutputMod") var outputMod: ExtDevStatusInfo?)

    /**
     * Paging details of the query. `totalMatches` has no default, so Kotlin code that builds this
     * class must pass it.
     */
    data class PageQueryResult(
        var responseStatus: String? = null,
        var numOfMatches: Int? = null,
        var totalMatches: Int,
    )

    /**
     * One relay of a transmitter module. It is matched by `id` against root outputs in
     * `updateExtDev` and against incoming relays in `ExtDevStatusInfo.update`.
     */
    data class Relay(
        var id: Int? = null,
        var status: String? = null,

        var subSystem: MutableList<Int>? = null,

        var scenarioType: MutableList<String>? = null,
        var name: String? = null,
    ){
        /**
         * Copies the non-null status, subsystem and scenario values of the given output into this relay.
         */
        fun updateByOutput(output: ExtDevStatusInfo?) {
            // A null output leaves the relay unchanged. The status is copied only when the output
            // has one.
            output?.let {
                it.status?.let {
                    status = it
                }
                // The output's `subSystem` replaces the relay's list rather than extending it. An
                // existing list is cleared in place, so any other holder of that same list object
                // sees it emptied and refilled.
                if (it.subSystem != null) {
                    if (subSystem == null) {
                        subSystem = arrayListOf()
                    } else {
                        subSystem!!.clear()
                    }

                    subSystem?.addAll(it.subSystem!!)
                }

                // If the output also has `subSystemList`, the list is cleared again and refilled
                // from it, so `subSystemList` wins. Example: `subSystem` [1,2] and `subSystemList`
                // [3] leave the relay with [3].
                if (it.subSystemList != null) {
                    if (subSystem == null) {
                        subSystem = arrayListOf()
                    } else {
                        subSystem!!.clear()
                    }

                    subSystem?.addAll(it.subSystemList!!)
                }

                // Scenario types are replaced the same way: cleared or created, then filled. A
                // null `scenarioType` on the output keeps the relay's current list.
                if (it.scenarioType != null) {
                    if (scenarioType == null) {
                        scenarioType = arrayListOf()
                    } else {
                        scenarioType!!.clear()
                    }

                    scenarioType?.addAll(it.scenarioType!!)
                }

            }
        }
    }

    /**
     * Each remote's data is nested under the JSON key "Remote".
     */
    data class Remote(@SerializedName("Remote") var remote: ExtDevStatusInfo?)

    /**
     * Each repeater's data is nested under the JSON key "Repeater".
     */
    data class Repeater(@SerializedName("Repeater") var repeater: ExtDevStatusInfo?)

    /**
     * One selectable key entry, read from a device's "SelKeyList".
     */
    data class SelKey(
        var key: Int? = null,
        var func: String? = null,
        var outputNo: String? = null
    )

    /**
     * Wraps a `SelKey` under the JSON key "SelKey".
     */
    data class SelKeyInfo(@SerializedName("SelKey")
                          var selKey: SelKey? = null)


    /**
     * Each siren's data is nested under the JSON key "Siren".
     */
    data class Siren(@SerializedName("Siren") var siren: ExtDevStatusInfo?)

    /**
     * Each transmitter's data is nested under the JSON key "Transmitter". Its `zoneList` and
     * `relayList` also receive root zone and output updates.
     */
    data class Transmitter(@SerializedName("Transmitter") var transmitter: ExtDevStatusInfo?)

    /**
     * 防区
     */
    data class TransmitterZone(
        var zoneID: Int? = null,
        var isBypassed: Boolean? = null,
        var subSystemList: MutableList<Int>? = null,
        var zoneType: String? = null,
        var detectorType: String? = null,
        var tamperEvident: Boolean? = null,
        var enterDelay: Int? = null,
        var exitDelay: Int? = null,
        var alarm: Boolean? = null,
        var status: String? = null,
        var magnetOpenStatus: Boolean? = null,
    ) {
        /**
         * 使用 防区状态协议中的 信息更新该对象数据
         */
        fun updateByZoneStatus(zoneStatus: ZoneStatusResp?) {
            // Each field is overwritten only when the zone status supplies a non-null value, and a
            // null `zoneStatus` changes nothing. `status`, `magnetOpenStatus`, `enterDelay` and
            // `exitDelay` are never set here.
            zoneStatus?.bypassed?.let {
                isBypassed = it
            }
            zoneStatus?.linkageSubSystem?.let {
                // `toMutableList` builds a new list. Later edits to `subSystemList` therefore do
                // not change the zone status's `linkageSubSystem`.
                subSystemList = it.toMutableList()
            }

            zoneStatus?.zoneType?.let {
                zoneType = it
            }
            zoneStatus?.detectorType?.let {
                detectorType = it
            }

            zoneStatus?.tamperEvident?.let {
                tamperEvident = it
            }

            zoneStatus?.alarm?.let {
                alarm = it
            }

        }
    }

    /**
     * One output of a transmitter, read from a device's "OutputList". `status` has no default and
     * must be passed when building one in code.
     */
    data class TransmitterOutput(
        var outputID: Int? = null,
        var status: String?,
        var outputName: String? = null,
        var subSystemList: MutableList<Int>? = null,
    )

    /**
     * 外设状态信息
     */
    data class ExDevStatus(
        /**
         * 输出模块
         */
        @SerializedName("OutputModList")
        var outputModList: MutableList<OutputMod>? = null,

        /**
         * 输出
         */
        @SerializedName("OutputList")
        var outputList: MutableList<Output>? = null,

        /**
         * 警笛
         */
        @SerializedName("SirenList")
        var sirenList: MutableList<Siren>? = null,

        /**
         * 中继器
         */
        @SerializedName("RepeaterList")
        var repeaterList: MutableList<Repeater>? = null,

        /**
         * 门禁读卡器
         */
        @SerializedName("CardReaderList")
        var cardReaderList: MutableList<CardReader>? = null,

        /**
         * 键盘
         */
        @SerializedName("KeypadList")
        var keypadList: MutableList<Keypad>? = null,

        /**
         * 遥控器
         */
        @SerializedName("RemoteList")
        var remoteList: MutableList<Remote>? = null,

        /**
         * 发射机
         */
        @SerializedName("TransmitterList")
        var transmitterList: MutableList<Transmitter>? = null
    )

    /**
     * 组合键配置
     */
    data class CombKeyInfo(
        /**
         * 组合键
         */
        @SerializedName("CombKey")
        var combKey: CombKey? = null
    )

    /**
     * 组合键配置
     */
    data class CombKey(
        /**
         * 输入数字
         */
        var keys: String? = null,

        /**
         * 指令索引
         */
        var func: String? = null,

        /**
         * 输出地址
         */
        var outputNo: String? = null,
    )

    /**
     * Each extension module's data is nested under the JSON key "ExtensionModule". `updateExtDev`
     * does not merge these.
     */
    data class ExtensionModule(
            @SerializedName("ExtensionModule")
            var extensionModule: ExtDevStatusInfo?
    )

    /**
     * Host-level power, tamper and fault values. It is refreshed through `update`, either forcibly
     * or by merging.
     */
    data class HostStatus(
            /**
             * 主机防拆报警
             */
            var tamperEvident: Boolean? = null,

            /**
             * 220V 连接状态
             */
            var ACConnect: Boolean? = null,

            /**
             * 辅助电源状态
             */
            var auxPowerSupplyStatus: String? = null,

            /** 驱动电源电压*/
            var outputVoltage: Int? = null,

            /** 驱动电源电流*/
            var outputCurrent: Int? = null,

            /** 主机无线版本信息 */
            @SerializedName("OblatixNetwork")
            var oblatixNetwork: String? = null,

            /**
             * 无线烟感电池状态
             */
            var smokeDetectorPowerSupply: String? = null,

            /**
             * 主机无线电池状态
             */
            var powerSupply: String? = null,
            /*
             * 无线发射状态
             */
            var communicationFrequency: String? = null,

            /**
             * 故障状态数量
             */
            var faultNum: Int? = null
    ) {

        /**
         * forceUpdate 为 true 时全部覆盖（包括 null），否则只覆盖非空字段
         */
        fun update(newInfo: HostStatus?, forceUpdate: Boolean) {
            // Forced mode assigns every field, nulls included. A null `newInfo` therefore clears
            // all ten fields to null.
            if (forceUpdate) {
                this.tamperEvident = newInfo?.tamperEvident
                this.ACConnect = newInfo?.ACConnect
                this.auxPowerSupplyStatus = newInfo?.auxPowerSupplyStatus
                this.outputVoltage = newInfo?.outputVoltage
                this.outputCurrent = newInfo?.outputCurrent
                this.oblatixNetwork = newInfo?.oblatixNetwork
                this.smokeDetectorPowerSupply = newInfo?.smokeDetectorPowerSupply
                this.powerSupply = newInfo?.powerSupply
                this.communicationFrequency = newInfo?.communicationFrequency
                this.faultNum = newInfo?.faultNum
            } else {
                // Merge mode keeps the current value wherever the new one is null, and a null
                // `newInfo` changes nothing. Example: a `newInfo` with only `faultNum` = 2 changes
                // just `faultNum`.
                newInfo?.tamperEvident?.let {
                    this.tamperEvident = it
                }
                newInfo?.ACConnect?.let {
                    this.ACConnect = it
                }
                newInfo?.auxPowerSupplyStatus?.let {
                    this.auxPowerSupplyStatus = it
                }
                newInfo?.outputVoltage?.let {
                    // These values are already Int, so `toInt()` returns the same number.
                    this.outputVoltage = it.toInt()
                }
                newInfo?.outputCurrent?.let {
                    this.outputCurrent = it.toInt()
                }
                newInfo?.oblatixNetwork?.let {
                    this.oblatixNetwork = it
                }
                newInfo?.smokeDetectorPowerSupply?.let {
                    this.smokeDetectorPowerSupply = it
                }
                newInfo?.powerSupply?.let {
                    this.powerSupply = it
                }
                newInfo?.communicationFrequency?.let {
                    this.communicationFrequency = it
                }
                newInfo?.faultNum?.let {
                    this.faultNum = it.toInt()
                }
            }

        }
    }

    /**
     * One zone bound to a channel. It is turned into `ZoneStatusInfo` or `ZoneStatusResp` so it
     * can be handled like other zones.
     */
    data class IPCZone(
        var channelID: Int? = null,
        var name: String? = null,
        var chanDetectResult: String? = null,
        var deviceNo: Int? = null,
        var linkageSubSystem: List<Int>? = null,
        var zoneType: String? = null,
        var alarm: Boolean? = null,
        var sequenceID: Int? = null,
        var videoRecheckStatus: String? = null

    ) {
        /**
         * Builds a fresh `ZoneStatusInfo`, setting only the values that are non-null here.
         * `channelID` becomes `id` and `name` becomes `zoneName`. `linkageSubSystem` is not
         * carried over, unlike in `convertToZoneStatusResp`.
         */
        fun convertToZoneStatus(): ZoneStatusInfo {
            val zoneStatusInfo = ZoneStatusInfo()
            channelID?.let {
                zoneStatusInfo.id = it
            }
            name?.let {
                zoneStatusInfo.zoneName = it
            }
            zoneType?.let {
                zoneStatusInfo.zoneType = it
            }
            alarm?.let {
                zoneStatusInfo.alarm = it
            }
            deviceNo?.let {
                zoneStatusInfo.deviceNo = it
            }
            chanDetectResult?.let {
                // The comparison is exact and case-sensitive. "connect" becomes "online" and any
                // other value becomes "offline". A null `chanDetectResult` leaves the status
                // untouched.
                zoneStatusInfo.status = if (it == "connect") {
                    "online"
                } else {
                    "offline"
                }
            }
            sequenceID?.let {
                zoneStatusInfo.sequenceID = it
            }
            videoRecheckStatus?.let {
                zoneStatusInfo.videoRecheckStatus = it
            }
            return zoneStatusInfo
        }

        /**
         * Same mapping as `convertToZoneStatus`, applied through setters. It also copies
         * `linkageSubSystem`, and the "connect" to "online" rule is repeated below.
         */
        fun convertToZoneStatusResp(): ZoneStatusResp {
            val zoneStatusResp = ZoneStatusResp()
            channelID?.let {
                zoneStatusResp.setId(it)
            }
            name?.let {
                zoneStatusResp.setName(it)
            }
            zoneType?.let {
                zoneStatusResp.setZoneType(it)
            }
            alarm?.let {
                zoneStatusResp.setAlarm(it)
            }
            deviceNo?.let {
                zoneStatusResp.setDeviceNo(it)
            }
            linkageSubSystem?.let {
                zoneStatusResp.setLinkageSubSystem(it)
            }
            chanDetectResult?.let {
                zoneStatusResp.setStatus(
                    if (it == "connect") {
                        "online"
                    } else {
                        "offline"
                    }
                )
            }
            sequenceID?.let {
                zoneStatusResp.setSequenceID(it)
            }
            videoRecheckStatus?.let {
                zoneStatusResp.setVideoRecheckStatus(it)
            }
            return zoneStatusResp
        }

        /**
         * Two zones are equal only when all nine properties are equal. `linkageSubSystem` is
         * compared with list equality, element by element in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IPCZone) return false
            if (channelID != other.channelID) return false
            if (name != other.name) return false
            if (chanDetectResult != other.chanDetectResult) return false
            if (deviceNo != other.deviceNo) return false
            if (linkageSubSystem != other.linkageSubSystem) return false
            if (zoneType != other.zoneType) return false
            if (alarm != other.alarm) return false
            if (sequenceID != other.sequenceID) return false
            if (videoRecheckStatus != other.videoRecheckStatus) return false

            return true
        }

        /**
         * Folds the nine property hashes with multiplier 31, with null counting as 0. Objects
         * equal under `equals` therefore get the same hash.
         */
        override fun hashCode(): Int {
            var result = channelID?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (chanDetectResult?.hashCode() ?: 0)
            result = 31 * result + (deviceNo?.hashCode() ?: 0)
            result = 31 * result + (linkageSubSystem?.hashCode() ?: 0)
            result = 31 * result + (zoneType?.hashCode() ?: 0)
            result = 31 * result + (alarm?.hashCode() ?: 0)
            result = 31 * result + (sequenceID?.hashCode() ?: 0)
            result = 31 * result + (videoRecheckStatus?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IPCZone(channelID=$channelID, name=$name, chanDetectResult=$chanDetectResult, deviceNo=$deviceNo, linkageSubSystem=$linkageSubSystem, zoneType=$zoneType, alarm=$alarm, sequenceID=$sequenceID, videoRecheckStatus=$videoRecheckStatus)"
        }


    }

    /**
     * Indicator light and buzzer settings, stored in `ExtDevStatusInfo.ArmAndDisarmIndicatorCfg`.
     */
    data class IndicatorCfg(
        // 告警指示灯使能
        var LEDEnabled: Boolean? = null,
        // 告警指示灯闪烁次数
        var LEDTimes: Int? = null,
        // 告警指示灯闪烁频率
        var LEDFrequency: Int? = null,
        // 蜂鸣器使能
        var buzzerEnabled: Boolean? = null,
        // 蜂鸣器鸣响次数
        var buzzerTimes: Int? = null
    ) {

        /**
         * Equality covers all five settings, with null equal only to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IndicatorCfg) return false
            if (LEDEnabled != other.LEDEnabled) return false
            if (LEDTimes != other.LEDTimes) return false
            if (LEDFrequency != other.LEDFrequency) return false
            if (buzzerEnabled != other.buzzerEnabled) return false
            if (buzzerTimes != other.buzzerTimes) return false

            return true
        }

        /**
         * Combines the five hashes with multiplier 31 and null as 0, consistent with `equals`.
         */
        override fun hashCode(): Int {
            var result = LEDEnabled?.hashCode() ?: 0
            result = 31 * result + (LEDTimes?.hashCode() ?: 0)
            result = 31 * result + (LEDFrequency?.hashCode() ?: 0)
            result = 31 * result + (buzzerEnabled?.hashCode() ?: 0)
            result = 31 * result + (buzzerTimes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IndicatorCfg(LEDEnabled=$LEDEnabled, LEDTimes=$LEDTimes, LEDFrequency=$LEDFrequency, buzzerEnabled=$buzzerEnabled, buzzerTimes=$buzzerTimes)"
        }


    }

    /**
     * Each keypad's data is nested under the JSON key "Keypad".
     */
    data class Keypad(
        @SerializedName("Keypad")
        var keypad: ExtDevStatusInfo?
    ) {
        /**
         * Two keypads are equal when their wrapped `ExtDevStatusInfo` values are equal. That
         * comparison uses every constructor property of the data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Keypad) return false

            if (keypad != other.keypad) return false

            return true
        }

        /**
         * The hash is the wrapped info's hash, or 0 when it is null, which keeps it consistent
         * with `equals`.
         */
        override fun hashCode(): Int {
            return keypad?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Keypad(keypad=$keypad)"
        }

    }

    /**
     * Each output's data is nested under the JSON key "Output". Root outputs are matched by this
     * inner id in `updateExtDev`.
     */
    data class Output(
        @SerializedName("Output")
        var output: ExtDevStatusInfo?
    ) {
        /**
         * Two outputs are equal when their wrapped `ExtDevStatusInfo` values are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Output) return false

            if (output != other.output) return false

            return true
        }

        /**
         * The hash is the wrapped info's hash, or 0 when it is null.
         */
        override fun hashCode(): Int {
            return output?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Output(output=$output)"
        }

    }

    /**
     * One status record shared by every kind of external device: sirens, keypads, transmitters and
     * the rest. It carries two subsystem lists, `subSystemList` and `subSystem`, and
     * `Relay.updateByOutput` reads both.
     */
    data class ExtDevStatusInfo(
                                var id: Int? = null,
                                var name: String? = null,
                                var seq: String? = null,
                                var status: String? = null,
                                var tamperEvident: Boolean? = null,
                                var mainPowerSupply: Boolean? = null,
                                var charge: String? = null,
                                var chargeValue: Int? = null,
                                var temperature: Int? = null,
                                var signal: Int? = null,
                                var realSignal: Int? = null,
                                var signalType: String? = null,
                                var model: String? = null,
                                var sirenColor: String? = null,
                                var color: String? = null,
                                var linkage: String? = null,
                                var scenarioType: List<String>? = null,
                                var address: Int? = null,
                                var linkageAddress: Int? = null,
                                var connDevNum: Int? = null,
                                var type: String? = null,
                                var subSystemList: List<Int>? = null,
                                var subSystem: List<Int>? = null,
                                var isViaRepeater: Boolean? = null,
                                var repeaterName: String? = null,
                                var voltValue: Int? = null,
                                var currentValue: Int? = null,
                                var powerLoad: Int? = null,
                                var energySumVaule: Int? = null,
                                var relayList: MutableList<Relay>? = null,
                                @SerializedName("SelKeyList")
                                var selKeyList: List<SelKeyInfo>? = null,
                                @SerializedName("CombKeyList")
                                var combKeyList: List<CombKeyInfo>? = null,
                                var relatedNetUserName: String? = null,
                                var batteryStatus: String? = null,
                                var userNickName: String? = null,
                                var voltValueV20: Float? = null,
                                @SerializedName("ZoneList")
                                var zoneList: List<TransmitterZone>? = null,
                                var movedAlarmEnabled: Boolean? = null,
                                var tamperPortEnabled: Boolean? = null,
                                /**
                                 * 电压输出信息
                                 */
                                var voltageOutput: String? = null,
                                var portCfg: String? = null,
                                /**
                                 * PLC输出列表
                                 */
                                @SerializedName("OutputList")
                                var outputList: List<TransmitterOutput>? = null,
                                var accessModuleType:String? = null,
                                var relatedAccessModuleID:Int? = null,
                                var smokeDetectorPowerSupply:String? = null,
                                var powerSupply:String? = null,
                                var mainPower:String? = null,
                                var smokeDetectorAlarm:String? = null,
                                var keypadAttrib:String? = null,
                                var powerSupplyType:String? = null,
                                /**
                                 * 警号的属性
                                 */
                                var sirenAttrib:String? = null,
                                /**
                                 * 是否支持可添加的设备
                                 */
                                var isSupportAddType:Boolean? = null,
                                 /**
                                 * 充电器的状态
                                 */
                                var powerSupplyStatus:String? = null,
                                 /**
                                 * 设备编号
                                 */
                                 var deviceNo:Int? = null,
                                 /**
                                 * 是否支持双向对讲
                                 */
                                 var intercomServiceEnabled: Boolean? = null,
                                 /**
                                 * 音量信息
                                 */
                                 var volume:Int? = null,
                                 /**
                                 * 防区报警持续时间
                                 */
                                 var sounderAlarmDuration:Int? = null,
                                 /**
                                 * 是否开启报警闪灯
                                 */
                                 var alarmStrobeFlashEnabled:Boolean? = null,
                                 /**
                                 * 指示灯设置
                                 */
                                 var ArmAndDisarmIndicatorCfg:IndicatorCfg? = null,
                                 /**
                                 * 细化类型
                                 */
                                 var detailType: String? = null,
                                 var version: String? = null,
                                 /**
                                 * 异常状态
                                 */
                                 var abnormalOrNot: Boolean? = null,
                                 /**
                                 * 异常原因
                                 */
                                 var abnormalReason: String? = null,
                                 /**
                                 * 序列号
                                 */
                                 var sequenceID: Int? = null) {

        /**
         * Copies the non-null values of [other] into this object. Relays and zones that are
         * already present are matched by id and only their non-null values are updated.
         */
        fun update(other: ExtDevStatusInfo?) {
            // A null source leaves this object unchanged.
            if (other == null) return
            // Every assignment below copies a value only when it is non-null. Fields such as
            // `scenarioType`, `subSystem`, `volume`, `version`, `detailType`, `deviceNo` and
            // `abnormalReason` are not merged here and keep their current values.
            other.id?.also { id = it }
            other.name?.also { name = it }
            other.seq?.also { seq = it }
            other.status?.also { status = it }
            other.tamperEvident?.also { tamperEvident = it }
            other.charge?.also { charge = it }
            other.chargeValue?.also { chargeValue = it }
            other.temperature?.also { temperature = it }
            other.signal?.also { signal = it }
            other.realSignal?.also { realSignal = it }
            other.signalType?.also { signalType = it }
            other.model?.also { model = it }
            other.sirenColor?.also { sirenColor = it }
            other.color?.also { color = it }
            other.linkage?.also { linkage = it }
            other.address?.also { address = it }
            other.linkageAddress?.also { linkageAddress = it }
            other.connDevNum?.also { connDevNum = it }
            other.type?.also { type = it }
            other.subSystemList?.also { subSystemList = it }
            other.isViaRepeater?.also { isViaRepeater = it }
            other.repeaterName?.also { repeaterName = it }
            other.voltValue?.also { voltValue = it }
            other.currentValue?.also { currentValue = it }
            other.powerLoad?.also { powerLoad = it }
            other.energySumVaule?.also { energySumVaule = it }
            // With no local relays, the incoming list object itself is stored, not a copy.
            // Otherwise only relays already held are updated, and new ones are not added. Example:
            // local ids 1 and 2 with incoming ids 2 and 3 update relay 2, leave relay 1 as it is
            // and ignore relay 3.
            other.relayList?.also { of ->
                if(relayList == null){
                    relayList = of
                }else relayList?.forEach {
                      // The first incoming relay with the same id wins. A relay with a null id
                      // matches an incoming relay whose id is also null.
                      val ofr =  of.firstOrNull{ofit-> it.id == ofit.id }
                    ofr?.name?.also { s ->
                        it.name = s
                    }
                    ofr?.scenarioType?.also {s ->
                        it.scenarioType = s
                    }
                    ofr?.status?.also {s ->
                        it.status = s
                    }
                    // The incoming relay's `subSystem` list is assigned by reference. This relay
                    // then shares that list object with the incoming relay.
                    ofr?.subSystem?.also {s ->
                        it.subSystem = s
                    }
                }
            }
            // Zones follow the same rule as relays, matched by `zoneID`. A missing local list
            // takes the incoming one. Otherwise only known zones get their non-null values, and
            // `status` and `magnetOpenStatus` are not merged.
            other.zoneList?.also { of ->
                if(zoneList == null){
                    zoneList = of
                }else zoneList?.forEach {
                    val ofr =  of.firstOrNull{ofit-> it.zoneID == ofit.zoneID }
                    ofr?.alarm?.also { s ->
                        it.alarm = s
                    }
                    ofr?.detectorType?.also {s ->
                        it.detectorType = s
                    }
                    ofr?.enterDelay?.also {s ->
                        it.enterDelay = s
                    }
                    ofr?.exitDelay?.also {s ->
                        it.exitDelay = s
                    }
                    ofr?.isBypassed?.also {s ->
                        it.isBypassed = s
                    }
                    ofr?.subSystemList?.also {s ->
                        it.subSystemList = s
                    }
                    ofr?.tamperEvident?.also {s ->
                        it.tamperEvident = s
                    }
                    ofr?.zoneType?.also {s ->
                        it.zoneType = s
                    }
                }
            }
            // The key lists are replaced whole whenever the source has them, with no per-entry
            // matching.
            other.selKeyList?.also {selKeyList = it}
            other.combKeyList?.also {combKeyList = it}
            other.relatedNetUserName?.also {relatedNetUserName = it}
            other.batteryStatus?.also {batteryStatus = it}
            other.userNickName?.also { userNickName = it}
            other.voltValueV20?.also { voltValueV20 = it}
            other.movedAlarmEnabled?.also { movedAlarmEnabled = it}
            other.tamperPortEnabled?.also { tamperPortEnabled = it}

            other.voltageOutput?.also { voltageOutput = it}
            other.portCfg?.also { portCfg = it}
            // The output list is replaced whole rather than merged by `outputID`.
            other.outputList?.also { outputList = it}
            other.smokeDetectorPowerSupply?.also { smokeDetectorPowerSupply = it}
            other.powerSupply?.also { powerSupply = it}
            other.mainPowerSupply?.also { mainPowerSupply = it}
            other.type?.also { type = it}
            other.accessModuleType?.also { accessModuleType = it}
            other.relatedAccessModuleID?.also { relatedAccessModuleID = it}
            other.smokeDetectorAlarm?.also { smokeDetectorAlarm= it}
            other.mainPower?.also { mainPower = it}
            other.sequenceID?.also { sequenceID = it}
            other.isViaRepeater?.also { isViaRepeater = it}
        }

        // Any status other than "offline" (including null) counts as online
        val onlineStatus: Boolean
            get() = status != "offline"

        // Uses the same test as `onlineStatus`. Only the exact value "offline" yields the offline
        // text resource, and any other status, including null, yields the online one.
        val statusStrId: Int
            get() {
            return if (status == "offline"){
                R.string.offline_text
            }else{
                R.string.online_str
            }
        }
    }
}
