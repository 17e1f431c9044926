/*
 * Routes a click on the company-info update popup by mode: mode 0 calls both LoginServer logout
 * methods, starts re-login and closes the dialog task, while any other mode asks the popup's view
 * model to load the city list.
 */
package app.company.info

import android.view.View
import dialog.manager.DialogTaskManager
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop

class CompanyInfoPopClickListener(val pop: CompanyInfoUpdatePop, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                pop.viewModel
                LoginServer.getInstance().logoutByPlatform()
                LoginServer.getInstance().logout()
                RegisterLoginGuideActivity.logoutToReLogin(pop.requireContext())
                // The task is dismissed by name, so this string has to match the name it was
                // registered under.
                DialogTaskManager.dismissTask("CompanyInfoImprovedDialogTask")
            }
            else -> pop.viewModel.loadCity()
        }
    }
}
