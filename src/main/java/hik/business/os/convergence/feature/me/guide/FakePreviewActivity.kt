/*
 * Demo live-view screen for the guide. It shows a bundled animated image in place of a stream,
 * sets the title and tool text, and adds the preview config panel fragment once. The title-bar
 * back view goes through ClickHandler, while system back moves the guide from Preview to Invite
 * and logs an analytics event. It is registered on EventBus from onCreate to onDestroy and
 * finishes when a GuideSiteEvent reports step None.
 */
package hik.business.os.convergence.feature.me.guide

import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.ui.click.ClickHandler
import ezpm.dispatch11.DispatchRunnable
import app.guide.GuideStateHolder
import app.parcel.bindLogoToActivity
import org.greenrobot.eventbus.EventBus

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityFakePreviewBinding
import hik.business.os.convergence.feature.device.play.comp.livepanel.HPPPreviewConfigPanelFragment
import hik.business.os.convergence.model.bean.eventbus.GuideSiteEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class FakePreviewActivity : BaseActivity2<ActivityFakePreviewBinding>() {

    companion object {
        /**
         * Companion state shared by every instance and subclass. It starts empty and is only read
         * when a screen binds.
         */
        var deviceSerial: String = ""
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityFakePreviewBinding {
        return ActivityFakePreviewBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Only while the guide is at Preview does back advance it to Invite and log the event; at
        // any other step back just finishes.
        if (GuideStateHolder.getCurrentStep() == GuideState.Step.Preview) {
            GuideStateHolder.setStep(GuideState.Step.Invite)
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_DEVICE_PREVIEW_BACK)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun ActivityFakePreviewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.common_title_center_text).setText(R.string.kOSCVGLiveView)
        val backView = findViewById<View>(R.id.common_title_left_image)
        // post defers the runnable on the back view until the current UI-thread work has run.
        backView.post(DispatchRunnable(14, this@FakePreviewActivity, backView))
        backView.setOnClickListener(ClickHandler(this@FakePreviewActivity, 19))
        videoToolTxt.setText(R.string.kOSCVGSwitchToPlayback)
        val deviceLogo = previewImage
        deviceLogo.bindLogoToActivity(
            "VideoDemo.gif",
            this@FakePreviewActivity)
        // The map is built but not passed on
        HashMap<String, String>().put("deviceSerial", deviceSerial)
        // Both checks stop a duplicate panel. After recreation the fragment manager restores the
        // old fragment, and a fragment already in the container is found by its id.
        if (savedInstanceState == null && supportFragmentManager.findFragmentById(R.id.preview_config_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.preview_config_container, HPPPreviewConfigPanelFragment(), "")
                .commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideSiteEvent(event: GuideSiteEvent) {
        // Finishes on step None only; other steps leave the screen open.
        when (event.step) {
            GuideState.Step.None -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
