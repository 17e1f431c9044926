/*
 * Click handler, usable as a () -> Boolean, that opens company certification with an empty second
 * argument, then logs the verify-button click, always returning true.
 */
package hik.business.os.convergence.feature.manager.view

import android.app.Activity

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter

class CompanyAuthenticationClick(private val context: Activity) : () -> Boolean {

    override fun invoke(): Boolean {
        BusinessViewManager.openCompanyCertification(
            context, "")
        FlurryReporter.logEvent(FlurryAnalysisEnum.COMPANY_VERIFY_BUTTON_CLICK,
            FlurryAnalysisEnum.CHECK_IN)
        return true
    }
}
