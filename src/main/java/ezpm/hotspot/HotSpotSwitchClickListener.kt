/*
 * Handles clicks on the hotspot-switch screen, with the action fixed by the op code given at
 * construction. Op 0 moves forward: in hotspot mode it opens the AP config step 1 page; otherwise
 * it checks the phone's current Wi-Fi SSID and either shows a switch-Wi-Fi prompt and stops, or
 * opens the register page. Any other op sends a back press to the host activity. Both pages are
 * added as child fragments into the same container, each built from the static deviceModel on the
 * fragment class.
 */
package ezpm.hotspot

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ezpm.listener.ListenerAdapter
import ezpm.dialog10.DialogBuilder
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment

/**
 * Only op 0 is the forward action; every other value, negatives included, falls through to back
 * navigation.
 */
class HotSpotSwitchClickListener(val f: AxHybridSwitchHotSpotFragment, val op: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (op) {
            0 -> {
                if (AxHybridSwitchHotSpotFragment.hotspotMode) {
                    // enter ap config step1 page
                    f.addChildFragment(
                        R.id.device_config_fragment_container,
                        APConfigStep1Fragment.newInstance(AxHybridSwitchHotSpotFragment.deviceModel),
                        "APConfigStep1Fragment"
                    )
                } else {
                    // check current phone's ssid
                    var ctx = f.hostContext
                    // A nullable cast: a null hostContext skips the SSID check and goes straight
                    // to registration, while a non-null context that is not an AppCompatActivity
                    // throws ClassCastException here.
                    val activity = ctx as AppCompatActivity?
                    if (activity != null) {
                        val currentSsid = CommonUtils2.getCurrentSsid(ctx)
                        // ssid matches the device prefix: remind the user to switch to the router's wifi
                        if (currentSsid.contains(f.mSsidPrefix)) {
                            val dialog = DialogBuilder()
                            dialog.title = f.getString(R.string.kOSCVGPleaseSwitchToRouterWiFi)
                            dialog.button = f.getString(R.string.kOSCVGOK)
                            dialog.cancelable = true
                            dialog.positiveListener = ListenerAdapter(f, 6)
                            dialog.buildPrompt().show(activity.supportFragmentManager, "")
                            // Returning here keeps the register page from being added while the
                            // SSID still contains the prefix.
                            return
                        }
                    }
                    // enter register ez platform page
                    f.addChildFragment(
                        R.id.device_config_fragment_container,
                        RegisterEzPlatformFragment.newInstance(AxHybridSwitchHotSpotFragment.deviceModel),
                        "RegisterEzPlatformFragment"
                    )
                }
            }
            else -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                f.requireActivity().onBackPressed()
            }
        }
    }
}
