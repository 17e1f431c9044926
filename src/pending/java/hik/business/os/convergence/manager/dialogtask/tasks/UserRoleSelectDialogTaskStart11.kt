/*
 * Receives the result of the company type update: it notifies LoginServer, hides loading, and on
 * failure shows a converted error. On success it closes the dialog and sets a UserRole built from
 * task.companyTypeValue on the MainViewModel of the top activity. It then finishes the task, or
 * when isShowGuide is set shows a dialog whose two actions are
 * UserRoleSelectDialogTaskModifyCompanyTypeResult2 and
 * UserRoleSelectDialogTaskModifyCompanyTypeResult3.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import hik.business.os.convergence.R
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.manager.error.ErrorInfoConverter
import hik.business.os.ep2.activity.MainFlutterActivity
import role.UserRole

internal class UserRoleSelectDialogTaskStart11(
        private val task: UserRoleSelectDialogTask
) : Function3<Boolean, Boolean, Throwable?, Unit> {

    override fun invoke(success: Boolean, isShowGuide: Boolean, ex: Throwable?) {
        // Runs before the success check, so LoginServer is told on both success and failure.
        LoginServer.getInstance().onCompanyTypeUpdated()

        task.companyTypeDialog?.showLoading(false)

        val view = task.uiView
        if (success) {
            task.companyTypeDialog?.dismiss()
            // Cleared so later companyTypeDialog?. calls on the task do nothing.
            task.companyTypeDialog = null

            // With no top activity the whole success path is skipped and the task is not finished
            // here.
            AppActivityManager.getInstance().getTopActivity()?.let {
                // END_USER and IT count as user business; for example INSTALLER yields
                // UserRole(false, INSTALLER), while IT yields UserRole(true, IT).
                val isUserBusiness = (CompanyTypeEnum.getCompanyType(task.companyTypeValue) == CompanyTypeEnum.END_USER
                        || CompanyTypeEnum.getCompanyType(task.companyTypeValue) == CompanyTypeEnum.IT)
                val arg = UserRole(isUserBusiness, CompanyTypeEnum.getCompanyType(task.companyTypeValue))
                // The top activity must be a MainFlutterActivity; any other activity throws here
                // before the view model is touched.
                if (it !is MainFlutterActivity) {
                    throw IllegalArgumentException(
                            "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + ']'
                    )
                }
                // The view model is scoped to that activity, and the role is assigned before
                // init() runs.
                ViewModelProvider(it).get(MainViewModel::class.java).run {
                    userRole.value = arg
                    init()
                }
                // The current activity is looked up separately from the top activity above; if it
                // is invalid the task just finishes.
                val currentActivity = BaseDialogTask.getCurrentActivity()
                if (BaseDialogTask.isActivityInvalid(currentActivity)) {
                    task.finish(null)
                } else {
                    currentActivity.window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    )
                    if (isShowGuide) {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_HC_DIALOG_DISPLAY_FUNCTION)
                        // Both dialog actions finish the task, so in this branch it ends only when
                        // the user picks one.
                        view?.showCommonDialog(
                                currentActivity!!.getString(R.string.kOSCVGDownloadHCTip),
                                currentActivity.getString(R.string.kOSCVGDownloadHC),
                                null, true,
                                UserRoleSelectDialogTaskModifyCompanyTypeResult2(task),
                                UserRoleSelectDialogTaskModifyCompanyTypeResult3(
                                        currentActivity,
                                        task
                                ),
                                null
                        )
                    } else {
                        task.finish(null)
                    }
                }
            }
        } else {
            // On failure the dialog stays open with loading hidden and the task stays unfinished.
            view?.showError(ErrorInfoConverter.convert(ex))
        }
    }

}
