/*
 * Fetches paged property lists for one device and hands the filled items to a listener.
 * startRequest resets state and calls getFirstPage, which asks for page 1 of every item in
 * parallel; each reply refills that item's result and queues requests for any remaining pages in
 * nextRequestList. When that batch completes, getLeftProp merges the queued pages into the same
 * items, or the result goes straight to the listener if nothing was queued. On success, user
 * config and permission entries are also cached on a background coroutine scope.
 */
package hik.common.os.axalarmmodule.http.api

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PropListRequestHelper {
    /**
     * Both callbacks run on the main thread, and onResultCallback gets a new list holding the same
     * item objects whose results were filled.
     */
    interface PropListDataListener {
        fun onResultCallback(result: List<PropListItem>)
        fun onResultError()
    }

    private var deviceId: String = ""
    /**
     * Used both as the request page size and in the page-count arithmetic in getFirstPage.
     */
    private val pageSize = 100
    private val propRequestList = mutableListOf<PropListItem>()
    /**
     * Filled by getFirstPage's onNext and consumed only by getLeftProp.
     */
    private val nextRequestList = mutableListOf<Observable<QueryPropByPageResp>>()
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Caller-supplied container that also receives every subscription so the owner can cancel
     * them; this class never disposes it.
     */
    private var ownerDisposable: CompositeDisposable? = null
    private var propResultListener:PropListDataListener? = null
    /**
     * SupervisorJob keeps one failed cache write from cancelling the other; once onDestroy cancels
     * the scope, later launches do not run.
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var weakReference : WeakReference<BaseContract.View>? = null
    private var showToast = false

    /**
     * Only the two sync props are read, and filterIsInstance drops entries of any other type.
     */
    private fun cacheUserPropData() {
        val userConfigs = mutableListOf<UserConfigDTO>()
        val userPermissions = mutableListOf<UserPermissionDTO>()

        propRequestList.forEach { item ->
            when (item.propId) {
                "UserInfoCfgChangeSync" -> {
                    item.result?.let { obj ->
                        userConfigs.addAll(obj.filterIsInstance<UserConfigDTO>())
                    }
                }
                "UserRemotePermissionChangeSync" -> {
                    item.result?.let { obj ->
                        userPermissions.addAll(obj.filterIsInstance<UserPermissionDTO>())
                    }
                }
            }
        }

        // Captured so a later startRequest that changes deviceId cannot redirect a pending write.
        val cacheDeviceId = deviceId
        // An empty collection skips the write, so an empty result never overwrites the cache.
        if (userConfigs.isNotEmpty()) {
            cacheScope.launch {
                AlarmCacheHelper.saveUserConfigList(cacheDeviceId, userConfigs)
            }
        }
        if (userPermissions.isNotEmpty()) {
            cacheScope.launch {
                AlarmCacheHelper.saveUserPermissionList(cacheDeviceId, userPermissions)
            }
        }
    }

    private fun getFirstPage() {
        // Cleared so page requests from a previous run are not replayed.
        nextRequestList.clear()
        val firstPageList = mutableListOf<Observable<QueryPropByPageResp>>()

        // 同时获取第一页,并获取到总共多少页
        propRequestList.forEach{
            val request = QueryPropByPageReq().apply {
                pageIndex = 1
                this.pageSize = this@PropListRequestHelper.pageSize
                domainId = it.domain
                resourceType = it.resourceType
                identifier = it.propId
            }
            // Each request is subscribed on the io scheduler, so merge runs them concurrently.
            val single = OtapHelper.queryPropByPage(deviceId, req = request).subscribeOn(Schedulers.io())
            firstPageList.add(single)
        }
        // Observing on the main thread serialises onNext, so the unguarded edits to
        // nextRequestList and item results do not race.
        val single = Observable.merge(firstPageList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        single.doOnSubscribe{
            if (compositeDisposable == null){
                compositeDisposable = CompositeDisposable()
            }
            compositeDisposable?.add(it)
            ownerDisposable?.add(it)
        }.subscribe(object : AXEcoSubscriber<QueryPropByPageResp>(weakReference?.get(),showToast,deviceSerial = deviceId){
            override fun onNext(t: QueryPropByPageResp) {
                // Matched by propId and domain, and the first match wins; a reply matching no item
                // is ignored by the safe calls.
                val matchedItem = propRequestList.find { it.propId == t.page?.propId && it.domain == t.page?.domainId }
                // 不能判断  if (matchedItem != null && matchedItem.result == null) { 需要重置
                if (matchedItem != null && matchedItem.result == null){
                    matchedItem.result = mutableListOf<Any>()
                }
                // Clearing makes page 1 replace any result left by an earlier run.
                matchedItem?.result?.clear()
                t.page?.resultObjList?.let {
                    matchedItem?.result?.addAll(it)
                }
                // A missing total counts as 0, so no further pages are queued.
                val totalElements = t.page?.totalElements?:0
                if (totalElements > pageSize) {
                    val leftElement = t.page?.totalElements!! - pageSize
                    // Ceiling division: total 250 gives leftElement 150 and pageCount 1, then the
                    // remainder of 50 raises it to 2, so pages 2..3 are queued. Total 200 gives
                    // leftElement 100 with no remainder, so only page 2 is queued.
                    var pageCount = leftElement / pageSize
                    if (leftElement - pageSize * pageCount > 0) {
                        pageCount++
                    }
                    for (page in 2..pageCount + 1) {
                        val request = QueryPropByPageReq().apply {
                            pageIndex = page
                            this.pageSize = this@PropListRequestHelper.pageSize
                            domainId = t.page?.domainId
                            identifier = t.page?.propId
                            resourceType = t.page?.resourceType
                        }
                        nextRequestList.add(OtapHelper.queryPropByPage(deviceId, req = request).subscribeOn(Schedulers.io()))
                    }
                }
            }

            // Any failed first-page request ends the whole merge, so the listener gets
            // onResultError and no second phase runs.
            override fun onError(e: Throwable) {
                super.onError(e)
                propResultListener?.onResultError()
            }

            override fun onComplete() {
                super.onComplete()
                // onComplete fires only after every first-page reply, so nextRequestList is
                // complete here.
                if (nextRequestList.isNotEmpty()) {
                    getLeftProp()
                } else {
                    propResultListener?.onResultCallback(propRequestList.toList())
                    cacheUserPropData()
                }
            }
        })
    }

    private fun getLeftProp() {
        val single = Observable.merge(nextRequestList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        single.doOnSubscribe{
            if (compositeDisposable == null){
                compositeDisposable = CompositeDisposable()
            }
            compositeDisposable?.add(it)
            ownerDisposable?.add(it)
        }.subscribe(object : AXEcoSubscriber<QueryPropByPageResp>(weakReference?.get(),showToast,deviceSerial = deviceId){
            override fun onNext(t: QueryPropByPageResp) {
                val matchedItem = propRequestList.find { it.propId == t.page?.propId && it.domain == t.page?.domainId }
                t.page?.resultObjList?.let {
                    // Pages are appended in arrival order, and the result is not cleared first, so
                    // page 1 from getFirstPage is kept.
                    matchedItem?.result?.addAll(it)
                }
            }

            override fun onComplete() {
                super.onComplete()
                propResultListener?.onResultCallback(propRequestList.toList())
                cacheUserPropData()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                propResultListener?.onResultError()
            }
        })
    }

    /**
     * Drops the owner container without disposing it, and cancels the cache scope for good, so a
     * later run on this instance still fetches but caches nothing.
     */
    fun onDestroy() {
        propResultListener = null
        ownerDisposable = null
        compositeDisposable?.dispose()
        compositeDisposable = null
        cacheScope.cancel()
    }

    fun startRequest(
        deviceId: String,
        propList: MutableList<PropListItem>,
        listener: PropListDataListener,
        view: BaseContract.View? = null,
        ownerDisposable: CompositeDisposable? = null
    ){
        this.ownerDisposable = ownerDisposable
        this.deviceId = deviceId  // 需要在getFirstPage()之前初始化
        propRequestList.clear()
        // The list is copied, but its items are shared and their result fields are changed in
        // place.
        propRequestList.addAll(propList)
        this.propResultListener = listener
        weakReference = null
        showToast = false
        // Without a view, AXEcoSubscriber gets a null view and showToast stays false.
        if (view != null){
            weakReference = WeakReference(view)
            showToast = true
        }
        // Disposing the previous run keeps its late callbacks from mixing into this one.
        compositeDisposable?.let {
            it.dispose()
            compositeDisposable = null
        }
        getFirstPage()
    }
}
