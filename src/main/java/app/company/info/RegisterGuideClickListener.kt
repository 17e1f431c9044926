/*
 * Click handler that calls both LoginServer logout methods, opens the re-login flow from the
 * popup's context, and dismisses the dialog task named CompanyInfoImprovedDialogTask.
 */
package app.company.info

import android.view.View
import dialog.manager.DialogTaskManager
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop

class RegisterGuideClickListener(val pop: CompanyInfoUpdatePop): View.OnClickListener {
    override fun onClick(v: View) {
        pop.viewModel
        LoginServer.getInstance().logoutByPlatform()
        LoginServer.getInstance().logout()
        RegisterLoginGuideActivity.logoutToReLogin(pop.requireContext())
        DialogTaskManager.dismissTask("CompanyInfoImprovedDialogTask")
    }
}
