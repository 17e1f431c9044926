package hik.common.os.axalarmmodule.main

import androidx.fragment.app.FragmentActivity
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CtrlRelayListReq
import hik.common.os.axalarmmodule.http.resp.RelayDeviceInfo
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.RelayEventReporter
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class SystemDevicePresenter(
    //设置视图对象
    val view: SystemDeviceContract.View,
    val activity: FragmentActivity,
    val deviceId: DeviceId,
    val kmpDependencies: AlarmMainKmpDependencies
) : BasePresenter(), SystemDeviceContract.Presenter
    , DataListenerManager.ExtDevUpdateListener
    , DataListenerManager.ExtParamStatusListener
    , ExtDeviceInfoView.ExtDeviceInfoClickListener, DataListenerManager.ControllerListener
    , DataListenerManager.SubSystemUpdateListener {
    // This list is changed in place and sent back to the view after each state change.
    val deviceItemList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    private var shutterRelaySeq: String? = null

    private var pollingJob: Job? = null

    private var operateType: Int = 0
    private var mPosition = 0

    private val subList: MutableList<SubsysInfo> = mutableListOf()
    private val deviceList: MutableList<ExtDeviceInfo> = mutableListOf()

    /**
     * Start low power mode excution count polling
     */
    override fun startPollingLowPowerCount(
        loginTime: String?,
        durationTime: Int?,
        forceEnterLowPowerTime: String?,
        failedReason: List<String>?
    ) {
        // Runs on the IO dispatcher because blockingFirst blocks the thread; every UI callback
        // switches to Main first.
        pollingJob = CoroutineScope(Dispatchers.IO).launch {
            var retryCount = 0
            var hasFailed = false
            var isSendingForPollingShown = false
            // With a limit of 3, three failed polls in a row end the loop, while any poll that
            // still reports sending resets the count.
            val maxRetry = 3

            // Stop once a failure has occurred and the retry limit is reached
            while (!hasFailed || retryCount < maxRetry) {
                try {
                    val result = OtapHelper.queryLowPowerExcuCount(deviceId.deviceSerial)
                        .blockingFirst()
                    // A null result also counts as not sending, so it ends the polling the same
                    // way.
                    val isSending = result?.isSending

                    // Not sending: hand over the parameters and stop polling
                    if (isSending != true) {
                        LogUtil.d("AlarmMainPresenter", "queryLowPowerExcuCount isSending false")
                        withContext(Dispatchers.Main) {
                            sendLowPowerExcuCount(this@SystemDevicePresenter,
                                loginTime,
                                durationTime,
                                forceEnterLowPowerTime,
                                failedReason)
                        }
                        break
                    }

                    // Sending: show the sending state, wait, then poll again with a reset retry count
                    withContext(Dispatchers.Main) {
                        isSendingForPollingShown = true
                        showSendingState(this@SystemDevicePresenter, isSendingForPollingShown)
                    }
                    // Waits one second between polls while the device is still sending.
                    delay(1000)
                    hasFailed = false
                    retryCount = 0
                } catch (e: Exception) {
                    // The count rises in both failure branches, so three failures in a row end the
                    // loop even after the Sending state is shown.
                    retryCount++
                    LogUtil.e("AlarmMainPresenter", "low power mode polling failed: ${e.message}", e)
                    hasFailed = true

                    // If already showing Sending screen, poll again without reporting the failure
                    if (isSendingForPollingShown) {
                        LogUtil.d("AlarmMainPresenter", "Exception occurred after showing Sending UI, continue to next poll")
                        delay(1000)
                        continue
                    }

                    // Report the failure, then retry until the limit is reached
                    withContext(Dispatchers.Main) {
                        // The flag is always false here, because the true case already continued
                        // above.
                        sendLowPowerFailure(this@SystemDevicePresenter, isSendingForPollingShown)
                    }
                    delay(1000)
                }
            }
        }
    }

    override fun startVoiceIntercom(item: ExtDeviceInfo?) {//语音对讲
        VoiceIntercomHelper.startProcess(
            false,
            false,
            deviceId.deviceSerial,
            "",
            "",
            item?.serialNumber ?: "",
            activity
        )
    }

    override fun stayArm(position: Int) {//在家设防
        mPosition = position
        // Only the subsystem at this position is armed; the position must be a valid index into
        // subList, or this throws.
        val list = mutableListOf(subList[mPosition])
        operateType = 1
        arm(list, ArmWay.STAY.value)
    }

    override fun stopShutter() {//停止卷帘门
        // With no stored sequence, an empty one is sent.
        switchShutterRelay(shutterRelaySeq ?: "", "close")
    }

    override fun switchRelay(item: ExtDeviceInfo?) {
        // A missing user counts as having no relay permission.
        if (UserManager.getCurrentUser(deviceId.deviceSerial)?.relayControlMgr != true) {
            view.showToast(R.string.ax_alarm_no_permission)
            // Clears every loading indicator so that no item stays in the loading state after the
            // request is refused.
            this.deviceItemList.forEach {
                it.extDeviceInfo?.showLoading = false
            }
            view?.showExtDevItem(this.deviceItemList)
            return
        }

        RelayEventReporter.logOperation(deviceId.deviceSerial,dataManager.version, 1)
        // Disables every item except the one being switched, so no other relay can be toggled
        // while this request is pending.
        this.deviceItemList.forEach {
            if (it.extDeviceInfo == item) {
                return@forEach
            }
            it.extDeviceInfo?.enable = false
        }
        view?.showExtDevItem(this.deviceItemList)
        val relayListReq = CtrlRelayListReq()
        // 设置要控制的子设备ID
        val subDevId: String = item?.relayId ?: item?.serialNumber ?: ""
        // 设置目标状态：如果当前是打开状态则关闭，反之则打开
        relayListReq.switch = if (item?.openStatus == "on") {
            "close"
        } else {
            "open"
        }
        // Exactly one relay is controlled per request.
        relayListReq.childDevIDs = mutableListOf(subDevId)

        val setCtrlRelayList = OtapHelper.setCtrlRelayList(deviceId.deviceSerial ,subDevId, relayListReq)
        subscribeAsync(setCtrlRelayList, object :
            AXEcoSubscriber<Unit>(view, deviceSn = deviceId.deviceSerial) {
            override fun finally() {
            }

            override fun onNext(t: Unit) {
                this@SystemDevicePresenter.view.showToast(R.string.kOSCVGOperationSuccess)
                // The new status comes from the requested switch, not from the response, which is
                // Unit.
                if (relayListReq.switch == "close") {
                    item?.openStatus = "off"
                } else {
                    item?.openStatus = "on"
                }
                // Re-enables all items and clears loading; onError does the same, so the list
                // never stays locked.
                this@SystemDevicePresenter.deviceItemList.forEach {
                    it.extDeviceInfo?.enable = true
                    it.extDeviceInfo?.showLoading = false
                }
                this@SystemDevicePresenter.view.showExtDevItem(this@SystemDevicePresenter.deviceItemList)
                item?.let {
                    val event = RelayQuickOperateEventResp()
                    event.eventType = "update"
                    event.deviceList = ArrayList()
                    val info =
                        RelayDeviceInfo().copyFromExtDeviceInfo(it)

                    //生成SubSystemName
                    info.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(deviceId.kmpDeviceId, info.linkageAllSubSystems, info.subSystems, activity, " | ")

                    event.deviceList?.add(info)
                    // Other listeners for this device get an "update" event that carries the
                    // changed relay.
                    DataListenerManager.notifyQuickOperate(deviceId.deviceSerial, event)

                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@SystemDevicePresenter.deviceItemList.forEach {
                    it.extDeviceInfo?.enable = true
                    it.extDeviceInfo?.showLoading = false
                }
                this@SystemDevicePresenter.view.showExtDevItem(this@SystemDevicePresenter.deviceItemList)

            }
        })



    }


}
