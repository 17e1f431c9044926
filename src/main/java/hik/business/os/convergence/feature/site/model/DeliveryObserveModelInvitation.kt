/*
 * Sends a site invitation as one suspending call. It first refreshes the HPC connect status and
 * sets the control flag on the parameters. It then sends the invite and maps the reply into an
 * InviteResultBean, which goes to updateSiteModel. The success callback runs only if no step
 * threw. Otherwise the invite-success state is set to false, and the error is mapped, passed to
 * the fail callback and logged.
 */
package hik.business.os.convergence.feature.site.model

import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.updateHpcConnectStatusSuspend
import app.analytics.EventDatabase as InviteResponseMapper
import app.strings.logPair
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

internal suspend fun DeliveryObserveModel.invitationSuspend(
    param: SiteInviteParam,
    successCallback: (() -> Unit)?,
    failCallback: ((ErrorInfo) -> Unit)?
) {
    runCatching {
        SiteDeviceRepository.getInstance().updateHpcConnectStatusSuspend()
        // The flag is set on the same object that is sent and then passed to updateSiteModel, so
        // both see it as true.
        param.setControlHc(true)
        CloudRetrofitClient.getInstance().api.invite(param)
            .flatMap(InviteResponseMapper(21) as Function<BaseObjectBean<*>, ObservableSource<InviteResultBean>>)
            .applyIoMainSingle()
            .awaitFirst().let {
                // Unlike the share handover, no handover parameters are passed and both flags are
                // false.
                updateSiteModel(null, false, it, param, false)
            }
    }.onSuccess {
        successCallback?.invoke()
    }.onFailure {
        _inviteSuccess.value = false
        val failure = ErrorMapper.toErrorInfo(it)
        failCallback?.invoke(failure)
        logPair("invite failed:", failure.errorMessage.toString(), TAG)
    }
}
