/*
 * Ends the guide flow when a dialog is confirmed, and opens a site's detail page when a launched
 * activity returns one. onConfirm clears the in-memory step, saves CompletedEp, ends the floating
 * controller and posts navigation and guide-site events. onActivityResult2 reads a siteId extra
 * from a successful result.
 */
package app.guide

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ezpm.util6.SiteDetailNavigator
import ezpm.dialog10.PositiveClickListener
import ezpm.activityresult.ActivityResultListener
import app.callback6.AccountPrefs
import app.flutter.callbacks.NavigationCallback2
import hik.business.os.convergence.component.widget.floating.AgileFloatingViewController
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.model.bean.eventbus.GuideSiteEvent

/**
 * Dialog handler for guide operations
 */
class GuideDialogHandler(val selector: Int, val activity: FragmentActivity) : PositiveClickListener, ActivityResultListener {
    override fun onConfirm(dialog: DialogInterface?) {
        // The step is cleared in memory and the completed state is saved under guide_state, so
        // GuideStateHolder and the stored preferences both show the guide as finished before the
        // events are posted.
        GuideStateHolder.setStep(GuideState.Step.None)
        val state = GuideState.State.CompletedEp
        val editor = AccountPrefs.getInstance().preferences.edit()
        editor.putInt("guide_state", state.value)
        editor.apply()
        AgileFloatingViewController.default.end(activity)
        MainPageEventHandler.postEvent(NavigationCallback2(3))
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(GuideSiteEvent(GuideState.Step.None, null, null))
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        when(selector){
            1 -> {
                // -1 is Activity.RESULT_OK, so a cancelled result, a missing Intent or a missing
                // siteId extra opens nothing. Both selector branches behave the same.
                if (resultCode == -1 && data != null) {
                    val siteId = data.getStringExtra("siteId")
                    if (siteId != null) {
                        SiteDetailNavigator.openSiteDetailById(activity, siteId)
                    }
                }
            }

            else -> {
                if (resultCode == -1 && data != null) {
                    val siteId = data.getStringExtra("siteId")
                    if (siteId != null) {
                        SiteDetailNavigator.openSiteDetailById(activity, siteId)
                    }
                }
            }
        }
    }
}
