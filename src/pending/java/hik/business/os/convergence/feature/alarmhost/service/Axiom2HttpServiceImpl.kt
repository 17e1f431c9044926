package hik.business.os.convergence.feature.alarmhost.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioUploadBean
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.UserInfo
import app.util4.DeviceConfigCache
import ezpm.devicetask.DeviceOperationHandler
import ezpm.service.ServiceManager
import ezpm.site.SEZRepository
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.JuridicalInfoBean
import hik.business.os.convergence.model.bean.ezvizapi.OblatixOkHttpData
import hik.business.os.convergence.model.repository.RepositoryManager
import io.reactivex.Observable
import java.util.HashMap

@Route(path = "/alarmHost/axiom2HttpService")
class Axiom2HttpServiceImpl : Axiom2HttpService {

    companion object {

        private fun getOblatixDeviceCap(deviceSerial: String, oblatixInfo: OblatixInfoBean): Observable<Pair<Boolean, Int/*UpgradePromptRules*/>> {
            ServiceManager.getInstance()
            val oblatixDeviceCapacity = RepositoryManager.getInstance().getOBLATIXDeviceCapacity(deviceSerial)
            return if (oblatixDeviceCapacity != null) {
                Observable.just(true to oblatixDeviceCapacity.upgradePromptRules)
            } else {
                val map = HashMap<String, String>()
                map["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
                map["deviceSerial"] = deviceSerial
                OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
                    .getDeviceCapacity(map)
                    .map(DeviceOperationHandler(deviceSerial, 11))
            }
        }

        /**
         *  Passes the uploaded audio's URL (downgraded to http) to the callback, or an empty string on failure.
         * */
        private fun handleUploadAudio(callback: (String) -> Unit, audio: OblatixOkHttpData<CustomAudioUploadBean?>?) {
            val audioUploadBean = audio?.data
            val audioUrl = audioUploadBean?.url
            if (audio?.code == 200 && audioUrl?.isNotBlank() == true) {
                callback("$audioUrl".replace("https", "http"))
            } else {
                callback("")
            }
        }

        private fun onUploadAudioError(callback: (String) -> Unit, throwable: Throwable) {
            callback("")
        }

        private fun unwrapRealUserInfo(bean: BaseObjectBean<JuridicalInfoBean>): JuridicalInfoBean {
            return BaseObjectBeanUtil.unwrap(bean)
        }

        private fun saveRealUserInfo(deviceId: String, info: JuridicalInfoBean): Observable<Pair<String, String>> {
            Axiom2ModelManager.passwordDigest[deviceId] = info.digestDevice
            Axiom2ModelManager.userName = info.email
            Axiom2ModelManager.userType = if ("1" == info.userType) "installerAdmin" else "installEmployee"
            DeviceConfigCache.getInstance().deviceSerial = info.digestDevice
            DeviceConfigCache.getInstance().deviceName = info.email
            DeviceConfigCache.getInstance().deviceModel = if ("1" == info.userType) "installerAdmin" else "installEmployee"
            return Observable.just(Pair(info.email, if ("1" == info.userType) "installerAdmin" else "installEmployee"))
        }

        private fun emptyRealUserInfo(throwable: Throwable): Pair<String, String> {
            return Pair("", "")
        }
    }

    private inline fun <T> getApi(crossinline action: (Axiom2ISAPIService) -> Observable<T>): Observable<T> {
        return SEZRepository.getISAPIService(Axiom2ModelManager.siteId).flatMapObservable { api -> action(api) }
    }

    private inline fun <T> getParallelApi(deviceSerial: String, crossinline action: (Axiom2ISAPIService) -> Observable<T>): Observable<T> {
        return SEZRepository.getISAPIService(Axiom2ModelManager.siteId).flatMapObservable { api -> action(api) }
    }

    override fun addUser(deviceId: String, req: UserInfo): Observable<UserInfo> {
        return getApi { api ->
            api.addUser(deviceId, req)
        }
    }

    override fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp> {
        return getApi { api ->
            api.addWiredExtDev(deviceId, req)
        }
    }

    override fun addInputChannel(deviceId: String, channel: InputProxyChannelList.InputProxyChannel): Observable<ResponseStatus> {
        return getApi { api ->
            api.addInputChannel(deviceId, channel)
        }
    }

    override fun arm(deviceId: String, req: ArmReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.arm(deviceId, req)
        }
    }

    override fun armAndDisarmFault(deviceId: String, req: ArmAndDisarmFaultReq): Observable<ArmAndDisarmFaultResp> {
        return getApi { api ->
            api.armAndDisarmFault(deviceId, req)
        }
    }

    override fun armSubSys(deviceId: String, id: String, ways: String): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.armSubSys(deviceId, id, ways)
        }
    }

    override fun armSubSysWithPwd(deviceId: String, id: String, ways: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.armSubSysWithPwd(deviceId, id, ways, req)
        }
    }

    override fun bypass(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.bypass(deviceId, id)
        }
    }

    override fun bypassRecover(deviceId: String, id: Int): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.bypassRecover(deviceId, id)
        }
    }

    override fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.cancelDeviceUpgrade(deviceId, req)
        }
    }

    override fun clearAlarm(deviceId: String, id: String): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.clearAlarm(deviceId, id)
        }
    }

    override fun clearAlarmWithPwd(deviceId: String, id: String, req: OperateCodeReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.clearAlarmWithPwd(deviceId, id, req)
        }
    }

    override fun cloudUserAdd(deviceId: String, req: CloudUserManageReq): Observable<AddUserResp> {
        return getApi { api ->
            api.cloudUserAdd(deviceId, req)
        }
    }

    override fun configIPCSubsys(deviceId: String, channelID: Int, req: IPCLinkSubSys): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.configIPCSubsys(deviceId, channelID, req)
        }
    }

    override fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq): Observable<BaseResponseStatusResp> {
        return getApi { api ->
            api.configureUSSDRemainderMode(deviceId, req)
        }
    }

}
