package hik.business.os.convergence.component.utils

import androidx.fragment.app.FragmentActivity
import ezpm.util6.showSupportPlanDialog

/**
 * Dialogs for an installer whose company is not authenticated.
 */
object AuthDialogUtils {

    /**
     * For an installer that is neither authenticated nor authenticating (e.g. a support-case push
     * opened by such an installer): the same dialog that the app's message routing shows in that
     * case (ezpm.util6.showSupportPlanDialog: the company-authentication offer for an installer
     * with company permission, otherwise the not-authenticated tip). [source] and [tipType] name
     * the caller's entry and dialog variant; that dialog has a single form.
     */
    @JvmStatic
    fun showInstallerDialog(activity: FragmentActivity, source: Int, tipType: Int) {
        showSupportPlanDialog(activity)
    }
}
