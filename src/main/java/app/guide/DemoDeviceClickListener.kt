/*
 * Handles two clicks in AddVirtualDeviceActivity, chosen by selector. Selector 0 records a demo
 * device added to the activity's site and finishes the Flutter main stack, and any other value
 * dismisses the guide pop-up window.
 */
package app.guide

import android.view.View
import ezpm.device4.DeviceRegistry
import app.callback6.AccountPrefs
import ezpm.lifecycle.LifecycleTasks
import app.torvarex.AppHelper
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity
import hik.business.os.convergence.feature.me.guide.GuideState

/**
 * Click listeners for demo device activity
 */
class DemoDeviceClickListener(val activity: AddVirtualDeviceActivity, val selector: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(selector){
            0 -> {
                // The guide moves to RemoteConfig only when a step is already in progress; with
                // Step.None it stays off.
                if(GuideStateHolder.hasStep()){
                    GuideStateHolder.setStep(GuideState.Step.RemoteConfig)
                }
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_DEMO_DEVICE_SUCCESS)
                val siteId = activity.siteId
                // Remember the site that received a demo device and persist the whole set
                val demoSites = DeviceRegistry.demoDeviceSites
                demoSites.value.add(siteId)
                val editor = AccountPrefs.getInstance().preferences.edit()
                editor.putStringSet("demo_device_site", demoSites.value)
                editor.apply()

                // Opening the site detail is handed to LifecycleTasks.enqueueResumed rather than
                // run directly, with this activity as the target so its siteId is read later.
                LifecycleTasks.enqueueResumed(ActivityConsumer(activity, 0))
                AppHelper.getInstance().finishMainFlutterStack()
            }

            else -> {
                val guidePopWindow = activity.guidePopWindow
                guidePopWindow?.dismiss()
            }
        }
    }
}
