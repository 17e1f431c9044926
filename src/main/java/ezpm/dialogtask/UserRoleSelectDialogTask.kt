/*
 * Makes a logged-in installer whose isForceType is set choose a company type in CompanyTypeDialog.
 * The dialog's chosen type and custom string go to a DispatchFunction2 bound to this task. The
 * task finishes when there is no FragmentActivity, no installer or no isForceType, but an
 * unavailable activity completes it instead. finish dismisses the dialog and disposes the
 * Disposable held in listener's target.
 */
package ezpm.dialogtask

import androidx.fragment.app.FragmentActivity
import ezpm.dispatch12.CallbackDispatcher
import app.ui.manualadd.MultiCallback
import app.log.Logger2
import ezpm.usermanage.DispatchFunction2
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.CompanyTypeDialog

class UserRoleSelectDialogTask(name: String?, priority: Float) : DialogTask(name, priority) {
    var companyTypeDialog: CompanyTypeDialog? = null
    var dialogState: Int = 0

    /** The company type chosen in the dialog (CompanyTypeEnum.value), kept for the result. */
    var companyType: Int = 0

    /** Holds the company-type update request (its target is the Disposable); set by whoever queues the task. */
    var listener: MultiCallback? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        val activity2 = if (activity is FragmentActivity) activity else null
        if (activity2 == null) {
            finish(true)
            return
        }

        val installerEntity = LoginServer.getInstance().installerEntity
        val isForceType: Boolean? = installerEntity?.isForceType
        val isAuthenticated: Boolean? = installerEntity?.isAuthenticated
        Logger2.error("UserRoleSelectDialogTask", "currentActivity:" + activity2 + " installerEntity:" + isForceType + " " + isAuthenticated)
        // isUnavailable is checked first inside this branch, so an unavailable activity completes
        // the task even when the installer is missing.
        if (installerEntity == null || isUnavailable(activity2) || !installerEntity.isForceType) {
            if (isUnavailable(activity2)) {
                complete()
                return
            }
            finish(true)
            return
        }
        activity2.window.setSoftInputMode(16)
        FlurryReporter.logEventKey(FlurryAnalysisEnum.COMPANY_TYPE_DISPLAY_FUNCTION)

        val p2 = DispatchFunction2(this, 29)
        val dialog = CompanyTypeDialog()
        dialog.presenter = { model -> p2.invoke(model.type, model.customString) }
        // start returns with the dialog shown; it is kept so suspend and finish can dismiss it.
        dialog.showSafely(activity2.supportFragmentManager)
        companyTypeDialog = dialog
    }

    override fun suspend() {
        companyTypeDialog?.dismiss()
        companyTypeDialog = null
        super.suspend()
    }

    /**
     * Disposes any pending company-type request before the base finish, which always receives true
     * whatever dispatched is.
     */
    override fun finish(dispatched: Boolean) {
        companyTypeDialog?.dismiss()
        companyTypeDialog = null
        listener?.let {
            (it.target as io.reactivex.disposables.Disposable?)?.dispose()
        }
        super.finish(true)
    }
}
