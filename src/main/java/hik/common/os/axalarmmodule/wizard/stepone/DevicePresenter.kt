package hik.common.os.axalarmmodule.wizard.stepone

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.main.device.DeviceContract
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sub-device list presenter of the wizard pages (WizardStepOnePresenter extends it). Written from
 * its callers (WizardStepOnePresenter, WizardStepOneActivity, SwitchShutterRelaySubscriber) and
 * the same list work of the main screen's SystemDevicePresenter: it loads the hub's sub-devices
 * into the alarm store, shows them as list items and runs the row actions.
 */
open class DevicePresenter(
    val view: DeviceContract.View,
    private val context: Context,
    private val deviceId: DeviceId,
    private val viewModelScope: CoroutineScope,
    subDeviceViewModel: SubDeviceViewModel
) : BasePresenter(view), DeviceContract.Presenter, ExtDeviceInfoView.ExtDeviceInfoClickListener {

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    /**
     * The hub's sub-devices as last shown (WizardStepOnePresenter's upgrade check reads it).
     */
    var subDeviceList: List<ExtDeviceInfo> = emptyList()

    private val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    private var subDevicesRefreshJob: Job? = null

    private var shutterRelaySeq: String? = null

    /**
     * With userCache the list already in the store is shown first; the sub-devices are then
     * requested again and shown from the store.
     */
    override fun refreshExtDev(userCache: Boolean) {
        subDevicesRefreshJob?.cancel()
        subDevicesRefreshJob = viewModelScope.launch {
            try {
                if (userCache) {
                    showSubDevicesFromStore()
                }
                kmpDependencies.getAlarmSubDevices(
                    GetAlarmSubDevicesUseCase.Param(deviceId = deviceId.kmpDeviceId)
                )
                showSubDevicesFromStore()
                view.loadFinish(true)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                view.loadFinish(false)
            } finally {
                view.refreshComplete()
            }
        }
    }

    private fun showSubDevicesFromStore() {
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val loadedList = if (device == null) {
            emptyList()
        } else {
            legacyProjector.projectSubDevices(
                deviceId.deviceSerial,
                device.subDevices,
                device.subDevicesSorted
            )
        }
        val deviceList = ExtDeviceRenderHelper.prepareForRender(loadedList, deviceId.deviceSerial)
        ExtDeviceRenderHelper.applyMountedPermissionState(deviceList, deviceId.deviceSerial)
        subDeviceList = deviceList
        deviceItemList.clear()
        var lastParentItemIndex = -1
        // Items are grouped as on the main screen: a device under a parent (other than R3Recv)
        // follows its parent, a device that takes children opens a group.
        deviceList.forEach { item ->
            item.enable = item.enable ?: true
            item.showLoading = item.showLoading ?: false
            if (item.parentDeviceInfo != null && item.parentDeviceInfo?.subModuleType != "R3Recv") {
                if (deviceItemList.isNotEmpty() && deviceItemList.last().layoutType == 2) {
                    lastParentItemIndex += 1
                    deviceItemList.add(
                        lastParentItemIndex,
                        MultiExtDeviceItemInfo.generateChildDeviceItem(item)
                    )
                } else {
                    deviceItemList.add(MultiExtDeviceItemInfo.generateChildDeviceItem(item))
                    lastParentItemIndex = deviceItemList.lastIndex
                }
            } else if (item.supportChild == true && item.subModuleType != "R3Recv") {
                deviceItemList.add(MultiExtDeviceItemInfo.generateParentDeviceItem(item))
                lastParentItemIndex = deviceItemList.lastIndex
            } else {
                deviceItemList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(item))
            }
        }
        view.showExtDevItem(deviceItemList)
        view.showExtDevCount(deviceList.size)
        val userInfo = AlarmCacheHelper.getUserInfo(deviceId.deviceSerial)
        view.showAddDevice(
            userInfo?.childDevSettingMgr == true ||
                userInfo?.supportAddRemoteCtrl(deviceId.deviceSerial) == true
        )
    }

    override fun deleteChildDevice(childId: String) {
        view.showWaitingDialog()
        viewModelScope.launch {
            try {
                kmpDependencies.deleteAlarmSubDevice(
                    DeleteAlarmSubDeviceUseCase.Param(deviceId.kmpDeviceId, listOf(childId))
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // The list is shown again from the store as it stands.
            } finally {
                view.dismissWaitingDialog()
            }
            showSubDevicesFromStore()
        }
    }

    override fun shutter(seq: String, time: Int, isUp: Boolean) {
        shutterRelaySeq = seq
        switchShutterRelay(seq, "open", time, isUp)
    }

    override fun stopShutter() {
        // With no stored sequence, an empty one is sent; a null isUp closes the shutter dialog.
        switchShutterRelay(shutterRelaySeq ?: "", "close")
    }

    private fun switchShutterRelay(
        seq: String,
        switchMode: String,
        durationTime: Int? = null,
        isUp: Boolean? = null,
    ) {
        if (UserManager.getCurrentUser(deviceId.deviceSerial)?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val req = CtrlRelayListReq()
        req.switch = switchMode
        req.durationTime = durationTime
        req.childDevIDs = mutableListOf(seq)
        view.showWaitingDialog()
        subscribeAsync(
            OtapHelper.setCtrlRelayList(deviceId.deviceSerial, seq, req),
            SwitchShutterRelaySubscriber(isUp, this, durationTime, view, deviceId.deviceSerial)
        )
    }

    override fun preview(deviceId: String, channelNo: Int) {
        ARouter.getInstance().navigation(AlarmModuleService::class.java)
            .gotoLiveView(context, deviceId, channelNo)
    }

    override fun startVoiceIntercom(item: ExtDeviceInfo?) {
        VoiceIntercomHelper.startProcess(
            false,
            false,
            deviceId.deviceSerial,
            "",
            "",
            item?.serialNumber ?: "",
            context as FragmentActivity
        )
    }

    override fun switchRelay(item: ExtDeviceInfo?) {
        if (UserManager.getCurrentUser(deviceId.deviceSerial)?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            enableAllItems()
            return
        }
        // Every other row is disabled while this relay's request is pending.
        deviceItemList.forEach {
            if (it.extDeviceInfo != item) {
                it.extDeviceInfo?.enable = false
            }
        }
        view.showExtDevItem(deviceItemList)
        val relayListReq = CtrlRelayListReq()
        val subDevId: String = item?.relayId ?: item?.serialNumber ?: ""
        relayListReq.switch = if (item?.openStatus == "on") "close" else "open"
        relayListReq.childDevIDs = mutableListOf(subDevId)
        subscribeAsync(
            OtapHelper.setCtrlRelayList(deviceId.deviceSerial, subDevId, relayListReq),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    this@DevicePresenter.view.showToast(R.string.kOSCVGOperationSuccess)
                    item?.openStatus = if (relayListReq.switch == "close") "off" else "on"
                    enableAllItems()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    enableAllItems()
                }
            })
    }

    override fun takePhoto(item: ExtDeviceInfo?) {
        if (item == null || item.serialNumber.isNullOrEmpty()) return
        deviceItemList.forEach {
            if (it.extDeviceInfo?.serialNumber != item.serialNumber) {
                it.extDeviceInfo?.enable = false
            }
        }
        view.showExtDevItem(deviceItemList)
        val req = CapturePircamReq()
        req.setTaskID(UUID.randomUUID().toString().replace("-", ""))
        req.setChildDevID(item.serialNumber)
        req.setAutoUpload(true)
        subscribeAsync(
            OtapHelper.ctrlPircamCapture(deviceId.deviceSerial, req),
            object : AXEcoSubscriber<CapturePircamResp>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    enableAllItems()
                }

                override fun onNext(t: CapturePircamResp) {
                    this@DevicePresenter.view.showToast(R.string.ax_alarm_manual_capture_success_tip)
                    val hcChannelType = ARouter.getInstance()
                        .navigation(AlarmModuleService::class.java).getHCChannelType()
                    if (hcChannelType == HCChannelType.NEXECUR) {
                        this@DevicePresenter.view.pircamCapSuccess(item)
                    }
                    enableAllItems()
                }
            })
    }

    private fun enableAllItems() {
        deviceItemList.forEach {
            it.extDeviceInfo?.enable = true
            it.extDeviceInfo?.showLoading = false
        }
        view.showExtDevItem(deviceItemList)
    }
}
