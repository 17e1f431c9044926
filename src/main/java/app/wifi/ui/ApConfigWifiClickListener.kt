/*
 * On click, opens a Wi-Fi list dialog when the device is on Wi-Fi, and otherwise the system Wi-Fi
 * settings.
 */
package app.wifi.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.transfer.listener.SwitchConsumer
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment

class ApConfigWifiClickListener(val fragment: APConfigStep1Fragment):View.OnClickListener {


    override fun onClick(view: View) {
        if (CommonUtils2.isWifiConnected(fragment.hostContext)) {
            // The list fragment is created once and kept on the host fragment, so later clicks
            // reuse it.
            if (fragment.wifiListFragment == null) {
                fragment.wifiListFragment = WifiListFragment()
            }

            val wifiListFragment = fragment.wifiListFragment
            // requireActivity throws IllegalStateException if the fragment is detached.
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            // The result consumer is reassigned on every click, before the dialog is shown.
            wifiListFragment!!.resultConsumer = SwitchConsumer(this, 5)
            wifiListFragment.show(supportFragmentManager)
        } else {
            fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }


}
