package ezpm.callback

import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.model.WifiInfoModel

/**
 * One-argument callbacks of the doorbell Wi-Fi screens, one object per (target, kind):
 * - 13: the verify code entered in DoorbellConfigStep2AutoFragment's dialog (a String): stored in
 *   the add model, then the hotspot connection is tried with it (as APConfigStep2AutoFragment's
 *   verify-code callback does);
 * - 14: a row picked in WifiListFragment (a WifiInfoModel): its SSID is handed to the screen that
 *   opened the list (resultConsumer) and the list is closed.
 * Any other kind is no callback.
 */
class HcloudHandler(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as DoorbellConfigStep2AutoFragment
                DoorbellConfigStep2AutoFragment.addDeviceModel!!.verifyCode = value as String?
                fragment.connectApWithVerifyCode()
            }
            14 -> {
                val fragment = target as WifiListFragment
                fragment.resultConsumer?.accept((value as WifiInfoModel).ssid)
                fragment.dismiss()
            }
            else -> throw IllegalStateException("HcloudHandler kind $kind is no callback")
        }
    }
}
