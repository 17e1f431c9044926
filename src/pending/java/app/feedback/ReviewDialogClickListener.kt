package app.feedback

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.zzi
import ezpm.dispatch.CallbackDispatcher
import app.model.DispatchTask
import app.navigation.EntryProvider
import ezpm.util.NettyUtils
import ezpm.utils.AppUtils2 as AppUtils
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.model.AccountModelServiceImpl

/**
 * Case 0 requests an in-app review, case 1 opens feedback, and any other value opens the connect
 * app.
 */
class ReviewDialogClickListener(val mActivity: Activity, val cases: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (cases) {
            0 -> {
                val context: Context = mActivity
                // The dialog is dismissed before the review request starts.
                dialog.dismiss()
                // The application context is used when available, otherwise the given context.
                val applicationContext: Context = context.applicationContext ?: context
                val reviewManager = com.google.android.play.core.review.b(zzi(applicationContext))
                val reviewClient = reviewManager.a_3
                val logger = zzi.c
                logger.d("requestInAppReview (%s)", *arrayOf<Any?>(reviewClient.b))
                // Without a service connection, the task fails at once with ReviewException(-1).
                // It is logged only when PlayCore ERROR logging (6) is enabled.
                val task: ezpm.mg.u = if (reviewClient.a_3 == null) {
                    val objArr = arrayOfNulls<Any>(0)
                    if (Log.isLoggable("PlayCore", 6)) {
                        ezpm.fj.a.e(
                            logger.b,
                            "Play Store app is either not installed or not the official version",
                            objArr
                        )
                    }
                    AppUtils.failedTask(ReviewException(-1))
                } else {
                    val completionSource = ezpm.mg.k()
                    val serviceConnection = reviewClient.a_3
                    val requestRunnable = ezpm.hh.a(reviewClient, completionSource, completionSource, 0)
                    // The completion source is registered under the lock before the request is
                    // posted.
                    synchronized(serviceConnection.f) {
                        serviceConnection.e.add(completionSource)
                        completionSource.a.b(DispatchTask(13, serviceConnection, completionSource))
                    }
                    synchronized(serviceConnection.f) {
                        // The counter rises on every request. A previous value above zero only
                        // produces a DEBUG (3) log.
                        if (serviceConnection.k.getAndIncrement() > 0) {
                            val connectionLogger = serviceConnection.b
                            val objArr2 = arrayOfNulls<Any>(0)
                            if (Log.isLoggable("PlayCore", 3)) {
                                ezpm.fj.a.e(connectionLogger.b, "Already connected to the service.", objArr2)
                            }
                        }
                    }
                    serviceConnection.a().post(ezpm.hh.a(serviceConnection, completionSource, requestRunnable, 1))
                    completionSource.a
                }
                // The callback is attached on both branches, including the already-failed task.
                task.b(CallbackDispatcher(26, reviewManager, context))
            }
            1 -> {
                dialog.dismiss()
                val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
                // The EP feedback entry needs both flags. Otherwise the built-in feedback screen
                // opens with false.
                if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
                    EntryProvider.getFrameEntry().openRoute("ep_feedback", null)

                } else {
                    FeedbackActivity.start(mActivity, false)
                }
            }
            else -> {
                NettyUtils.openConnectApp(mActivity)
            }
        }
    }

}
