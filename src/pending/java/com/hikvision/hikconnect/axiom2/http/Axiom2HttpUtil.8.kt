package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * A stateless forwarder over one shared Axiom2HttpService. It does no validation, null checks or
 * range checks on deviceId, id, userId or req. Whatever the caller passes reaches the service
 * unchanged and in the same argument order.
 */
class Axiom2HttpUtil {


    /**
     * 分页查询中继器配置
     */
    fun searchRepeaterConfigByPage(deviceId : String, req: RepeaterConfigSearchByPageReq): a0<RepeaterConfigSearchByPageResp> {
        // Putting subscribeOn(Schedulers.io()) here means callers get the request scheduled on Schedulers.io() without
        // choosing a scheduler themselves. Most methods below follow the same pattern.
        return service.searchRepeaterConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 分页查询声光报警器配置
     */
    fun searchSirenConfigByPage(deviceId : String, req: SirenConfigSearchByPageReq): a0<SirenConfigSearchByPageResp> {
        return service.searchSirenConfigByPage(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 查询子系统配置
     */
    fun searchSubSysConfig(deviceId : String, req: SubsysConfigSearchReq): a0<SubsysConfigSearchResp> {
        return service.searchSubSysConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 高级配置
     */
    fun setAdvanceConfig(deviceId : String, req: AdvanceConfigInfo): a0<BaseResponseStatusResp> {
        return service.setAdvanceConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置报警接收中心配置
     */
    fun setArcConfig(deviceId : String, id: Int, req: ArcConfigListResp.ArcConfigResp): a0<BaseResponseStatusResp> {
        // The id is passed next to req, not read out of it, so the service receives whatever value
        // the caller supplies here. setCOItemConfig, setCardConfig, setCardReaderConfig and the
        // other detector and keypad setters use the same deviceId, id, req order.
        return service.setArcConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置COItem配置
     */
    fun setCOItemConfig(deviceId : String, id:Int, req: COItemResp): a0<BaseResponseStatusResp> {
        return service.setCOItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置卡片
     */
    fun setCardConfig(deviceId: String, id:Int, req: ConfigCardInfo): a0<BaseResponseStatusResp> {
        return service.setCardConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置卡片模式
     */
    fun setCardMode(deviceId: String, req: CardModReq): a0<BaseResponseStatusResp> {
        return service.setCardMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置读卡器基础配置
     */
    fun setCardReaderConfig(deviceId: String, id: Int, req: CardReaderInfo): a0<BaseResponseStatusResp> {
        return service.setCardReaderConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置读卡器的功能配置
     */
    fun setCardReaderMode(deviceId: String, req: CardReaderModReq): a0<BaseResponseStatusResp> {
        return service.setCardReaderMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置认证标准
     */
    fun setCertiStandard(deviceId: String, req: CertificationStandardReq): a0<BaseResponseStatusResp> {
        return service.setCertiStandard(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 管理云用户
     */
    fun setCloudUser(deviceId: String, userId:Int, req: CloudUserManageReq): a0<BaseResponseStatusResp> {
        // The userId is forwarded unchanged as the second argument. Unlike most id-taking setters,
        // it names a cloud user rather than an item id, but the call shape is the same.
        return service.setCloudUser(deviceId, userId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置幕帘探测器配置
     */
    fun setCurtainInfraredDetectorItemConfig(deviceId: String, id: Int, req: CurtainInfraredDetectorItemResp): a0<BaseResponseStatusResp> {
        return service.setCurtainInfraredDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置声音素材
     */
    fun setCustomAudioConfig(deviceId: String, req: CustomAudioResp): a0<CustomAudioResp> {
        // Unlike the status-returning setters, this one and setCustomMessageConfig hand back the
        // same type they send. Callers therefore receive a CustomAudioResp, or a
        // CustomMessageResp, and not a status object.
        return service.setCustomAudioConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置自定义信息
     */
    fun setCustomMessageConfig(deviceId: String, req: CustomMessageResp): a0<CustomMessageResp> {
        return service.setCustomMessageConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置设备显示顺序
     */
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq): a0<BaseResponseStatusResp> {
        return service.setDeviceDisplaySequence(deviceId, req)
    }

    /**
     * 设置设备信息
     */
    fun setDeviceInfo(deviceId: String, req: DeviceInfo): a0<ResponseStatus> {
        // This setter returns ResponseStatus, not BaseResponseStatusResp. So do setEHomeInfo,
        // setEHomeInfoById, setOblatixNetwork, setFTPNotification and setHttpHosts. Code handling
        // results must expect either status type, depending on which setter it called.
        return service.setDeviceInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置设备时间
     */
    fun setDeviceTime(deviceId: String, req: DeviceTimeInfo): a0<BaseResponseStatusResp> {
        return service.setDeviceTime(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EHome配置
     */
    fun setEHomeInfo(deviceId: String, req: EHomeInfo): a0<ResponseStatus> {
        return service.setEHomeInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EHome配置
     */
    fun setEHomeInfoById(deviceId: String, id:Int, req: EHomeInfo): a0<ResponseStatus> {
        // The only difference from setEHomeInfo is the extra id. It goes to the service as a
        // separate argument, between deviceId and req, so the same EHomeInfo body can be sent with
        // different ids.
        return service.setEHomeInfoById(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置事件记录配置
     */
    fun setEventRecordConfig(deviceId: String, id: Int, req: EventRecordInfo): a0<BaseResponseStatusResp> {
        return service.setEventRecordConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置拓展设备共同配置
     */
    fun setExDeviceCommonCfg(deviceId: String, req: ExDeviceCommonResp): a0<BaseResponseStatusResp> {
        return service.setExDeviceCommonCfg(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置扩展模块配置
     */
    fun setExtensionConfig(deviceId: String, id:Int, req: ExtensionModuleResp): a0<BaseResponseStatusResp> {
        return service.setExtensionConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置EZVIZ网络配置
     */
    fun setOblatixNetwork(deviceId: String, req: NetworkOBLATIXBean): a0<ResponseStatus> {
        return service.setOblatixNetwork(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置FTP配置
     */
    fun setFTPNotification(deviceId: String, id: Int, req: FTPNotificationResp): a0<ResponseStatus> {
        return service.setFTPNotification(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置系统诊断情况
     */
    fun setFaultCheckInfo(deviceId: String, req: SystemFaultCheckInfo): a0<BaseResponseStatusResp> {
        return service.setFaultCheckInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置破碎探测器配置
     */
    fun setGlassBreakDetectorItemConfig(deviceId: String, id: Int, req: GlassBreakDetectorItemResp): a0<BaseResponseStatusResp> {
        return service.setGlassBreakDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置热探测器配置
     */
    fun setHeatDetectorItemConfig(deviceId: String, id: Int, req: HeatDetectorItemResp): a0<BaseResponseStatusResp> {
        return service.setHeatDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置Http监听服务器
     */
    fun setHttpHosts(deviceId: String, req: HttpHostNotificationListResp): a0<ResponseStatus> {
        return service.setHttpHosts(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置双鉴探测器配置
     */
    fun setIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int, req: IndoorDualTechnologyDetectorItemResp): a0<BaseResponseStatusResp> {
        return service.setIndoorDualTechnologyDetectorItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置键盘基础配置
     */
    fun setKeypadConfig(deviceId: String, id: Int, req: KeypadInfo): a0<BaseResponseStatusResp> {
        return service.setKeypadConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置键盘的功能选项配置
     */
    fun setKeypadMode(deviceId: String, req: KeypadModReq): a0<BaseResponseStatusResp> {
        return service.setKeypadMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置震动探测器的配置
     */
    fun setMagnetShockItemConfig(deviceId: String, id: Int, req: MagnetShockItemResp): a0<BaseResponseStatusResp> {
        return service.setMagnetShockItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置门磁的配置
     */
    fun setMagneticContactItemConfig(deviceId: String, id: Int, req: MagneticContactItemResp): a0<BaseResponseStatusResp> {
        return service.setMagneticContactItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }
}
