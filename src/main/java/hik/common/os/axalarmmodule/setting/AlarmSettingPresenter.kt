/*
 * Runs the alarm device settings screen: it loads the device's info, user, host status and ARC
 * support, and it drives device renaming and the chain that deletes a device.
 * getAlarmDeviceInfo(true) starts three counted loads in parallel. An atomic counter makes the
 * last one to finish close the waiting dialog and hand the combined results to the view. Deletion
 * runs in order: deleteUser, then deleteDevice, then deleteLocalData, which finishes the activity.
 * Coroutines run on a main-thread scope that onDestroy cancels, and Rx subscriptions go through
 * BasePresenter's subscribeAsync or addDisposable.
 */
package hik.common.os.axalarmmodule.setting

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import hik.common.os.alarm.entiies.store.observeHost
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.language.DeviceLanguageCap
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacyHostMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Store lookups use kmpDeviceId, except getAlarmDeviceInfo and getSubSystemStatus, which read
 * deviceId.kmpDeviceId. Legacy database, network and service calls are keyed by
 * deviceId.deviceSerial.
 */
class AlarmSettingPresenter(
    val view: AlarmSettingContract.View,
    val context: Context,
    private val deviceId: DeviceId,
    private val kmpDeviceId: String,
) : BasePresenter(view), AlarmSettingContract.Presenter {
    /**
     * Per-serial runtime state, read here for the current userName and the device version passed
     * to capability lookups.
     */
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Counts loads still in flight. Example: getAlarmDeviceInfo(true) raises it to 3, and each
     * finished load lowers it to 2, 1, then 0, at which point the view is told.
     */
    private val requestCount = AtomicInteger(0)
    /**
     * With SupervisorJob, a child that fails does not cancel the host collector or other launches.
     * The Main dispatcher keeps field writes and view calls on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var hostCollectJob: Job? = null
    /**
     * These stay null until their load succeeds, so onGetUserInfo may receive nulls for failed
     * loads; a null supportARC means ARC support is not yet known.
     */
    private var userInfo: UserInfo? = null
    private var hostStatusResp: HostStatusResp? = null
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    private var supportARC: Boolean? = null

    init {
        // Keeps the cached host status in step with the store.
        hostCollectJob = scope.launch {
            // Every store emission replaces hostStatusResp, so the status shown may come from this
            // collector or from getHostStatus, whichever wrote last.
            kmpDependencies.alarmStore.observe(kmpDeviceId).observeHost().collect { snapshot ->
                hostStatusResp = LegacyHostMapper.toHostStatusResp(snapshot.device)
            }
        }
    }

    /**
     * Removes this user's cached subsystem rows on the io scheduler. The success feedback, the
     * service's deleteDeviceSuccess call and finishing the activity then run in finally_, since
     * onNext does nothing.
     */
    private fun deleteLocalData() {
        io.reactivex.Observable.fromCallable {
            val subsystemCacheId = AlarmModuleDbHelper.getScopedSubSystemDeviceId(deviceId.deviceSerial)
            AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()
                ?.deleteAllByUserDevice(dataManager.userName, subsystemCacheId);
            true
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }.subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<Boolean>(
                deviceSerial = deviceId.deviceSerial) {
                override fun onNext(aBoolean: Boolean) {

                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_delete_success)
                    (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).deleteDeviceSuccess(
                        context as Activity,
                        deviceId.deviceSerial,
                    )
                    (context as Activity).finish()
                }
            })
    }

    /**
     * Each increment of requestCount must be matched by exactly one call here. Otherwise the
     * dialog never closes, or the counter goes negative and never reaches zero again.
     */
    private fun decrementRequest() {
        if (requestCount.decrementAndGet() == 0) {
            view.dismissWaitingDialog()
            view.onGetUserInfo(userInfo, hostStatusResp, supportARC)
        }
    }

    /**
     * Fetches the language capability and passes its enum list to the view only when the data is a
     * DeviceLanguageCap with a non-null list. It is not counted in requestCount, so it may arrive
     * after onGetUserInfo.
     */
    private fun getDeviceLanguageCap() {
        val a1 = AlarmModuleDbHelper.getDeviceCap(
            "InfoMgr",
            "DeviceLanguage",
            DeviceLanguageCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = kmpDeviceId,
            version = dataManager.version,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a1.subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, false,
            deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: OtapCapResp.PropActionCap) {
                if (t.data is DeviceLanguageCap) {
                    val languageType =
                        (t.data as DeviceLanguageCap).properties?.languageType?.enum
                    if (languageType != null) {
                        view.onGetLanguageTypeList(languageType.toMutableList())
                    }
                }
            }
        })
    }

    /**
     * Refreshes the store through the use case, then reads the device back from the store and maps
     * it.
     */
    private fun getHostStatus() {
        requestCount.incrementAndGet()
        scope.launch {
            try {
                kmpDependencies.getHostStatus(GetAlarmHostStatusUseCase.Param(kmpDeviceId))
                hostStatusResp = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
                    ?.let(LegacyHostMapper::toHostStatusResp)
            } catch (e: CancellationException) {
                // Coroutine cancellation is rethrown so the generic Exception catch below does not
                // swallow it.
                throw e
            } catch (e: Exception) {
                // A failed refresh keeps the last known status.
            } finally {
                decrementRequest()
            }
        }
    }

    /**
     * The flag passed to the service is true only for a shared device that is not a B2C share.
     * Example: isShared=true with isB2CShare=null gives true; isB2CShare=true gives false; a null
     * alarmDeviceInfo gives false.
     */
    override fun deleteDevice(showDialog: Boolean) {
        if (showDialog) {
            view.showWaitingDialog()
        }
        (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getDeleteDeviceObservable(
            deviceId.deviceSerial,
            alarmDeviceInfo?.isShared == true && alarmDeviceInfo?.isB2CShare != true,
        ).let {
            subscribeAsync(
                it, object : AXEcoSubscriber<Any>(
                    view,
                    deviceSerial = deviceId.deviceSerial,
                ) {
                    override fun onError(throwable: Throwable) {
                        view.dismissWaitingDialog()
                        super.onError(throwable)
                    }

                    override fun onNext(data: Any) {
                        // The share removal is reported only when the device is shared, not a B2C
                        // share and not equal-B2C, with "" and "2" passed as the service expects.
                        if (alarmDeviceInfo?.isShared == true &&
                            alarmDeviceInfo?.isB2CShare != true &&
                            alarmDeviceInfo?.isEqualB2C != true
                        ) {
                            (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService)
                                .reportUserShareOperate(
                                    arrayListOf(deviceId.deviceSerial),
                                    "",
                                    "2",
                                )
                        }
                        // Local cleanup runs only after the remote delete has emitted.
                        deleteLocalData()
                    }
                },
            )
        }
    }

    /**
     * For a shared device, only this user's name is deleted. Otherwise administrator, installer
     * and cloud operator users are deleted by type.
     */
    override fun deleteUser() {
        val req = UserDeleteReq()
        if (alarmDeviceInfo?.isShared == true) {
            req.userNameList = ArrayList()
            req.deleteMode = "userName"
            req.userNameList?.add(UserDeleteReq.UserNameListDTO(dataManager.userName))
        } else {
            req.deleteMode = "userType"
            req.userTypeList = ArrayList()
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("administrator"))
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("installer"))
            req.userTypeList?.add(UserDeleteReq.UserTypeListDTO("operator", "cloud"))
        }
        view.showWaitingDialog()
        subscribeAsync(OtapHelper.batchDeleteCloudUser(deviceId.deviceSerial, req),
            object : AXEcoSubscriber<Boolean>(view, deviceSerial = deviceId.deviceSerial) {
                // For a device that is not shared, a failed user deletion still goes on to delete
                // the device; for a shared device, the error is reported and deletion stops.
                override fun onError(throwable: Throwable) {
                    if (alarmDeviceInfo?.isShared != true) {
                        deleteDevice(false)
                    } else {
                        super.onError(throwable)
                    }
                }

                override fun onNext(aBoolean: Boolean) {
                    // The waiting dialog is already open, so deleteDevice is told not to open
                    // another.
                    deleteDevice(false)
                }
            })
    }

    /**
     * The device info comes from a synchronous store lookup and is null when the device is
     * unknown. getUserList must run first because only its increment checks for 1 to open the
     * waiting dialog.
     */
    override fun getAlarmDeviceInfo(initData: Boolean) {
        alarmDeviceInfo =
            kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        view.showAlarmDeviceInfo(alarmDeviceInfo)
        if (initData) {
            getUserList()
            getOtapProfileFromCache()
            getHostStatus()
        }
    }

    /**
     * Blocks deletion while any subsystem is armed. It runs in AlarmCacheHelper.groupMainScope,
     * not this presenter's scope, so onDestroy does not cancel it.
     */
    override fun getSubSystemStatus() {
        view.showWaitingDialog()
        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.getSubsystems(GetAlarmSubsystemsUseCase.Param(kmpDeviceId))
                val subStatusList = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    ?.subsystems
                    .orEmpty()
                    .let(LegacySubsystemMapper::toSubsysInfoList)
                // Example: statuses [disarm, away] match the away entry, so the armed toast is
                // shown instead of the delete dialog.
                val arm = subStatusList.find {
                    it.status == SubStatusEnum.stay ||
                        it.status == SubStatusEnum.away
                }
                if (arm != null) {
                    view.showToast(R.string.ax_alarm_armed_status)
                } else {
                    view.showDeleteDialog()
                }
            } catch (e: Exception) {
                // On failure only the waiting dialog is closed.
            } finally {
                view.dismissWaitingDialog()
            }
        }
    }

    /**
     * Any matching ARCParams capability entry counts as ARC support; an empty list means it is not
     * supported.
     */
    override fun getSupportARCDeviceModel() {
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            arrayListOf(OTAPInfo("EventMessageMgr", "ARCParams")), context,
            deviceId.deviceSerial, kmpDeviceId,
            dataManager.version).let {
            subscribeAsync(
                it,
                object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                    deviceSerial = deviceId.deviceSerial,
                ) {
                    override fun onNext(capList: List<OtapCapResp.PropActionCap>) {
                        view.showARCDeviceModel(capList.isNotEmpty())
                    }
                })
        }
    }

    /**
     * The service call runs on a new thread and returns a String. An empty result means success,
     * and any other text is shown to the user as the error.
     */
    override fun modifyDeviceName(name: String) {
        view.showWaitingDialog()
        io.reactivex.Observable.fromCallable {
            (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).updateDeviceName(
                context as Activity, deviceId.deviceSerial, name
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(object : io.reactivex.observers.DisposableObserver<String>() {
                override fun onNext(t: String) {
                    view.dismissWaitingDialog()
                    if (t.isEmpty()) {
                        // The cached info is updated before it is shown again, so the screen
                        // reflects the new name without reloading.
                        alarmDeviceInfo?.name = name
                        view.modifyDeviceNameSuccess(name)
                        view.showAlarmDeviceInfo(alarmDeviceInfo)
                    } else {
                        view.showToast(t)
                    }
                }

                override fun onError(throwable: Throwable) {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_save_fail)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Cancelling the scope also stops any getHostStatus coroutines; its finally block still calls
     * decrementRequest.
     */
    override fun onDestroy() {
        super.onDestroy()
        hostCollectJob?.cancel()
        scope.cancel()
    }

    /**
     * A counted load that sets supportARC. The language capability is requested only after this
     * lookup emits.
     */
    private fun getOtapProfileFromCache() {
        requestCount.incrementAndGet()
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            arrayListOf(OTAPInfo("EventMessageMgr", "ARCParams")),
            context,
            deviceId.deviceSerial,
            kmpDeviceId,
            dataManager.version,
        )
            .let {
                subscribeAsync(
                    it,
                    object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                            deviceSerial = deviceId.deviceSerial,
                    ) {
                        override fun onNext(capList: List<OtapCapResp.PropActionCap>) {
                            supportARC = capList.isNotEmpty()
                            getDeviceLanguageCap()
                        }

                        override fun finally_() {
                            decrementRequest()
                        }
                    })
            }
    }

    /**
     * Either callback lowers the counter. Only the success callback reads the current user for
     * this serial, so on failure userInfo keeps its earlier value.
     */
    private fun getUserList() {
        if (requestCount.incrementAndGet() == 1) {
            view.showWaitingDialog()
        }
        UserManager.getUserList(view, {
            userInfo = UserManager.getCurrentUser(deviceId.deviceSerial)
            decrementRequest()
        }, {
            decrementRequest()
        }, deviceId.deviceSerial)
    }

}
