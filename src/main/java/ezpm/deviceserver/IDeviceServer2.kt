/*
 * Declares the device server's requests as signatures only, leaving every behaviour to the
 * implementation. Results come back in four forms: RxJava Observable or Single values, suspend
 * functions that must be called from a coroutine, Kotlin callback lambdas, and a Flutter
 * MethodChannel.Result. The LAN-side settings calls share one login tuple (ip, port, username,
 * pwd, then httpPort, mainType and sdkOverTLS), so callers gather those values once and pass the
 * same set to each call. Cloud-side calls are keyed by deviceSerial, siteId or a request bean
 * instead.
 */
package ezpm.deviceserver

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.Single
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeReq
import hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability
import hik.business.os.convergence.feature.device.remoteconfig.model.BizType
import hik.business.os.convergence.feature.device.remoteconfig.model.BizTypeParam
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestParam
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestResponse
import hik.business.os.convergence.feature.device.upgrade.model.CancelScheduleUpgradeParams
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.business.os.convergence.model.bean.SubDeviceInfo
import hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel
import hik.business.os.convergence.model.bean.device.OblatixStatus
import hik.business.os.convergence.model.bean.isapi.response.SessionCapabilitiesInfoBean
import hik.business.os.convergence.model.bean.param.DevicePwdResetScanBean
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeStatus
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * The device server's requests (DeviceServer2): the device's own SDK/ISAPI/OTAP settings over the
 * LAN, the platform's device, upgrade, health-pool and translation queries, and the Hik-Connect
 * service switches. The capability query (deviceCapShow) is not part of it: its result type is
 * internal to the module.
 */
interface IDeviceServer2 {
    /**
     * Answers synchronously with a String, unlike fetchTranslations below, which hands the whole
     * key-to-text map back through a Single.
     */
    fun translate(key: String): String

    fun fetchTranslations(): Single<Map<String, String>>

    /**
     * Takes the full LAN login tuple; enable says whether the verification code is switched on or
     * off, and the Boolean result arrives through the Observable.
     */
    fun setVerifyCode(
        ip: String, port: Int, username: String, pwd: String, verifyCode: String, enable: Boolean,
        httpPort: Int, mainType: Int, sdkOverTLS: Boolean
    ): Observable<Boolean>

    /**
     * The callback is nullable, so a caller that needs no notice when the sync ends may pass null.
     */
    fun syncDeviceTime(siteId: String, deviceSerial: String, callback: (() -> Unit)?)

    /**
     * The result is nullable and isTeam may be null, so callers must handle a missing
     * SiteDeviceModel.
     */
    suspend fun requestDevice(siteId: String, deviceSerial: String, isTeam: Boolean?): SiteDeviceModel?

    suspend fun getRealHCServiceStatus(deviceSerial: String, adminPwd: String): Boolean

    /**
     * Takes only ip, port, username and pwd, without httpPort, mainType or sdkOverTLS; the
     * capabilities arrive through the callback rather than a return value.
     */
    fun getSessionLoginCapabilities(
        ip: String, port: Int, username: String, pwd: String, callback: (SessionCapabilitiesInfoBean) -> Unit
    )

    /**
     * Both siteId and search are nullable, so either filter may be left out.
     */
    fun fetchHealthDeviceList(siteId: String?, search: String?): Observable<HealthPoolPageModel>

    /**
     * Same login tuple as setVerifyCode; targetPort and portKind name the port to change.
     */
    fun setPortByNetSDK(
        ip: String, port: Int, username: String, pwd: String, targetPort: Int, portKind: String,
        httpPort: Int, mainType: Int, sdkOverTLS: Boolean
    ): Observable<Boolean>

    /**
     * Returns nothing, so a caller cannot tell from this call when the update has finished.
     */
    fun updateSiteDeviceList(siteId: String)

    fun fetchHealthPoolPackage(): Observable<HealthPoolPackageModel>

    /**
     * Shares its three parameters with reOpenRadarHCService and openHCService; the nullable
     * ErrorInfo lets a null result stand apart from a reported error.
     */
    suspend fun radarEnableHcService(deviceSerial: String, adminPwd: String, verifyCode: String): ErrorInfo?

    fun fetchUpgradeReleaseNote(companyId: String, deviceSerial: String, productType: String): Observable<DeviceUpgradeReleaseNoteBean>

    fun setTimeInfoByNetSDK(
        ip: String, port: Int, username: String, pwd: String, ntpService: String, zone: String,
        httpPort: Int, mainType: Int, sdkOverTLS: Boolean
    ): Observable<Boolean>

    /**
     * The sub-device queries below are keyed by deviceSerial alone and each answers once through a
     * Single.
     */
    fun getSubDeviceInfoList(deviceSerial: String): Single<List<SubDeviceInfo>>

    fun isSupportSubDeviceUpgradeChannels(deviceSerial: String): Single<Boolean>

    fun getSubDeviceUpgradeStatusList(deviceSerial: String): Single<List<SubDeviceUpgradeStatus>>

    suspend fun reOpenRadarHCService(deviceSerial: String, adminPwd: String, verifyCode: String): ErrorInfo?

    fun getSwitchConfigCap(
        activity: FragmentActivity, siteId: String, deviceSerial: String, callback: (SwitchConfigCapability) -> Unit
    )

    /**
     * Replies through the Flutter result object instead of a return value; a MethodChannel.Result
     * takes a single reply.
     */
    fun queryByNetSDK(
        ip: String, port: Int, username: String, pwd: String, httpPort: Int, mainType: Int,
        sdkOverTLS: Boolean, callback: io.flutter.plugin.common.MethodChannel.Result
    )

    fun remoteConfigCustomRequest(param: CustomRequestParam): Observable<CustomRequestResponse>

    fun getBizType(param: BizTypeParam): Observable<BizType>

    fun requestDeviceUpgradeInfo(devices: RequestDeviceUpgradeStatus): Observable<DeviceUpgradeStatusBean>

    fun inspectDeviceUpgradeInfo(req: InspectUpgradeReq): Observable<InspectUpgradeModel>

    suspend fun resetPwdByScanCode(encrypt: String): DevicePwdResetScanBean

    suspend fun sendEmailByScanCode(email: String, encrypt: String)

    /**
     * T is unbounded, so the signature puts no constraint on the model type in the list.
     */
    fun <T> openAutoRecordSynthesis(models: List<T>)

    fun cancelDeviceScheduleUpgrade(params: CancelScheduleUpgradeParams): Observable<Boolean>

    fun getOblatixStatus(
        ip: String, port: Int, username: String, pwd: String, httpPort: Int, mainType: Int, sdkOverTLS: Boolean
    ): Observable<OblatixStatus>

    /**
     * Same four login values as getSessionLoginCapabilities; the callback gets a non-null
     * ErrorInfo.
     */
    fun checkOTAPLogin(ip: String, port: Int, username: String, pwd: String, callback: (ErrorInfo) -> Unit)

    /**
     * Callback form of the cloud service switch, reporting success as a Boolean instead of an
     * ErrorInfo.
     */
    fun openHCService(deviceSerial: String, adminPwd: String, verifyCode: String, callback: (Boolean) -> Unit)

    fun isSupportWhiteLightOrBeep(deviceSerial: String): Single<Boolean>
}
