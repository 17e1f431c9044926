/*
 * Handles a company type choice from the role selection dialog by storing the type's value on the
 * task, showing loading, and sending the update through LoginServer with its result observed on
 * the main thread. The result goes to a ModifyCompanyTypeResult wrapping
 * UserRoleSelectDialogTaskStart11, which later reads the stored value. An analytics event then
 * tags the choice with its matching analytics type.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import companytype.ModifyCompanyTypeResult
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.rx.RxUtils
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import java.util.EnumMap

internal class UserRoleSelectDialogTaskStart1(
        private val task: UserRoleSelectDialogTask
) : Function2<CompanyTypeEnum, String?, Unit> {
    /**
     * Called with the chosen type; other is passed unchanged to updateCompanyType2.
     */
    override fun invoke(companyType: CompanyTypeEnum, other: String?) {
        // Saved first because UserRoleSelectDialogTaskStart11 reads task.companyTypeValue when the
        // result arrives to build the user role.
        task.companyTypeValue = companyType.value
        task.companyTypeDialog?.showLoading(true)
        // When holder is null no request is sent and the result callback never fires, but the
        // analytics event below is still logged.
        task.holder?.let { holder ->
            val callback = UserRoleSelectDialogTaskStart11(task)
            val request = LoginServer.getInstance().updateCompanyType2(companyType.value, other)
            // The subscription replaces whatever holder.disposable held before.
            holder.disposable = RxUtils.mainThread(request)
                    .subscribeWith(
                            ModifyCompanyTypeResult(
                                    companyType, callback
                            )
                    )
        }
        // Only the INFO key is ever set, and only for the eight listed company types.
        val types = EnumMap<FlurryAnalysisEnum, FlurryAnalysisEnum>(
                FlurryAnalysisEnum::class.java)
        // For example CUSTOM is logged as OTHER and ALARM as ARC_CENTER; any other type leaves the
        // map empty, yet the event is still sent with it.
        when (companyType) {
            CompanyTypeEnum.INSTALLER ->
                types[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.INSTALLER
            CompanyTypeEnum.SYSTEM -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.SYSTEM_INTEGRATION
            CompanyTypeEnum.ALARM -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.ARC_CENTER
            CompanyTypeEnum.END_USER -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.END_USER
            CompanyTypeEnum.IT -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.IT
            CompanyTypeEnum.CUSTOM -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.OTHER
            CompanyTypeEnum.DISTRIBUTOR -> types[FlurryAnalysisEnum.INFO] =
                    FlurryAnalysisEnum.DISTRIBUTOR
            CompanyTypeEnum.RESELLER ->
                types[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.RESELLER
            else -> {}
        }
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.COMPLETE_COMPANY_TYPE_RESULT, types)
    }

}
