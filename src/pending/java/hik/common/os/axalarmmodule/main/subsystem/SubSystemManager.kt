/*
 * Loads a device's alarm subsystems from the device shadow, merges their status and basic info
 * into SubsysInfo entries, and caches the result. getSubSystem ties callbacks to a view by its
 * toString() key and disposes the requests of every other view. It then either fetches the
 * resource list or reuses the cached one. startToGetSubsystem takes the subsystem ids from that
 * list and pages through them ten at a time, and each page response triggers the next request. The
 * object holds shared mutable state (lists, page, loadGeneration), and only after the last page
 * are the AXEcoDataManager caches and DataListenerManager listeners updated.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.SingleSubsystemStatusResp
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import java.lang.ref.WeakReference

/**
 * Description: 子系统管理器
 */
object SubSystemManager {
    /**
     * Fills up across pages and is cleared only when page 0 arrives; dataCallback receives this
     * same list instance after every page, so callers see it grow.
     */
    val subList = mutableListOf<SubsysInfo>()
    val subSystemBasicList = mutableListOf<SingleSubsystemBasicDTO>()
    /**
     * Only the view set by the latest init is used to look up callbacks when responses arrive.
     */
    private var view: WeakReference<BaseContract.View>? = null

    /**
     * Ids taken from the index of the "SubSystem" resource; paging slices this list by position.
     */
    private val subsystemIdList = mutableListOf<String>()
    private var deviceId = ""

    private var hasNext = false
    private var page = 0
    private val pageCount = 10
    /**
     * Bumped by each startToGetSubsystem; each page request captures the current value and ignores
     * its response if a newer load has started, so two loads never mix pages.
     */
    private var loadGeneration = 0

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * One CompositeDisposable per view key; init disposes every entry except the caller's.
     */
    private val disposableMap = HashMap<String, CompositeDisposable>(1)

    /**
     * Keyed by view.toString(); a view registering again replaces its earlier callback.
     */
    private var finishCallback = HashMap<String, ((isSuccess: Boolean) -> Unit)>()
    private var dataCallback = HashMap<String, ((list: List<SubsysInfo>) -> Unit)>()

    fun getSubSystem(
        view: BaseContract.View,
        requestResource: Boolean,
        finishCallback: ((isSuccess: Boolean) -> Unit)? = null,
        dataCallback: ((list: List<SubsysInfo>) -> Unit)? = null
    ) {
        // Must run before any request, because it sets compositeDisposable and view, which the
        // requests rely on.
        init(view)
        finishCallback?.let { SubSystemManager.finishCallback[view.toString()] = it }
        dataCallback?.let { SubSystemManager.dataCallback[view.toString()] = it }

        // With requestResource false, the cached AXEcoDataManager.resourceList is used and the
        // resource request is skipped.
        if (requestResource) {
            getResource()
        } else {
            startToGetSubsystem(AXEcoDataManager.resourceList)
        }
    }

