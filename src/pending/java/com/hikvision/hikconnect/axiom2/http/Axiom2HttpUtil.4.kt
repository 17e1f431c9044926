package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.NetTestCap
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import ezpm.devicetask.DeviceOperationHandler
import ezpm.locator.ServiceLocator
import app.device2.InstallerPermissionInfo
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers

/**
 * HTTP helpers that request device capability and configuration data and
 * return each result as an observable subscribed on the shared scheduler.
 */
class Axiom2HttpUtil {



    /**
     * 获取玻璃破碎能力
     */
    fun getGlassBreakDetectorCapNew(
        deviceId: String, zoneId: Int
    ): a0<GlassBreakDetectorCapResp> {
        // Unlike the heat detector capability, this one is requested per zone, so callers need the
        // zone id before they can ask for it.
        return service.getGlassBreakDetectorCapNew(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取玻璃破碎配置
     */
    fun getGlassBreakDetectorItemConfig(
        deviceId: String, id: Int
    ): a0<GlassBreakDetectorItemResp> {
        // Item configs are fetched by id, one zone at a time; a screen listing several zones
        // issues one request per id.
        return service.getGlassBreakDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取温感防区能力
     */
    fun getHeatDetectorCap(deviceId: String): a0<HeatDetectorCapResp> {
        return service.getHeatDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }


    /**
     * 获取温感防区配置
     */
    fun getHeatDetectorItemConfig(deviceId: String, id: Int): a0<HeatDetectorItemResp> {
        // The capability here is device-wide, but the config is still per zone id.
        return service.getHeatDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取主机配置能力
     */
    fun getHostConfigCap(deviceId: String): a0<HostConfigCapResp> {
        return service.getHostConfigCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取主机控制能力
     */
    fun getHostControlCap(deviceId: String): a0<HostControlCapResp> {
        return service.getHostControlCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获获取HTTP推送能力
     */
    fun getHttpHostCap(deviceId: String): a0<HttpHostNotificationCapResp> {
        return service.getHttpHostCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取http主机列表
     */
    fun getHttpHosts(deviceId: String): a0<HttpHostNotificationListResp> {
        return service.getHttpHosts(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the RacmCap type even though the name points at IPC, so callers read IPC capability
     * fields from that bean.
     */
    fun getIPCCap(deviceId: String): a0<RacmCap> {
        return service.getIPCCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Channel-scoped: the subsystem link is read for one channel id, not for the whole device.
     */
    fun getIPCSubSys(deviceId: String, channelId: Int): a0<IPCLinkSubSys> {
        return service.getIPCSubSys(deviceId, channelId)
            .subscribeOn(Schedulers.io())
    }

    fun getIndoorDualTechnologyDetectorCap(deviceId: String): a0<IndoorDualTechnologyDetectorCapResp> {
        return service.getIndoorDualTechnologyDetectorCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getIndoorDualTechnologyDetectorItemConfig(
        deviceId: String,
        id: Int
    ): a0<IndoorDualTechnologyDetectorItemResp> {
        return service.getIndoorDualTechnologyDetectorItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 输入通道列表
     */
    fun getInputChannelList(deviceId: String): a0<InputProxyChannelList> {
        return service.getInputChannelList(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getInputChannelListCap(deviceId: String): a0<InputProxyChannelListCap> {
        return service.getInputChannelListCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns a single status entry of the list type for one channel id; use
     * getInputChannelStatusList when every channel is needed.
     */
    fun getInputChannelStatus(
        deviceId: String, id: Int
    ): a0<InputProxyChannelStatusList.InputProxyChannelStatus> {
        return service.getInputChannelStatus(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    fun getInputChannelStatusList(deviceId: String): a0<InputProxyChannelStatusList> {
        return service.getInputChannelStatusList(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取远程安装员权限
     */
    fun getInstallerPermission(deviceId: String): a0<InstallerPermissionInfo> {
        // This is the only method with no subscribeOn, so the handler runs on whatever thread
        // subscribes to it. Callers on the main thread must choose a scheduler themselves. The 0
        // is passed through to the handler as given.
        return a0.create(
            DeviceOperationHandler(
                deviceId, 0
            )
        )
    }


    /**
     * 获取远程安装员权限能力
     */
    fun getInstallerPermissionCap(deviceId: String): a0<RemotePermissionCapResp> {
        // Goes through the HTTP service like the others, so capability and value come by different
        // paths; a failure in one does not imply a failure in the other.
        return service.getInstallerPermissionCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Capability for adding keypads asynchronously, separate from the per-keypad capability below,
     * which needs a keypad id.
     */
    fun getKeypadAddAsyncCap(deviceId: String): a0<KeypadModCapResp> {
        return service.getKeypadAddAsyncCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getKeypadCap(deviceId: String, keypadId: Int): a0<KeypadCapResp> {
        return service.getKeypadCap(deviceId, keypadId).subscribeOn(Schedulers.io())
    }

    fun getKeypadStatus(deviceId: String): a0<KeypadStatusResp> {
        return service.getKeypadStatus(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * Per-zone capability, matching the glass break detector rather than the device-wide magnetic
     * contact capability.
     */
    fun getMagnetShockCap(deviceId: String, zoneId: Int): a0<MagnetShockCapResp> {
        return service.getMagnetShockCap(deviceId, zoneId)
            .subscribeOn(Schedulers.io())
    }

    fun getMagnetShockItemConfig(deviceId: String, id: Int): a0<MagnetShockItemResp> {
        return service.getMagnetShockItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    fun getMagneticContactCap(deviceId: String): a0<MagneticContactCapResp> {
        return service.getMagneticContactCap(deviceId).subscribeOn(Schedulers.io())
    }

    fun getMagneticContactItemConfig(deviceId: String, id: Int): a0<MagneticContactItemResp> {
        return service.getMagneticContactItemConfig(deviceId, id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取邮件配置接口
     */
    fun getMailing(deviceId: String): a0<MailingResp> {
        return service.getMailing(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取邮箱能力集
     */
    fun getMailingCapabilities(deviceId: String): a0<MailingCapabilitiesResp> {
        return service.getMailingCapabilities(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取高级智能手机消息推送能力
     */
    fun getMessageSendPhoneAdvancedCap(deviceId: String): a0<MessageSendPhoneAdvancedCap> {
        return service.getMessageSendPhoneAdvancedCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取高级智能手机配置
     */
    fun getMessageSendPhoneAdvancedConfig(deviceId: String): a0<MessageSendPhoneAdvancedListResp> {
        return service.getMessageSendPhoneAdvancedConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getMessageSendPhoneCap(deviceId: String): a0<MessageSendPhoneCapResp> {
        return service.getMessageSendPhoneCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取智能手机配置
     */
    fun getMessageSendPhoneConfig(deviceId: String): a0<MessageSendPhoneListResp> {
        return service.getMessageSendPhoneConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getModuleLockCap(deviceId: String): a0<ModuleLockCapResp> {
        return service.getModuleLockCap(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取模块锁定配置
     */
    fun getModuleLockConfig(deviceId: String): a0<ModuleLockResp> {
        return service.getModuleLockConfig(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Both net test calls are keyed by simId, so the capability and the result must be requested
     * with the same SIM id to match up.
     */
    fun getNetTestCap(deviceId: String, simId: Int): a0<NetTestCap> {
        return service.getNetTestCap(deviceId, simId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取网络测试结果
     */
    fun getNetTestResult(deviceId: String, simId: Int): a0<NetTestResp> {
        return service.getNetTestResult(deviceId, simId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取网络能力集
     */
    fun getNetworkCap(deviceId: String): a0<NetworkCapResp> {
        return service.getNetworkCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    fun getNetworkInterfaces(deviceId: String): a0<NetworkInterfaceResp> {
        return service.getNetworkInterfaces(deviceId).subscribeOn(Schedulers.io())
    }

    /**
     * 获取NTP数据
     */
    fun getNtpDataFromServers(deviceId: String): a0<NTPServer> {
        return service.getNtpDataFromServers(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取在线升级设备列表
     */
    fun getOnlineDeviceUpgrade(
        deviceId: String, req: CommonSearchByPageReq
    ): a0<OnlineUpgradeDeviceResp> {
        // The paging request is passed through unchanged; page bounds and any empty-page handling
        // come from the req and the service, not from this class.
        return service.getOnlineDeviceUpgrade(deviceId, req)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取操作用户权限能力集
     */
    fun getOperatorUserPermissionCap(deviceId: String): a0<OperatorPermissionCapResp> {
        return service.getOperatorUserPermissionCap(deviceId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取室外能力
     */
    fun getOutdoorCap(deviceId: String): a0<OutdoorCapResp> {
        return service.getOutdoorCap(deviceId).subscribeOn(Schedulers.io())
    }
}
