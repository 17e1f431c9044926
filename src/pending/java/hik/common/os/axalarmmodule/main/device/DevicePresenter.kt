/*
 * Drives the external-device screen of the current alarm host, showing its sub-devices, their
 * subsystem names and the host status. ExtDeviceManager loads the device list and reports back
 * through dataCallback and finishCallback, and the presenter keeps its own copy in deviceList for
 * display. DataListenerManager pushes subsystem, device and host-status changes. These listeners
 * are registered in init and removed in onDestroy, which must run to detach them. Deletions,
 * whether user-triggered or pushed, are applied to both ExtDeviceManager.deviceList and the local
 * copy.
 */
package hik.common.os.axalarmmodule.main.device

import ezpm.service.ServiceLocator as ServiceProvider
import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.subsystem.SubSystemManager
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import io.reactivex.Observable
import background.WorkerSchedulers

open class DevicePresenter(private val view: DeviceContract.View, private val context: Context) :
    BasePresenter<DeviceContract.View>(view), DeviceContract.Presenter,
    DataListenerManager.SubSystemUpdateListener,
    DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.HostStatusUpdateListener{

    /**
     * Captured once at construction and used for requests. The listener callbacks instead compare
     * against the current AXEcoDataManager.deviceId.
     */
    private val deviceId = AXEcoDataManager.deviceId
    private var hasNext = false
    private var currentUserInfo : UserInfo ?= null
    private var updateSortCache = false

    private val deviceList = ArrayList<ExtDeviceInfo>()
    /**
     * Replaces the local list wholesale with each delivery. When isUpdate is true it first ends
     * the refresh indicator. It then fills in subsystem names and decides whether the add-device
     * entry is shown.
     */
    private val dataCallback: (List<ExtDeviceInfo>, Boolean) -> Unit = {it: List<ExtDeviceInfo>, isUpdate: Boolean ->
        deviceList.clear()
        if (isUpdate) {
            view.refreshComplete()
        }
        it.forEach { extDev ->
            if (extDev.subSystems != null && extDev.subSystemNames == null){
                extDev.subSystemNames = SubSystemManager.getSubSystemName(extDev.subSystems, context)
            }
        }
        deviceList.addAll(it)
        view.showExtDev(deviceList)
        currentUserInfo = UserManager.getCurrentUser()
        if (currentUserInfo?.systemManagement == true){
            view.showAddDevice(true)
        } else {
            view.showAddDevice(false)
        }
    }

    /**
     * Always stops the refresh indicator. CANCEL reports nothing, SUCCESS reports true, and every
     * other result reports false.
     */
    private val finishCallback = {it: LoadResultEnum ->
        view.refreshComplete()
        if (it != LoadResultEnum.CANCEL) {
            view.loadFinish(it == LoadResultEnum.SUCCESS)
        }
    }
    init {
        DataListenerManager.registerSubSystemStatusListener(this)
        DataListenerManager.registerExtDevUpdateListener(this)
        DataListenerManager.registerHostStatusListener(this)

        // Called after the listeners are registered; onDestroy hands the same view back to
        // ExtDeviceManager.
        ExtDeviceManager.init(view, finishCallback,dataCallback)
    }

    /**
     * Saves the display order as JSON under a key built from the host id and user name. Detectors
     * are keyed by zoneId and other devices by seq, and a missing sequenceId is stored as -1, e.g.
     * a detector with zoneId 3 and no sequenceId becomes DeviceSortInfo(3, -1).
     */
    private fun updateLocalSPDeviceInfo(){
        Observable.just(deviceList)
            .subscribeOn(WorkerSchedulers.worker)
            .doOnSubscribe{
                // Registering the disposable lets presenter teardown cancel a pending save.
                addDisposable(it)
            }
            .map {
                val dateList = arrayListOf<DeviceSortInfo>()
                for (devInfo in it){
                    if (devInfo.devType == ExtDevType.Detector){
                        dateList.add(DeviceSortInfo(devInfo.zoneId, devInfo.sequenceId?:-1))
                    }else{
                        dateList.add(DeviceSortInfo(devInfo.seq, devInfo.sequenceId?:-1))
                    }
                }
                // If getInstance returns null the write is skipped silently and the chain still
                // emits Unit.
                AlarmSPUtils.getInstance("AX_ALARM")?.put(AlarmSPConstants.getAlarmSPKey(deviceId, AXEcoDataManager.getUserName(), "KEY_DEVICE_SORT_LIST"), JsonUtils.toJson(dateList))
                Unit
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<Unit>(view) {
                override fun onNext(t: Unit) {
                    updateSortCache = false
                }
            })
    }

    /**
     * Sends a single-child delete request for this host. Only on success is the child removed from
     * the shared list and the local list before the view is redrawn.
     */
    override fun deleteChildDevice(childId: String){
        val req = DeleteSubDeviceReq()
        req.deviceSerial = deviceId
        req.delChildList = ArrayList()
        req.delChildList?.add(childId)
        subscribeAsync(OtapHelper.deleteSubDevice(req), object : AXEcoSubscriber<SubDeviceCommonResp>(view) {
            override fun onNext(t: SubDeviceCommonResp) {
                // the last entry with this seq is the one removed
                val index = ExtDeviceManager.deviceList.indexOfLast { it.seq == childId }
                // indexOfLast returns -1 when no entry matches, so the removal is guarded.
                if (index >= 0){
                    ExtDeviceManager.deviceList.removeAt(index)
                }
                val index1 = deviceList.indexOfLast { it.seq == childId }
                if (index1 >= 0){
                    deviceList.removeAt(index1)
                }
                view.showExtDev(deviceList)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    override fun getAlarmDeviceInfo() {
        // A null result from the service leaves the view unchanged.
        val alarmDeviceInfo = ServiceProvider.getService(AlarmModuleService::class.java).getAlarmDeviceInfo(deviceId)
        alarmDeviceInfo?.let {
            view.showAlarmDeviceInfo(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterExtDevUpdateListener(this)
        DataListenerManager.unRegisterHostStatusListener(this)
        ExtDeviceManager.onDestroy(view)
    }

    override fun refreshExtDev() {
        // The new list arrives later through dataCallback.
        updateSortCache = false
        ExtDeviceManager.refreshDeviceList(view)
    }

    override fun refreshHostStatus() {
        subscribeAsync(OtapHelper.getHostStatus(deviceId), object : AXEcoSubscriber<HostStatusResp>(view) {
            override fun onNext(t: HostStatusResp) {
                view.showHostStatus(t.convertToHostStatusInfo())
            }
        })
    }

    /**
     * Recomputes the names for every device, even those already named, so subsystem changes reach
     * the shown list.
     */
    override fun update() {
        deviceList.forEach {
            it.subSystemNames = SubSystemManager.getSubSystemName(it.subSystems, context)
        }
        view.showExtDev(deviceList)
    }

    override fun updateExtDevStatus(
        event: RefreshExtDevConfigInfo,
        deviceId: String,
        ignore: Boolean
    ) {
        // The deviceId parameter shadows the field; events for any other host are ignored.
        if(deviceId != AXEcoDataManager.deviceId){
            return
        }
        // isDelete is compared to true, so a null flag is treated as an update. Unlike
        // deleteChildDevice, this removes the first match rather than the last.
        if(event.isDelete == true){
            ExtDeviceManager.deviceList.firstOrNull{ it.seq == event.seq }?.let{
                ExtDeviceManager.deviceList.remove(it)
            }
            deviceList.firstOrNull{ it.seq == event.seq }?.let{
                deviceList.remove(it)
            }
            view.showExtDev(deviceList)
            return
        }
        // Finds the device by seq first and falls back to matching zoneId against resourceId only
        // when seq finds nothing and resourceId is present.
        var refreshDeltaExtDeviceInfo = ExtDeviceManager.deviceList.firstOrNull {
            it.seq == event.seq
        }
        if (refreshDeltaExtDeviceInfo == null && event.resourceId != null){
            refreshDeltaExtDeviceInfo = ExtDeviceManager.deviceList.firstOrNull {
                it.zoneId == event.resourceId
            }
        }
        // If neither lookup matches, nothing is updated but the view is still redrawn.
        refreshDeltaExtDeviceInfo?.update(event, context)
        view.showExtDev(deviceList)
    }

    override fun updateHostStatus(status: HostStatusResp, deviceId: String) {
        // Status pushes for other hosts are dropped, just as in updateExtDevStatus.
        if(deviceId != AXEcoDataManager.deviceId){
            return
        }
        view.showHostStatus(status.convertToHostStatusInfo())
    }
}
