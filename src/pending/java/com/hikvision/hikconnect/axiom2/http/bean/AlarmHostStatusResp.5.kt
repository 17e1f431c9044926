/*
 * Holds an alarm host's status reply as read by Jackson: a list of subsystem entries and a list of
 * external device entries, each made of nullable properties. Unknown JSON keys are skipped rather
 * than failing the read. @Keep stops code shrinking from removing or renaming the class, so
 * reflection-based mapping still finds it. A device entry offers a status-to-text lookup for
 * display and a hash value built from all of its fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.hikconnect.axiom2.R

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostStatusResp : BaseResponseStatusResp() {

    /**
     * Both lists stay null, not empty, when the reply leaves them out, so callers must null-check
     * before iterating.
     */
    var subSystemStatus: List<SubSystemInfo>? = null
    /**
     * Each element is an ExtDevStatusInfo as declared below; an element is created per JSON object
     * in the array.
     */
    var extDevStatus: List<ExtDevStatusInfo>? = null

    /**
     * Plain mutable holder for one external device. Every field defaults to null, so a missing key
     * and an explicit null look the same after reading.
     */
    class ExtDevStatusInfo{

        var id : Int? = null
        var name : String? = null
        var seq : String? = null
        /**
         * Only the exact value "offline" is treated specially by getStatusStrId; any other text
         * counts as online.
         */
        var status : String? = null
        var tamperEvident : Boolean? = null
        var mainPowerSupply : Boolean? = null
        var charge : String? = null
        var chargeValue : Int? = null
        var temperature : Int? = null
        var signal : Int? = null
        var realSignal : Int? = null
        var signalType : String? = null
        var model : String? = null
        var sirenColor : String? = null
        var color : String? = null
        var linkage : String? = null
        var scenarioType : List<String>? = null
        var address : Int? = null
        var linkageAddress : Int? = null
        var connDevNum : Int? = null
        var type : String? = null
        var subSystemList : List<Int>? = null
        var subSystem : List<Int>? = null
        var isViaRepeater : Boolean? = null
        var repeaterName : String?  = null
        var voltValue : Int? = null
        var currentValue : Int? = null
        var powerLoad : Int? = null
        var energySumVaule : Int? = null
        var relayList : List<Relay>? = null
        var SelKeyList : List<SelKeyInfo>? = null
        var CombKeyList : List<CombKeyInfo>? = null
        var relatedNetUserName : String? = null
        var batteryStatus : String? = null
        var userNickName : String? = null
        var voltValueV20 : Float? = null
        var ZoneList : List<TransmitterZone>? = null
        var movedAlarmEnabled : Boolean? = null
        var tamperPortEnabled : Boolean? = null
        var voltageOutput : String? = null
        var portCfg : String? = null
        var OutputList : List<TransmitterOutput>? = null
        var accessModuleType : String? = null
        var relatedAccessModuleID : Int? = null
        var smokeDetectorPowerSupply : String? = null
        var powerSupply : String? = null
        var mainPower : String? = null
        var smokeDetectorAlarm : String? = null
        var keypadAttrib : String? = null
        var powerSupplyType : String? = null
        var sirenAttrib : String? = null
        var isSupportAddType : Boolean? = null
        var powerSupplyStatus : String? = null
        var deviceNo : Int? = null
        var intercomServiceEnabled : Boolean? = null
        var volume : Int? = null
        var sounderAlarmDuration : Int? = null
        var alarmStrobeFlashEnabled : Boolean? = null
        var ArmAndDisarmIndicatorCfg : IndicatorCfg? = null
        var detailType : String? = null
        var version : String? = null
        var abnormalOrNot : Boolean? = null
        var abnormalReason : String? = null
        var sequenceID : Int? = null

        /**
         * Picks a string resource id for display from status alone. For example, "offline" gives
         * R.string.offline_text, while "online", "Offline" with a capital letter, an empty string
         * or null all give R.string.online_str, because the comparison is exact and
         * case-sensitive.
         */
        fun getStatusStrId(): Int {
            return if (status == "offline"){
                R.string.offline_text
            }else{
                R.string.online_str
            }
        }

        /**
         * Folds every declared field into one Int using the usual multiply-by-31-and-add pattern,
         * with a null field contributing 0. Field order matters: swapping two lines changes the
         * result, and a new field adds nothing unless a line is added here too. Trace with id = 2,
         * name = "a" and the rest null: the start is 2, then 2*31 + 97 = 159, and each later null
         * field multiplies by 31. Across all 64 fields the product overflows and wraps silently,
         * which is normal for Int arithmetic.
         */
        override fun hashCode(): Int {
            // id seeds the running value instead of joining through a multiply, so an all-null
            // device hashes to 0.
            var result = id?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (seq?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (tamperEvident?.hashCode() ?: 0)
            result = 31 * result + (mainPowerSupply?.hashCode() ?: 0)
            result = 31 * result + (charge?.hashCode() ?: 0)
            result = 31 * result + (chargeValue?.hashCode() ?: 0)
            result = 31 * result + (temperature?.hashCode() ?: 0)
            result = 31 * result + (signal?.hashCode() ?: 0)
            result = 31 * result + (realSignal?.hashCode() ?: 0)
            result = 31 * result + (signalType?.hashCode() ?: 0)
            result = 31 * result + (model?.hashCode() ?: 0)
            result = 31 * result + (sirenColor?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (linkage?.hashCode() ?: 0)
            // List hash codes combine their elements' hashes in order, so two lists with equal
            // contents in the same order contribute the same value.
            result = 31 * result + (scenarioType?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (linkageAddress?.hashCode() ?: 0)
            result = 31 * result + (connDevNum?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (subSystemList?.hashCode() ?: 0)
            result = 31 * result + (subSystem?.hashCode() ?: 0)
            result = 31 * result + (isViaRepeater?.hashCode() ?: 0)
            result = 31 * result + (repeaterName?.hashCode() ?: 0)
            result = 31 * result + (voltValue?.hashCode() ?: 0)
            result = 31 * result + (currentValue?.hashCode() ?: 0)
            result = 31 * result + (powerLoad?.hashCode() ?: 0)
            result = 31 * result + (energySumVaule?.hashCode() ?: 0)
            // Relay elements contribute whatever their own hashCode returns, and the same holds
            // for the key, zone and output lists below.
            result = 31 * result + (relayList?.hashCode() ?: 0)
            result = 31 * result + (SelKeyList?.hashCode() ?: 0)
            result = 31 * result + (CombKeyList?.hashCode() ?: 0)
            result = 31 * result + (relatedNetUserName?.hashCode() ?: 0)
            result = 31 * result + (batteryStatus?.hashCode() ?: 0)
            result = 31 * result + (userNickName?.hashCode() ?: 0)
            // Float hashing uses the bit pattern of the value, so 0.0f and -0.0f hash differently
            // even though they compare equal numerically.
            result = 31 * result + (voltValueV20?.hashCode() ?: 0)
            result = 31 * result + (ZoneList?.hashCode() ?: 0)
            result = 31 * result + (movedAlarmEnabled?.hashCode() ?: 0)
            result = 31 * result + (tamperPortEnabled?.hashCode() ?: 0)
            result = 31 * result + (voltageOutput?.hashCode() ?: 0)
            result = 31 * result + (portCfg?.hashCode() ?: 0)
            result = 31 * result + (OutputList?.hashCode() ?: 0)
            result = 31 * result + (accessModuleType?.hashCode() ?: 0)
            result = 31 * result + (relatedAccessModuleID?.hashCode() ?: 0)
            result = 31 * result + (smokeDetectorPowerSupply?.hashCode() ?: 0)
            result = 31 * result + (powerSupply?.hashCode() ?: 0)
            result = 31 * result + (mainPower?.hashCode() ?: 0)
            result = 31 * result + (smokeDetectorAlarm?.hashCode() ?: 0)
            result = 31 * result + (keypadAttrib?.hashCode() ?: 0)
            result = 31 * result + (powerSupplyType?.hashCode() ?: 0)
            result = 31 * result + (sirenAttrib?.hashCode() ?: 0)
            result = 31 * result + (isSupportAddType?.hashCode() ?: 0)
            result = 31 * result + (powerSupplyStatus?.hashCode() ?: 0)
            result = 31 * result + (deviceNo?.hashCode() ?: 0)
            result = 31 * result + (intercomServiceEnabled?.hashCode() ?: 0)
            result = 31 * result + (volume?.hashCode() ?: 0)
            result = 31 * result + (sounderAlarmDuration?.hashCode() ?: 0)
            result = 31 * result + (alarmStrobeFlashEnabled?.hashCode() ?: 0)
            // The nested indicator config adds its own hashCode, so its fields affect this hash
            // only as far as that method uses them.
            result = 31 * result + (ArmAndDisarmIndicatorCfg?.hashCode() ?: 0)
            result = 31 * result + (detailType?.hashCode() ?: 0)
            result = 31 * result + (version?.hashCode() ?: 0)
            result = 31 * result + (abnormalOrNot?.hashCode() ?: 0)
            result = 31 * result + (abnormalReason?.hashCode() ?: 0)
            // sequenceID is the last term, so only it is added without a further multiply by 31.
            result = 31 * result + (sequenceID?.hashCode() ?: 0)
            return result
        }

    }
}
