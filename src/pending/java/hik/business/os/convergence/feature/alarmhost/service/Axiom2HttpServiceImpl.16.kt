package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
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
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq

import ezpm.devicesite.ApiConstants
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.business.os.convergence.feature.alarmhost.service.audio.CustomAudioUploadRepository
import hik.business.os.convergence.model.repository.RepositoryManager

import java.io.File

/**
 * ARouter resolves this service by this path, so callers that look it up by path stop finding it
 * if the path changes.
 */
@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    /**
     * Every method here follows the same pattern. The site id is read when the method is called,
     * not when the result is subscribed. The device request runs only inside flatMapObservable,
     * after the api Single succeeds. If createApi fails, the returned Observable ends with that
     * error and no device call is made.
     */
    override fun setZoneConfig(deviceId: String, id: Int,
            req: ZoneItemConfigInfo): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.setZoneConfig(deviceId, id, req) }
    }

    override fun setZoneMode(deviceId: String,
            req: ZoneModReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.setZoneMode(deviceId, req) }
    }

    override fun startAllDeviceUpgrade(deviceId: String): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startAllDeviceUpgrade(deviceId) }
    }

    override fun startDeviceUpgrade(deviceId: String, type: String,
            id: Int): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startDeviceUpgrade(deviceId, type, id) }
    }

    override fun startSignalStrengthDetection(deviceId: String,
            req: DetectionSignalStrengthModeReq): Observable<DetectionResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.startSignalStrengthDetection(deviceId, req) }
    }

    override fun stopSignalStrengthDetection(deviceId: String,
            req: DetectionSignalStrengthModeReq): Observable<DetectionResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.stopSignalStrengthDetection(deviceId, req) }
    }

    override fun testEmailAsync(deviceId: String,
            req: TestEmailAsyncReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testEmailAsync(deviceId, req) }
    }

    override fun testHttpHost(deviceId: String, id: String,
            req: HttpHostNotificationResp): Observable<HttpHostTestResultResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testHttpHost(deviceId, id, req) }
    }

    override fun testModuleOperateCode(deviceId: String,
            req: TestModuleOperateCodeReq): Observable<TestModuleOperateCodeResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testModuleOperateCode(deviceId, req) }
    }

    override fun testNotificationEmail(deviceId: String,
            req: MailingTestReq): Observable<MailingTestResult> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testNotificationEmail(deviceId, req) }
    }

    override fun testWirelessSiren(deviceId: String, id: Int,
            req: TestSirenCtrlReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testWirelessSiren(deviceId, id, req) }
    }

    override fun testZoneDetection(deviceId: String, zoneId: Int,
            req: DetectionZoneReq): Observable<DetectionResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testZoneDetection(deviceId, zoneId, req) }
    }

    override fun testZoneDetectionStop(deviceId: String, zoneId: Int,
            req: DetectionZoneReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.testZoneDetectionStop(deviceId, zoneId, req) }
    }

    override fun unlockModule(deviceId: String,
            req: UnlockModuleReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.unlockModule(deviceId, req) }
    }

    override fun updateInputChannel(deviceId: String, id: Int,
            channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateInputChannel(deviceId, id, channel) }
    }

    /**
     * This is a different api call from updateUserInfo, even though both take a UserInfo, so the
     * two are not interchangeable.
     */
    override fun updateUser(deviceId: String, id: Int,
            userInfo: UserInfo): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUser(deviceId, id, userInfo) }
    }

    override fun updateUserInfo(deviceId: String, id: Int,
            req: UserInfo): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUserInfo(deviceId, id, req) }
    }

    override fun updateUserPermission(deviceId: String, id: Int,
            req: UserPermission): Observable<ResponseStatus> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.updateUserPermission(deviceId, id, req) }
    }

    /**
     * The result comes only through callBack, never through the return value. This always returns
     * the Disposable from subscribe, and disposing it stops any later callback.
     */
    override fun uploadAudio(deviceId: String, fileName: String, filePath: String,
            callBack: ((String) -> Unit)): Disposable? {
        // If no access token is found for the device, an empty token is sent instead of failing
        // here. The keys and values are passed to the upload as written, so renaming a key changes
        // the request.
        val map = mutableMapOf(Pair("voiceName", fileName), Pair("tagetFormat", "wav"),
            Pair("force", "true"),
            Pair("accessToken", RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(
                deviceId) ?: ""))
        // The upload runs on the subscribeOn scheduler. The callback runs on the observeOn
        // scheduler, so callBack must be safe to call there.
        return CustomAudioUploadRepository.uploadFile(deviceId, File(filePath), map)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ res ->
                val data = res.response
                // A successful reply without a response body is also reported as an empty string,
                // so the caller cannot tell it apart from a request error.
                if (data != null) {
                    // The audioId is passed to callBack as returned.
                    callBack.invoke(data.audioId)
                } else {
                    callBack.invoke("")
                }
            }, {
                //  请求出错 回调 空串表示出错
                callBack.invoke("")
            })
    }

    override fun userCheck(deviceId: String): Observable<UserCheckResponse> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.userCheck(deviceId) }
    }

    override fun clearAlarm(deviceId: String,
            req: SubSysListReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.clearAlarm(deviceId, req) }
    }

    override fun deleteCloudUser(deviceId: String,
            req: DeleteCloudUserReq): Observable<BaseResponseStatusResp> {
        return ApiConstants.SiteOblatixRepository.createApi(Axiom2ModelManager.siteId)
            .flatMapObservable { api -> api.deleteCloudUser(deviceId, req) }
    }
}
