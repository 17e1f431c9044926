/*
 * Loads a panel's extension devices page by page and reports them to the view that asked.
 * refreshDeviceList runs init and then getSubDeviceListByPage, which fetches one page of
 * sub-devices, keeps the usable ones in requestExtDevList and hands over to startToGetExtDev. That
 * method either reports at once or calls getDeviceByShadowPage, which asks for a status and a
 * basic-info property per device, pairs them into ExtDeviceInfo, appends them to deviceList and
 * then loads the next page or finishes. The singleton shares page, hasNext, deviceList and view
 * across these steps, so init must run before any fetch. Callbacks and subscription containers are
 * keyed by the view's toString().
 */
package hik.common.os.axalarmmodule.main.device

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.ExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.main.model.AddedExtDevice
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil

import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.HashMap

object ExtDeviceManager {

    /**
     * Callbacks are looked up with view?.get().toString(), so after the view is collected the key
     * is the string "null", which normally matches no registered key, and results are dropped.
     */
    var view: WeakReference<BaseContract.View>? = null
    /**
     * Set by init; used as the request device id, as the serial for every detector zone request
     * and in the sort-cache key.
     */
    private var deviceId = ""
    /**
     * Collects the devices of all pages of one load. The same mutable list is passed to data
     * callbacks, so a receiver that keeps it will see later pages appended.
     */
    val deviceList = mutableListOf<ExtDeviceInfo>()

    //是否要更新本地存储的顺序
    var updateSortCache = false

    /**
     * Zero-based page index, reset by init and incremented only when hasNext is true.
     */
    internal var page = 0
    /**
     * Page size. A page with 10 or more raw entries sets hasNext, so a panel with exactly 10
     * devices causes one more request that returns an empty page and ends through the empty branch
     * of startToGetExtDev.
     */
    private const val pageCount = 10

    /**
     * Holds only the current page's filtered devices and is cleared whenever a page response
     * arrives.
     */
    internal val requestExtDevList = mutableListOf<AddedExtDevice>()
    internal val finishCallback = hashMapOf<String, (LoadResultEnum) -> Unit>()
    /**
     * The Boolean is true for page 0, telling the receiver that the list was just reset rather
     * than extended.
     */
    internal val dataCallback = hashMapOf<String, (List<ExtDeviceInfo>, Boolean) -> Unit>()
    internal var hasNext = false

    /**
     * Null until init runs; before that the add methods below drop the disposable, because ?.add
     * does nothing on null.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private val disposableMap = HashMap<String, CompositeDisposable>(1)

    /**
     * 写设备排序顺序
     */
    private fun writeDeviceSortList(deviceList: List<ExtDeviceInfo>) {
        // Detectors are keyed by zoneId and every other type by seq; a missing sequenceId is
        // stored as -1.
        val deviceSortList = deviceList.mapTo(mutableListOf<DeviceSortInfo>(), {
            val sequenceId: Int = it.sequenceId ?: -1
            if (it.devType == ExtDevType.Detector) {
                DeviceSortInfo(it.zoneId, sequenceId)
            } else {
                DeviceSortInfo(it.seq, sequenceId)
            }
        })

        // Stored as JSON under a key built from the panel id and user name; if getInstance returns
        // null, nothing is written.
        AlarmSPUtils.getInstance("AX_ALARM")?.put(
            AlarmSPConstants.getAlarmSPKey(
                deviceId, AXEcoDataManager.getUserName(), "KEY_DEVICE_SORT_LIST"
            ),
            JsonUtils.toJson(deviceSortList)
        )
    }

    /**
     * All three add methods put into the same current container, so disposing it in init or
     * onDestroy cancels sort writes, page requests and shadow requests together.
     */
    internal fun addUpdateSortDisposable(
        d: Disposable
    ) {
        compositeDisposable?.add(d)
    }

    internal fun addSubDeviceListDisposable(
        d: Disposable
    ) {
        compositeDisposable?.add(d)
    }

    internal fun addShadowPageDisposable(
        d: Disposable
    ) {
        compositeDisposable?.add(d)
    }

