/*
 * Wraps the cloud API's site-sharing calls as RxJava streams and looks up a site by ID, trying
 * caches before the backend. The share request calls map each reply through
 * BaseObjectBeanUtil.successOrError, while the detail call maps through a dispatcher callback and
 * then ContentHelpers.applyIoMainSingle. loadSiteObservable checks RepositoryManager first, then
 * SiteDataManager, then the backend, and hands the found site to a flatMap bound to the same
 * siteId. Each call reads cloudApi fresh from CloudRetrofitClient.
 */
package ezpm.devicesite

import ezpm.ping2.DelegatingCallback
import app.callbacks2.StringSwitchFunction
import app.executors.ContentHelpers
import app.util.callbacks.FunctionDispatcher
import io.reactivex.Observable
import io.reactivex.Single

import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.siteshare.ApplyShareParam
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager

class SiteShareRepository : SiteShareDataSource {

    /**
     * linkedMapOf builds a LinkedHashMap, so iterating it follows insertion order.
     */
    @JvmField
    val sharedSites = linkedMapOf<Any, Any>()

    // 取得指定分享站點的詳細資訊。
    fun getSiteShareDetail(id: String): Single<*> {
        val detail: Observable<BaseObjectBean<SiteShareDetailBean>> = cloudApi.siteShareDetail(id)
        val mapped = detail.map(DelegatingCallback(FunctionDispatcher(27), 28))
        // With singleOrError, an empty stream fails with NoSuchElementException and a stream with
        // more than one item fails with IllegalArgumentException.
        return ContentHelpers.applyIoMainSingle(mapped).singleOrError()
    }

    // The share requests below: a reply whose code is not "0" becomes an APIException.
    fun applyShare(param: ApplyShareParam): Observable<Boolean> =
        cloudApi.applySiteShare(param).map { BaseObjectBeanUtil.successOrError(it) }

    fun modifyShare(param: ApplyShareParam): Observable<Boolean> =
        cloudApi.modifySharePermissions(param).map { BaseObjectBeanUtil.successOrError(it) }

    fun cancelShare(id: String): Observable<Boolean> =
        cloudApi.cancelSiteShare(id).map { BaseObjectBeanUtil.successOrError(it) }

    companion object {
        // 依站點 ID 取得站點（先查本機快取，沒有再向後端取）。
        @JvmStatic
        fun loadSiteObservable(siteId: String): Single<*> {
            // 先從 Repository / SiteDataManager 快取找
            val cached = RepositoryManager.getInstance().getSiteDataById(siteId)

            // Every branch yields a non-null Single, so the later !! cannot fail.
            val siteSource: Single<SiteModel>? = when {
                cached != null -> Single.just(cached)
                else -> {
                    val memCached = SiteDataManager.get(siteId)
                    // On a miss, SwitchFunction(4) in doOnSuccess writes the fetched site into
                    // both RepositoryManager and SiteDataManager, so the next call for this siteId
                    // is answered from cache. If the request emits nothing, singleOrError fails
                    // the Single.
                    if (memCached == null) {
                        // 最後向後端取站點資料
                        @Suppress("UNCHECKED_CAST")
                        (SiteDeviceRepository.getInstance()
                            .requestSiteDetailInfo(siteId, -1)
                            .singleOrError()
                            .doOnSuccess(DelegatingCallback(SwitchFunction(4), 26)) as Single<SiteModel>)
                    } else {
                        Single.just(memCached)
                    }
                }
            }

            // Errors from any of the three sources reach the subscriber through this flatMap
            // unchanged.
            @Suppress("UNCHECKED_CAST")
            return siteSource!!.flatMap(DelegatingCallback(StringSwitchFunction(siteId, 25), 27) as io.reactivex.functions.Function<SiteModel, Single<Any?>>)
        }

        // 取得雲端 API client。
        @JvmStatic
        val cloudApi: CloudAPIService
            get() = CloudRetrofitClient.getInstance().api
    }
}
