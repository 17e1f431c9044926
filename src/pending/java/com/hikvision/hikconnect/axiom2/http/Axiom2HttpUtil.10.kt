package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * Every method forwards its arguments unchanged to the matching Axiom2HttpService call and adds
 * subscribeOn(Schedulers.io()) before returning. Nothing here subscribes to the returned a0, so the caller
 * decides when and whether it is subscribed. No method checks or rewrites deviceId, ids or request
 * bodies.
 */
object Axiom2HttpUtil {


    /**
     * 设置当前时间
     */
    fun setTime(deviceId: String, time: Time): a0<ResponseStatus> {
        return service.setTime(deviceId, time).subscribeOn(Schedulers.io())
    }

    /**
     * 设置时区
     */
    fun setTimeZone(deviceId: String, timeZone: String): a0<ResponseStatus> {
        return service.setTimeZone(deviceId, timeZone).subscribeOn(Schedulers.io())
    }

    /**
     * 设置发射器配置
     */
    fun setTransmitterConfig(
        deviceId: String,
        req: TransmitterResp
    ): a0<BaseResponseStatusResp> {
        return service.setTransmitterConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置发射器工作模式
     */
    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq): a0<BaseResponseStatusResp> {
        return service.setTransmitterCtrlMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置发射器的外接设备
     */
    fun setTransmitterExternalDetectorConfig(
        deviceId: String,
        req: TransmitterExternalDetectorReq
    ): a0<BaseResponseStatusResp> {
        return service.setTransmitterExternalDetectorConfig(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * UK Certification set
     */
    fun setUKCertification(
        deviceId: String,
        req: UKCertificationInfo
    ): a0<BaseResponseStatusResp> {
        return service.setUKCertification(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 开始所有设备升级状态检测
     */
    fun setUpgradePatrol(deviceId: String): a0<BaseResponseStatusResp> {
        return service.setUpgradePatrol(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 设置用户权限模板
     */
    fun setUserPermissionTemplate(
        deviceId: String,
        req: UserPermissionTemplate
    ): a0<BaseResponseStatusResp> {
        return service.setUserPermissionTemplate(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置水浸探测器输入参数
     * @param id 防区id
     */
    fun setWaterLeakItemConfig(
        deviceId: String,
        id: Int,
        req: WaterLeakItemResp
    ): a0<BaseResponseStatusResp> {
        return service.setWaterLeakItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置Wi-Fi热点
     */
    fun setWirelessAccessPoint(
        deviceId: String,
        pointInfo: WirelessAccessPointInfo,
        id: Int
    ): a0<ResponseStatus> {
        // Callers pass pointInfo before id, but the service call takes id first. The two have
        // different types, so a wrong order fails to compile rather than sending a wrong request.
        return service.setWirelessAccessPoint(deviceId, id, pointInfo).subscribeOn(Schedulers.io())
    }

    /**
     * 设置第simId张2G/3G/LTE SIM卡的参数
     * @param simId 2G/3G/LTE sim卡的id
     */
    fun setWirelessDialConfig(
        deviceId: String,
        req: WirelessDialResp,
        simId: Int
    ): a0<ResponseStatus> {
        // As in setWirelessAccessPoint, simId is the last parameter here but goes second to the
        // service, ahead of req.
        return service.setWirelessDialConfig(deviceId, simId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置无线玻璃拆除探测器输入参数
     * @param id 防区id
     */
    fun setWirelessGlassBreakItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessGlassBreakItemResp
    ): a0<BaseResponseStatusResp> {
        return service.setWirelessGlassBreakItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 配置烟感输入参数
     * @param id 防区id
     */
    fun setWirelessSmokeItemConfig(
        deviceId: String,
        id: Int,
        req: WirelessSmokeItemResp
    ): a0<BaseResponseStatusResp> {
        return service.setWirelessSmokeItemConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区时间过滤参数
     */
    fun setZoneAlarmTimeFilterInfo(
        deviceId: String,
        req: ZoneAlarmTimeFilterInfo
    ): a0<BaseResponseStatusResp> {
        return service.setZoneAlarmTimeFilterInfo(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区指定参数
     * @param id 防区id
     */
    fun setZoneConfig(
        deviceId: String,
        id: Int,
        req: ZoneItemConfigInfo
    ): a0<BaseResponseStatusResp> {
        return service.setZoneConfig(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 设置防区工作模式
     */
    fun setZoneMode(deviceId: String, req: ZoneModReq): a0<BaseResponseStatusResp> {
        return service.setZoneMode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * start 所有设备升级
     */
    fun startAllDeviceUpgrade(deviceId: String): a0<BaseResponseStatusResp> {
        return service.startAllDeviceUpgrade(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 设备升级
     */
    fun startDeviceUpgrade(deviceId: String, type: String, id: Int): a0<ResponseStatus> {
        // type and id are forwarded as given, with no local check against known values.
        return service.startDeviceUpgrade(deviceId, type, id).subscribeOn(Schedulers.io())
    }

    /**
     * 开启所有探测设备信号强度检测
     */
    fun startSignalStrengthDetection(
        deviceId: String,
        req: DetectionSignalStrengthModeReq
    ): a0<DetectionResp> {
        // Start and stop take the same request type and both return DetectionResp.
        return service.startSignalStrengthDetection(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 停止所有探测设备测试回调信号强度的值
     */
    fun stopSignalStrengthDetection(
        deviceId: String,
        req: DetectionSignalStrengthModeReq
    ): a0<DetectionResp> {
        return service.stopSignalStrengthDetection(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 检测收件人邮箱可用性
     */
    fun testEmailAsync(deviceId: String, req: TestEmailAsyncReq): a0<BaseResponseStatusResp> {
        return service.testEmailAsync(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试HTTP上传功能
     */
    fun testHttpHost(
        deviceId: String,
        id: String,
        req: HttpHostNotificationResp
    ): a0<HttpHostTestResultResp> {
        // Here the item id is a String, unlike the Int ids taken by the other per-item methods,
        // and it is passed through as given.
        return service.testHttpHost(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试配置的布防、撤防密码字符串是否可用
     */
    fun testModuleOperateCode(
        deviceId: String,
        req: TestModuleOperateCodeReq
    ): a0<TestModuleOperateCodeResp> {
        return service.testModuleOperateCode(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试通知邮箱
     */
    fun testNotificationEmail(
        deviceId: String,
        req: MailingTestReq
    ): a0<MailingTestResult> {
        return service.testNotificationEmail(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 测试无线警号控制
     * @param id 无线警号的id
     */
    fun testWirelessSiren(
        deviceId: String,
        id: Int,
        req: TestSirenCtrlReq
    ): a0<BaseResponseStatusResp> {
        return service.testWirelessSiren(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * start防区检测状态
     */
    fun testZoneDetection(
        deviceId: String,
        zoneId: Int,
        req: DetectionZoneReq
    ): a0<DetectionResp> {
        // Starting a zone test returns DetectionResp, while testZoneDetectionStop returns only
        // BaseResponseStatusResp. Read detection results from this call's response.
        return service.testZoneDetection(deviceId, zoneId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 停止防区检测状态
     */
    fun testZoneDetectionStop(
        deviceId: String,
        zoneId: Int,
        req: DetectionZoneReq
    ): a0<BaseResponseStatusResp> {
        return service.testZoneDetectionStop(deviceId, zoneId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 解锁设备
     */
    fun unlockModule(deviceId: String, req: UnlockModuleReq): a0<BaseResponseStatusResp> {
        return service.unlockModule(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * 修改输入通道配置信息
     *
     * @param id 输入通道号
     */
    fun updateInputChannel(
        deviceId: String,
        id: Int,
        channel: InputProxyChannelList.InputProxyChannel
    ): a0<ResponseStatus> {
        return service.updateInputChannel(deviceId, id, channel).subscribeOn(Schedulers.io())
    }

    /**
     * 编辑用户/ 账户
     */
    fun updateUser(deviceId: String, id: Int, userInfo: UserInfo): a0<ResponseStatus> {
        // updateUser and updateUserInfo take the same arguments, an Int id and a UserInfo, but
        // call different service methods. Choose between them by the service call, not by the
        // signature.
        return service.updateUser(deviceId, id, userInfo).subscribeOn(Schedulers.io())
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(deviceId: String, id: Int, req: UserInfo): a0<ResponseStatus> {
        return service.updateUserInfo(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 为用户添加新的码片权限
     */
    fun updateUserPermission(
        deviceId: String,
        id: Int,
        req: UserPermission
    ): a0<ResponseStatus> {
        return service.updateUserPermission(deviceId, id, req).subscribeOn(Schedulers.io())
    }

    /**
     * 获取用户 登录 状态
     */
    fun userCheck(deviceId: String): a0<UserCheckResponse> {
        return service.userCheck(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Forwards the subsystem list in req to the service. An empty or null-filled list is sent as
     * is, since nothing here checks it.
     */
    fun clearAlarm(
        deviceId: String,
        req: SubSysListReq
    ): a0<BaseResponseStatusResp> {
        return service.clearAlarm(deviceId, req).subscribeOn(Schedulers.io())
    }

    /**
     * Forwards req to the service unchanged, with no local check of which cloud user it names.
     */
    fun deleteCloudUser(deviceId: String, req: DeleteCloudUserReq): a0<BaseResponseStatusResp> {
        return service.deleteCloudUser(deviceId, req).subscribeOn(Schedulers.io())
    }


}
