/*
 * Shows the screen that ends the guided tour and tears the tour down when the user leaves it. The
 * OK button and the title bar's back action both go through onBackPressed. That method clears the
 * running step, saves CompletedEp as the stored guide state, ends the floating guide view, posts a
 * navigation event to the main page and finishes all activities. Binding the view also logs the
 * guide-finished analytics event once.
 */
package hik.business.os.convergence.feature.me.guide

import android.os.Bundle

import hik.business.os.convergence.R
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.component.widget.floating.AgileFloatingViewController
import hik.business.os.convergence.databinding.ActivityGuideCompletedBinding
import hik.business.os.convergence.feature.main.MainPageEventHandler

import app.flutter.callbacks.NavigationCallback2

class GuideCompletedActivity : BindingActivity<ActivityGuideCompletedBinding>() {
    override fun onCreateBinding(savedInstanceState: Bundle?) =
        ActivityGuideCompletedBinding.inflate(layoutInflater)

    override fun ActivityGuideCompletedBinding.onBindingCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this@GuideCompletedActivity, R.color.color_status_bar, true)

        okButton.setOnClickListener {
            onBackPressed()
        }
        simpleTitleBar.setOnBackPressed {
            onBackPressed()
        }
        FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_FINISHED)
    }

    /**
     * Super is not called, so leaving the screen relies only on the steps below. The state is
     * reset and saved before the event is posted and the activities are finished.
     */
    override fun onBackPressed() {
        GuideState.currentStep = GuideState.Step.None
        GuideState.saveState(GuideState.State.CompletedEp)
        AgileFloatingViewController.default.end(this)
        MainPageEventHandler.postEvent(NavigationCallback2(3))
        AppActivityManager.getInstance().finishAllActivities()
    }
}
