package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtentionConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

// Wraps Axiom2HttpService device queries; each request is subscribed on the shared scheduler Schedulers.io().
class Axiom2HttpUtil {

    /**
     * Each wrapper passes its arguments unchanged to the service method of the same name and adds
     * only subscribeOn. Errors or empty results from the service reach the caller as they are,
     * with no mapping, retry or fallback here.
     */
    fun getCloudUserManageList(deviceId: String): a0<CloudUserManageListResp> {
        return service.getCloudUserManageList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCommunication(deviceId: String): a0<CommunicationResp> {
        return service.getCommunication(deviceId).subscribeOn(Schedulers.io())
    }


    fun getCurrentAddAsyncTransmitter(deviceId: String): a0<TransmitterResp> {
        return service.getCurrentAddAsyncTransmitter(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getCurrentCard(deviceId: String): a0<ConfigCardInfo> {
        return service.getCurrentCard(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCurrentCardReaderAsync(deviceId: String): a0<CardReaderInfo> {
        return service.getCurrentCardReaderAsync(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCurrentRemoteCtrl(deviceId: String): a0<ConfigRemoteCtrlInfo> {
        return service.getCurrentRemoteCtrl(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCurtainInfraredDetectorCap(deviceId: String): a0<CurtainInfraredDetectorCapResp> {
        return service.getCurtainInfraredDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getCurtainInfraredDetectorCap, this variant also forwards zoneId. Pick it when the
     * capability depends on a zone.
     */
    fun getCurtainInfraredDetectorCapNew(
        deviceId: String,
        zoneId: Int
    ): a0<CurtainInfraredDetectorCapResp> {
        return service.getCurtainInfraredDetectorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    fun getCurtainInfraredDetectorItemConfig(
        deviceId: String,
        id: Int
    ): a0<CurtainInfraredDetectorItemResp> {
        return service.getCurtainInfraredDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    fun getCustomAudioCap(deviceId: String): a0<CustomAudioCapResp> {
        return service.getCustomAudioCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCustomAudioConfig(deviceId: String): a0<CustomAudioAllResp> {
        return service.getCustomAudioConfig(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCustomMessageCap(deviceId: String): a0<CustomMessageCapResp> {
        return service.getCustomMessageCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getCustomMessageConfig(deviceId: String): a0<CustomMessageAllResp> {
        return service.getCustomMessageConfig(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceCap(deviceId: String): a0<DeviceCap> {
        return service.getDeviceCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceInfo(deviceId: String): a0<DeviceInfo> {
        return service.getDeviceInfo(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceInfoCap(deviceId: String): a0<DeviceInfoCap> {
        return service.getDeviceInfoCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceTime(deviceId: String): a0<DeviceTimeInfo> {
        return service.getDeviceTime(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceTimeCap(deviceId: String): a0<DeviceTimeCapResp> {
        return service.getDeviceTimeCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getDeviceUpgradePatrollStatus(deviceId: String): a0<DeviceUpgradePatrollStatusResp> {
        return service.getDeviceUpgradePatrollStatus(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The req value is forwarded as given. None of its fields are checked or filled in here, so
     * the caller must build it fully.
     */
    fun getDeviceUpgradeStatus(
        deviceId: String,
        req: UpgradeStatusReq
    ): a0<DeviceUpgradeStatusResp> {
        return service.getDeviceUpgradeStatus(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    fun getEHomeCap(deviceId: String): a0<EHomeCap> {
        return service.getEHomeCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getEHomeInfo(deviceId: String): a0<EHomeInfo> {
        return service.getEHomeInfo(deviceId).subscribeOn(Schedulers.io())
    }

    fun getEHomeList(deviceId: String): a0<EHomeListResp> {
        return service.getEHomeList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getEmailAsyncTestResult(deviceId: String): a0<EmailTestResultResp> {
        return service.getEmailAsyncTestResult(deviceId).subscribeOn(Schedulers.io())
    }

    fun getEventRecordCap(deviceId: String, id: Int): a0<EventRecordCapResp> {
        return service.getEventRecordCap(deviceId, id).subscribeOn(Schedulers.io())
    }

    fun getEventRecordConfig(deviceId: String, id: Int): a0<EventRecordInfo> {
        return service.getEventRecordConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    fun getExDeviceCommonCfg(deviceId: String): a0<ExDeviceCommonResp> {
        return service.getExDeviceCommonCfg(deviceId).subscribeOn(Schedulers.io())
    }

    fun getExDeviceCommonCfgCap(deviceId: String): a0<ExDeviceCommonCapResp> {
        return service.getExDeviceCommonCfgCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getExtensionModuleCap(deviceId: String): a0<ExtensionModuleCapResp> {
        return service.getExtensionModuleCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getExtensionStatus(deviceId: String): a0<ExtensionStatusResp> {
        return service.getExtensionStatus(deviceId).subscribeOn(Schedulers.io())
    }

    fun getExtentionConfig(deviceId: String): a0<ExtentionConfigResp> {
        return service.getExtentionConfig(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * The req value is forwarded as given, with no checks on its fields. The response type differs
     * from the condition type passed in.
     */
    fun getExternalDeviceStatus(
        deviceId: String,
        req: AlarmHostStatusCondInfo
    ): a0<AlarmHostStatusResp> {
        return service.getExternalDeviceStatus(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * This is the only method that may return null. When the service gives null, the safe call
     * skips subscribeOn and returns null, so callers must check for it before subscribing.
     */
    fun getOblatixDeviceCap(deviceId: String): a0<Pair<Boolean, Int>>? {
        return service.getOblatixDeviceCap(deviceId)?.subscribeOn(Schedulers.io())
    }

    fun getOblatixNetwork(deviceId: String): a0<NetworkOBLATIXBean> {
        return service.getOblatixNetwork(deviceId).subscribeOn(Schedulers.io())
    }

    fun getOblatixNetworkCap(deviceId: String): a0<OBLATIXNetworkCap> {
        return service.getOblatixNetworkCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getFTPNotificationCap(deviceId: String): a0<FTPNotificationCapResp> {
        return service.getFTPNotificationCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getFTPNotificationList(deviceId: String): a0<FTPNotificationList> {
        return service.getFTPNotificationList(deviceId).subscribeOn(Schedulers.io())
    }

    fun getFaultCheckCap(deviceId: String): a0<SystemFaultCheckCapResp> {
        return service.getFaultCheckCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getFaultCheckInfo(deviceId: String): a0<SystemFaultCheckInfo> {
        return service.getFaultCheckInfo(deviceId).subscribeOn(Schedulers.io())
    }

    fun getGlassBreakDetectorCap(deviceId: String): a0<GlassBreakDetectorCapResp> {
        return service.getGlassBreakDetectorCap(deviceId).subscribeOn(Schedulers.io())
    }

}
