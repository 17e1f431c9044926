/*
 * Submits a manual template handover to the cloud API, then records it in the site model as a
 * share or a handover, depending on the template's handover type. Any exception, including one
 * from updateSiteModel, goes to the failure path, which clears the invite-success flag, reports an
 * ErrorInfo and logs the message.
 */
package hik.business.os.convergence.feature.site.model

import app.strings.logPair
import ezpm.scheduler.applyIoMainSingle
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.model.bean.TemplateManualReq
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

internal suspend fun DeliveryObserveModel.templateHandoverSuspend(param: TemplateManualReq?, successCallback: (() -> Unit)? = null, failCallback: ((ErrorInfo) -> Unit)? = null) {
    kotlin.runCatching {
        val inviteResult = CloudRetrofitClient.getInstance().api.manualTempalteHandover(param)
            .applyIoMainSingle().awaitFirstData()
        val accountDetailList = param?.batchHcAccounts?.map { HcAccountDetail(it.type, it.account, it.isAdmin) }
        val siteInviteParam = SiteInviteParam().apply {
            siteId = viewModel.siteId
            // Only the first batch account fills the invite param; an empty or null list gives
            // type 0 and an empty account.
            type = param?.batchHcAccounts?.getOrNull(0)?.type ?: 0
            account = param?.batchHcAccounts?.getOrNull(0)?.account ?: ""
        }
        updateSiteModel(
            HandoverByShareParam(
                viewModel.siteId,
                null, null, 0, accountDetailList ?: emptyList(), "", null
            ),
            false, inviteResult!!, siteInviteParam, viewModel.templateModel?.handoverType == HandoverType.SHARE.value
        )
    }.onSuccess {
        successCallback?.invoke()
    }.onFailure {
        _inviteSuccess.value = false
        val errorInfo = ErrorMapper.toErrorInfo(it)
        failCallback?.invoke(errorInfo)
        logPair("invite failed:", errorInfo.errorMessage.toString(), TAG)
    }
}
