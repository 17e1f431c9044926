/*
 * Keeps one shared copy of an alarm host's device-status state and runs the requests that fill it.
 * bindView() records the device key and a view's listener, and empties every list.
 * requestAlarmHostStatus() then disposes other views' requests. It either starts paged status
 * queries, at permission level 3 or higher, or asks for the status capability first. Pages hold 5
 * items first and 10 after, and are requested by position and search id in queryDeviceStatusPage()
 * or by slicing extDevItems into id lists in requestPagedDeviceStatus(). Both go through
 * requestExternalDeviceStatus(), whose reply goes to a StatusRespObserver for the view current at
 * send time.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.AlarmHostStatusDevTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import app.util4.DeviceConfigCache
import ezpm.extdevice.ExtDevItem
import ezpm.function.FunctionAdapter as ConsumerWrapper
import app.navhost.ResponseMapper as SubscribeHandler
import ezpm.subscriber.PresenterView
import java.util.UUID

/**
 * Process-wide state shared by every view that shows host status. bindView() resets the lists, and
 * requestAlarmHostStatus() picks which view owns the running request.
 */
object AlarmHostStatusManager {

    /**
     * Set on page 0 from a random UUID with its dashes removed, so it is 32 hex characters; later
     * pages send the same value.
     */
    @JvmField
    var searchId: String? = null

    /**
     * Latch set by updateStatusDataFlag(); only bindView() clears it.
     */
    @JvmField
    var statusDataReceived: Boolean = false

    /**
     * Copy of the last permission check in requestAlarmHostStatus(); it is true when the level is
     * 3 or more.
     */
    @JvmField
    var newApiEnabled: Boolean = false

    /**
     * The current device key, set by bindView() and sent with both the capability request and the
     * status requests.
     */
    @JvmField
    var deviceId: String = ""

    @JvmField
    var pagingMode: Boolean = false

    /**
     * Zero-based page number read by both paging methods; neither increments it, and
     * requestAlarmHostStatus() resets it to 0 on the paged path.
     */
    @JvmField
    var pageIndex: Int = 0

    /**
     * View whose request is running; the status observer is built with whatever this holds at the
     * moment a request is sent.
     */
    @JvmField
    var currentView: PresenterView? = null

    /**
     * Source sliced by requestPagedDeviceStatus(); its order decides which items land on which
     * page.
     */
    @JvmField
    val extDevItems = ArrayList<ExtDevItem>()

    /**
     * Int.MAX_VALUE means no type filter, because queryDeviceStatusPage() only adds a
     * queryTypeList for other values.
     */
    @JvmField
    var queryDevType: Int = Int.MAX_VALUE

    /** Read by AXProMainPresenter before it shows the device list; no file sets it. */
    @JvmField
    var sortEnabled: Boolean = false

    /**
     * Page 0 holds this many items and every later page holds pageSize, so page n (n > 0) starts
     * at item n * 10 - 5.
     */
    @JvmField
    val firstPageSize: Int = 5

    @JvmField
    val pageSize: Int = 10

    @JvmField
    val hostList = ArrayList<DeviceInfo>()

    @JvmField
    val zoneIds = ArrayList<DeviceInfo>()

    @JvmField
    val ipcZoneIds = ArrayList<DeviceInfo>()

    @JvmField
    val keyPadIds = ArrayList<DeviceInfo>()

    @JvmField
    val remoteControlList = ArrayList<DeviceInfo>()

    @JvmField
    val cardReaderIds = ArrayList<DeviceInfo>()

    @JvmField
    val sirenIds = ArrayList<DeviceInfo>()

    @JvmField
    val repeaterIds = ArrayList<DeviceInfo>()

    @JvmField
    val outputModuleList = ArrayList<DeviceInfo>()

    @JvmField
    val extensionModuleIds = ArrayList<DeviceInfo>()

    @JvmField
    val outputIds = ArrayList<DeviceInfo>()

    @JvmField
    val subsystemList = ArrayList<DeviceInfo>()

    @JvmField
    val transmitterIds = ArrayList<DeviceInfo>()

    @JvmField
    val deviceInfoList = ArrayList<DeviceInfo>()

