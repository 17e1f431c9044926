package hik.common.os.axalarmmodule.webconfig.presentation.presenter

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.DisarmSubsystemUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.SetDetectorWalkTestCap
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.HostIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam
import hik.common.os.axalarmmodule.webconfig.domain.usecase.CameraListUseCase

import java.util.concurrent.CancellationException

/**
 * Presenter of the device web configuration screen (AXPROWebConfigFragment / AXPROWebConfigActivity):
 * the native steps that the web page hands over. Written from its callers, the contract and the
 * sibling presenters (AlarmSettingPresenter, WizardStepThreePresenter, MaintenanceActivity) that
 * do the same steps for their screens.
 */
class WebConfigPresenter(
    val view: WebConfigContract.View,
    val context: Context,
    private val deviceId: DeviceId,
    private val kmpDeviceId: String,
) : BasePresenter(view), WebConfigContract.Presenter {
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Ids of the subsystems found armed by the last getSubSystemStatus; disarmSubSystem disarms
     * these.
     */
    private var armedSubsystemIds: List<Int> = emptyList()

    private val alarmModuleService: AlarmModuleService
        get() = ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService

    private fun alarmDeviceInfo(): AlarmDeviceInfo? =
        kmpDependencies.getPlatformDeviceInfo(kmpDeviceId)?.toAlarmDeviceInfo()

    override fun getRemoteLogStatus() {
        subscribeAsync(
            alarmModuleService.getMandateLogInfo(deviceId.deviceSerial),
            object : AXEcoSubscriber<Boolean>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Boolean) {
                    view.onRemoteLogStatusChanged(t)
                }
            },
        )
    }

    /**
     * Tells the page the remote log status that the remote log screen returned, as
     * funcModule "remoteLogStatusNotify"; the state is written as "true" / "false", the form
     * this payload's other flag (redDot) takes.
     */
    override fun remoteLogStatusNotify(remoteLogStatus: Boolean) {
        view.updateWebData(
            WebNativeParam().apply {
                data = WebNativeParam.WebPushNativeData().apply {
                    funcModule = WebNativeParam.remoteLogStatusNotify
                    param = WebNativeParam.Param().apply {
                        state = remoteLogStatus.toString()
                    }
                }
            }
        )
    }

    /**
     * Sends the account's cameras to the page (funcModule "getCloudCamera"), grouped by device and
     * sorted by channel.
     */
    override fun getConnectCamera() {
        view.showWaitingDialog()
        subscribeAsync(
            alarmModuleService.getAllHCCameraList(),
            object : AXEcoSubscriber<List<hik.common.os.axalarmmodule.api.model.HCCameraInfo>>(
                view, deviceSerial = deviceId.deviceSerial,
            ) {
                override fun finally_() {
                    view.dismissWaitingDialog()
                }

                override fun onNext(t: List<hik.common.os.axalarmmodule.api.model.HCCameraInfo>) {
                    view.dismissWaitingDialog()
                    val cameras = CameraListUseCase.generateSortedCameras(t).map {
                        WebNativeParam.CameraInfo(
                            cameraSeq = it.deviceId,
                            cameraName = it.name,
                            relatedChan = it.channelNo,
                        )
                    }
                    view.updateWebData(
                        WebNativeParam().apply {
                            data = WebNativeParam.WebPushNativeData().apply {
                                funcModule = WebNativeParam.GETCLOUDCAMERA
                                param = WebNativeParam.Param().apply {
                                    cloudCameraList = cameras
                                }
                            }
                        }
                    )
                }
            },
        )
    }

    override fun deleteUser() {
        val alarmDeviceInfo = alarmDeviceInfo()
        val req = UserDeleteReq()
        // A shared device removes only this account's user by name. An owned device removes the
        // administrator, installer and cloud operator users by type.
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
                override fun onError(e: Throwable) {
                    // For an owned device, failing to remove the cloud users does not block
                    // removing the device. For a shared device, the error is shown and the device
                    // is kept.
                    if (alarmDeviceInfo?.isShared != true) {
                        deleteDevice(false)
                    } else {
                        view.dismissWaitingDialog()
                        super.onError(e)
                    }
                }

                override fun onNext(t: Boolean) {
                    deleteDevice(false)
                }
            })
    }

    override fun modifyDeviceName(name: String) {
        view.showWaitingDialog()
        io.reactivex.Observable.fromCallable {
            alarmModuleService.updateDeviceName(context as Activity, deviceId.deviceSerial, name)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : io.reactivex.observers.DisposableObserver<String>() {
                override fun onNext(t: String) {
                    view.dismissWaitingDialog()
                    // An empty string from updateDeviceName means success. Any other text is the
                    // message to show.
                    if (t.isEmpty()) {
                        view.showAlarmDeviceNewName(name)
                    } else {
                        view.showToast(t)
                    }
                }

                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_save_fail)
                }

                override fun onComplete() {
                }
            })
    }

    override fun modifyB2CDeviceName(name: String) {
        // The service reports through the callback (the default service never does, so no
        // waiting dialog is held open for it).
        alarmModuleService.updateB2CDeviceName(context as Activity, deviceId.deviceSerial, name) { success ->
            if (success) {
                view.showAlarmDeviceNewName(name)
            } else {
                view.showToast(R.string.ax_alarm_save_fail)
            }
        }
    }

    /**
     * Called when the user confirms deleting a siren that the host intercom links
     * (showSirenNumberDialog): the siren is taken out of the host's HostIntercomParam linkage list,
     * then the sub device is removed without asking again.
     */
    override fun cancelAudioSirenService(childDevId: String, childDevName: String) {
        view.showWaitingDialog()
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, listOf(deviceId.deviceSerial), hostIntercomParamRequest())
                .flatMap { list ->
                    val resp = list.firstNotNullOfOrNull { it.data as? HostIntercomParamResp }
                        ?: HostIntercomParamResp()
                    resp.linkageSirens = resp.linkageSirens?.filter { it.childDevID != childDevId }
                    OtapHelper.cancelAudioSirenService(deviceId.deviceSerial, resp)
                },
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    super.onError(e)
                }

                override fun onNext(t: Unit) {
                    removeChildDevice(childDevId, childDevName, false)
                }
            },
        )
    }

    override fun getDetectorWalkTestCap(subDeviceSerial: String, version: String?, detectorType: DetectorType?) {
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                "WalkTestMgr",
                "SetDetectorWalkTest",
                null,
                SetDetectorWalkTestCap::class.java,
                null,
                context,
                "${deviceId.deviceSerial}-$subDeviceSerial",
                kmpDeviceId,
                version ?: "",
            ),
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Without a walk-test capability, glass break and magnet shock detectors have
                    // several detection modules; other known types test as one. A null type
                    // shows nothing.
                    if (detectorType != null) {
                        if (detectorType == DetectorType.GLASS_BREAK_DETECTOR ||
                            detectorType == DetectorType.MAGNET_SHOCK_DETECTOR
                        ) {
                            view.showZoneTestDialog(subDeviceSerial, WizardTypeEnum.WIZARD_DEVICE_MULTI.type)
                        } else {
                            view.showZoneTestDialog(subDeviceSerial, WizardTypeEnum.WIZARD_DEVICE.type)
                        }
                    }
                }

                override fun onNext(t: OtapCapResp.PropActionCap) {
                    val enumList = (t.data as? SetDetectorWalkTestCap)?.properties?.detectionModule?.enum
                    // The multi-mode test is used only when more than one detection mode is
                    // listed.
                    if (enumList != null && enumList.size > 1) {
                        view.showZoneTestDialog(subDeviceSerial, WizardTypeEnum.WIZARD_DEVICE_MULTI.type)
                    } else {
                        view.showZoneTestDialog(subDeviceSerial, WizardTypeEnum.WIZARD_DEVICE.type)
                    }
                }
            },
        )
    }

    override fun reboot() {
        view.showWaitingDialog()
        subscribeAsync(
            OtapHelper.systemReboot(deviceId.deviceSerial),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    view.dismissWaitingDialog()
                    view.navigateToMainTabAfterReboot()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissWaitingDialog()
                }
            },
        )
    }

    override fun showRebootDlg() {
        view.showRebootConfirmDialog()
    }

    override fun deleteDevice(showLoading: Boolean) {
        if (showLoading) {
            view.showWaitingDialog()
        }
        val alarmDeviceInfo = alarmDeviceInfo()
        subscribeAsync(
            alarmModuleService.getDeleteDeviceObservable(
                deviceId.deviceSerial,
                alarmDeviceInfo?.isShared == true && alarmDeviceInfo.isB2CShare != true,
            ),
            object : AXEcoSubscriber<Any>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    super.onError(e)
                }

                override fun onNext(t: Any) {
                    // The share operation is reported only for a plain share, not for a B2C share
                    // or a device marked isEqualB2C.
                    if (alarmDeviceInfo?.isShared == true &&
                        alarmDeviceInfo.isB2CShare != true &&
                        alarmDeviceInfo.isEqualB2C != true
                    ) {
                        alarmModuleService.reportUserShareOperate(arrayListOf(deviceId.deviceSerial), "", "2")
                    }
                    // Local subsystem cache is cleared only after the remote delete has emitted.
                    deleteLocalData()
                }
            },
        )
    }

    private fun deleteLocalData() {
        io.reactivex.Observable.fromCallable {
            // Subsystem rows are keyed by this scoped id together with the user name, not by the
            // raw serial.
            val subsystemCacheId = AlarmModuleDbHelper.getScopedSubSystemDeviceId(deviceId.deviceSerial)
            AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()
                ?.deleteAllByUserDevice(dataManager.userName, subsystemCacheId)
            true
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                addDisposable(it)
            }.subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<Boolean>(deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Boolean) {
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_delete_success)
                    alarmModuleService.deleteDeviceSuccess(context as Activity, deviceId.deviceSerial)
                    (context as Activity).finish()
                }
            })
    }

    /**
     * Called when the page reports a scene deleted (sceneList with isDelete); the view then leaves
     * for the scene list. A null id leaves the page as it is.
     */
    override fun deleteSmartScene(sceneId: Int?) {
        sceneId?.let { view.onDeleteSmartScene(it) }
    }

    /**
     * With isShow, a siren that the host intercom links is not removed at once: the view asks
     * first (showSirenNumberDialog), and its confirm goes through cancelAudioSirenService.
     */
    override fun removeChildDevice(childDevId: String, childDevName: String, isShow: Boolean) {
        view.showWaitingDialog()
        if (!isShow) {
            deleteSubDevice(childDevId)
            return
        }
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, listOf(deviceId.deviceSerial), hostIntercomParamRequest()),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                showToast = false, deviceSerial = deviceId.deviceSerial,
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    deleteSubDevice(childDevId)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    val linked = t.any { item ->
                        (item.data as? HostIntercomParamResp)?.linkageSirens?.any { it.childDevID == childDevId } == true
                    }
                    if (linked) {
                        view.dismissWaitingDialog()
                        view.showSirenNumberDialog(childDevId, childDevName)
                    } else {
                        deleteSubDevice(childDevId)
                    }
                }
            },
        )
    }

    private fun deleteSubDevice(childDevId: String) {
        scope.launch {
            try {
                kmpDependencies.deleteAlarmSubDevice(
                    DeleteAlarmSubDeviceUseCase.Param(kmpDeviceId, listOf(childDevId))
                )
                view.onRemoveChildDevice()
            } catch (e: CancellationException) {
                throw e
            } catch (e: AlarmException) {
                view.showToast(e.message)
            } catch (e: Exception) {
                view.showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                view.dismissWaitingDialog()
            }
        }
    }

    private fun hostIntercomParamRequest(): MultiPropShadowReq = MultiPropShadowReq().apply {
        multiDevicePropReqList = ArrayList()
        multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceSerial = deviceId.deviceSerial,
                domainId = "AlarmSystemMgr",
                propId = "HostIntercomParam",
            )
        )
    }

    /**
     * Deleting the host is refused while a subsystem is armed: the view then offers to disarm
     * (showDisarmSubSystemDlg); otherwise it shows the delete dialog.
     */
    override fun getSubSystemStatus() {
        view.showWaitingDialog()
        AlarmCacheHelper.groupMainScope.launch {
            try {
                kmpDependencies.getSubsystems(GetAlarmSubsystemsUseCase.Param(kmpDeviceId))
                val subStatusList = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
                    ?.subsystems
                    .orEmpty()
                    .let(LegacySubsystemMapper::toSubsysInfoList)
                armedSubsystemIds = subStatusList.filter {
                    it.status == SubStatusEnum.stay || it.status == SubStatusEnum.away
                }.map { it.id }
                if (armedSubsystemIds.isNotEmpty()) {
                    view.showDisarmSubSystemDlg()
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

    override fun disarmSubSystem() {
        view.showWaitingDialog()
        scope.launch {
            try {
                kmpDependencies.disarmSubsystem(
                    DisarmSubsystemUseCase.Param(
                        kmpDeviceId,
                        armedSubsystemIds,
                        if (armedSubsystemIds.isEmpty()) "all" else "assigned",
                    )
                )
                view.showDeleteDialog()
            } catch (e: CancellationException) {
                throw e
            } catch (e: AlarmException) {
                view.showToast(e.message)
            } catch (e: Exception) {
                view.showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                view.dismissWaitingDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
