/*
 * Demo add-device screen for the guide. It fills the serial and verify-code fields with fixed demo
 * values, hands add-button and title-bar back clicks to listener objects, and posts a dispatch
 * runnable onto the add button. From onCreate to onDestroy it is registered on EventBus, and it
 * closes itself when a GuideSiteEvent reports step None. Callers open it through start with a site
 * id, which siteId reads back from the intent.
 */
package hik.business.os.convergence.feature.me.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import ezpm.util6.CommonUtils2
import ezpm.dispatch11.DispatchRunnable
import ezpm.util4.AppHelpers
import app.guide.BackPressClickListener
import app.guide.DemoDeviceClickListener
import org.greenrobot.eventbus.EventBus

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.component.widget.CustomPopWindow
import hik.business.os.convergence.databinding.ActivityAddVirtualDeviceBinding
import hik.business.os.convergence.model.bean.eventbus.GuideSiteEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddVirtualDeviceActivity : BaseActivity2<ActivityAddVirtualDeviceBinding>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, siteId: String) {
            activity.startActivity(
                Intent(activity, AddVirtualDeviceActivity::class.java).putExtra(
                    "SITE_ID",
                    siteId
                )
            )
        }

    }

    /**
     * Delegated read of the launching intent's "SITE_ID" extra, so it only carries a value when
     * the screen was opened through start.
     */
    internal val siteId: String by AppHelpers.provideActivityExtra(this, "SITE_ID")

    /**
     * The guide's "device added" popup over the add button, built by the post in onBindingCreated;
     * its close icon dismisses it.
     */
    var guidePopWindow: CustomPopWindow? = null

    override fun onBackPressed() {
        // Back always reports RESULT_CANCELED before finishing, so a caller waiting for a result
        // sees cancellation, not success.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun ActivityAddVirtualDeviceBinding.onBindingCreated(savedInstanceState: Bundle?) {
        CommonUtils2.setStatusBarColor2(this@AddVirtualDeviceActivity, R.color.color_status_bar)

        // Fixed demo values; the user does not type a real serial or code here.
        serialNo.setText("E12345678(Demo Serial)")

        verifyCode.setText("E12345678")
        addDeviceButton.setOnClickListener(DemoDeviceClickListener(this@AddVirtualDeviceActivity, 0))

        simpleTitleBar.setOnBackPressed(BackPressClickListener(this@AddVirtualDeviceActivity)::onClick)

        // post queues the runnable on the button's UI thread, so it runs after this binding setup
        // has returned.
        addDeviceButton.post(DispatchRunnable(13, this@AddVirtualDeviceActivity, this))
        tabLayout.setTabTitles(arrayOf(getString(R.string.kOSCVGHikConnectP2P)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the @Subscribe handler below only receives
        // events between the two.
        EventBus.getDefault().register(this)
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityAddVirtualDeviceBinding {
        return ActivityAddVirtualDeviceBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideSiteEvent(event: GuideSiteEvent) {
        // Only step None ends the screen; every other guide step is ignored.
        when (event.step) {
            GuideState.Step.None -> {
                finish()
            }
            else -> {
            }
        }
    }

   }
