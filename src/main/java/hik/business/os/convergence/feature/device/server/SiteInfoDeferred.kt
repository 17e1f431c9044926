/*
 * Loads a site's detail and, before returning it, makes sure the tokens that site needs are stored
 * in RepositoryManager. The site request runs first, and the token step runs only if it succeeds.
 * If either step throws, the caller gets that failure; otherwise the SiteModel loaded first is
 * returned unchanged.
 */
package hik.business.os.convergence.feature.device.server

import android.os.RemoteException
import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.SiteOblatixInfoProvider
import ezpm.rxutil.applySchedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.hcb.HCBTokenParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.rx.split
import hik.pm.business.hppfoundation.rx.awaitSingle as splitSingle

suspend fun siteInfoDeferred(isTeam: Boolean?, siteId: String): Result<SiteModel> {
    val siteResult = runCatching {
        // Only an explicit true selects HCB_SYSTEM, so both false and null fall back to HPP_SITE.
        val systemType = if (isTeam == true) SystemType.HCB_SYSTEM else SystemType.HPP_SITE
        SiteDeviceRepository.getInstance().requestSiteDetailInfo(siteId, systemType.value).split() as SiteModel
    }
    if (siteResult.isFailure) {
        return siteResult
    }
    val site = siteResult.getOrThrow()
    val tokenResult = runCatching {
    //共享站点萤石信息获取
    if ((site.isFromCatShare || site.isFromArcShare) && RepositoryManager.getInstance().getSharedOblatixInfo(siteId) == null) {
        val oblatixInfoBean = SiteOblatixInfoProvider.requestSharedToken(siteId).splitSingle() as OblatixInfoBean
        RepositoryManager.getInstance().addSharedOblatixInfo(siteId, oblatixInfoBean)
    }
    if (site.systemType == SystemType.HCB_SYSTEM.value) {
        // For HCB sites the queried token is stored under the same siteId. The value this step
        // returns is never read; only whether it throws matters.
        CloudRetrofitClient.getInstance().api.queryHCBToken(HCBTokenParam(siteId))
            .map { data: BaseObjectBean<OblatixInfoBean> ->
                if (data.success) {
                    RepositoryManager.getInstance().addSharedOblatixInfo(siteId, data.data)
                    data.data
                } else {
                    throw RemoteException(data.errorMessage)
                }
            }
            .applySchedulers()
            .singleOrError()
            .splitSingle()
    }
    }
    tokenResult.exceptionOrNull()?.let { return Result.failure(it) }
    return siteResult
}