    private fun init(view: BaseContract.View) {
        deviceId = AXEcoDataManager.deviceId
        // 释放其他 view 的订阅，并通知其获取未完成
        val clearList = mutableListOf<String>()
        // Keys are collected and removed after the loop, because removing from a HashMap while
        // iterating it throws ConcurrentModificationException.
        disposableMap.forEach {
            if (it.key != view.toString()) {
                clearList.add(it.key)
                it.value.dispose()
            }
        }
        clearList.forEach {
            disposableMap.remove(it)
            // Other views are told their load did not finish; their dataCallback stays registered.
            finishCallback[it]?.invoke(false)
        }

        SubSystemManager.view = WeakReference(view)
        // The same view reuses its existing container, so its earlier in-flight requests are not
        // disposed.
        compositeDisposable = disposableMap[view.toString()]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            disposableMap[view.toString()] = compositeDisposable!!
        }
        return
    }

    fun clear() {
        subList.clear()
        subSystemBasicList.clear()
        subsystemIdList.clear()
    }

    fun onDestroy(view: BaseContract.View) {
        // If this was the current view, clearing it means later responses find no callbacks under
        // its key.
        disposableMap[view.toString()]?.dispose()
        disposableMap.remove(view.toString())
        dataCallback.remove(view.toString())
        finishCallback.remove(view.toString())
        if (SubSystemManager.view?.get() == view) {
            SubSystemManager.view = null
        }
    }

    /**
     * 获取资源列表
     */
    private fun getResource() {
        val req = MultiPropShadowReq()
        // Both resource properties of the one device are requested in a single call.
        val deviceIds = mutableListOf(deviceId)
        req.multiDevicePropReqList = arrayListOf()
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "DynamicResource",
                propId = "Resources"
            )
        )
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "DynamicResource",
                propId = "ResourcesCap"
            )
        )
        OtapHelper.getMultiPropFromShadow(deviceIds, req)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view?.get()
            ) {
                override fun onNext(data: List<MultiPropShadowResp.PropShadowItem>) {
                    val resourceList = mutableListOf<ResourceResp>()
                    val resourceCapList = mutableListOf<ResourceResp>()
                    // Items are split by propId; data that is not a list, and list entries that
                    // are not ResourceResp, are skipped.
                    data.forEach { item ->
                        if (item.data is List<*>) {
                            (item.data as List<*>).forEach {
                                if (it is ResourceResp) {
                                    if (item.propId == "Resources") {
                                        resourceList.add(it)
                                    } else if (item.propId == "ResourcesCap") {
                                        resourceCapList.add(it)
                                    }
                                }
                            }
                        }
                    }
                    // Overwrites the cache even when the response contains no resources.
                    AXEcoDataManager.resourceList = resourceList
                    AXEcoDataManager.resourceCapList = resourceCapList

                    startToGetSubsystem(resourceList)
                }

                // On failure, falls back to the cached resource list so the subsystem load still
                // runs.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    startToGetSubsystem(AXEcoDataManager.resourceList)
                }
            })
    }

    /**
     * 获取所有分区列表
     */
    fun startToGetSubsystem(resourceList: MutableList<ResourceResp>) {
        // Without a "SubSystem" resource or index, subsystemIdList keeps the ids from the previous
        // load.
        resourceList.find { it.rid == "SubSystem" }?.index?.let {
            subsystemIdList.clear()
            subsystemIdList.addAll(it)
        }

        loadGeneration += 1
        page = 0
        getSubSystemByPage()
    }

    /**
     * 分页获取分区列表
     */
    private fun getSubSystemByPage() {
        val generation = loadGeneration
        // Example with 23 ids: page 0 gives start 0, end 10, hasNext true; page 2 gives start 20,
        // end 30, hasNext false (30 < 23 fails), and the loop below adds ids 20 to 22.
        val start = page * pageCount
        val end = (page + 1) * pageCount
        hasNext = end < subsystemIdList.size

        // Reached with an empty id list or past the end; reports success without touching subList
        // or the caches.
        if (start >= subsystemIdList.size) {
            //分页获取完
            finishCallback[view?.get()?.toString()]?.invoke(true)
            return
        }
        val req = MultiPropShadowReq()
        val deviceIds = mutableListOf<String>()
        deviceIds.add(deviceId)
        req.multiDevicePropReqList = arrayListOf()

        // Two properties per id, so a page asks for up to twenty items.
        for (i in start until end) {
            if (i < subsystemIdList.size) {
                req.multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceId,
                        "AlarmSubSystemMgr",
                        subsystemIdList[i],
                        "SingleSubSystemStatus",
                        "SubSystem"
                    )
                )
                req.multiDevicePropReqList?.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceId,
                        "AlarmSubSystemMgr",
                        subsystemIdList[i],
                        "SingleSubSystemBasicInfo",
                        "SubSystem"
                    )
                )
            }
        }
        OtapHelper.getMultiPropFromShadow(deviceIds, req)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe { compositeDisposable?.add(it) }
            .subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view?.get()
            ) {
                override fun onError(throwable: Throwable) {
                    // Errors from a superseded load are dropped before the base handler sees them.
                    if (generation != loadGeneration) return
                    super.onError(throwable)
                    finishCallback[view?.get()?.toString()]?.invoke(false)
                }

                override fun onNext(data: List<MultiPropShadowResp.PropShadowItem>) {
                    if (generation != loadGeneration) return
                    // Clearing here instead of at load start keeps the previous list visible until
                    // the first page arrives.
                    if (page == 0) {
                        subSystemBasicList.clear()
                        subList.clear()
                    }
                    val subsystemStatusMap = HashMap<String, SingleSubsystemStatusResp>()
                    val subsystemBasicMap = HashMap<String, SingleSubsystemBasicDTO>()

                    data.forEach { item ->
                        when (item.data) {
                            is SingleSubsystemStatusResp -> {
                                val statusResp = item.data as SingleSubsystemStatusResp
                                val localIndex = item.localIndex
                                // localIndex carries the subsystem id as text; a non-numeric value
                                // leaves subsystemId null.
                                statusResp.subsystemId = localIndex?.toIntOrNull()
                                subsystemStatusMap[localIndex ?: ""] = statusResp
                            }

                            is SingleSubsystemBasicDTO -> {
                                val basicDTO = item.data as SingleSubsystemBasicDTO
                                val localIndex = item.localIndex
                                basicDTO.subsystemId = localIndex?.toIntOrNull()
                                subsystemBasicMap[localIndex ?: ""] = basicDTO
                                // Every basic DTO is kept here, even one whose status is missing
                                // from the page.
                                subSystemBasicList.add(basicDTO)
                            }
                        }
                    }
                    // 合并生成分区列表数据
                    subsystemStatusMap.keys.forEach { id ->
                        val statusResp = subsystemStatusMap[id]
                        val basicResp = subsystemBasicMap[id]

                        if (statusResp != null && basicResp != null) {
                            // 计算子系统关联信息的数量
                            val childCount = basicResp.linkageChildDevInfo?.sumOf {
                                it.linkageChildDevIDs?.size ?: 0
                            } ?: 0
                            val zoneCount = basicResp.linkageZoneInfo?.linkageZones?.size ?: 0

                            // A null id falls back to 1; the alarm flag is true only when
                            // alarmStatus equals "alarm" exactly.
                            val subSystem = SubsysInfo(
                                statusResp.subsystemId ?: 1,
                                SubStatusEnum.getStatusEnum(
                                    statusResp.subSystemArmStatus
                                ),
                                basicResp.name,
                                "alarm".equals(
                                    statusResp.alarmStatus
                                ),
                                linkageCount = childCount + zoneCount
                            )

                            subList.add(subSystem)
                        }
                    }

                    // Uses the current view's key, so a view that lost its place to another
                    // receives nothing.
                    dataCallback[SubSystemManager.view?.get()?.toString()]?.invoke(subList)

                    // Chains the next page request from inside this response; hasNext was set when
                    // this page was requested.
                    if (hasNext) {
                        page += 1
                        getSubSystemByPage()
                    } else {
                        // The caches and listeners are updated only once, after the final page.
                        AXEcoDataManager.addAllSubSys(subList)
                        AXEcoDataManager.addAllSubSysBasic(subSystemBasicList)

                        DataListenerManager.notifySubSysStatusUpdate()

                        DataListenerManager.notifyUpdateAllSubSys(subList)
                        finishCallback[view?.get()?.toString()]?.invoke(true)
                    }
                }
            })
    }

    /**
     * For each id, the name comes first from subSystemBasicList, then from subList, then from a
     * formatted resource string containing the id; a null id list gives an empty string.
     */
    fun getSubSystemName(subsystemIds: List<Int>?, context: Context): String {
        val name = StringBuilder()
        subsystemIds?.forEach {
            val subSystemName =
                subSystemBasicList.find { basic -> basic.subsystemId == it }?.name ?:
                        subList.find { subsys -> subsys.id == it }?.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                    it
                )

            // Adds a separator before every name except the first.
            if (name.isNotEmpty()) {
                name.append(", ")
            }
            name.append(subSystemName)
        }
        return name.toString()
    }


}
