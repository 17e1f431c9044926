/*
 * Checks a logged-in installer's company state on the main screen, then either shows a one-action
 * prompt or opens the company authentication dialog. start runs a chain of guards, and each guard
 * ends the task through complete() or finish(true). It then reads two LiveData values from
 * MainViewModel to choose a branch. authenticateDialog holds the shown dialog between start and
 * the later suspend or finish calls, and both of those calls clear it. The chosen branch decides
 * whether start returns with the task still open or ends it.
 */
package ezpm.dialogtask

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import app.voiceinput.ActionDispatcher
import ezpm.dispatch12.CallbackDispatcher
import app.flutter.callbacks.ActivityAction
import netutil.NetworkUtils
import ezpm.util6.StringUtils
import app.strings.getViewModel
import app.strings.isActivityClass
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.feature.me.account.AuthenticateDialog
import hik.business.os.ep2.activity.MainFlutterActivity

class CompanyAuthDialogTask(name: String, priority: Float) : DialogTask(name, priority) {
    /**
     * Logged together with COMPANY_NOT_AUTH_SHOW when the authentication dialog opens. It must be
     * set before start reaches that branch, because it is read with !!.
     */
    var analyticsEvent: FlurryAnalysisEnum? = null
    internal var authenticateDialog: AuthenticateDialog? = null
    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val current = LoginServer.getInstance().installerEntity
        val activity: Activity? = resolveActivity()
        // Ends early unless there is a logged-in installer and an available FragmentActivity. The
        // smart cast to FragmentActivity is what later allows supportFragmentManager.
        if ((current == null) || isUnavailable(activity) || !(activity is FragmentActivity)
        ) {
            complete()
            return
        }
        val server = LoginServer.getInstance()
        val email = current.email
        val loginFlags = server.loginFlagMap
        // Clear the stored flag for this account if it is set
        if (loginFlags != null && email != null && loginFlags.getOrDefault(email, false) as Boolean) {
            server.putLoginFlag(current.email, false)
        }
        // Without a pending logout the task ends. It calls finish(true) when no dialog is held and
        // complete() when one is still held.
        if (!LoginServer.getInstance().pendingLogout) {
            if (authenticateDialog == null) {
                finish(true)
                return
            }
            complete()
            return
        }
        val fragmentActivity = AppHelper.getInstance().fragmentActivity
        if (fragmentActivity == null) {
            finish(true)
            return
        }
        // The view model must come from MainFlutterActivity. Any other current activity raises
        // IllegalArgumentException instead of ending the task.
        if (!isActivityClass(fragmentActivity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
        }
        val viewModel = fragmentActivity.getViewModel(
            MainViewModel::class.java
        )
        // Both LiveData values must already be loaded. If either is null, start returns without
        // showing anything.
        val certificateStatusEntity = viewModel.capabilityLiveData.value
        if (certificateStatusEntity != null) {
            val companyInfo = viewModel.companyTypePurchaseLiveData.value
            if (companyInfo != null) {
                if (companyInfo.isCompanyAuthNotSupported) {
                    var text = StringUtils.formatPlaceholders(
                        activity.getString(R.string.kOSCVGDownloadHCDetail),
                        activity.getString(R.string.kOSCVGIT)
                    )
                    // The END_USER type swaps the placeholder text, and every other type keeps the
                    // first text. The strings come from the resolved activity, not from the
                    // AppHelper one.
                    if (companyInfo.type === CompanyTypeEnum.END_USER) {
                        text = StringUtils.formatPlaceholders(
                            activity.getString(R.string.kOSCVGDownloadHCDetail),
                            activity.getString(R.string.kOSCVGEndUser)
                        )
                    }
                    // Returning after showing the prompt leaves the task open while the prompt is
                    // up.
                    val dialogHelper = helper
                    if (dialogHelper != null) {
                        dialogHelper.showPromptDialog(
                            text, activity.getString(R.string.kOSCVGDownloadHC), null,
                            { ActivityAction(1, activity).invoke() }
                        )
                        return
                    }
                } else {
                    val fragmentManager = activity.supportFragmentManager
                    // The dialog is stored so that a later start without a pending logout sees it
                    // and calls complete() instead of finish(true).
                    authenticateDialog = NetworkUtils.showAuthenticateDialog(
                        activity,
                        fragmentManager, certificateStatusEntity, 0,
                        ActionDispatcher(23, this, activity)
                    )
                    FlurryReporter.logPair(
                        FlurryAnalysisEnum.COMPANY_NOT_AUTH_SHOW,
                        analyticsEvent!!
                    )
                }
            }
        }
    }

    override fun suspend() {
        authenticateDialog = null
        super.suspend()
    }

    /**
     * Clears the dialog reference, then passes true to the base finish whatever force holds.
     */
    override fun finish(force: Boolean) {
        authenticateDialog = null
        super.finish(true)
    }
}