    /**
     * Rebuilt by mergeAllDeviceLists(); bindView() also empties it.
     */
    @JvmField
    val allIds = ArrayList<DeviceInfo>()

    /**
     * Holds one listener per view; bindView() adds or replaces its own view's entry and never
     * removes the others.
     */
    @JvmField
    val listenerMap = HashMap<PresenterView, DeviceListView>(3)

    /**
     * A null value marks a view whose requests were disposed by a later requestAlarmHostStatus()
     * call for another view.
     */
    @JvmField
    val disposableMap = HashMap<PresenterView, io.reactivex.disposables.CompositeDisposable?>(3)

    @JvmField
    val pendingList = ArrayList<Any>()

    /**
     * bindView() clears this map and puts in the current device key with false, so afterwards it
     * holds one entry.
     */
    @JvmField
    val deviceLoadedMap = HashMap<String, Boolean>(1)

    /**
     * The add order sets the order of allIds. The host, subsystem and extension module
     * lists are not merged in.
     */
    @JvmStatic
    fun mergeAllDeviceLists() {
        // Cleared first so that a repeated call does not double the entries; an item present in
        // two source lists still appears twice.
        val allList = allIds
        allList.clear()
        allList.addAll(zoneIds)
        allList.addAll(ipcZoneIds)
        allList.addAll(keyPadIds)
        allList.addAll(remoteControlList)
        allList.addAll(cardReaderIds)
        allList.addAll(sirenIds)
        allList.addAll(repeaterIds)
        allList.addAll(outputModuleList)
        allList.addAll(outputIds)
        allList.addAll(deviceInfoList)
        allList.addAll(transmitterIds)
    }

    @JvmStatic
    fun requestPagedDeviceStatus() {
        // reservedIds is never filled, so its flag in the condition is always false.
        val reservedIds = ArrayList<Int>()
        val detectorIds = ArrayList<Int>()
        val ipcZoneIds = ArrayList<Int>()
        val keypadIds = ArrayList<Int>()
        val remoteControlIds = ArrayList<Int>()
        val cardReaderIds = ArrayList<Int>()
        val sirenIds = ArrayList<Int>()
        val repeaterIds = ArrayList<Int>()
        val outputModuleIds = ArrayList<Int>()
        val transmitterIds = ArrayList<Int>()
        val extensionModuleIds = ArrayList<Int>()
        val outputIds = ArrayList<Int>()
        var index = pageIndex
        val size = pageSize
        // Worked example with firstPageSize 5 and pageSize 10: page 0 gives fromIndex 0 and end 5,
        // page 1 gives fromIndex 10 - 5 = 5 and end 15, and page 2 gives 15 and 25.
        val start = index * size
        val firstCount = firstPageSize
        // the first page holds fewer items than the following ones
        val fromIndex = if (index > 0) start - (size - firstCount) else start
        index++
        val end = index * size - (size - firstCount)
        val items = extDevItems
        // Only end is clamped to the list size; fromIndex must not exceed items.size or subList
        // throws IndexOutOfBoundsException, so pageIndex must stay within the items loaded.
        val pageItems = items.subList(fromIndex, if (end > items.size) items.size else end)
        // Items whose devType is none of the eleven types checked here are left out of the
        // request.
        detectorIds.addAll(pageItems.filter { it.devType == ExtDevType.Detector }.map { it.id })
        ipcZoneIds.addAll(pageItems.filter { it.devType == ExtDevType.IPCZone }.map { it.id })
        keypadIds.addAll(pageItems.filter { it.devType == ExtDevType.KeyPad }.map { it.id })
        remoteControlIds.addAll(pageItems.filter { it.devType == ExtDevType.RemoteControl }.map { it.id })
        cardReaderIds.addAll(pageItems.filter { it.devType == ExtDevType.CardReader }.map { it.id })
        sirenIds.addAll(pageItems.filter { it.devType == ExtDevType.Siren }.map { it.id })
        repeaterIds.addAll(pageItems.filter { it.devType == ExtDevType.Repeater }.map { it.id })
        outputModuleIds.addAll(pageItems.filter { it.devType == ExtDevType.OutputModule }.map { it.id })
        outputIds.addAll(pageItems.filter { it.devType == ExtDevType.Output }.map { it.id })
        extensionModuleIds.addAll(pageItems.filter { it.devType == ExtDevType.ExtensionModule }.map { it.id })
        transmitterIds.addAll(pageItems.filter { it.devType == ExtDevType.Transmitter }.map { it.id })
        val no = false
        val info = AlarmHostStatusCondInfo()
        // Each id list goes with a flag that is true only when the list is non-empty; the false
        // literals and nulls fill the remaining slots.
        info.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(
            no,
            detectorIds.isNotEmpty(), detectorIds, no, null,
            outputModuleIds.isNotEmpty(), outputModuleIds,
            outputIds.isNotEmpty(), outputIds,
            sirenIds.isNotEmpty(), sirenIds,
            repeaterIds.isNotEmpty(), repeaterIds,
            cardReaderIds.isNotEmpty(), cardReaderIds,
            extensionModuleIds.isNotEmpty(), extensionModuleIds,
            keypadIds.isNotEmpty(), keypadIds,
            remoteControlIds.isNotEmpty(), remoteControlIds,
            reservedIds.isNotEmpty(), reservedIds, no, null,
            transmitterIds.isNotEmpty(), transmitterIds,
            ipcZoneIds.isNotEmpty(), ipcZoneIds
        )
        requestExternalDeviceStatus(info)
    }

