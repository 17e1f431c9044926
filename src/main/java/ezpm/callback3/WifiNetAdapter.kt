package ezpm.callback3

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.WifiSignalNewLevel
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo

/**
 * Adapter for the Wi-Fi network list in WifiChangeActivity.
 *
 * Each item shows:
 *   - wifi_name_tv: SSID
 *   - iv_checked: shown when netInfo.connected == true
 *   - wifi_status_tv: connected text, else the security mode label
 *   - wifi_signal_iv: signal level icon
 *
 * Signal mapping:
 *   null or <= 25 -> LEVEL_1
 *   <= 50         -> LEVEL_2
 *   <= 75         -> LEVEL_3
 *   otherwise     -> LEVEL_4
 */
class WifiNetAdapter(
    layoutId: Int,
    data: MutableList<kotlin.Any?>?
) : BaseQuickAdapter<kotlin.Any?, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: kotlin.Any?) {
        // A null item binds nothing. A non-null item of another type throws here.
        val netInfo = item as WifiNetInfo? ?: return

        // Connection status
        if (netInfo.connected == true) {
            helper.setText(R.id.wifi_status_tv, mContext.getString(R.string.internet_normal))
            helper.setVisible(R.id.iv_checked, true)
        } else {
            // A disconnected row shows the security label, which falls back to the raw mode, or to
            // an empty string.
            val label = WifiSecurityUtils.getSecurityLabel(mContext, netInfo.securityMode)
            helper.setText(R.id.wifi_status_tv, label)
            helper.setVisible(R.id.iv_checked, false)
        }

        // SSID
        helper.setText(R.id.wifi_name_tv, netInfo.ssid)

        // Signal strength level
        val rssi = netInfo.signalStrength
        // Thresholds are inclusive upper bounds: 25 -> LEVEL_1, 26 -> LEVEL_2, 75 -> LEVEL_3, 76
        // -> LEVEL_4. A missing or negative strength shows LEVEL_1.
        val signalLevel = when {
            rssi == null || rssi <= 25 -> WifiSignalNewLevel.LEVEL_1
            rssi <= 50 -> WifiSignalNewLevel.LEVEL_2
            rssi <= 75 -> WifiSignalNewLevel.LEVEL_3
            else -> WifiSignalNewLevel.LEVEL_4
        }
        helper.setImageResource(R.id.wifi_signal_iv, signalLevel.resId)

        // Info icon
        helper.addOnClickListener(R.id.wifi_info_iv)
    }
}
