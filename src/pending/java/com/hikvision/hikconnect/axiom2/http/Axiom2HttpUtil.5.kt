package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import ezpm.service.ServiceLocator
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Singleton wrapper over Axiom2HttpService. The service is resolved once, on first access to this
 * object, and the same instance is kept for the life of the process. If the locator returns null
 * or an object of another type, the cast throws, object initialisation fails, and every later
 * access to this object fails too. Every method only forwards its arguments unchanged and moves
 * subscription onto the io scheduler.
 */
object Axiom2HttpUtil {

    /**
     *
     * 获取室外机能力信息
     */
    fun getOutdoorCapNew(deviceId: String, zoneId: Int): Single<OutdoorCapResp> {
        // Single is cold, so no request is sent until a caller subscribes, and each subscription
        // sends it again. subscribeOn(Schedulers.io()) runs that work on the io pool. Results also
        // arrive on an io thread, so callers that touch views must add observeOn for the main
        // thread. The subscribeOn nearest the source wins, so a caller's own subscribeOn will not
        // move this work elsewhere.
        return service.getOutdoorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取室外机配置信息
     * @param id Int 待查配置室外机ID
     */
    fun getOutdoorConfig(deviceId: String, id: Int): Single<OutdoorResp> {
        return service.getOutdoorConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单路输出能力
     * @param outputId Int 输出ID号
     */
    fun getOutputCap(deviceId: String, outputId: Int): Single<OutputCapResp> {
        return service.getOutputCap(deviceId, outputId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取输出配置列表配置
     */
    fun getOutputConfig(deviceId: String): Single<GetOutputResp> {
        return service.getOutputConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查探输出口列表配置信息
     * @param req OutputCondReq 输出口列表配置查询条件
     */
    fun getOutputConfigByPage(deviceId: String, req: OutputCondReq): Single<OutputConfigSearchResp> {
        // Uses the same OutputCondReq type as getOutputStatusByPage, but returns configuration
        // rather than status. The same condition object can be reused to page both lists in step.
        return service.getOutputConfigByPage(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展模块能力集合
     * @param outputModuleId Int 模块号
     */
    fun getOutputModCap(deviceId: String, outputModuleId: Int): Single<OutputModuleCapabilityResp> {
        return service.getOutputModCap(deviceId, outputModuleId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查询输出扩展模块信息
     * @param req OutputModuleSearchReq 输出扩展模块查询条件
     */
    fun getOutputModResp(deviceId: String, req: OutputModuleSearchReq): Single<OutputModuleSearchResp> {
        return service.getOutputModResp(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展模块状态
     */
    fun getOutputModStatus(deviceId: String): Single<OutputModStatusResp> {
        return service.getOutputModStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取拓展口异步新增能力
     */
    fun getOutputModuleAddAsyncCap(deviceId: String): Single<OutputModuleModCapResp> {
        // The "add async" capability comes back as a modify-capability type
        // (OutputModuleModCapResp). getRepeaterAddAsyncCap follows the same pattern with
        // RepeaterModCapResp.
        return service.getOutputModuleAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单路输出配置
     * @param id Int 输出ID号
     */
    fun getOutputSingleConfig(deviceId: String, id: Int): Single<ConfigOutputInfo> {
        return service.getOutputSingleConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     *查探输出口列表状态信息
     * @param req OutputCondReq 输出口列表状态查询条件
     */
    fun getOutputStatusByPage(deviceId: String, req: OutputCondReq): Single<OutputSearchResp> {
        return service.getOutputStatusByPage(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取Pace测试信息
     */
    fun getPaceTest(deviceId: String): Single<PaceTestResp> {
        return service.getPaceTest(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取Pace测试结果
     */
    fun getPaceTestResult(deviceId: String): Single<PaceTestResultResp> {
        return service.getPaceTestResult(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取紧急按钮能力
     * @param zoneId Int 防区号
     */
    fun getPanicButtonCap(deviceId: String, zoneId: Int): Single<PanicButtonCapResp> {
        return service.getPanicButtonCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取单个紧急按钮配置
     * @param id Int 紧急按钮号
     */
    fun getPanicButtonItemConfig(
        deviceId: String,
        id: Int
    ): Single<PanicButtonItemResp> {
        return service.getPanicButtonItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取被动红外探测器能力
     */
    fun getPassiveInfraredDetectorCap(deviceId: String, zoneId: Int?): Single<PassiveInfraredDetectorCapResp> {
        // zoneId is nullable here, unlike the other capability calls, and null is passed to the
        // service as is.
        return service.getPassiveInfraredDetectorCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取被动红外探测器探测器配置
     * @param id Int 被动红外探测器号
     */
    fun getPassiveInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): Single<PassiveInfraredDetectorItemResp> {
        return service.getPassiveInfraredDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取上传图片信息推送配置
     * @param id Int ID号
     */
    fun getPictureDevicePush(deviceId: String, id: Int): Single<ResponseStatus> {
        // Returns only a ResponseStatus rather than a configuration bean, so callers get the
        // outcome and no push settings.
        return service.getPictureDevicePush(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头添加能力
     */
    fun getPircamAddCap(deviceId: String): Single<PircamAddCapResp> {
        return service.getPircamAddCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头添加状态
     */
    fun getPircamAddStatus(deviceId: String): Single<PircamAddStatusResp> {
        return service.getPircamAddStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头能力
     */
    fun getPircamCap(deviceId: String, zoneId: Int): Single<PircamCapResp> {
        return service.getPircamCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 控制红外摄像头抓图操作
     * @param zoneId Int 防区号
     * @param req 查询红外摄像头抓图的时间
     */
    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq): Single<QueryPircamCaptureResp> {
        // Unlike the other per-zone calls, this one takes a request body as well as the zone
        // number. Both are forwarded together, and the response type is QueryPircamCaptureResp.
        return service.getPircamCapture(deviceId, zoneId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取红外摄像头内容信息
     */
    fun getPircamItemConfig(deviceId: String, id: Int): Single<PircamItemResp> {
        return service.getPircamItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 公共子系统能力获取
     */
    fun getPublicSubsystemCap(deviceId: String): Single<PublicSubsystemCapResp> {
        return service.getPublicSubsystemCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取公共子系统全部配置
     */
    fun getPublicSubsystemConfig(deviceId: String): Single<PublicSubsystemInfoResp> {
        return service.getPublicSubsystemConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取真实用户信息
     */
    fun getRealUserInfo(deviceId: String): Single<Pair<String, String>> {
        // The result is a bare Pair of two strings. The meaning of first and second is fixed by
        // the service, not by this wrapper.
        return service.getRealUserInfo(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取注册模式CAP
     */
    fun getRegisterModeCap(deviceId: String): Single<RegisterModeCapResp> {
        return service.getRegisterModeCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器异步添加信息
     */
    fun getRemoteCtrlAddAsync(deviceId: String): Single<ConfigRemoteCtrlInfo> {
        // Shares ConfigRemoteCtrlInfo with getRemoteCtrlInfoById, so the same parsing and display
        // code can handle both results.
        return service.getRemoteCtrlAddAsync(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器能力
     */
    fun getRemoteCtrlCap(deviceId: String): Single<RemoteCtrlCapResp> {
        return service.getRemoteCtrlCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 根据ID获取遥控器信息
     * @param id Int 遥控器的ID值
     */
    fun getRemoteCtrlInfoById(
        deviceId: String,
        id: Int
    ): Single<ConfigRemoteCtrlInfo> {
        return service.getRemoteCtrlInfoById(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取遥控器修改能力
     */
    fun getRemoteCtrlModCap(deviceId: String): Single<RemoteCtrlModCapResp> {
        return service.getRemoteCtrlModCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器异步添加能力
     */
    fun getRepeaterAddAsyncCap(deviceId: String): Single<RepeaterModCapResp> {
        return service.getRepeaterAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器能力
     */
    fun getRepeaterCap(deviceId: String): Single<RepeaterCapabilityResp> {
        return service.getRepeaterCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器手动转发信息
     */
    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Single<RepeaterManualForwardResp> {
        // Takes a GetRepeaterManualForwardReq even though it is a read. The request is passed
        // through untouched.
        return service.getRepeaterManualForward(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器手动转发能力
     */
    fun getRepeaterManualForwardCap(deviceId: String): Single<RepeaterManualForwardCapResp> {
        return service.getRepeaterManualForwardCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取中继器实时状态
     */
    fun getRepeaterStatus(deviceId: String): Single<RepeaterStatusResp> {
        return service.getRepeaterStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取配对CAP
     */
    fun getRepeatersMatchCap(deviceId: String): Single<RepeatersMatchCapResp> {
        return service.getRepeatersMatchCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取配对进度
     */
    fun getRepeatersMatchProgress(deviceId: String): Single<RepeatersMatchProgressResp> {
        // Each call returns a single snapshot of progress. Callers that need updates must
        // subscribe again, since the Single completes after one value.
        return service.getRepeatersMatchProgress(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     *
     * 获取管理员设置
     */
    fun getSecurityAdminAccesses(deviceId: String): Single<SecurityAdminAccessesResp> {
        return service.getSecurityAdminAccesses(deviceId)
            .subscribeOn(Schedulers.io())
    }

}
