package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.ktx.geBasicInfoDomainAndFunction
import hik.common.os.axalarmmodule.ktx.getExtDevTypeObservable
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import java.util.concurrent.CancellationException

/**
 * Presenter of the wizard's linkage sub-system step: renames the sub-device, links it to
 * sub-systems and adds a new sub-system. Detectors are written through their zone's basic info,
 * other sub-devices through their own basic info; ZoneBasicInfoSubscriber and
 * ExtDevBasicInfoSubscriber apply the results.
 */
class WizardLinkageSubSysPresenter(
    val context: Context,
    val subSerialNumber: String?,
    val deviceId: String,
    val kmpDeviceId: String,
    val mView: WizardLinkageSubSysContract.IWizardLinkageSubSysViewer
) : BasePresenter(mView), WizardLinkageSubSysContract.IWizardLinkageSubSysPresenter {

    private val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }

    val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * The sub-device of this step, read once from the store; null when the device or the
     * sub-device is not there. The subscribers update its name and linkage in place.
     */
    val extDeviceInfo: ExtDeviceInfo? by lazy { loadExtDeviceInfo() }

    /**
     * Set while a sub-system is being added, so that the zone write that links it does not open a
     * second waiting dialog; ZoneBasicInfoSubscriber clears it.
     */
    var isShowAddSubSysLoading = false

    /** Name length limits from the capability; null until read or when the capability has none. */
    var extDevNameMinSize: Int? = null

    var extDevNameMaxSize: Int? = null

    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun loadExtDeviceInfo(): ExtDeviceInfo? {
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId) ?: return null
        return device.subDevices.orEmpty()
            .firstOrNull { subSerialNumber != null && it.serialNumber == subSerialNumber }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
    }

    override fun addSubSys(subSystemName: String) {
        val subSystemRes = dataManager.resourceList.find { "SubSystem" == it.rid }
        val subSystemCap = dataManager.resourceCapList.find { "SubSystem" == it.rid }
        val index = subSystemRes?.index
        // The count of sub-systems is capped by the capability range max (8 when absent).
        if ((index?.size ?: 0) >= (subSystemCap?.range?.max ?: 8)) {
            mView.showToast(context.getString(R.string.ax_alarm_subsystems_reached_maximum))
            return
        }
        // The new id is the first one in the capability range that is not taken yet.
        var subSystemIndex = 1
        val max = subSystemCap?.range?.max ?: 32
        val min = subSystemCap?.range?.min ?: 1
        for (i in min..max) {
            if (index?.contains(i.toString()) == true) {
                continue
            }
            subSystemIndex = i
            break
        }

        mView.showWaitingDialog()
        isShowAddSubSysLoading = true
        presenterScope.launch {
            try {
                kmpDependencies.setSubsystemBasic(
                    SetSubsystemBasicUseCase.Param(
                        kmpDeviceId,
                        subSystemIndex.toString(),
                        SingleSubsystemBasicDto(
                            enabled = true,
                            name = subSystemName
                        )
                    )
                )
                val cachedIndex = dataManager.resourceList.find { "SubSystem" == it.rid }?.index
                if (cachedIndex != null && !cachedIndex.contains(subSystemIndex.toString())) {
                    cachedIndex.add(subSystemIndex.toString())
                    if (cachedIndex.size > 1) {
                        cachedIndex.sortBy { it.toIntOrNull() }
                    }
                }
                DataListenerManager.notifySubSystemStatusUpdate(
                    mutableListOf(SubsysInfo(subSystemIndex, null, subSystemName)),
                    deviceId,
                    false
                )
                // Only a detector with a zone links to the new sub-system at once.
                isShowAddSubSysLoading = extDeviceInfo?.devType == ExtDevType.Detector && !extDeviceInfo?.zoneId.isNullOrEmpty()
                mView.onSubSystemAddSuccess(subSystemIndex, subSystemName)
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                AlarmErrorHandler.handleError(throwable, mView, null, deviceId)
                isShowAddSubSysLoading = false
            } finally {
                // On success the linking write that follows keeps the dialog and dismisses it.
                if (!isShowAddSubSysLoading) {
                    mView.dismissWaitingDialog()
                }
            }
        }
    }

    override fun getDevBasicInfoCap(extDevType: ExtDevType?) {
        if (extDevType == null) return
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        val devBasicList = ArrayList<OTAPInfo>()
        val zoneBasicList = ArrayList<OTAPInfo>()
        // Detectors are named through their zone, so only one of the two lists gets an entry.
        if (extDevType == ExtDevType.Detector) {
            zoneBasicList.add(extDevType.geBasicInfoDomainAndFunction())
        } else {
            devBasicList.add(extDevType.geBasicInfoDomainAndFunction())
        }
        val zoneBasicInfoCapObs = AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            zoneBasicList,
            context,
            deviceId,
            kmpDeviceId,
            dataManager.version
        )
        // Capabilities of the sub device itself are cached under "<device serial>-<sub device serial>"
        val extBasicInfoCapObs = AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            devBasicList,
            context,
            "$deviceId-${extDeviceInfo?.serialNumber ?: ""}",
            kmpDeviceId,
            extDeviceInfo?.version ?: ""
        )
        Observable.merge(zoneBasicInfoCapObs, extBasicInfoCapObs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(mView, deviceSerial = deviceId) {
                override fun onNext(propList: List<OtapCapResp.PropActionCap>) {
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
            })
    }

    override fun setName(name: String) {
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        // Detectors are renamed through their zone's basic info, keyed by zoneId.
        if (extDeviceInfo?.devType == ExtDevType.Detector) {
            val zoneBasicInfo = ZoneBasicInfoResp()
            zoneBasicInfo.zoneName = name
            setZoneBasicInfo(zoneBasicInfo, extDeviceInfo?.zoneId, null)
            return
        }
        setExtDevBasicInfo(name, null, extDeviceInfo?.devType ?: ExtDevType.Detector)
    }

    override fun setExtDevBasicInfo(name: String?, subSchemas: List<Int>?, extDevType: ExtDevType) {
        val subSerial = extDeviceInfo?.serialNumber
        if (subSerial.isNullOrEmpty()) return
        val basicInfo = BaseExtDevBasicResp()
        if (name != null) {
            basicInfo.name = name
        }
        if (subSchemas != null) {
            basicInfo.linkageSubSystems = ArrayList(subSchemas)
        }
        // Types whose basic info cannot be written give no observable: nothing is sent.
        val obs = extDevType.getExtDevTypeObservable(deviceId, subSerial, basicInfo) ?: return
        mView.showWaitingDialog()
        subscribeAsync(obs, ExtDevBasicInfoSubscriber(name, subSchemas, this, mView, deviceId))
    }

    override fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp, zoneId: String?, subSysName: String?) {
        if (zoneId.isNullOrEmpty()) return
        // While a sub-system is being added its waiting dialog is already showing.
        if (!isShowAddSubSysLoading) {
            mView.showWaitingDialog()
        }
        val obs = OtapHelper.setSingleZoneBasicInfo(deviceId, zoneId, zoneBasicInfoResp)
        subscribeAsync(obs, ZoneBasicInfoSubscriber(zoneBasicInfoResp, subSysName, this, mView, deviceId))
    }

    /**
     * Tells the listeners of the sub-device's new name or linkage: they get a fresh object holding
     * the serial, the type and the changed fields. Zone writes are sent with ignore set.
     */
    fun notifyExtDevStatusUpdate(
        name: String? = null,
        linkedSubSystems: List<Int>? = null,
        isZone: Boolean = false
    ) {
        if (extDeviceInfo?.serialNumber.isNullOrEmpty()) return
        val refreshInfo = RefreshExtDevConfigInfo()
        refreshInfo.extDeviceInfo = ExtDeviceInfo.create()
        refreshInfo.extDeviceInfo?.serialNumber = extDeviceInfo?.serialNumber
        refreshInfo.extDeviceInfo?.devType = extDeviceInfo?.devType
        if (name != null) {
            refreshInfo.extDeviceInfo?.name = name
        }
        if (linkedSubSystems != null) {
            refreshInfo.extDeviceInfo?.linkageSubSystems = ArrayList(linkedSubSystems)
        }
        DataListenerManager.notifyExtDevUpdate(refreshInfo, deviceSerial = deviceId, isZone)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterScope.cancel()
    }
}
