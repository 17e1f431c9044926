/*
 * Handles the buttons of the review prompt, with cases picking the action while the pressed button
 * index is ignored. Case 0 dismisses the dialog and starts the Play in-app review flow, case 1
 * dismisses it and opens feedback, and any other value opens another app through
 * SiteDetailNavigator.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.google.android.play.core.review.ReviewManagerFactory
import ezpm.dispatch.CallbackDispatcher
import app.navigation.EntryProvider
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.model.AccountModelServiceImpl

class ReviewDialogClickListener(val mActivity: Activity, val cases: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (cases) {
            0 -> {
                val context: Context = mActivity
                dialog.dismiss()
                // The activity itself is used whenever applicationContext is null.
                val applicationContext: Context = context.applicationContext ?: context
                val reviewManager = ReviewManagerFactory.create(applicationContext)
                // The callback is attached whether the request succeeds or fails.
                reviewManager.requestReviewFlow().addOnCompleteListener(CallbackDispatcher(26, reviewManager, context))
            }
            1 -> {
                dialog.dismiss()
                // The "ep_feedback" route is opened only when the installer both supports it and
                // uses the single account; if either flag is false, FeedbackActivity opens
                // instead.
                val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
                if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
                    EntryProvider.getFrameEntry().openRoute("ep_feedback", null)

                } else {
                    FeedbackActivity.start(mActivity, false)
                }
            }
            else -> {
                // This branch does not dismiss the dialog itself.
                SiteDetailNavigator.openConnectApp(mActivity)
            }
        }
    }

}
