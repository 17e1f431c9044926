/*
 * Holds one device's identity and status: three constructor values fixed at creation, and mutable
 * fields that other code fills in later. resolveModel maps the stored model text, or failing that
 * the numeric deviceType, to an AX2DeviceModel constant. Equality and hashing use only the site
 * id, device id, online flag and the three time zone fields, so objects that differ only in name,
 * model or capabilities compare equal.
 */
package app.device2

import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer

class DeviceInfo2(
    val siteId: String,
    val deviceId: String,
    val isOnline: Boolean, )
{
    var deviceName: String? = null
    var serialNumber: String? = null
    var version: String? = null
    var deviceModel: String? = null
    var channelNum: Int? = null
    var zoneNum: Int? = null
    var isSupportAlarm: Boolean? = null
    var timeZoneConfig: TimeZoneConfig? = null

    var ntpServer: NTPServer? = null

    var hasApMode: Boolean = false
    var maxZones: Int = 0
    var isBound: Boolean = false
    var isUpgrading: Boolean = false
    var isEncrypted: Boolean = false
    // Read by SystemConfigActivity (an armed panel blocks local users); no file sets it yet, so false.
    var isArmed: Boolean = false
    // Capabilities set by Axiom2ServiceImpl from the panel's capacity.
    var supportMandateLog = false
    var supportSubDeviceUpgrade = false
    var supportLightWeightProtocol = 0

    /**
     * Scans the AX2DeviceModel constants in declaration order and returns the first whose models
     * list contains deviceModel; a constant with no list never matches. Only when none matches
     * does deviceType decide: 1 gives AX_ECO_NORMAL, 2 gives AX_PRO_NORMAL, 3 gives
     * AX_HYBRID_PRO_NORMAL, and any other value, including the default 0, gives AX_PRO_NORMAL.
     */
    fun resolveModel(): AX2DeviceModel {
        // A null model is searched as the empty string, so it matches only a constant whose list
        // holds that string.
        val modelString: String = deviceModel ?: ""
        val _deviceType = deviceType
        return AX2DeviceModel.values().find { model->
            model.models?.let { models ->
                models.contains(modelString)
            } ?: false
        } ?: if (_deviceType == 1) {
            AX2DeviceModel.AX_ECO_NORMAL
        } else if (_deviceType == 2) {
            AX2DeviceModel.AX_PRO_NORMAL
        } else if (_deviceType == 3) {
            AX2DeviceModel.AX_HYBRID_PRO_NORMAL
        } else {
            AX2DeviceModel.AX_PRO_NORMAL
        }
    }

    // isShared is fixed to false, so these checks never hold
    fun evaluateShared() {
        false == true
    }

    fun evaluateSharedStatus() {
        false == true
    }

    fun isSharedDevice(): Boolean {
        evaluateShared()
        return false == true
    }

    /**
     * Consulted by resolveModel only when the model text matches no known model.
     */
    var deviceType = 0
    var supportTimeZone = false
    var tzCode: Int? = 0
    var daylightSavingTime = 0

var isSharedFlag: Boolean = true

    var isReady = true

    // Called by Axiom2SettingPresenter while it collects the capability requests; its effect is in no file.
    fun updateMandateInfo() {
    }

    // Called by Axiom2SettingPresenter while it collects the capability requests; its effect is in no file.
    fun updateTrustInfo() {
    }

    /**
     * Mutating any of these six fields while the object sits in a hash-based collection changes
     * its identity there; the other fields can change freely.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is DeviceInfo2 && siteId == other.siteId && deviceId == other.deviceId && isOnline == other.isOnline && supportTimeZone == other.supportTimeZone && tzCode == other.tzCode && daylightSavingTime == other.daylightSavingTime
    }

    /**
     * Uses the usual multiply-by-31 chain over the six equals fields, with a null tzCode counting
     * as 0, then folds in two fixed Boolean hashes that shift every result alike.
     */
    override fun hashCode(): Int {
        var result = siteId.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + isOnline.hashCode()
        result = result * 31 + supportTimeZone.hashCode()
        result = result * 31 + (tzCode?.hashCode() ?: 0)
        result = result * 31 + daylightSavingTime.hashCode()
        result = result * 31 + false.hashCode()
        return result * 31 + true.hashCode()
    }

    /**
     * Labels the text HCDeviceInfo and prints isShared and supportApMode as fixed false and true.
     */
    override fun toString(): String {
        return "HCDeviceInfo(" +
                "siteId=" + siteId +
                ", deviceId=" + deviceId +
                ", isOnline=" + isOnline +
                ", supportTimeZone=" + supportTimeZone +
                ", tzCode=" + tzCode +
                ", daylightSavingTime=" + daylightSavingTime +
                ", isShared=" + false +
                ", supportApMode=" + true + ')'
    }
}
