/*
 * Runs one of two actions, chosen by selector, once a FragmentActivity is handed to onActivity.
 * Selector 0 opens the site detail for an AddVirtualDeviceActivity's siteId, and any other value
 * forwards a MutableLiveData target to that activity's MainViewModel.
 */
package app.guide

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import ezpm.util6.SiteDetailNavigator
import ezpm.lifecycle.ActivityCallback
import androidx.lifecycle.ViewModelProvider
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity
import hik.business.os.ep2.activity.MainFlutterActivity

/**
 * Activity consumer for guide callbacks
 */
class ActivityConsumer(val target: Any?, val selector: Int) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        when(selector){
            0 -> {
                val guideActivity = target as AddVirtualDeviceActivity
                SiteDetailNavigator.openSiteDetailById(activity, guideActivity.siteId)
            }

            else -> {
                val event = target as MutableLiveData<*>
                // This branch needs a MainFlutterActivity so that its MainViewModel can be
                // fetched, and any other activity fails require with an IllegalArgumentException.
                require(activity is MainFlutterActivity) { "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]" }
                ViewModelProvider(activity).get(MainViewModel::class.java).onInstallInfoUpdated(event as MutableLiveData<Any?>)
            }
        }
    }
}
