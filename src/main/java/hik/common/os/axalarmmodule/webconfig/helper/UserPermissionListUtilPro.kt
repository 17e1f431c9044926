/*
 * Fetches a device's paged property list through OtapHelper, joins every page into one JSON array
 * string, and caches the user config list and remote permission list. queryFirstPropByPage returns
 * a cached string when one exists. Otherwise it blocks on page 1, works out how many pages remain,
 * and blocks on a merged stream of those pages. Each live subscription sits in a shared
 * CompositeDisposable and is cut off by destroySignal, so onDestroy can free a blocked caller.
 * Cache writes run on an IO coroutine scope and are not awaited.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.cancelChildren
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import org.json.JSONArray
import org.json.JSONObject

object UserPermissionListUtilPro {
    /**
     * 用于异步保存缓存的协程作用域
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Created lazily under the object lock and set back to null by onDestroy.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * This subject keeps no replay, so a signal stops only the queries subscribed when it fires;
     * later queries run normally.
     */
    private val destroySignal = PublishSubject.create<Unit>()

    fun queryFirstPropByPage(
        deviceId: String,
        pageSize: Int = 100,
        interceptUrl: String,
        domainId: String? = null,
        identifier: String? = null,
        planCode: Char? = null,
        parameterNo: Char? = null
    ): String? {
        // 命中缓存直接返回
        when (interceptUrl) {
            "UserInfoCfgList" -> {
                // A cache hit skips the network. Every other interceptUrl always queries the
                // device.
                AlarmCacheHelper.getUserConfigList(deviceId)?.let { return it }
            }

            "UserRemotePermissionList" -> {
                AlarmCacheHelper.getUserPermissionList(deviceId)?.let { return it }
            }
        }
        // The lock guards only the creation of the container; the add and delete calls below run
        // outside it.
        synchronized(this) {
            if (compositeDisposable == null) {
                compositeDisposable = CompositeDisposable()
            }
        }

        // 获取用户信息
        val queryPropByPageReq = QueryPropByPageReq().apply {
            pageIndex = 1
            this.pageSize = pageSize
            resourceType = "global"
            // Sent only by the permission plan's change-sync page; null (left out) for the others.
            this.planCode = planCode?.toString()
            this.parameterNo = parameterNo?.toString()
            // Both domainId and identifier must be given to override the defaults; passing only
            // one falls back to UserMgr. An interceptUrl outside the four cases leaves identifier
            // unset.
            if (domainId != null && identifier != null) {
                this.domainId = domainId
                this.identifier = identifier
            } else {
                this.domainId = "UserMgr"
                // 查询属性id
                when (interceptUrl) {
                    "UserRemotePermissionList" -> {
                        this.identifier = "UserRemotePermissionChangeSync"
                    }

                    "UserPermissionPlanChangeSync" -> {
                        this.identifier = "UserPermissionPlanChangeSync"
                    }

                    "UserInfoCfgList" -> {
                        this.identifier = "UserInfoCfgChangeSync"
                    }

                    "UserLocalPermissionList" -> {
                        this.identifier = "UserLocalPermissionChangeSync"
                    }
                }
            }
        }
        // Any exception, whether a network error, a JSON error or blockingFirst finding the stream
        // completed by destroySignal before a page arrived, becomes a null result.
        return kotlin.runCatching {
            var firstPageDisposable: Disposable? = null
            val queryPropByPageResp = OtapHelper
                .queryPropByPage(deviceId, req = queryPropByPageReq)
                .doOnSubscribe { disposable ->
                    firstPageDisposable = disposable
                    // The disposable is tracked so onDestroy can dispose it, and doFinally removes
                    // it again without disposing, so finished requests do not pile up.
                    compositeDisposable?.add(disposable)
                }
                .doFinally {
                    firstPageDisposable?.let { compositeDisposable?.delete(it) }
                }
                .takeUntil(destroySignal)
                .blockingFirst()
            // 若当前用户超过 pageSize 数量
            if ((queryPropByPageResp.page?.totalElements ?: 0) > pageSize) {
                // Counts the pages after page 1, rounding up. For example, totalElements 250 and
                // pageSize 100 give remainPage 150; 150 % 100 = 50, so totalPage is 1 + 1 = 2.
                val totalPage = run {
                    val remainPage = queryPropByPageResp.page?.totalElements!! - pageSize
                    if (remainPage % pageSize > 0) {
                        (remainPage / pageSize) + 1
                    } else {
                        remainPage / pageSize
                    }
                }
                // 构造剩余分页的请求
                val observableList = mutableListOf<Observable<QueryPropByPageResp>>()
                (2..totalPage + 1).forEach {
                    observableList.add(
                        OtapHelper.queryPropByPage(
                            deviceId, req = QueryPropByPageReq().apply {
                                pageIndex = it
                                this.pageSize = pageSize
                                // Later pages reuse the domain, property id and resource type
                                // reported in the first response, not the values from the original
                                // request.
                                this.domainId = queryPropByPageResp.page?.domainId
                                this.identifier = queryPropByPageResp.page?.propId
                                resourceType = queryPropByPageResp.page?.resourceType
                            }
                        )
                    )
                }

                val jsonArray = JSONArray()
                queryPropByPageResp.page?.resultList?.forEach {
                    jsonArray.put(JSONObject(it))
                }
                // Page 1 items come first. Later pages follow in the order their responses arrive,
                // which can differ from page-index order.
                queryPropByPageMerge(observableList)?.forEach {
                    it.page?.resultList?.forEach {
                        jsonArray.put(JSONObject(it))
                    }
                }
                // The string is returned at once, while the cache write may still be running.
                jsonArray.toString().also {
                    saveToCache(deviceId, interceptUrl, it)
                }
            } else {
                val jsonArray = JSONArray()
                queryPropByPageResp.page?.resultList?.forEach {
                    jsonArray.put(JSONObject(it))
                }
                jsonArray.toString().also {
                    saveToCache(deviceId, interceptUrl, it)
                }
            }
        }.getOrNull()
    }


    /**
     * 合并剩余分页请求并阻塞获取结果
     */
    private fun queryPropByPageMerge(listObserver: MutableList<Observable<QueryPropByPageResp>>): Iterable<QueryPropByPageResp>? {
        val arrays = listObserver.toTypedArray()
        var mergeDisposable: Disposable? = null
        // mergeArray subscribes to every page request at once. blockingIterable subscribes only
        // when iteration starts, and each step blocks until the next page arrives.
        return Observable.mergeArray(*arrays)
            .doOnSubscribe {
                mergeDisposable = it
                compositeDisposable?.add(it)
            }
            .doFinally {
                mergeDisposable?.let { compositeDisposable?.delete(it) }
            }
            .takeUntil(destroySignal.flatMap { Observable.error<Unit>(IllegalStateException("destroyed")) })
            .blockingIterable()
    }

    /**
     * 缓存用户配置列表和用户权限列表
     */
    private fun saveToCache(deviceId: String, interceptUrl: String, jsonResult: String) {
        // Only these two lists are cached; plan-change and local-permission queries always hit the
        // device.
        when (interceptUrl) {
            "UserInfoCfgList" -> {
                cacheScope.launch {
                    AlarmCacheHelper.saveUserConfigListJson(deviceId, jsonResult)
                }
            }

            "UserRemotePermissionList" -> {
                cacheScope.launch {
                    AlarmCacheHelper.saveUserPermissionListJson(deviceId, jsonResult)
                }
            }
        }
    }

    /**
     * This cancels pending cache writes. The disposable container is recreated by the next query,
     * and cacheScope stays usable for later writes.
     */
    fun onDestroy() {
        synchronized(this) {
            // The signal fires first, so blocked callers are released before the remaining
            // subscriptions are disposed.
            destroySignal.onNext(Unit)
            compositeDisposable?.dispose()
            compositeDisposable = null
            // cancelChildren cancels running writes but leaves the SupervisorJob active, unlike
            // cancel.
            cacheScope.coroutineContext.cancelChildren()
        }
    }
}
