/*
 * Holds one module's upgrade state in nullable fields that start null. update merges values into
 * these fields from a device response and from flags the caller passes in. A field is overwritten
 * only by a non-null input, so repeated updates build up state rather than reset it.
 */
package ezpm.upgrade

import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp

class DeviceUpgradeInfo2 {
    var moduleType: String? = null
    var moduleModel: String? = null
    var moduleId: Int? = null
    var status: String? = null
    var failedReason: String? = null
    var curVersion: String? = null
    var latestVersion: String? = null
    var moduleName: String? = null
    var detectorType: String? = null
    var upgradeEnabled: Boolean? = null
    var realSignal: Int? = null
    var signalType: String? = null
    var channelNo: Int? = null
    var upgradeTip: String? = null
    var forceUpgrade: Boolean? = null
    var upgradeDesc: String? = null
    var upgrading: Boolean? = null
    var upgradeDone: Boolean? = null
    var upgradeUrl: String? = null
    var upgradeToken: String? = null
    var upgradeFlag: Boolean? = null

    /**
     * update never assigns upgradeEnabled, upgradeTip, upgradeDone, upgradeUrl or upgradeToken.
     * They change only through direct assignment.
     */
    fun update(upgradeResp: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo, forceUpgrade: Boolean?, upgradeDesc: String?,
               channelNo: Int?, upgrading: Boolean?, upgradeFlag: Boolean?) {
        upgradeResp.moduleType?.let { this.moduleType = it }
        upgradeResp.moduleModel?.let { this.moduleModel = it }
        // moduleID and realSignal are converted with toInt() before being stored in the Int
        // fields.
        upgradeResp.moduleID?.let { this.moduleId = it.toInt() }
        upgradeResp.status?.let { this.status = it }
        upgradeResp.failedReason?.let { this.failedReason = it }
        upgradeResp.curVersion?.let { this.curVersion = it }
        upgradeResp.latestVersion?.let { this.latestVersion = it }
        upgradeResp.moduleName?.let { this.moduleName = it }
        upgradeResp.detectorType?.let { this.detectorType = it }
        upgradeResp.realSignal?.let { this.realSignal = it.toInt() }
        upgradeResp.signalType?.let { this.signalType = it }
        // The caller's flags follow the same rule. If forceUpgrade was true and a later call
        // passes null, it stays true. Only an explicit false changes it.
        forceUpgrade?.let { this.forceUpgrade = it }
        upgradeDesc?.let { this.upgradeDesc = it }
        channelNo?.let { this.channelNo = it }
        upgrading?.let { this.upgrading = it }
        upgradeFlag?.let { this.upgradeFlag = it }
    }
}
