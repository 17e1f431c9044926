package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import app.device2.n
import io.reactivex.Observable as a0
import io.reactivex.ObservableEmitter as c0
import io.reactivex.schedulers.Schedulers

// Device requests of Axiom2 panels, each subscribed on the IO scheduler.
object Axiom2HttpUtil {
    /**
     * The cast runs once, on first access to this object. If the returned instance is not an
     * Axiom2HttpService, that first access throws, and every method below fails with it.
     */
    private val service =
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2HttpService::class.java) as Axiom2HttpService

    // Emits the installer permission of the device, or an empty one when the service is unavailable.
    private fun getInstallerPermission(deviceId: String, emitter: c0<n>) {
        // Both the lookup and the call may give null; either case falls through to the fallback
        // below instead of failing the emitter.
        val response = (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?)
            ?.getInstallerPermission(deviceId)
        // A null response is replaced by a newly constructed n, so subscribers always receive
        // exactly one item, and never null, before completion.
        emitter.onNext(response ?: n())
        // Completion follows the single onNext. An exception thrown by the lookup or the call is
        // not caught here, so neither of these lines runs in that case.
        emitter.onComplete()
    }

    /**
     * Only the subscription is moved to Schedulers.io(). No observe step is added, so the caller chooses which
     * thread handles results.
     */
    private fun <T> subscribeIO(single: a0<T>): a0<T> {
        return single.subscribeOn(Schedulers.io())
    }

    /**
     * Each public method below passes its arguments to the service unchanged and wraps the result
     * with subscribeIO. Ids, modes and request bodies are not checked here.
     */
    fun deleteUser(deviceId: String, id: Int): a0<ResponseStatus> =
        subscribeIO(service.deleteUser(deviceId, id))

    fun factoryReset(deviceId: String, mode: String): a0<ResponseStatus> =
        subscribeIO(service.factoryReset(deviceId, mode))

    fun addUser(deviceId: String, req: UserInfo): a0<UserInfo> =
        subscribeIO(service.addUser(deviceId, req))

    fun addInputChannel(
        deviceId: String,
        channel: InputProxyChannelList.InputProxyChannel
    ): a0<ResponseStatus> = subscribeIO(service.addInputChannel(deviceId, channel))

    fun deleteChannelById(deviceId: String, id: Int): a0<ResponseStatus> =
        subscribeIO(service.deleteChannelById(deviceId, id))

    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): a0<AddWiredExtDevResp> =
        subscribeIO(service.addWiredExtDev(deviceId, req))

    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.configureUSSDRemainderMode(deviceId, req))

    fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): a0<ArmAndDisarmFaultResp> =
        subscribeIO(service.armAndDisarmFault(deviceId, req))

    fun deleteExtensionMulti(deviceId: String, req: ExtensionDeleteReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.deleteExtensionMulti(deviceId, req))

    fun arm(deviceId: String, req: ArmReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.arm(deviceId, req))

    fun clearAlarm(deviceId: String, id: String): a0<BaseResponseStatusResp> =
        subscribeIO(service.clearAlarm(deviceId, id))

    /**
     * Takes a list body, whereas disarmSubsys targets a single subsystem by its string id.
     */
    fun disarm(deviceId: String, req: SubSysListReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.disarm(deviceId, req))

    fun bypass(deviceId: String, id: Int): a0<BaseResponseStatusResp> =
        subscribeIO(service.bypass(deviceId, id))

    fun bypassRecover(deviceId: String, id: Int): a0<BaseResponseStatusResp> =
        subscribeIO(service.bypassRecover(deviceId, id))

    fun disarmSubsys(deviceId: String, id: String): a0<BaseResponseStatusResp> =
        subscribeIO(service.disarmSubsys(deviceId, id))

    fun deleteCard(deviceId: String, id: Int): a0<BaseResponseStatusResp> =
        subscribeIO(service.deleteCard(deviceId, id))

    fun armSubSys(deviceId: String, id: String, ways: String): a0<BaseResponseStatusResp> =
        subscribeIO(service.armSubSys(deviceId, id, ways))

    /**
     * The WithPwd variants send an OperateCodeReq body along with the same ids as their plain
     * counterparts.
     */
    fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.armSubSysWithPwd(deviceId, id, ways, req))

    fun disarmSubSysWithPwd(deviceId: String, id: String, req: OperateCodeReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.disarmSubSysWithPwd(deviceId, id, req))

    fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.clearAlarmWithPwd(deviceId, id, req))

    fun configIPCSubsys(deviceId: String, channelId: Int, req: IPCLinkSubSys): a0<BaseResponseStatusResp> =
        subscribeIO(service.configIPCSubsys(deviceId, channelId, req))

    fun confirmSysFault(deviceId: String, req: SubSysListReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.confirmSysFault(deviceId, req))

    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): a0<CtrlPircamCaptureResp> =
        subscribeIO(service.ctrlPircamCapture(deviceId, zoneId, req))

    fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): a0<AddUserResp> =
        subscribeIO(service.cloudUserAdd(deviceId, req))

    fun deleteCloudUser(deviceId: String, userId: Int): a0<BaseResponseStatusResp> =
        subscribeIO(service.deleteCloudUser(deviceId, userId))

    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.ctrlOutput(deviceId, id, req))

    /**
     * Unlike ctrlOutput, no output id is given, so the target is carried only by req.
     */
    fun ctrlOutputs(deviceId: String, req: ControlOutputReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.ctrlOutputs(deviceId, req))

    fun deleteCustomAudioConfig(deviceId: String, req: CustomAudioResp): a0<BaseResponseStatusResp> =
        subscribeIO(service.deleteCustomAudioConfig(deviceId, req))

    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.cancelDeviceUpgrade(deviceId, req))

    fun findMeTest(deviceId: String, req: FindMeReq): a0<FindMeResp> =
        subscribeIO(service.findMeTest(deviceId, req))

    fun deleteRemoteCtrl(deviceId: String, id: Int): a0<BaseResponseStatusResp> =
        subscribeIO(service.deleteRemoteCtrl(deviceId, id))

    fun ctrlSiren(deviceId: String, id: Int, req: CtrlSirenReq): a0<BaseResponseStatusResp> =
        subscribeIO(service.ctrlSiren(deviceId, id, req))
}