    @JvmStatic
    fun loadDeviceStatus(devType: Int) {
        // Behaves the same as queryDeviceStatusPage(); pass Int.MAX_VALUE to query all types.
        queryDeviceStatusPage(devType)
    }

    @JvmStatic
    fun getCurrentView(): PresenterView? {
        return currentView
    }

    @JvmStatic
    fun getListenerMap(): HashMap<PresenterView, DeviceListView> {
        return listenerMap
    }

    @JvmStatic
    fun getPageIndex(): Int {
        return pageIndex
    }

    @JvmStatic
    fun isPagingMode(): Boolean {
        return pagingMode
    }

    @JvmStatic
    fun getExtDevItems(): ArrayList<ExtDevItem> {
        return extDevItems
    }

    @JvmStatic
    fun isNewApi(): Boolean {
        return newApiEnabled
    }

    @JvmStatic
    fun getAccessModuleName(activity: BaseActivity?, accessModuleType: String): String {
        // With a null activity, or with a type other than the two receiver types, the raw type
        // string is returned unchanged.
        if (activity != null) {
            if (accessModuleType == AccessModuleTypeEnum.RXRECEIVER.type) {
                val string = activity.getString(R.string.ax2_cam_x_receiver)
                return string
            }
            if (accessModuleType == AccessModuleTypeEnum.R3RECEIVER.type) {
                val string = activity.getString(R.string.ax2_tri_x_receiver)
                return string
            }
        }
        return accessModuleType
    }

    @JvmStatic
    fun getDeviceName(targetId: Int?): String? {
        // Only deviceInfoList is searched and the first id match wins. A null targetId matches
        // nothing and yields null, and a match without a name yields an empty string.
        for (info in deviceInfoList) {
            val id = info.id
            if (targetId == null || id != targetId) {
                continue
            }
            val name = info.name
            return name ?: ""
        }
        return null
    }

    @JvmStatic
    fun queryDeviceStatusPage(devType: Int) {
        // The search id is renewed only at page 0, so a fresh query starts a new search and later
        // pages continue it.
        if (pageIndex == 0) {
            searchId = UUID.randomUUID().toString().replace("-", "")
        }
        val info = AlarmHostStatusCondInfo()
        info.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
        val index = pageIndex
        var count = pageSize
        // position is 1-based: page 0 asks for 5 items from position 1, page 1 for 10 items from
        // 11 - 5 = 6, and page 2 for 10 items from 16, matching the slices in
        // requestPagedDeviceStatus().
        var position = index * count + 1
        val firstCount = firstPageSize
        // the first page holds fewer items than the following ones
        if (index > 0) {
            position -= count - firstCount
        } else {
            count = firstCount
        }
        val cond = info.alarmHostStatusCond
        if (cond != null) {
            cond.pagingQueryCond = AlarmHostStatusCondInfo.PagingQueryCond(searchId, position, count)
        }
        if (devType != Int.MAX_VALUE) {
            val queryCond = info.alarmHostStatusCond?.pagingQueryCond
            if (queryCond != null) {
                // falls back to zone when no status type matches the device type number
                val statusType = AlarmHostStatusDevTypeEnum.values().firstOrNull { it.extDevType.number == devType }
                queryCond.queryTypeList = mutableListOf((statusType ?: AlarmHostStatusDevTypeEnum.zone).type)
            }
        }
        requestExternalDeviceStatus(info)
    }

