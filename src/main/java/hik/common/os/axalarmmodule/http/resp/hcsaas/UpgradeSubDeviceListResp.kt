/*
 * Holds the list of sub-device strings for upgrade; null by default.
 */
package hik.common.os.axalarmmodule.http.resp.hcsaas

data class UpgradeSubDeviceListResp constructor(
    val upgradeSubDeviceList: List<String>? = null
)
