/*
 * On click, shows a reused Wi-Fi list dialog when the device is on Wi-Fi, and otherwise opens the
 * system Wi-Fi settings.
 */
package app.wifi.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.transfer.listener.SwitchConsumer
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment

class DoorbellWifiClickListener(val fragment: DoorbellConfig1Fragment):View.OnClickListener {


    override fun onClick(view: View) {
        if (CommonUtils2.isWifiConnected(fragment.hostContext)) {
            // Created lazily and stored on the host fragment, so repeated clicks show the same
            // instance.
            if (fragment.wifiListFragment == null) {
                fragment.wifiListFragment = WifiListFragment()
            }

            val wifiListFragment = fragment.wifiListFragment
            // activity!! throws NullPointerException when the fragment is detached.
            val supportFragmentManager = fragment.activity!!.supportFragmentManager
            // The consumer is reassigned on every click.
            wifiListFragment!!.resultConsumer = SwitchConsumer(this, 6)
            wifiListFragment.show(supportFragmentManager)
        } else {
            fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }


}