    @JvmStatic
    fun requestExternalDeviceStatus(info: AlarmHostStatusCondInfo) {
        // Subscribes on the io scheduler and delivers on the Android main thread, so the observer
        // runs on the UI thread.
        val request = Axiom2HttpUtil.getExternalDeviceStatus(deviceId, info)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val onSubscribe = SubscribeHandler(28)
        // currentView is read now, so a view set by a later requestAlarmHostStatus() call does not
        // redirect this reply.
        request.doOnSubscribe(ConsumerWrapper(onSubscribe, 23)).subscribe(StatusRespObserver(currentView, 2))
    }

    @JvmStatic
    fun bindView(view: PresenterView, listener: DeviceListView) {
        // Must run before any request, because deviceId, which both request paths read, is only
        // set here.
        val id = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
        deviceId = id
        val map = deviceLoadedMap
        map.clear()
        map[deviceId] = false
        // currentView is left unchanged here; only requestAlarmHostStatus() sets it.
        listenerMap[view] = listener
        hostList.clear()
        zoneIds.clear()
        pendingList.clear()
        ipcZoneIds.clear()
        remoteControlList.clear()
        cardReaderIds.clear()
        outputModuleList.clear()
        extensionModuleIds.clear()
        sirenIds.clear()
        repeaterIds.clear()
        keyPadIds.clear()
        subsystemList.clear()
        deviceInfoList.clear()
        extDevItems.clear()
        outputIds.clear()
        transmitterIds.clear()
        allIds.clear()
        // Paging is off until requestAlarmHostStatus() sees a permission level that needs it, or
        // the capability reply (AlarmHostCapSubscriber) carries a remote entry.
        pagingMode = false
        statusDataReceived = false
    }

    @JvmStatic
    fun hasStatusData(): Boolean {
        return statusDataReceived
    }

    @JvmStatic
    fun updateStatusDataFlag(value: Int?) {
        // Once any non-null value arrives the flag stays true; null values never clear it.
        if (!statusDataReceived) {
            statusDataReceived = value != null
        }
    }

    @JvmStatic
    fun requestAlarmHostStatus(
        view: PresenterView,
        devType: Int,
        successCallback: (Boolean) -> Any?,
        errorCallback: () -> Any?
    ) {
        val disposables = disposableMap
        val keys = disposables.keys
        // dispose requests that belong to other views
        for (key in keys) {
            if (key != view) {
                disposables[key]?.dispose()
                disposables[key] = null
            }
        }
        // The calling view keeps its existing container if it already has one.
        if (disposables[view] == null) {
            disposables[view] = io.reactivex.disposables.CompositeDisposable()
        }
        currentView = view
        queryDevType = devType
        // The permission level is read from DeviceConfigCache on every call rather than kept from
        // an earlier one.
        val newApi = DeviceConfigCache.getInstance().permissionLevel >= 3
        newApiEnabled = newApi
        if (newApi) {
            pagingMode = true
            // Resetting the page to 0 makes queryDeviceStatusPage() create a new search id.
            pageIndex = 0
            queryDeviceStatusPage(devType)
            return
        }
        // Below level 3 the capability reply comes first, and the two callbacks are passed only to
        // AlarmHostCapSubscriber.
        val request = Axiom2HttpUtil.getAlarmHostStatusCap(deviceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val onSubscribe = EventCallbackInvoker(view, 0)
        request.doOnSubscribe(ConsumerWrapper(onSubscribe, 24))
            .subscribe(AlarmHostCapSubscriber(view, successCallback, errorCallback))
    }
}
