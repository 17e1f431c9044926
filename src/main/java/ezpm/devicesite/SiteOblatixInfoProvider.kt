/*
 * Supplies OblatixInfoBean for a site. It first tries repository lookups, and only if they all
 * return nothing starts a cloud load that concurrent callers share. All of this runs inside a lock
 * on cache. It also requests a site's shared token, and runs a once-per-second poll that a caller
 * can stop through the returned Disposable.
 */
package ezpm.devicesite

import ezpm.callbacks.IntArgFunction1
import ezpm.function.FunctionAdapter
import app.util.callbacks.FunctionDispatcher as HttpResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.callbacks2.SwitchFunction2
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Site OblaTix info provider with HCB priority and cloud fallback.
 * Request collapsing via SiteShareRepository.
 */
object SiteOblatixInfoProvider: OblatixInfoSource {
    /**
     * sharedSites maps each siteId to its in-flight Single while the load runs.
     */
    val cache = SiteShareRepository()

    //step1. HCB系统查询  step2.ezviz信息存储查询  step3.cloud请求

    fun getOblatixInfo(siteId: String): Single<OblatixInfoBean>{
        //HCB系统处理
        synchronized(cache) {
            var oblatixInfo: OblatixInfoBean? = null

            val siteModel = SiteDataManager.get(siteId)
            // An HCB site consults only the HCB lookup. Any other site, or one with no site model,
            // tries the HCB, shared and per-site lookups in that order and stops at the first
            // non-null result.
            oblatixInfo = if ((siteModel != null) && (siteModel.systemType == SystemType.HCB_SYSTEM.value)) {
                RepositoryManager.getInstance().getHCBSystemOblatixInfo(siteId)
            } else {
                RepositoryManager.getInstance().getHCBSystemOblatixInfo(siteId) ?: (RepositoryManager.getInstance().getSharedOblatixInfo(siteId) ?: (RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)))
            }
            oblatixInfo?.let {
                return Single.just(it)
            }
            // 同一siteId的请求在完成前共用同一个缓存的Single
            @Suppress("UNCHECKED_CAST")
            return cache.sharedSites.getOrPut(siteId) {
                // getOrPut inside the lock gives callers for the same siteId one Single. cache()
                // replays the result to every subscriber. doFinally removes the entry after the
                // load ends, so a later call starts a fresh load.
                SiteShareRepository.loadSiteObservable(siteId).
                subscribeOn(Schedulers.io()).
                doFinally{cache.sharedSites.remove(siteId)}.
                cache()
            } as Single<OblatixInfoBean>
        }
    }

    fun requestSharedToken(siteId: String): Single<*> {
        // singleOrError fails the Single if the mapped stream emits no item or more than one.
        return SiteShareRepository.cloudApi.requestSharedTokenBySite(siteId).
        map(FunctionDispatcher(HttpResultHelper(29), 6)).
        subscribeOn(Schedulers.io()).
        singleOrError()
    }

    fun pollOblatixInfo(time: Long, callback: (Any?) -> Unit): Disposable{
        // take limits the stream to time ticks, one per second starting at once. For example, time
        // = 5 yields ticks 0 to 4, each mapped through kind 12. Errors go to the FunctionAdapter.
        val time2 = time.toInt()
        val ref = Ref.ObjectRef<Disposable>()
        val disposable = Observable.interval(0,1, TimeUnit.SECONDS).
            take(time2.toLong()).
            map(FunctionDispatcher(IntArgFunction1(time2, 15), 12)).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(FunctionDispatcher(SwitchFunction2(20, ref, callback), 13),
                FunctionAdapter(SwitchFunction(3), 0))
        // As in the HCB poll, the ref is filled only after subscribe, so the tick handler can
        // reach the Disposable through it.
        ref.element = disposable
        return disposable
    }

}
