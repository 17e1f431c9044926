package hik.common.os.axalarmmodule.main

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.req.DeviceEnergyModeSwitchReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeSwitchResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SystemDevicePresenter(
    private val view: SystemDeviceContract.View,
    private val activity: FragmentActivity,
    private val deviceId: DeviceId,
    private val kmpDependencies: AlarmMainKmpDependencies,
) : BasePresenter(), SystemDeviceContract.Presenter,
    DataListenerManager.SubSystemUpdateListener,
    DataListenerManager.ExtParamStatusListener,
    DataListenerManager.ExtDevUpdateListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener {

    private val viewModelScope = MainScope()
    private val deviceList = mutableListOf<ExtDeviceInfo>()
    private val deviceItemList = mutableListOf<MultiExtDeviceItemInfo>()
    private val subList = mutableListOf<SubsysInfo>()
    private val handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * While the capture runs, every other device row is disabled so only one capture is in flight
     * from this list. Nothing happens without a non-empty serial.
     */
    override fun takePhoto(item: ExtDeviceInfo?) {
        if (item == null || item.getSerialNumber().isNullOrEmpty()) return
        deviceItemList.forEach {
            if (it.getExtDeviceInfo()?.getSerialNumber() != item.getSerialNumber()) {
                it.getExtDeviceInfo()?.setEnable(false)
            }
        }
        view.showExtDevItem(deviceItemList)
        val req = CapturePircamReq()
        // A UUID with its dashes removed leaves 32 hex characters, a fresh ID for each capture.
        req.setTaskID(UUID.randomUUID().toString().replace("-", ""))
        req.setChildDevID(item.getSerialNumber())
        //默认自动上传
        req.setAutoUpload(true)
        val request = OtapHelper.ctrlPircamCapture(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, object :
            AXEcoSubscriber<CapturePircamResp>(view, serial = deviceId.getDeviceSerial()) {

            // On failure, as on success, every row is re-enabled and its loading state cleared, so
            // the list never stays locked.
            override fun onError(e: Throwable) {
                super.onError(e)
                deviceItemList.forEach {
                    it.getExtDeviceInfo()?.setEnable(true)
                    it.getExtDeviceInfo()?.setShowLoading(false)
                }
                view.showExtDevItem(deviceItemList)
            }

            override fun onNext(t: CapturePircamResp) {
                view.showToast(R.string.ax_alarm_manual_capture_success_tip)
                // NEXECUR 渠道下通知调用方抓图成功
                val hcChannelType = ARouter.getInstance().navigation(AlarmModuleService::class.java).getHCChannelType()
                if (hcChannelType == HCChannelType.NEXECUR) {
                    view.pircamCapSuccess(item)
                }
                deviceItemList.forEach {
                    it.getExtDeviceInfo()?.setEnable(true)
                    it.getExtDeviceInfo()?.setShowLoading(false)
                }
                view.showExtDevItem(deviceItemList)
            }
        })
    }

    override fun switchToLowPowerMode() {
        val req = DeviceEnergyModeSwitchReq()
        req.setEnergyMode(EnergyMode.lowPower.mode)
        view.showWaitingDialog()
        val request = OtapHelper.switchDeviceEnergyMode(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, object : AXEcoSubscriber<DeviceEnergyModeSwitchResp>(
            view, serial = deviceId.getDeviceSerial()
        ) {
            override fun onNext(resp: DeviceEnergyModeSwitchResp) {
                // Status is matched as a literal string. A status other than "success" or "failed"
                // changes nothing, but the dialog is still closed in finally_.
                if (resp.getStatus() == "success") {
                    getDataManager().setEnergyMode(EnergyMode.lowPower.mode)
                    // The energy mode is stored locally at once, and the status refresh runs 2 s
                    // later.
                    delayUpdateEnergyModeStatus(2000L)
                } else if (resp.getStatus() == "failed") {
                    view.showFailedSwitchLowPower(resp.getFailedReason())
                }
            }

            override fun finally_() {
                super.finally_()
                view.dismissWaitingDialog()
            }
        })
    }

    override fun update() {
        deviceList.forEach {
            // Subsystem names are joined with " | ", for example "Home | Garage".
            it.setSubSystemName(
                kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = deviceId.getKmpDeviceId(),
                    isLinkageAllSubSystem = it.getLinkageAllSubSystem(),
                    subIdList = it.getLinkageSubSystems(),
                    context = activity,
                    separator = " | ",
                )
            )
        }
    }

    override fun updateSubSystem(
        list: MutableList<SubsysInfo>,
        deviceId: String,
        refreshResource: Boolean,
        ignore: Boolean
    ) {
        // Updates for other devices arrive through the shared listener and are dropped here, with
        // a log entry.
        if (deviceId != this.deviceId.getDeviceSerial()) {
            UserSubmitLog.d(
                "SubSystemPresenter",
                "updateSubSystem return:$deviceId--page deviceId:${this.deviceId.getDeviceSerial()}"
            )
            return
        }
        if (ignore) {
            return
        }
        // Becomes false if any incoming subsystem is disabled or is missing from the device in
        // alarmStore. That triggers a delayed follow-up message.
        var exist = true

        list.forEach {
            updateLocalSubSystemPicture(it.getId(), it.getPicture())
            val info = LegacySubsystemMapper.toSubsysInfoList(
                kmpDependencies.alarmStore.getDevice(this.deviceId.getKmpDeviceId())
                    ?.subsystems
                    .orEmpty()
            ).firstOrNull { item -> item.id == it.getId() }
            // A subsystem that exists but is now disabled counts as missing.
            if (info != null && it.enabled == false) {
                exist = false
            } else if (info == null) {
                exist = false
            } else {
                info.update(it)
            }

            // Disabled subsystems leave the shown list, and the rest are updated in place.
            // Incoming subsystems not already in subList are never added here.
            val removeList = subList.find { item2 -> item2.id == it.id }
            if (removeList != null && it.enabled == false) {
                subList.remove(removeList)
            } else {
                removeList?.update(it)
            }
        }
        view.showSubSystem(subList)
        LogUtil.d("子系统缓存", "updateSubSystem11111: subList ${subList.size}")
        UserSubmitLog.d(
            "SubSystemPresenter",
            "updateSubSystem--exist:$exist--refreshResource:$refreshResource"
        )
        // The message code sent 2 s later depends on refreshResource: 0 when it is true, 2 when it
        // is false.
        if (!exist) {
            if (!refreshResource) {
                val msg = Message.obtain()
                msg.what = 2
                handler.sendMessageDelayed(msg, 2000)
            } else {
                handler.sendEmptyMessageDelayed(0, 2000)
            }
        }
    }

    /**
     * 延迟2秒后刷新用户相关显示
     */
    override fun updateUserInfo(deviceId: String) {
        // Runs on a new main-thread Handler that is never cancelled, so it can fire after the page
        // is gone.
        Handler(Looper.getMainLooper()).postDelayed({
            view.showSubSystem(subList)
        }, 2000)
    }

    override fun clearAlarm(list: List<SubsysInfo>) {
        val user = UserManager.getCurrentUser(deviceId.getDeviceSerial())
        // The request is blocked only when a current user is found and both permissions are false.
        // With no current user it still goes out.
        if (user?.getSubSystemArmDisarmManage() == false && user.getSubSystemDisarmMgr() == false) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        val req = OperateSubSystemReq()
        // One request carries the IDs of all the given subsystems.
        req.build(list.map { item -> item.id })
        view.showWaitingDialog()
        val request = OtapHelper.clearAlarm(deviceId.getDeviceSerial(), req)
        subscribeAsync(request, ClearAlarmCallback(
            list,
            this,
            view,
            deviceId.getDeviceSerial(),
        ))
    }

    override fun updateExtDevStatus(
        event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean
    ) {
        if (deviceId != this.deviceId.getDeviceSerial()) {
            return
        }
        // Events that came from a push are ignored. Only locally raised events change the store.
        if (!event.getFromPush()) {
            // A delete needs a non-empty serial number. Without one, nothing is removed.
            if (event.isDelete() == true) {
                val serialNumber = event.getExtDeviceInfo()?.getSerialNumber()
                if (!serialNumber.isNullOrEmpty()) {
                    kmpDependencies.alarmStore.update(
                        deviceId = this.deviceId.getKmpDeviceId(),
                        command = CachedAlarmDevices.DeleteExtDevice(
                            serialNumber = serialNumber,
                        ),
                    )
                }
            } else if (event.isRefresh()) {
                // The refresh runs in the main-thread scope owned by this presenter.
                viewModelScope.launch(
                    block = ExtDevStatusRefresh(
                        kmpDependencies = kmpDependencies,
                        presenter = this,
                    ),
                )
            } else {
                val serialNumber = event.getExtDeviceInfo()?.getSerialNumber()
                val resourceId = event.getExtDeviceInfo()?.getResourceId()
                // Either a serial number or a resource ID is enough to locate the device.
                if (!serialNumber.isNullOrEmpty() || resourceId != null) {
                    kmpDependencies.alarmStore.update(
                        deviceId = this.deviceId.getKmpDeviceId(),
                        command = CachedAlarmDevices.SubscribeExtStatusUpdatedDevice(
                            resourceId = resourceId,
                            serialNumber = serialNumber,
                            event = event,
                        ),
                    )
                }
            }
        }
    }

    override fun updateExtParamStatus(
        event: RefreshExtDevConfigInfo, deviceId: String, ignore: Boolean
    ) {
        if (deviceId != this.deviceId.getDeviceSerial()) {
            return
        }
        if (!event.getFromPush()) {
            // orEmpty lets a null serial and an empty one both skip the update.
            val serialNumber =
                event.getExtDeviceInfo()?.getSerialNumber().orEmpty()
            if (serialNumber.isNotEmpty()) {
                kmpDependencies.alarmStore.update(
                    deviceId = this.deviceId.getKmpDeviceId(),
                    command = CachedAlarmDevices.SubscribeExtParamStatusUpdatedDevice(
                        serialNumber = serialNumber,
                        event = event,
                    ),
                )
            }
        }
    }

}
