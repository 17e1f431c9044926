package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostStatusResp : BaseResponseStatusResp() {

    /**
     * Every field is nullable and defaults to null, so a key missing from the response stays null.
     * update() reads null as "not reported" and skips it.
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
                                var SelKeyList: List<SelKeyInfo>? = null,
                                var CombKeyList: List<CombKeyInfo>? = null,
                                var relatedNetUserName: String? = null,
                                var batteryStatus: String? = null,
                                var userNickName: String? = null,
                                var voltValueV20: Float? = null,
                                var ZoneList: List<TransmitterZone>? = null,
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
                                var OutputList: List<TransmitterOutput>? = null,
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
            // A null source makes the whole merge a no-op.
            if (other == null) return
            // Each field is copied only when the source holds a non-null value, so update() can
            // never reset a field back to null. Fields not assigned in this method keep their
            // current value even when other carries one.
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
            // Relays are merged by id, not replaced. A source relay with no matching id in this
            // list is not added, and an existing relay with no match is left untouched. An empty
            // source list changes nothing here.
            other.relayList?.also { of ->
                if(relayList == null){
                    // With no list yet, the source list object itself is taken over, so later
                    // edits through either object affect the same relays.
                    relayList = of
                }else relayList?.forEach {
                      // If several source relays share an id, only the first one is used. Only
                      // name, scenarioType, status and subSystem are carried over from it.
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
                    ofr?.subSystem?.also {s ->
                        it.subSystem = s
                    }
                }
            }
            // Zones are merged like relays, matched by zoneID. Unmatched source zones are not
            // added, and an existing list that is empty stays empty.
            other.ZoneList?.also { of ->
                if(ZoneList == null){
                    // The source zone list object is shared here rather than copied.
                    ZoneList = of
                }else ZoneList?.forEach {
                    // The first source zone with the same zoneID wins. Only the eight attributes
                    // below are copied, each only when non-null.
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
            // Unlike relays and zones, these lists are replaced wholesale whenever the source list
            // is non-null, even when it is empty.
            other.SelKeyList?.also {SelKeyList = it}
            other.CombKeyList?.also {CombKeyList = it}
            other.relatedNetUserName?.also {relatedNetUserName = it}
            other.batteryStatus?.also {batteryStatus = it}
            other.userNickName?.also { userNickName = it}
            other.voltValueV20?.also { voltValueV20 = it}
            other.movedAlarmEnabled?.also { movedAlarmEnabled = it}
            other.tamperPortEnabled?.also { tamperPortEnabled = it}

            other.voltageOutput?.also { voltageOutput = it}
            other.portCfg?.also { portCfg = it}
            other.OutputList?.also { OutputList = it}
            other.smokeDetectorPowerSupply?.also { smokeDetectorPowerSupply = it}
            other.powerSupply?.also { powerSupply = it}
            // mainPowerSupply is merged here, apart from the other Boolean flags at the top.
            other.mainPowerSupply?.also { mainPowerSupply = it}
            other.type?.also { type = it}
            other.accessModuleType?.also { accessModuleType = it}
            other.relatedAccessModuleID?.also { relatedAccessModuleID = it}
            other.smokeDetectorAlarm?.also { smokeDetectorAlarm= it}
            other.mainPower?.also { mainPower = it}
            // sequenceID is copied like any other field; update() does not compare it against the
            // current value before merging.
            other.sequenceID?.also { sequenceID = it}
            other.isViaRepeater?.also { isViaRepeater = it}
        }
    }

}
