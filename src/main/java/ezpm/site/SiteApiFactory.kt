package ezpm.site

import hik.business.os.convergence.feature.alarmhost.service.Axiom2ISAPIService
import ezpm.devicesite.SiteOblatixInfoProvider
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import io.reactivex.Single

/**
 * The Axiom2 API of a site: the site's Oblatix info (area domain and access token, from
 * SiteOblatixInfoProvider's HCB store, shared info or the cloud) turned into the ISAPI service
 * that Axiom2RetrofitClient2 builds for it. Axiom2HttpServiceImpl flat-maps each call onto it.
 */
object SiteApiFactory {

    @JvmStatic
    fun create(siteId: String): Single<Axiom2ISAPIService> =
        SiteOblatixInfoProvider.getOblatixInfo(siteId)
            .map { info -> Axiom2RetrofitClient2.getInstance().getApi(info) }
}
