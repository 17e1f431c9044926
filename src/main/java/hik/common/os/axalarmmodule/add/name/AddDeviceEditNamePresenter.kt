/*
 * Edits an attached sub device's name, its remote-control user and its linked subsystems, and
 * loads the allowed name length. Each setter builds a request object, shows a waiting dialog and
 * subscribes to an OTAP call through subscribeAsync. On success it writes the new name into the
 * shared extDeviceInfo, reports it to the view and broadcasts a refresh through
 * DataListenerManager. Detectors are renamed through the zone basic info call keyed by zoneId, and
 * other types through their type-specific basic info call. getDevBasicInfoCap reads cached
 * capabilities from the database and gives the min and max name length to the view when the read
 * completes.
 */
package hik.common.os.axalarmmodule.add.name

import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.ktx.geBasicInfoDomainAndFunction
import hik.common.os.axalarmmodule.ktx.getExtDevTypeObservable
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class AddDeviceEditNamePresenter(
    val context: Context,
    val extDeviceInfo: ExtDeviceInfo?,
    private val deviceId: DeviceId,
    val mView: AddDeviceEditNameContract.IViewer
) : BasePresenter(mView), AddDeviceEditNameContract.IPresenter {
    /**
     * Resolved on first access from the registry by main device serial; in this class it only
     * supplies the version for the zone capability lookup.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * When true, setZoneBasicInfo skips showing the waiting dialog; that call's finally_ sets it
     * back to false, so a caller must set it again before each zone update it wants silent.
     */
    var isShowAddSubSysLoading = false

    /**
     * Stays null until a matching capability arrives; a cap without a zoneName or name length also
     * writes null here.
     */
    private var extDevNameMinSize: Int? = null

    private var extDevNameMaxSize: Int? = null

    override fun setExtDevBasicInfo(
        name: String?,
        subSys: List<Int>?,
        devType: ExtDevType
    ) {
        // A sub device without a serial ends the call here with no dialog and no view callback.
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        mView.showWaitingDialog()
        val basicInfo = BaseExtDevBasicResp()
        //名字设置
        if (name != null) {
            basicInfo.name = name
        }
        //子系统设置
        if (subSys != null) {
            // A new list is created so that an empty subSys sends an empty linkage list, while a
            // null subSys leaves the field unset in the request.
            basicInfo.linkageSubSystems = ArrayList()
            basicInfo.linkageSubSystems?.addAll(subSys)

        }

        // If the type gives no observable, nothing is sent and no subscriber runs.
        val obs =
            devType.getExtDevTypeObservable(deviceId.deviceSerial, extDeviceInfo?.serialNumber!!, basicInfo)
                ?: return
        subscribeAsync(obs, object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // A null name tells the view that the rename failed.
                mView.onSetSubDeviceName(null)
            }

            // Only a call that included a name changes local state and notifies; a subsystem-only
            // update leaves extDeviceInfo untouched.
            override fun onNext(t: Unit) {
                if (name != null) {
                    extDeviceInfo?.name = name
                    mView.onSetSubDeviceName(name)
                    notifyExtDevStatusUpdate(name)
                }
            }

            // Runs after both success and error, so the dialog opened above is closed on either
            // path.
            override fun finally_() {
                super.finally_()
                mView.dismissWaitingDialog()
            }
        })
    }

    /**
     * Detectors are renamed as zones, using zoneId; every other type goes through
     * setExtDevBasicInfo, and a null devType reaches it as Detector.
     */
    override fun setName(name: String) {
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        if (extDeviceInfo?.devType == ExtDevType.Detector) {
            val zoneBasicInfo = ZoneBasicInfoResp()
            zoneBasicInfo.zoneName = name
            // setZoneBasicInfo returns without a request if zoneId is null or empty.
            setZoneBasicInfo(zoneBasicInfo, extDeviceInfo?.zoneId, null)
            return
        }
        setExtDevBasicInfo(name, null, extDeviceInfo?.devType ?: ExtDevType.Detector)
    }

    override fun getDevBasicInfoCap(devType: ExtDevType?) {
        if (devType == null) return
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        val devBasicList = ArrayList<OTAPInfo>()
        val zoneBasicList = ArrayList<OTAPInfo>()
        // Exactly one list gets an entry: Detector limits come from the zone capability and other
        // types' limits from the sub device capability.
        if (devType == ExtDevType.Detector) {
            zoneBasicList.add(devType.geBasicInfoDomainAndFunction())
        } else {
            devBasicList.add(devType.geBasicInfoDomainAndFunction())
        }
        // Zone capabilities are stored under the main device serial and the main device version.
        val zoneBasicInfoCapObs =
            AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
                zoneBasicList,
                context,
                deviceId.deviceSerial,
                deviceId.kmpDeviceId,
                dataManager.version
            )
        // Capabilities of the sub device itself are cached under "<device serial>-<sub device serial>"
        val extBasicInfoCapObs =
            AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
                devBasicList,
                context,
                "${deviceId.deviceSerial}-${extDeviceInfo?.serialNumber ?: ""}",
                deviceId.kmpDeviceId,
                extDeviceInfo?.version ?: ""
            )
        // Both lookups run on the io scheduler and deliver on the main thread; the disposable is
        // handed to addDisposable when the subscription starts.
        val obs = Observable.merge(zoneBasicInfoCapObs, extBasicInfoCapObs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }
        obs.subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
            mView,
            deviceSerial = deviceId.deviceSerial
        ) {
            override fun onNext(propList: List<OtapCapResp.PropActionCap>) {
                // Each matching capability overwrites both sizes, so if several arrive the last
                // one wins.
                propList.forEach {
                    if (it.data is SingleZoneBasicInfoCap) {
                        extDevNameMaxSize =
                            (it.data as SingleZoneBasicInfoCap).properties?.zoneName?.maxLength?.toInt()
                        extDevNameMinSize =
                            (it.data as SingleZoneBasicInfoCap).properties?.zoneName?.minLength?.toInt()
                    } else if (it.data is ExtDevBasicCap) {
                        extDevNameMaxSize = (it.data as ExtDevBasicCap).properties?.name?.maxLength?.toInt()
                        extDevNameMinSize = (it.data as ExtDevBasicCap).properties?.name?.minLength?.toInt()
                    }
                }
            }

            // The limits are reported only on completion; an error path never calls
            // onGetSubSystemNameCap.
            override fun onComplete() {
                super.onComplete()
                mView.onGetSubSystemNameCap(extDevNameMinSize, extDevNameMaxSize)

            }

        })
    }

    /**
     * For example, userId 5 sends userIDList [5], while -1 sends an empty list instead of leaving
     * the field unset.
     */
    override fun setRemoteCtrlUser(seq: String, userId: Int, subDeviceName: String?, exit: Boolean) {
        mView.showWaitingDialog()
        val basicInfo = BaseExtDevBasicResp()
        basicInfo.userIDList = ArrayList()
        if (userId != -1) {
            basicInfo.userIDList?.add(userId)
        }
        if (subDeviceName != null) {
            basicInfo.name = subDeviceName
        }
        val obs = OtapHelper.setSingleRemoteBasicInfo(deviceId.deviceSerial, seq, basicInfo)
        subscribeAsync(obs, object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // exit is passed through unchanged in both outcomes, with null marking the
                // failure.
                mView.onSetRemoteCtrlUser(null, exit)
            }

            override fun onNext(t: Unit) {
                if (subDeviceName != null) {
                    extDeviceInfo?.name = subDeviceName
                    notifyExtDevStatusUpdate(subDeviceName)
                }
                // Unlike the rename paths, the view is called on success even when subDeviceName
                // is null.
                mView.onSetRemoteCtrlUser(subDeviceName, exit)
            }

            // Closes the dialog after success or error.
            override fun finally_() {
                mView.dismissWaitingDialog()
            }
        })
    }

    override fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp, zoneId: String?, subSysName: String?) {
        if (zoneId.isNullOrEmpty()) return
        if (!isShowAddSubSysLoading)
            mView.showWaitingDialog()
        val obs = OtapHelper.setSingleZoneBasicInfo(deviceId.deviceSerial, zoneId, zoneBasicInfoResp)
        subscribeAsync(obs, object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onSetSubDeviceName(null)
            }

            override fun onNext(t: Unit) {
                // The response is Unit, so the name shown and stored is taken from the request
                // that was sent.
                val zoneName = zoneBasicInfoResp.zoneName
                if (zoneName != null) {
                    extDeviceInfo?.name = zoneName
                    mView.onSetSubDeviceName(zoneName)
                    // Zone renames pass ignore = true to notifyExtDevUpdate, while sub device
                    // renames use the default false.
                    notifyExtDevStatusUpdate(zoneName, ignore = true)
                }
            }

            override fun finally_() {
                super.finally_()
                mView.dismissWaitingDialog()
                // Reset after every zone update, so the next call shows the dialog unless the flag
                // is set again.
                isShowAddSubSysLoading = false
            }
        })

    }

    /**
     * Sends a fresh ExtDeviceInfo with only the serial, type and changed fields, not the edited
     * extDeviceInfo object itself.
     */
    private fun notifyExtDevStatusUpdate(
        name: String? = null,
        linkageSubSystem: List<Int>? = null,
        ignore: Boolean = false
    ) {
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        var refreshInfo = RefreshExtDevConfigInfo()
        refreshInfo.extDeviceInfo = ExtDeviceInfo.create()
        refreshInfo.extDeviceInfo?.serialNumber = extDeviceInfo?.serialNumber

        refreshInfo.extDeviceInfo?.devType = extDeviceInfo?.devType
        if (name != null) {
            refreshInfo.extDeviceInfo?.name = name
        }
        if (linkageSubSystem != null) {
            // The list from create() may be null, so it is made before being cleared and filled
            // with the new linkage.
            if (refreshInfo.extDeviceInfo?.linkageSubSystems == null) {
                refreshInfo.extDeviceInfo?.linkageSubSystems = ArrayList()
            }
            refreshInfo.extDeviceInfo?.linkageSubSystems?.clear()
            refreshInfo.extDeviceInfo?.linkageSubSystems?.addAll(linkageSubSystem)
        }
        // The update is scoped to the main device serial so listeners can match it to that device.
        DataListenerManager.notifyExtDevUpdate(refreshInfo, deviceSerial = deviceId.deviceSerial, ignore)
    }
}
