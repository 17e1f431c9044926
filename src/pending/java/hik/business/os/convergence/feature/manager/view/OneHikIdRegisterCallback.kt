/*
 * Callback taking a company type and an optional string. It opens the register screen with the
 * type's value and the held intent, then dismisses and clears BusinessViewManager's shared
 * company-type dialog.
 */
package hik.business.os.convergence.feature.manager.view

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum

internal class OneHikIdRegisterCallback(
    private val context: FragmentActivity,
    private val data: Intent
) : (CompanyTypeEnum, String?) -> Unit {
    override fun invoke(
        type: CompanyTypeEnum,
        listCookie: String?
    ) {
        BusinessViewManager.openOneHikIdRegister(
            context,
            type.value,
            data
        )
        // The safe call skips dismissing when no dialog is held. Clearing the field afterwards
        // leaves null for later readers rather than the dismissed dialog.
        BusinessViewManager.companyTypeDialog?.dismiss()
        BusinessViewManager.companyTypeDialog = null
    }
}