    /**
     * 从影子请求设备相关
     */
    private fun getDeviceByShadowPage() {
        // Detectors all use the panel's own deviceId, so it is added once. Keypads, sirens and
        // remotes add their fullSerial without a duplicate check, and a null fullSerial becomes an
        // empty string.
        val deviceSerial = mutableListOf<String>()
        val req = MultiPropShadowReq().apply {
            multiDevicePropReqList = mutableListOf()
        }

        for (dev in requestExtDevList) {
            when (dev.devType) {
                // Each device needs two properties, a status and a basic info; onNext builds a
                // device only when both come back.
                ExtDevType.Detector -> {
                    if (!deviceSerial.contains(deviceId)) {
                        deviceSerial.add(deviceId)
                    }
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            deviceId, "ZoneMgr", dev.zoneId ?: "", "SingleZoneStatus", "Zone"
                        )
                    )
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            deviceId, "ZoneMgr", dev.zoneId ?: "", "SingleZoneBasicInfo", "Zone"
                        )
                    )
                }
                ExtDevType.KeyPad -> {
                    val fullSerial = dev.fullSerial ?: ""
                    deviceSerial.add(fullSerial)
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "KeypadMgr", propId = "SingleKeypadStatus"
                        )
                    )
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "KeypadMgr", propId = "SingleKeypadBasicInfo"
                        )
                    )
                }
                ExtDevType.Siren -> {
                    val fullSerial = dev.fullSerial ?: ""
                    deviceSerial.add(fullSerial)
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "SirenMgr", propId = "SingleSirenStatus"
                        )
                    )
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "SirenMgr", propId = "SingleSirenBasicInfo"
                        )
                    )
                }
                ExtDevType.RemoteControl -> {
                    val fullSerial = dev.fullSerial ?: ""
                    deviceSerial.add(fullSerial)
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "RemoteMgr", propId = "SingleRemoteStatus"
                        )
                    )
                    req.multiDevicePropReqList?.add(
                        MultiPropShadowReq.MultiDevicePropReqListDTO(
                            fullSerial, "RemoteMgr", propId = "SingleRemoteBasicInfo"
                        )
                    )
                }
                else -> {}
            }
        }

        // Results are delivered on the main thread, and the subscription is registered in the
        // current view's container so that init or onDestroy can cancel it.
        OtapHelper.getMultiPropFromShadow(deviceSerial, req, deviceId, AXEcoDataManager.isShared())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).doOnSubscribe {
                addShadowPageDisposable(it)
            }.subscribe(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view?.get()) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed page stops paging. deviceList keeps whatever earlier pages added, but
                // nothing is stored in AXEcoDataManager.
                finishCallback[view?.get().toString()]?.invoke(LoadResultEnum.FAIL)
            }

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                val zoneStatusMap = hashMapOf<String, ZoneStatusResp>()
                val zoneBasicMap = hashMapOf<String, ZoneBasicInfoResp>()
                val keyPadStatusMap = hashMapOf<String, KeypadStatusResp>()
                val sirenStatusMap = hashMapOf<String, SirenStatusResp>()
                val remoteCtrlStatusMap = hashMapOf<String, RemoteCtrlStatusResp>()
                val extDevInfoMap = hashMapOf<String, ExtDevBasicResp>()

                // Zone items are keyed by localIndex and the others by deviceSerial; null keys
                // collapse to "", so a later item of the same type overwrites an earlier one.
                // Keypad, siren and remote basic info all share extDevInfoMap because they share
                // one response type.
                t.forEach {
                    when (val data = it.data) {
                        is ZoneStatusResp -> zoneStatusMap[it.localIndex ?: ""] = data
                        is ZoneBasicInfoResp -> zoneBasicMap[it.localIndex ?: ""] = data
                        is KeypadStatusResp -> keyPadStatusMap[it.deviceSerial ?: ""] = data
                        is ExtDevBasicResp -> extDevInfoMap[it.deviceSerial ?: ""] = data
                        is SirenStatusResp -> sirenStatusMap[it.deviceSerial ?: ""] = data
                        is RemoteCtrlStatusResp -> remoteCtrlStatusMap[it.deviceSerial ?: ""] =
                            data
                    }
                }

                val extDeviceList = mutableListOf<ExtDeviceInfo>()

                // A zone whose status or basic info is missing is skipped without notice; the same
                // pairing rule holds for the three loops below.
                for (key in zoneStatusMap.keys) {
                    val zoneStatus = zoneStatusMap[key]
                    val zoneBasic = zoneBasicMap[key]
                    if (zoneStatus != null && zoneBasic != null) {
                        ExtDeviceInfo().let {
                            it.copyZone(key, zoneStatus, zoneBasic)
                            extDeviceList.add(it)
                        }
                    }
                }

                for (key in keyPadStatusMap.keys) {
                    val zoneStatus = keyPadStatusMap[key]
                    val zoneBasic = extDevInfoMap[key]
                    if (zoneStatus != null && zoneBasic != null) {
                        ExtDeviceInfo().let {
                            // Keeps the text after the first "-": "AB-12" gives "12", "A-B-C"
                            // gives "B-C", and a key without "-" gives indexOf -1, so the whole
                            // key is kept.
                            val serial = key.substring(key.indexOf("-") + 1, key.length)
                            it.copyKeypad(null, serial, zoneStatus, zoneBasic)
                            extDeviceList.add(it)
                        }
                    }
                }

                for (key in sirenStatusMap.keys) {
                    val sirenStatus = sirenStatusMap[key]
                    val zoneBasic = extDevInfoMap[key]
                    if (sirenStatus != null && zoneBasic != null) {
                        ExtDeviceInfo().let {
                            val serial = key.substring(key.indexOf("-") + 1, key.length)
                            it.copySiren(null, serial, sirenStatus, zoneBasic)
                            extDeviceList.add(it)
                        }
                    }
                }

                for (key in remoteCtrlStatusMap.keys) {
                    val remoteCtrlStatus = remoteCtrlStatusMap[key]
                    val zoneBasic = extDevInfoMap[key]
                    if (remoteCtrlStatus != null && zoneBasic != null) {
                        ExtDeviceInfo().let {
                            val serial = key.substring(key.indexOf("-") + 1, key.length)
                            it.copyRemoteCtrl(null, serial, remoteCtrlStatus, zoneBasic)
                            extDeviceList.add(it)
                        }
                    }
                }

                // Page 0 replaces the previous load's devices; later pages only append.
                if (page == 0) {
                    deviceList.clear()
                }
                deviceList.addAll(extDeviceList)
                // Reassigned on every page, so only the last sorted page decides whether the sort
                // cache is written at the end.
                updateSortCache = AlarmUtil.sortDeviceList(deviceList)
                dataCallback[view?.get().toString()]?.invoke(
                    deviceList,
                    page == 0
                )


                // With more pages the chain recurses into the next request; otherwise the finished
                // list is published, SUCCESS is reported and the order is saved if sorting changed
                // it.
                if (hasNext) {
                    page++
                    getSubDeviceListByPage()
                } else {
                    AXEcoDataManager.addAllExtDevs(deviceList)
                    finishCallback[view?.get().toString()]?.invoke(LoadResultEnum.SUCCESS)

                    if (updateSortCache) {
                        updateLocalSPDeviceInfo()
                    }
                }
            }
        }
        )
    }

    /**
     * 分页获取子设备列表
     */
    internal fun getSubDeviceListByPage() {
        // Requests page number page with pageCount entries for the current panel.
        OtapHelper.getSubDeviceList(deviceId, pageCount, page).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).doOnSubscribe {
                addSubDeviceListDisposable(it)
            }.subscribe(
                object : AXEcoSubscriber<SubDeviceListResp>(view?.get()) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        finishCallback[view?.get().toString()]?.invoke(LoadResultEnum.FAIL)
                    }

                    override fun onNext(t: SubDeviceListResp) {
                        // Cleared before the status check, so a failed page leaves no devices from
                        // the previous page behind.
                        requestExtDevList.clear()
                        if (t.meta?.code != 200) {
                            finishCallback[view?.get()?.toString()]?.invoke(LoadResultEnum.FAIL)
                            return
                        }


                        // Elvis binds tighter than >=, so this reads (size ?: 0) >= pageCount: 10
                        // entries give true, 7 give false, a missing list gives false. It counts
                        // raw entries before filtering, so skipped devices still keep paging
                        // going.
                        hasNext = t.subDeviceVoList?.firstOrNull()?.deviceInfos?.size ?: 0 >= pageCount

                        // Only the first entry of subDeviceVoList is read; any further entries are
                        // ignored.
                        t.subDeviceVoList?.firstOrNull()?.deviceInfos?.forEach {
                            var moduleType: ExtDevType? = null
                            var ownZoneId: String? = null
                            // If a tag key repeats, its last value wins.
                            it.tags?.forEach {
                                when (it.key) {
                                    "moduleType" -> moduleType = ExtDevType.getExtDevType(it.value)
                                    "relatedZoneID" -> ownZoneId = it.value
                                }
                            }
                            // Devices of unknown type and detectors without a related zone id are
                            // left out of the shadow request.
                            if (moduleType == null) {
                                return@forEach
                            }
                            if (moduleType == ExtDevType.Detector && ownZoneId.isNullOrEmpty()) {
                                return@forEach
                            }
                            requestExtDevList.add(
                                AddedExtDevice(
                                    moduleType, it.deviceSerial, ownZoneId
                                )
                            )
                        }

                        startToGetExtDev()
                    }
                }
            )
    }

    /**
     * 开始获取外设，没有外设时直接回调
     */
    internal fun startToGetExtDev() {
        // An empty page still reports the current list. Paging goes on while more pages exist;
        // the last page stores the list in AXEcoDataManager, reports SUCCESS and writes the sort
        // cache if needed.
        if (requestExtDevList.isEmpty()) {
            if (page == 0) {
                deviceList.clear()
            }
            dataCallback[view?.get().toString()]?.invoke(
                deviceList,
                page == 0
            )
            if (hasNext) {
                page++
                getSubDeviceListByPage()
                return
            }
            AXEcoDataManager.addAllExtDevs(deviceList)
            finishCallback[view?.get().toString()]?.invoke(LoadResultEnum.SUCCESS)
            if (updateSortCache) {
                updateLocalSPDeviceInfo()
            }
            return
        }

        getDeviceByShadowPage()
    }

    /**
     * 更新顺序缓存
     */
    internal fun updateLocalSPDeviceInfo() {
        // toList takes a copy, so the write on the io thread works on a fixed snapshot even if a
        // new load clears deviceList meanwhile.
        Observable.just(deviceList.toList()).subscribeOn(Schedulers.io()).doOnSubscribe {
            addUpdateSortDisposable(it)
        }.map {
            writeDeviceSortList(it)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : AXEcoSubscriber<Unit>(view?.get()) {
            override fun onNext(t: Unit) {
                // Reset only after the write emits, so after an error the flag stays true and the
                // next finished load tries again.
                updateSortCache = false
            }
        })
    }

    /**
     * Leaves callbacks, containers, page and view untouched.
     */
    fun clear() {
        deviceList.clear()
        updateSortCache = false
    }

    fun init(
        view: BaseContract.View,
        finishCallback: ((LoadResultEnum) -> Unit)? = null,
        dataCallback: ((List<ExtDeviceInfo>, Boolean) -> Unit)? = null
    ) {
        deviceId = AXEcoDataManager.getDeviceId()
        updateSortCache = false

        val needRemoveList = mutableListOf<String>()
        // Every other view's pending load is told CANCEL and disposed; keys are removed after the
        // loop because removing from a HashMap while iterating it throws
        // ConcurrentModificationException.
        for (disposable in disposableMap) {
            if (disposable.key != view.toString()) {
                needRemoveList.add(disposable.key)
                this.finishCallback[disposable.key]?.invoke(LoadResultEnum.CANCEL)
                disposable.value.dispose()
            }
        }
        for (removeKey in needRemoveList) {
            disposableMap.remove(removeKey)
        }

        this.view = WeakReference(view)

        // The same view's earlier container is disposed as well, without a CANCEL callback, so a
        // repeated init cancels that view's own loads in flight before a fresh container replaces
        // it.
        compositeDisposable = disposableMap[view.toString()]
        compositeDisposable?.dispose()
        compositeDisposable = null


        compositeDisposable = CompositeDisposable()
        disposableMap[view.toString()] = compositeDisposable!!

        // A null argument keeps any callback already registered under this key.
        finishCallback?.let {
            this.finishCallback[view.toString()] = it
        }
        dataCallback?.let {
            this.dataCallback[view.toString()] = it
        }

        // Starts the next load from the first page, which clears deviceList when it arrives.
        page = 0
    }

    /**
     * Cancels this view's requests and forgets its callbacks. A load started by another view is
     * left running.
     */
    fun onDestroy(view: BaseContract.View) {
        disposableMap[view.toString()]?.dispose()
        disposableMap.remove(view.toString())
        dataCallback.remove(view.toString())
        finishCallback.remove(view.toString())
        // The shared reference is cleared only when it still points at this view, so destroying an
        // older view does not detach a newer one.
        if (this.view?.get() == view) {
            this.view = null
        }
    }

    /**
     * Each call resets state through init, so a refresh during a load cancels that load and starts
     * again at page 0.
     */
    fun refreshDeviceList(view: BaseContract.View,
                          finishCallback: ((LoadResultEnum) -> Unit)? = null,
                          dataCallback: ((List<ExtDeviceInfo>, Boolean) -> Unit)? = null) {
        init(view, finishCallback, dataCallback)
        getSubDeviceListByPage()
    }
}
