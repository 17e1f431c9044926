/*
 * Helpers for ending a wizard. confirmExitWizard stops the host install session, clears the synced
 * sub-devices, and then routes the user according to the app type and whether the wizard came from
 * the add flow. The three stop functions each send a fire-and-forget "stop" request for a
 * sub-device test. Each of them ignores the response, and none returns its subscription, so
 * callers cannot cancel or await it.
 */
package hik.common.os.axalarmmodule.wizard.util

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.utils.AlarmUtil

object WizardUtil {
    /**
     * 确认退出后续向导
     */
    fun confirmExitWizard(context: Context, deviceId: String, fromAdd:Boolean = false) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)
        // The install session is stopped before the sub-device map is cleared, so that map is
        // emptied only after installation has stopped.
        AlarmDeviceRuntimeRegistry.installSession(deviceId).stopHostInstall(context)

        // 清空同步子设备
        dataManager.installSubDevMap.clear()
        // Only app type 1 can refresh the home page and use the add-flow path. Every other app
        // type goes straight to the main tab.
        if (AlarmUtil.getAppType() == 1){
            // 通知主页面刷新子设备
            if (dataManager.isSingleAlarm == true) {
                DataListenerManager.notifyHomePageSubDevices(deviceId, "refreshwithSubsys", false)
            }
            if (fromAdd){
                // When no callback is set, this does nothing, but wizard page listeners are still
                // told to exit.
                AxEcoInnerCallBackHolder.addCompleteCallback?.invoke()
                WizardListenerManager.notifyWizardPageListener()
            }else{
                ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoMainTab(context,true)
            }
        }else{
            ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoMainTab(context,true)
        }
    }

    /**
     * stop测试
     */
    fun stopDeviceTestBackground(deviceId:String, subDeviceSerial: String?, detectionMode: String? = null) {
        // A null or empty serial makes the call a no-op, so no request is sent.
        if (!subDeviceSerial.isNullOrEmpty()) {
            val detectorWalkTestDTO = WalkTestDetectionReq()
            detectorWalkTestDTO.controlMode = "stop"
            // With no detectionMode, detectionModule keeps whatever default WalkTestDetectionReq
            // gives it.
            if (detectionMode != null) {
                detectorWalkTestDTO.detectionModule = detectionMode
            }
            OtapHelper.setDetectorWalkTest(deviceId, subDeviceSerial, detectorWalkTestDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : AXEcoSubscriber<DetectionResp>(null, false, deviceSerial = deviceId) {
                        override fun onNext(t: DetectionResp) {
                        }
                    })
        }
    }

    fun stopFindMeBackground(deviceId:String, subDeviceSerial: String?) {
        // As with the walk test, a null or empty serial means no stop request is sent.
        if (!subDeviceSerial.isNullOrEmpty()) {
            val operationDTO = CommonDetectionReqDto("stop")
            OtapHelper.setFindMe(deviceId, subDeviceSerial,operationDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : AXEcoSubscriber<DetectionResp>(null, false, deviceSerial = deviceId) {
                        override fun onNext(t: DetectionResp) {
                        }
                    })
        }
    }

    /**
     * 关闭测试dialog的时候调用stop，停止测试
     */
    fun stopSignalTestWhenCloseDialog(deviceId:String, seq: String?) {
        // The signal test is keyed by seq, not by a sub-device serial; a null or empty seq sends
        // nothing.
        if (!seq.isNullOrEmpty()) {
            val detectorWalkTestDTO = CommonDetectionReqDto("stop")
            OtapHelper.setSignalDetection(deviceId, seq,detectorWalkTestDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : AXEcoSubscriber<DetectionResp>(null, false, deviceSerial = deviceId) {
                        override fun onNext(t: DetectionResp) {
                        }
                    })
        }
    }
}
