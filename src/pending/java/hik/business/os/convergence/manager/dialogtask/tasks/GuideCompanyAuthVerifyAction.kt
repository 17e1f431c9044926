/*
 * Verify callback for GuideCompanyAuthDialogTask. It logs a verify-button click paired with a
 * label derived from the owner's analysisType, opens company certification and always returns
 * true.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * 说明：上报去认证点击并打开企业认证页
 */
internal class GuideCompanyAuthVerifyAction(
    val owner: GuideCompanyAuthDialogTask,
    val currentActivity: Activity
) : () -> Boolean {
    override fun invoke(): Boolean {
        FlurryReporter.logPair(
            FlurryAnalysisEnum.COMPANY_VERIFY_BUTTON_CLICK,
            when (val type = owner.analysisType) {
                FlurryAnalysisEnum.SERVICE_MARKET -> FlurryAnalysisEnum.SERVICE_MARKET_VERIFY_BUTTON_CLICK
                FlurryAnalysisEnum.LOGIN_AFTER_REGISTER -> FlurryAnalysisEnum.LOGIN_AFTER_REGISTER_BUTTON_CLICK
                else -> type
            }
        )
        BusinessViewManager.openCompanyCertification(currentActivity, "")
        return true
    }
}
