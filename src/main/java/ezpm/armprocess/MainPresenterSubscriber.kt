/*
 * Gathers the main screen data from several response types arriving through one onNext,
 * dispatching on runtime type into the presenter's shared lists and fields and into
 * DeviceConfigCache. Status responses refill subSysNameList, config responses refill
 * deviceNameList, capabilities set the permission level, AreaPicture lists refill operationList,
 * and the remaining types store flags, permissions and the user id. onComplete then merges these
 * through subSysNameResolver.exportEntries into presenter.subSysList, attaches pictures, syncs
 * SubsysRegistry, shows and saves the list, and mirrors it into the cache. Both onComplete and
 * onError run the one-shot delayed load, set refreshReady and invoke onFinished. This keeps the
 * refresh from being left unfinished.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import ezpm.cache3.SubsysRegistry
import app.device2.InstallerPermissionInfo
import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

/**
 * Collects the main screen data (panel status, subsystem config, capabilities,
 * area pictures and permissions) and updates the main view when done.
 */
class MainPresenterSubscriber(
    val presenter: AXProMainPresenter,
    val isFirstLoad: Boolean,
    val isRefreshing: Boolean,
    val onFinished: (() -> Unit)?,
    view: Axiom2MainView
) : BaseISAPISubscriber<Any>(view, true) {

    /**
     * Runs after every response has been delivered, so the name lists filled in onNext are
     * complete by this point.
     */
    override fun onComplete() {
        val tmp = presenter.subSysList
        val mainView = presenter.view
        // hasRealUserInfo is a one-shot flag: it triggers startDelayedLoad once and is then reset,
        // so later completions skip this step.
        if (presenter.hasRealUserInfo) {
            presenter.hasSubSysCap = true
            // Start searching subsystem name
            presenter.startDelayedLoad()
            presenter.hasRealUserInfo = false
        }
        // When no capability response supplied protocolOptimizationVersion, the permission level
        // is parsed from selectedName instead, which the Pair branch sets.
        if (presenter.alarmHostCap?.securityCPCap?.protocolOptimizationVersion == null) {
            presenter.selectedName?.let {
                DeviceConfigCache.getInstance().parsePermissionLevel(it)
            }
        }
        // The presenter's list is copied out and cleared so exportEntries can refill that same
        // list object (tmp), using the copy and the name lists as input.
        val subSysList = ArrayList<SubsysInfo>()
        subSysList.addAll(tmp)
        tmp.clear()
        presenter.subSysNameResolver.exportEntries(
            presenter.deviceNameList,
            presenter.subSysNameList,
            tmp,
            subSysList,
            (mainView as Axiom2MainActivity).isCheckMode,
            presenter.deviceId
        )
        presenter.needSubSysName = true
        // Each subsystem takes the picture and id of the AreaPicture whose areaId equals its id;
        // with no match, both become null.
        for (subsysInfo in tmp) {
            val findPicture: AreaPicture? = presenter.operationList.find {
                it.areaId == subsysInfo.id
            }
            subsysInfo.picture = findPicture?.picture
            subsysInfo.dbId = findPicture?.id
        }
        SubsysRegistry.pendingSubsystems
        SubsysRegistry.syncSubsystems(presenter.deviceId, tmp)
        (mainView as Axiom2MainActivity).showSubsys(tmp)
        presenter.saveSubsysToLocal()
        // subList is replaced by the current list and stays empty when there are no
        // subsystems.
        val subList = DeviceConfigCache.getInstance().subList
        subList.clear()
        if (tmp.isNotEmpty()) {
            subList.addAll(tmp)
        }
        // subSysNameChanged limits the device pass below to the first completion; after that it
        // stays true and the block is skipped.
        if (!presenter.subSysNameChanged) {
            presenter.subSysNameChanged = true
            for (deviceResource in AlarmHostStatusManager.allIds) {
                if (deviceResource.subSysName == null) {
                    // Only resources with no subSysName but a non-empty subSysId collection are
                    // pushed to the listener registered for currentView.
                    val subSysNo = deviceResource.subSysId as Collection<*>?
                    if (subSysNo != null && subSysNo.isEmpty().not()) {
                        val deviceListView = AlarmHostStatusManager.listenerMap[AlarmHostStatusManager.currentView]
                        deviceListView?.updateDeviceStatus(deviceResource, deviceResource.subSysId)
                    }
                }
            }
            (mainView as Axiom2MainActivity).showDevice(presenter.allDevices)
        }
        // onFinished and refreshReady are set whether or not the presenter is resumed.
        onFinished?.invoke()
        presenter.refreshReady = true
        // The refresh UI, the communication status request and stopping the record service happen
        // only while the presenter is resumed.
        if (presenter.resumed) {
            (mainView as Axiom2MainActivity).refreshComplete()
            presenter.getCommunicationStatus()
            val axiom2Service: Axiom2Service = presenter.axiom2Service
            // recordServiceStopped makes stopLoadingRecord and stopRecordTime run only once while
            // the flag stays true.
            if (!presenter.recordServiceStopped) {
                presenter.recordServiceStopped = true
                axiom2Service.stopLoadingRecord()
                axiom2Service.stopRecordTime()
            }
        }
    }

    /**
     * On error no subsystem list is built; the presenter is still marked ready and onFinished is
     * invoked.
     */
    override fun onError(e: Throwable) {
        val mainView = presenter.view
        if (presenter.hasRealUserInfo) {
            presenter.hasSubSysCap = true
            presenter.startDelayedLoad()
            presenter.hasRealUserInfo = false
        }
        presenter.refreshReady = true
        onFinished?.invoke()
        if (presenter.resumed) {
            (mainView as Axiom2MainActivity).refreshComplete()
        }
    }

    override fun onNext(o: Any) {
        val deviceNameList = presenter.deviceNameList
        val subSysNameList = presenter.subSysNameList
        val subSysList = presenter.subSysList
        val operationList = presenter.operationList
        val mainView = presenter.view
        val deviceId = presenter.deviceId

        // Responses are routed by runtime type, and any unmatched type is ignored.
        if (o is AlarmHostStatusResp) {
            val alarmHostStatus = o.alarmHostStatus
            val armList = if (alarmHostStatus != null) {
                alarmHostStatus.subSysList
            } else {
                null
            }
            // subSysNameList is replaced only when the status carries a subsystem list; otherwise
            // the previous names are kept.
            if (armList != null) {
                subSysNameList.clear()
                for (subSysNo in armList) {
                    subSysNameList.add(subSysNo.SubSys)
                }
            }
            val hostStatus = o.alarmHostStatus?.hostStatus
            val communiStatus = o.alarmHostStatus?.communiStatus
            // Only the first battery entry is used; an empty or missing list gives null.
            val battery = o.alarmHostStatus?.batteryList?.firstOrNull()?.Battery
            (mainView as Axiom2MainActivity).updateHostStatus(hostStatus, communiStatus, battery, isFirstLoad, isFirstLoad, isRefreshing)
        } else if (o is SubsysConfigResp) {
            deviceNameList.clear()
            // The config response must carry a list (List!!). Entries with a null subSys are
            // skipped, but the whole list is cached in DeviceConfigCache.
            for (subSysInfo in o.List!!) {
                val subSys = subSysInfo.subSys
                if (subSys != null) {
                    deviceNameList.add(subSys)
                }
            }
            DeviceConfigCache.getInstance().subsysList = o.List
        } else if (o is AlarmHostCap) {
            // protocolOptimized is reset each time capabilities arrive.
            presenter.protocolOptimized = false
            presenter.alarmHostCap = o
            val securityCPCap = o.securityCPCap
            if (securityCPCap != null) {
                securityCPCap.protocolOptimizationVersion?.let {
                    // The digits are tested in the order 1, 2, 3, 4, so the first match wins:
                    // "2.1" gives level 1. parsePermissionLevel then runs with the full string
                    // even if no digit matched.
                    if (it.contains("1")) {
                        DeviceConfigCache.getInstance().permissionLevel = 1
                    } else if (it.contains("2")) {
                        DeviceConfigCache.getInstance().permissionLevel = 2
                    } else if (it.contains("3")) {
                        DeviceConfigCache.getInstance().permissionLevel = 3
                    } else if (it.contains("4")) {
                        DeviceConfigCache.getInstance().permissionLevel = 4
                    }
                    DeviceConfigCache.getInstance().parsePermissionLevel(it)
                }
            }
        } else if (o is List<*>) {
            // Only AreaPicture elements are kept; anything else in the list is dropped.
            operationList.clear()
            for (obj in o) {
                if (obj is AreaPicture) {
                    operationList.add(obj)
                }
            }
            // If no subsystems are known yet, each picture is converted into one subsystem and
            // shown at once, before onComplete builds the merged list.
            if (subSysList.isEmpty()) {
                val arrayList = ArrayList<SubsysInfo>(operationList.size)
                for (it in operationList) {
                    arrayList.add(it.convertToSubsys())
                }
                subSysList.addAll(arrayList)
                (mainView as Axiom2MainActivity).showSubsys(subSysList)
            }
        } else if (o is Pair<*, *>) {
            // The Pair is expected to hold a Boolean first and an Int second; other element types
            // throw ClassCastException.
            val boolean = o.first as Boolean
            presenter.isOblatixApp = boolean
            val int = o.second as Int
            presenter.lastSubSysId = int
            val axiom2Service: Axiom2Service = presenter.axiom2Service
            axiom2Service.refreshDeviceInfoByOblatixCap(deviceId)
            RouterFacade.getInstance()
            val router = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
            val hCDeviceInfo = router.getHCDeviceInfo(deviceId)
            // Without device info, isLoggedIn and selectedName keep their earlier values.
            // selectedName otherwise becomes maxZones as text, which onComplete may pass to
            // parsePermissionLevel.
            if (hCDeviceInfo != null) {
                DeviceConfigCache.getInstance().isLoggedIn = hCDeviceInfo.isEncrypted
                presenter.selectedName = hCDeviceInfo.maxZones.toString()
            }
        } else if (o is UserPermissionResp) {
            // Remote permissions are stored under deviceId and may be null when the response has
            // no userPermission.
            DeviceConfigCache.getInstance().remotePermissions.put(deviceId, o.userPermission?.remotePermission)
        } else if (o is InstallerPermissionInfo) {
            DeviceConfigCache.getInstance().installerPermissions.put(deviceId, o)
        } else if (o is CloudUserManageListResp) {
            val list = o.list
            if (list != null && list.isNotEmpty()) {
                // Prefers the entry whose userName matches and falls back to the first entry. A
                // missing id gives 0, and an empty list leaves userId unchanged.
                val firstOrNull = list.firstOrNull {
                    it.cloudUserManage?.userName == DeviceConfigCache.getInstance().getDeviceNameOrEmpty();
                } ?: list[0]
                val id = firstOrNull.cloudUserManage?.id
                presenter.userId = id ?: 0
            }
        }
    }
}
