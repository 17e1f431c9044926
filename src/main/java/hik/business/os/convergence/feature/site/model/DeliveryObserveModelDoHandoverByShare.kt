/*
 * Runs a share-based site handover as one suspending call. It first refreshes the HPC connect
 * status, then sends the handover request and maps the reply into an InviteResultBean. That result
 * goes to updateSiteModel together with the handover parameters. runCatching catches an exception
 * thrown at any step, so the success callback runs only when every step finished. On failure, the
 * invite-success state is set to false, and the error is mapped to ErrorInfo, passed to the fail
 * callback and logged.
 */
package hik.business.os.convergence.feature.site.model

import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.updateHpcConnectStatusSuspend
import app.strings.logPair
import ezpm.site.mapper.SiteResponseMapper
import ezpm.scheduler.applyIoMainSingle
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.InviteResultBean
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirst

internal suspend fun DeliveryObserveModel.doHandoverByShareSuspend(
    param: HandoverByShareParam,
    handoverMoreUser: Boolean,
    successCallback: (() -> Unit)?,
    failCallback: ((ErrorInfo) -> Unit)?
) {
    runCatching {
        // This refresh is awaited before the request. If it throws, no handover request is sent
        // and the failure path runs.
        SiteDeviceRepository.getInstance().updateHpcConnectStatusSuspend()
        CloudRetrofitClient.getInstance().api.handoverByShare(param)
            .flatMap(SiteResponseMapper(20) as Function<BaseObjectBean<*>, ObservableSource<InviteResultBean>>)
            .applyIoMainSingle()
            .awaitFirst()
            .let { bean ->
                val request = SiteInviteParam().apply {
                    // The request object carries only the site id copied from the handover
                    // parameters.
                    siteId = param.siteId
                }
                // The parameters and both flags differ from the plain invitation path, which
                // passes null, false and false here.
                updateSiteModel(param, handoverMoreUser, bean, request, true)
            }
    }.onSuccess {
        successCallback?.invoke()
    }.onFailure {
        // The flag is cleared before the fail callback runs, so a listener that reads it from the
        // callback already sees false.
        _inviteSuccess.value = false
        val failure = ErrorMapper.toErrorInfo(it)
        failCallback?.invoke(failure)
        logPair("invite failed:", failure.errorMessage.toString(), TAG)
    }
}
