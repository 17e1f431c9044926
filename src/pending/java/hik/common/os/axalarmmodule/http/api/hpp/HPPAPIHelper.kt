/*
 * Routes the alarm module's device calls through per-device OTAP SaaS Retrofit proxies and turns
 * their wrapped replies into typed RxJava streams. Each public method picks a proxy with
 * getSaasAPI, which keeps one proxy per device id prefix (the text before the first '-') and
 * builds it on first use through initSaasAPI and the shared builderConfig. Most calls go through
 * operateDevice, getFeature, getFeatureFromDevice or setFeatureToDevice with a scope pair, a
 * domain and an identifier. The HCOtapBaseResp reply then goes to getObservable, which checks
 * meta.code for 200 and either parses data, returns a fixed value or emits OtapException.
 * Sub-device add, scan and delete target the current device held by AXEcoDataManager instead of a
 * caller id, and getProfileSync makes one blocking OkHttp request outside this path.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import support.ErrorEmitter
import support.ServiceProvider
import android.content.Context
import android.util.ArrayMap
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.utils.HCTypeAdapters
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapInterface
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO
import hik.common.os.axalarmmodule.http.dto.ModuleLockParamDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.SubSystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.SubSystemTimeParamDTO
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.req.ArmFaultConfirmReq
import hik.common.os.axalarmmodule.http.req.CloudPushParamReq
import hik.common.os.axalarmmodule.http.req.CommonDetectionReq
import hik.common.os.axalarmmodule.http.req.DomainFunctionReq
import hik.common.os.axalarmmodule.http.req.GetFaultReq
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.PhonePushParamReq
import hik.common.os.axalarmmodule.http.req.SearchByChildIdReq
import hik.common.os.axalarmmodule.http.req.SearchByPageReq
import hik.common.os.axalarmmodule.http.req.SearchBySubSystemIdReq
import hik.common.os.axalarmmodule.http.req.SearchByZoneIdPageReq
import hik.common.os.axalarmmodule.http.req.SearchDeviceSummaryReq
import hik.common.os.axalarmmodule.http.req.SearchModuleLockByPageReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.req.ZoneByPassReq
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.CommonSupportInfoResp
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.http.resp.DeviceSummaryItemResp
import hik.common.os.axalarmmodule.http.resp.DomainFunctionResp
import hik.common.os.axalarmmodule.http.resp.DomainResp
import hik.common.os.axalarmmodule.http.resp.ExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.GetFaultResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ResourceResp
import hik.common.os.axalarmmodule.http.resp.SearchByPageResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.http.resp.SubSystemStatusResp
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserRemoteResp
import hik.common.os.axalarmmodule.http.resp.WalkTestItemResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneByPassResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.http.resp.base.OtapBaseResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import io.reactivex.Observable
import core.OptionPressHandler
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object there is one instance, so every caller shares both proxy caches, and
 * getInstance hands back this same instance.
 */
object HPPAPIHelper : OtapInterface {

    /**
     * Resolved once, when the object is first touched, so AlarmModuleService must already be
     * registered with ServiceProvider by then; builderConfig and initSaasAPI read the host URL,
     * interceptors and cookie jar through this one reference.
     */
    private val apiService = ServiceProvider.getService(AlarmModuleService::class.java)

    /**
     * Passed to OTAPClient for every SaaS proxy built in initSaasAPI, so each device's Retrofit
     * stack gets the same interceptors, converter, call adapter and cookie jar.
     */
    private val builderConfig = object : IOTAPBuilderConfig {
        override fun getInterceptors(): List<Interceptor> {
            // The service's list is returned as it stands whenever OTAPClient asks, so the
            // interceptors are whatever the service holds at the moment a proxy is built.
            return apiService.logicInterceptors
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            builder.apply {
                // Gson is built with HCTypeAdapters.STRING registered for String, so every String
                // in a SaaS reply is read through that adapter, including the raw data payload
                // that getObservable parses later.
                addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapter(
                                String::class.java,
                                HCTypeAdapters.STRING
                            ).create()
                    )
                )
                // The RxJava2 adapter lets SaaSAPI methods return Observable, and every method in
                // this object chains on that Observable.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }
            return builder
        }

        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return builder.apply {
                // Cookies are stored in and read from the service's cookie jar rather than a jar
                // private to this client.
                cookieJar(apiService.cookieJar)
            }
        }
    }
    /**
     * Per-device SaaS proxies, keyed by the part of the device id before the first '-'. They are
     * filled lazily by initSaasAPI and never removed here.
     */
    private val saasApiMap: ArrayMap<String, SaaSAPI> = ArrayMap()
    /**
     * Per-device OpenAPI proxies, keyed the same way as saasApiMap and filled by initOpenAPI.
     */
    private val openApiMap: ArrayMap<String, OpenAPI> = ArrayMap()

    /**
     * Turns a raw SaaS reply into a typed stream. On success, handle takes priority, then clazz,
     * then typeOfT. Each caller here passes exactly one of them. With handle = Unit the data field
     * is never parsed, which suits commands whose reply carries nothing the caller needs.
     */
    private inline fun <reified T : Any> Observable<HCOtapBaseResp<String>>.getObservable(
        clazz: Class<T>? = null,
        typeOfT: Type? = null,
        handle: T? = null
    ): Observable<T> {
        // Retrofit's RxJava Observable is cold, so nothing is sent until subscription. flatMap
        // then turns each reply into a one-item stream that either completes or fails.
        return flatMap { resp ->
            Observable.create<T> { emitter ->
                // 成功时优先返回 handle, 否则按 clazz / typeOfT 解析 data
                if (resp.meta?.code == 200) {
                    // Example: a 200 reply whose data is a JSON array, with typeOfT set for
                    // List<UserPermissionDTO>, yields that list. The same reply with handle = Unit
                    // yields Unit and the array is ignored.
                    val result: T = handle ?: JsonUtils.fromJson(resp.data, clazz ?: typeOfT)
                    emitter.onNext(result)
                    emitter.onComplete()
                } else {
                    // A missing meta gives a null code, which is not 200, so it ends up here as
                    // OtapException(null, null). A code of 500 with message 'busy' becomes
                    // OtapException('500', 'busy').
                    emitter.onError(OtapException(resp.meta?.code?.toString(), resp.meta?.message))
                }
            }
        }
    }

    /**
     * Only the text before the first '-' selects the proxy, so 'ABC123-5' and 'ABC123' share one
     * OpenAPI. An id with no '-' is used whole as the key.
     */
    private fun getOpenAPI(devId: String): OpenAPI {
        val deviceInfo = devId.split("-")
        return openApiMap[deviceInfo[0]] ?: initOpenAPI(deviceInfo[0])
    }

    /**
     * Uses the same prefix rule as getOpenAPI, so child-qualified ids such as 'ABC123-7' reuse the
     * parent's SaaS proxy. On a cache miss, initSaasAPI builds a proxy and stores it under the
     * prefix.
     */
    private fun getSaasAPI(devId: String): SaaSAPI {
        val deviceInfo = devId.split("-")
        return saasApiMap[deviceInfo[0]] ?: initSaasAPI(deviceInfo[0])
    }

    private fun initOpenAPI(deviceId: String): OpenAPI {
        // Every device key gets its proxy from the service-wide Retrofit instance, which is
        // fetched from ServiceProvider again on each build instead of through apiService.
        val api = ServiceProvider.getService(AlarmModuleService::class.java).retrofit
            .create(OpenAPI::class.java)
        openApiMap[deviceId] = api
        return api
    }

    private fun initSaasAPI(deviceId: String): SaaSAPI {
        // Request parameters for one device: the service host URL, the device id and an empty
        // third value, in SaaS mode with the OBLATIX data conversion.
        val param = OTAPRequestParam(
            apiService.hostUrl,
            deviceId,
            "",
            OTAPMode.SAAS_MODE,
            DataConvertType.OBLATIX_TYPE
        )
        // The OTAP request is built with builderConfig, so the Gson String adapter, the RxJava
        // adapter, the interceptors and the cookie jar all apply to this device's proxy.
        val protocol = OTAPClient.getInstance()
            .getOTAPRequest(param, builderConfig)
        // Logging is switched on each time a proxy is built. The switch is set on the OTAPClient
        // returned by getInstance, not on this proxy.
        OTAPClient.getInstance().switchLog(true)
        val api = protocol.retrofit().create(SaaSAPI::class.java)
        // Once stored, a later getSaasAPI call with the same key reuses this proxy instead of
        // building another.
        saasApiMap[deviceId] = api
        return api
    }

    /**
     * Callers that hold the OtapInterface reach this same singleton and its caches.
     */
    override fun getInstance(): OtapInterface {
        return this
    }

    /**
     * The target is the current device held by AXEcoDataManager, whatever the request was prepared
     * for, and that device's additionInfo travels with the converted request. The reply is
     * returned as it arrives, without the meta.code check that getObservable applies.
     */
    override fun addSubDevice(req: AddSubDeviceReq): Observable<SubDeviceCommonResp> {
        val currentDevice = AXEcoDataManager
        return getSaasAPI(currentDevice.deviceId).addSubDevice(
            currentDevice.deviceId,
            req.convert(),
            currentDevice.additionInfo
        )
    }

    /**
     * The named arguments leave the two scope arguments to SaaSAPI's defaults, as Kotlin requires
     * defaults for any parameter a call skips. The reply data is parsed into UserIdDTO.
     */
    override fun addUser(
        devId: String,
        req: UserConfigDTO
    ): Observable<UserIdDTO> {
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "AddUserInfo",
            body = req
        ).getObservable(UserIdDTO::class.java)
    }

    /**
     * Uses the device-wide scope pair ('global', '0') with the list command CtrlSubSystemArmList.
     * The whole req is the body, and the reply data is parsed into ArmResp.
     */
    override fun arm(
        devId: String,
        req: OperateSubSystemReq
    ): Observable<ArmResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "CtrlSubSystemArmList",
            req
        ).getObservable(ArmResp::class.java)
    }

    /**
     * The whole list is sent as one body. With handle = Unit only meta.code is checked, and any
     * reply data is dropped.
     */
    override fun armFaultConfirm(
        devId: String,
        req: List<ArmFaultConfirmReq>
    ): Observable<Unit> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SetSubSystemFaultArmConfirm",
            req
        ).getObservable(handle = Unit)
    }

    /**
     * The UserDeleteReq goes out as one body. Success yields Unit and a non-200 code yields
     * OtapException.
     */
    override fun batchDeleteUserInfo(
        devId: String,
        req: UserDeleteReq
    ): Observable<Unit> {
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "BatchDeleteUserInfoCfg",
            body = req
        ).getObservable(handle = Unit)
    }

    /**
     * The second positional argument is childId here, where most calls pass 'global', so the scope
     * names the child while the proxy is still picked by devId.
     */
    override fun batchZoneByPass(
        devId: String,
        childId: String,
        req: ZoneByPassReq
    ): Observable<ZoneByPassResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            childId,
            "0",
            "ZoneMgr",
            "CtrlZoneBypassList",
            req
        ).getObservable(ZoneByPassResp::class.java)
    }

    /**
     * Same scope and domain as arm and disarm, with only the identifier changed. No payload is
     * parsed, so success is reported as Unit.
     */
    override fun clearAlarm(devId: String, req: OperateSubSystemReq): Observable<Unit> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "CtrlSubSystemClearAlarmList",
            req
        ).getObservable(handle = Unit)
    }

    /**
     * Scopes the command to one subsystem with the pair ('SubSystem', subsystemId) and the
     * singular CtrlSubSystemArm. arm, by contrast, uses the global pair and the list command.
     */
    override fun ctrlSingleSubsystemArm(devId: String, subsystemId: String, req: OperateSubSystemReq): Observable<ArmResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "SubSystem",
            subsystemId,
            "AlarmSubSystemMgr",
            "CtrlSubSystemArm",
            req
        ).getObservable(ArmResp::class.java)
    }

    /**
     * Each child id becomes its own HppDeleteChildDeviceReq. For example, ['1', '2'] becomes two
     * requests with childDevID '1' and '2', and a null delChildList sends an empty list.
     */
    override fun deleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> {
        val deleteReqList = ArrayList<HppDeleteChildDeviceReq>()
        req.delChildList?.forEach {
            HppDeleteChildDeviceReq().apply {
                childDevID = it
            }.also { deleteReqList.add(it) }
        }
        // As in addSubDevice, the target and additionInfo come from AXEcoDataManager's current
        // device, and the reply skips getObservable.
        val currentDevice = AXEcoDataManager
        return getSaasAPI(currentDevice.deviceId).deleteSubDevice(
            currentDevice.deviceId,
            deleteReqList,
            currentDevice.additionInfo
        )
    }

    /**
     * The user id alone forms the body, with default scope. Success is Unit.
     */
    override fun deleteUser(devId: String, req: UserIdDTO): Observable<Unit> {
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "DeleteUserInfoCfg",
            body = req
        ).getObservable(handle = Unit)
    }

    /**
     * A device-wide disarm on the global scope. Success is reported as Unit only, and no
     * per-subsystem result is parsed.
     */
    override fun disarm(devId: String, req: OperateSubSystemReq): Observable<Unit> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "CtrlSubSystemDisarmList",
            req
        ).getObservable(handle = Unit)
    }

    /**
     * Reads through getFeatureFromDevice. The data array needs a TypeToken because Java erases the
     * generic List<DeviceSummaryItemResp>, so no Class object can describe it.
     */
    override fun getDeviceSummaryInfo(devId: String): Observable<List<DeviceSummaryItemResp>> {
        return getSaasAPI(devId).getFeatureFromDevice(
            devId,
            "global",
            "0",
            "AlarmDeviceInfoMgr",
            "DeviceSummaryInfo"
        ).getObservable(typeOfT = object : TypeToken<List<DeviceSummaryItemResp>>() {}.type)
    }

    /**
     * The DomainFunctionReq body selects what to query under the DynamicCapability domain, and the
     * reply is parsed into DomainFunctionResp.
     */
    override fun getDomainFunction(
        devId: String,
        req: DomainFunctionReq
    ): Observable<DomainFunctionResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "DynamicCapability",
            "GetFunctions", // URI 的交互接口标识
            req
        ).getObservable(DomainFunctionResp::class.java)
    }

    /**
     * Sends an empty string as the body, where the other bodiless commands here send '{}'.
     */
    override fun getDomains(devId: String): Observable<DomainResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "DynamicCapability",
            "GetDomains",
            ""
        ).getObservable(DomainResp::class.java)
    }

    /**
     * The GetFaultReq body goes to SystemDetectionMgr on the global scope, and the reply is parsed
     * into GetFaultResp. getSystemFaultInfo uses a different identifier and no request object.
     */
    override fun getFaultInfo(
        devId: String,
        req: GetFaultReq
    ): Observable<GetFaultResp> {
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "SystemDetectionMgr",
            "GetSysFaultInfo",
            req
        ).getObservable(GetFaultResp::class.java)
    }

    /**
     * getFeature takes no body argument, so nothing is sent but the path parts. The data is parsed
     * into HostStatusResp.
     */
    override fun getHostStatus(devId: String): Observable<HostStatusResp> {
        return getSaasAPI(devId).getFeature(
            devId,
            "global",
            "0",
            "AlarmSystemMgr",
            "HostStatus"
        ).getObservable(HostStatusResp::class.java)
    }

    /**
     * Reads the same InfoMgr/DeviceLanguage feature that setLanguage writes.
     */
    override fun getLanguage(devId: String): Observable<LanguageTypeDTO> {
        return getSaasAPI(devId).getFeature(
            devId,
            "global",
            "0",
            "InfoMgr",
            "DeviceLanguage",
        ).getObservable(LanguageTypeDTO::class.java)
    }

    /**
     * Relies on SaaSAPI's defaults for the scope pair and types the reply list through TypeToken.
     * The remote counterpart is getRemoteUserPermissionList.
     */
    override fun getLocalUserPermissionList(devId: String): Observable<List<UserPermissionDTO>> {
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "UserMgr",
            identifier = "UserLocalPermissionList",
        ).getObservable(typeOfT = object : TypeToken<List<UserPermissionDTO>>() {}.type)
    }

    /**
     * Reads the MC linkage capability on the global scope and parses it into
     * CommonSupportInfoResp.
     */
    override fun getMCLinkageSupportInfo(devId: String): Observable<CommonSupportInfoResp> {
        return getSaasAPI(devId).getFeature(
            devId,
            "global",
            "0",
            "MCDetectionMgr",
            "MCLinkageSupportInfo",
        ).getObservable(CommonSupportInfoResp::class.java)
    }

    /**
     * The proxy comes from AXEcoDataManager's current device, while the request is addressed to
     * deviceSerial. A null multiDevicePropReqList is sent as an empty list.
     */
    override fun getMultiPropFromShadow(
        devIds: List<String>,
        req: MultiPropShadowReq,
        deviceSerial: String,
        isShared: Boolean?
    ): Observable<List<MultiPropShadowResp.PropShadowItem>> {
        return getSaasAPI(AXEcoDataManager.deviceId).getPropByShadow(deviceSerial, req.multiDevicePropReqList ?: emptyList())
            .flatMap { resp ->
                Observable.create<List<MultiPropShadowResp.PropShadowItem>> { emitter ->
                    if (resp.meta?.code != 200) {
                        // This reply does not pass through getObservable, so the 200 check and the
                        // OtapException are repeated here.
                        emitter.onError(
                            OtapException(
                                resp.meta?.code?.toString(),
                                resp.meta?.message
                            )
                        )
                    } else {
                        // Flattens the nested reply, appending each item's propResps in order. For
                        // example, two items holding 3 and 1 props give a list of 4. A null data
                        // field, or all-null propResps, emits an empty list.
                        val propShadowList = ArrayList<MultiPropShadowResp.PropShadowItem>()
                        resp.data?.forEach { propShadowHppItem ->
                            propShadowHppItem.propResps?.forEach {
                                // Each prop's raw value is converted by StringUtil using its
                                // domainId and propId, and the result is stored on the same object
                                // that goes into the list.
                                it.data = StringUtil.convertJson2Obj(it.value, it.domainId, it.propId)
                                propShadowList.add(it)
                            }
                        }
                        emitter.onNext(propShadowList)
                        emitter.onComplete()
                    }
                }
            }
    }

    override fun getOkhttpClient(deviceSerial: String): OkHttpClient? {
        // Returns the AlarmModuleService OkHttpClient looked up through OptionPressHandler, the
        // same client for any deviceSerial. A null result makes getProfileSync return null at
        // once.
        return OptionPressHandler.getInstance().getService(AlarmModuleService::class.java).okhttp
    }

    override fun getProductProfile(devId: String, req: ProductProfileReq): Observable<ProductProfileResp> {
        // Null flags fall back to needSchema true, checkMD5 false and needGzip true, the same
        // values getProfileSync writes into its query string.
        return getSaasAPI(devId).getProductProfile(
            devId,
            req.needSchema ?: true,
            req.checkMD5 ?: false,
            req.needGzip ?: true
        ).flatMap { resp ->
            Observable.create<ProductProfileResp> { emitter ->
                if (resp.meta?.code == 200 && resp.data?.gzipProfile != null) {
                    // Success needs both code 200 and a gzipProfile. The profile is unzipped into
                    // unGzipProfile on the reply's own data object, and that object is then
                    // emitted.
                    val dataResp = resp.data
                    dataResp?.unGzipProfile = StringUtil.unGZip(resp.data?.gzipProfile)
                    emitter.onNext(dataResp!!)
                    emitter.onComplete()
                } else {
                    // Any other reply, including a 200 with no gzipProfile, is reported through
                    // ErrorEmitter instead of as OtapException.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                }
            }
        }
    }

    /**
     * Blocks the calling thread for a full HTTP round trip, so it must not run on Android's main
     * thread. It returns whatever AlarmModuleDbHelper.saveProductProfileSync returns for the
     * unzipped profile. It returns null when there is no client, the call throws IOException or is
     * not successful, the body is null, the code is not 200, gzipProfile is missing or context is
     * null.
     */
    override fun getProfileSync(deviceSerial: String, context: Context?): String? {
        val client = getOkhttpClient(deviceSerial)
        if (client != null) {
            // The domain is given a trailing '/' when it lacks one, and one that already ends in
            // '/' is kept as is, so the relative path below joins with exactly one slash.
            val host = ServiceProvider.getService(AlarmModuleService::class.java).domain.run {
                if (!this.endsWith("/")) "$this/" else this
            }
            // The POST carries an empty form-encoded body. The deviceSerial header names the
            // device, and the query flags match getProductProfile's defaults.
            val requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "")
            val request = Request.Builder()
                .url("${host}api/v3/device/otap/product/profile?needGzip=true&needSchema=true&checkMD5=false")
                .header("deviceSerial", deviceSerial)
                .method("POST", requestBody)
                .build()
            // 同步请求
            val response: Response
            try {
                // execute() blocks until the reply arrives or an IOException is thrown. The catch
                // below turns that exception into a null result.
                response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // 解析结果
                    val jsonResult = response.body()?.string()
                    if (jsonResult != null) {
                        // TypeToken keeps the generic ProductProfileResp argument, so Gson fills
                        // data with the right type instead of a raw map.
                        val respType = object : TypeToken<HCOtapBaseResp<ProductProfileResp>>() {}.type
                        val productProfileResp: HCOtapBaseResp<ProductProfileResp> = JsonUtils.fromJson(jsonResult, respType)
                        if (productProfileResp.meta?.code == 200 && productProfileResp.data?.gzipProfile != null) {
                            val profileData = productProfileResp.data
                            // Mirrors getProductProfile: the same 200 and gzipProfile test, then
                            // unGZip into unGzipProfile.
                            profileData?.unGzipProfile = StringUtil.unGZip(productProfileResp.data?.gzipProfile)
                            val json = profileData?.unGzipProfile
                            // With a null context the profile is fetched and unzipped but never
                            // saved, and the method falls through to return null.
                            if (json != null && context != null) {
                                return AlarmModuleDbHelper.saveProductProfileSync(
                                    json,
                                    context
                                )
                            }
                        }
                    }
                } else {
                    // Unsuccessful replies close the response here before the method returns null.
                    response.close()
                }
            } catch (e: IOException) {
                // I/O failures from execute or from reading the body give null instead of
                // propagating to the caller.
                return null
            }
        }
        return null
    }

    override fun getRemoteUserPermissionList(
        devId: String
    ): Observable<List<UserPermissionDTO>> {
        // The remote-permission twin of getLocalUserPermissionList, using the same default scope
        // and the same item type.
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "UserMgr",
            identifier = "UserRemotePermissionList",
        ).getObservable(typeOfT = object : TypeToken<List<UserPermissionDTO>>() {}.type)
    }

    override fun getResources(devId: String): Observable<List<ResourceResp>> {
        // Resources and ResourcesCap share the DynamicResource domain and the List<ResourceResp>
        // result, and differ only in the identifier.
        return getSaasAPI(devId).getFeature(
            devId,
            "global",
            "0",
            "DynamicResource",
            "Resources" // URI 的交互接口标识
        ).getObservable(typeOfT = object : TypeToken<List<ResourceResp>>() {}.type)
    }

    override fun getResourcesCap(devId: String): Observable<List<ResourceResp>> {
        // Capability variant of getResources, parsed into the same list type.
        return getSaasAPI(devId).getFeature(
            devId,
            "global",
            "0",
            "DynamicResource",
            "ResourcesCap" // URI 的交互接口标识
        ).getObservable(typeOfT = object : TypeToken<List<ResourceResp>>() {}.type)
    }

    override fun getSignalDetectionResult(
        devId: String,
        childId: String
    ): Observable<DetectionResultResp> {
        // The target is the child, written as 'devId-childId' (for example 'ABC-3'). The proxy is
        // the parent's because getSaasAPI is given devId alone. Sends '{}' and parses
        // DetectionResultResp.
        return getSaasAPI(devId).operateDevice(
            "$devId-$childId",
            "global",
            "0",
            "SignalStrengthDetection",
            "GetDetectionResult",
            "{}"
        ).getObservable(DetectionResultResp::class.java)
    }

    override fun getSinglePIRLinkageParam(
        devId: String,
        childId: String
    ): Observable<PIRLinkageParamsResp> {
        // Reads one PIR child's linkage parameters through the child-qualified id. The paged bulk
        // read is searchPIRLinkageParams.
        return getSaasAPI(devId).getFeature(
            "$devId-$childId",
            "global",
            "0",
            "PIRDetectionMgr",
            "PIRLinkageParam" // URI 的交互接口标识
        ).getObservable(PIRLinkageParamsResp::class.java)
    }

    override fun getSingleSirenLinkageParam(
        devId: String,
        childId: String
    ): Observable<SirenLinkageParamsResp> {
        // Reads one siren child's linkage parameters through the child-qualified id, parsed into
        // SirenLinkageParamsResp.
        return getSaasAPI(devId).getFeature(
            "$devId-$childId",
            "global",
            "0",
            "SirenMgr",
            "SirenLinkageParam" // URI 的交互接口标识
        ).getObservable(SirenLinkageParamsResp::class.java)
    }

    override fun getSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String
    ): Observable<SubDeviceBindStatusResp> {
        // Reduces a child-qualified serial to its second part: 'ABC-42' and 'ABC-42-1' both become
        // '42', and a serial with no '-' is used whole.
        var transSubDeviceId = deviceSerial
        if (transSubDeviceId.contains("-")) {
            val devIds = transSubDeviceId.split("-")
            if (devIds.size > 1) {
                transSubDeviceId = devIds[1]
            }
        }
        // Asks the super device for page 1 of its sub-device list with 10 entries, filtered by
        // that id. The argument order matches getSubDeviceList: page number, then page size.
        return getSaasAPI(superDevice).getSubDeviceList(
            superDevice,
            1,
            10,
            transSubDeviceId
        ).map {
            // Only a non-empty data list sets code to '200'. An empty or null list leaves code as
            // SubDeviceBindStatusResp constructs it, and the reply's meta is not checked here.
            val resp = SubDeviceBindStatusResp()
            if (!it.data.isNullOrEmpty()) {
                resp.code = "200"
            }
            resp
        }
    }

    override fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): Observable<SubDeviceListResp> {
        // pageIndex is zero-based for callers and one-based in the request, so 0 becomes page 1. A
        // subDeviceList of ['a', 'b'] is sent as 'a,b', and null is sent as null.
        return getSaasAPI(deviceSerial).getSubDeviceList(
            deviceSerial,
            pageIndex + 1,
            pageSize,
            subDeviceList?.joinToString(",")
        ).map { listResp ->
            val subDeviceListResp = SubDeviceListResp().apply {
                // The reply is reshaped into a single SuperDeviceItemResp for deviceSerial,
                // carrying the reply's meta. The super entry is added even when no children come
                // back.
                meta = listResp.meta
                subDeviceVoList = ArrayList()
            }
            val superDevices = SubDeviceListResp.SuperDeviceItemResp().apply {
                superDeviceSerial = deviceSerial
            }
            subDeviceListResp.subDeviceVoList?.add(superDevices)
            if (!listResp.data.isNullOrEmpty()) {
                // deviceInfos stays null, not empty, when the reply has no children. Otherwise
                // each item is converted with convert() and appended in order.
                superDevices.deviceInfos = ArrayList()
                listResp.data?.forEach {
                    superDevices.deviceInfos?.add(it.convert())
                }
            }
            subDeviceListResp
        }
    }

    override fun getSubSystemBasic(devId: String): Observable<List<SubSystemBasicDTO>> {
        // Reads the full subsystem basic list through getFeatureFromDevice. setSubsystemBasic
        // writes the same feature back.
        return getSaasAPI(devId).getFeatureFromDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SubSystemBasicInfo" // URI 的交互接口标识
        ).getObservable(typeOfT = object : TypeToken<List<SubSystemBasicDTO>>() {}.type)
    }

    override fun getSubSystemStatus(devId: String): Observable<List<SubSystemStatusResp>> {
        // Subsystem status comes from the same domain and fetch path as getSubSystemBasic, typed
        // through TypeToken.
        return getSaasAPI(devId).getFeatureFromDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SubSystemStatus" // URI 的交互接口标识
        ).getObservable(typeOfT = object : TypeToken<List<SubSystemStatusResp>>() {}.type)
    }

    override fun getSupportModelInfo(deviceSerial: String): Observable<SupportModelResp> {
        // deviceSerial both selects the proxy and forms the target, and the scope arguments are
        // left to SaaSAPI's defaults.
        return getSaasAPI(deviceSerial).getFeature(
            deviceSerial,
            domainId = "AlarmSystemMgr",
            identifier = "SupportModelInfo" // URI 的交互接口标识
        ).getObservable(SupportModelResp::class.java)
    }

    override fun getSystemFaultInfo(devId: String): Observable<SystemFaultResp> {
        // Unlike getFaultInfo, this sends '{}' with the GetSystemFaultInfo identifier and default
        // scope, and parses SystemFaultResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "SystemDetectionMgr",
            identifier = "GetSystemFaultInfo",
            body = "{}"
        ).getObservable(SystemFaultResp::class.java)
    }

    override fun getUserCtrlParams(devId: String): Observable<List<UserCtrlParamDTO>> {
        // Reads all users' control parameters under EventMessageMgr. modifyUserCtrlParam writes
        // them one entry at a time.
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "EventMessageMgr",
            identifier = "UserCtrlParams",
        ).getObservable(typeOfT = object : TypeToken<List<UserCtrlParamDTO>>() {}.type)
    }

    override fun getUserList(devId: String): Observable<List<UserConfigDTO>> {
        // The full user list is typed through TypeToken. addUser, modifyUserInfo and deleteUser
        // change it one user at a time.
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "UserMgr",
            identifier = "UserInfoCfgList",
        ).getObservable(typeOfT = object : TypeToken<List<UserConfigDTO>>() {}.type)
    }

    override fun getUserPermissionCapList(devId: String): Observable<List<UserPermissionCapResp>> {
        // Permission capabilities come back as a list typed through TypeToken, under the same
        // UserMgr domain as the permission lists.
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "UserMgr",
            identifier = "UserPermissionCapList",
        ).getObservable(typeOfT = object : TypeToken<List<UserPermissionCapResp>>() {}.type)
    }

    override fun getUserPushParam(devId: String): Observable<List<UserPushParamDTO>> {
        // Push parameters for all users, read under EventMessageMgr with default scope.
        return getSaasAPI(devId).getFeature(
            devId,
            domainId = "EventMessageMgr",
            identifier = "UserPushParams",
        ).getObservable(typeOfT = object : TypeToken<List<UserPushParamDTO>>() {}.type)
    }

    override fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): Observable<List<UserRemoteResp>> {
        // Sends the user id as the body and parses the reply as a list of UserRemoteResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "RemoteMgr",
            identifier = "GetUserRelatedRemoteInfo",
            body = req
        ).getObservable(typeOfT = object : TypeToken<List<UserRemoteResp>>() {}.type)
    }

    override fun getZoneDetectionProgress(devId: String, zoneId: String): Observable<DetectionResp> {
        // Uses the zone scope pair ('Zone', zoneId) on the parent's proxy, with the same scope and
        // domain as startZoneDetection and stopZoneDetection.
        return getSaasAPI(devId).operateDevice(
            devId,
            "Zone",
            zoneId,
            "ZoneMgr",
            "GetZoneDetectionProgress",
            "{}",
        ).getObservable(DetectionResp::class.java)
    }

    /**
     * Builds both proxies ahead of use under deviceId exactly as given, leaving existing entries
     * alone. getSaasAPI and getOpenAPI look up only the part before the first '-', so a prebuilt
     * proxy is found later only for ids without '-'.
     */
    override fun init(deviceId: String) {
        if (saasApiMap[deviceId] == null) {
            initSaasAPI(deviceId)
        }
        if (openApiMap[deviceId] == null) {
            initOpenAPI(deviceId)
        }
    }

    override fun modifyLocalPermission(
        devId: String,
        req: UserPermissionDTO
    ): Observable<Unit> {
        // Writes the local permission set for one user. Success is Unit.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "ModifyUserLocalPermission",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyRemotePermission(
        devId: String,
        req: UserPermissionDTO
    ): Observable<Unit> {
        // The remote counterpart of modifyLocalPermission, with the same body type and result.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "ModifyUserRemotePermission",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyUserCloudPush(devId: String, req: CloudPushParamReq): Observable<Unit> {
        // The CloudPushParamReq body is sent under EventMessageMgr, and only meta.code decides
        // success.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "EventMessageMgr",
            identifier = "ModifyUserCloudPushParam",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyUserCtrlParam(devId: String, req: UserCtrlParamDTO): Observable<Unit> {
        // Writes one UserCtrlParamDTO, the item type that getUserCtrlParams returns as a list.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "EventMessageMgr",
            identifier = "ModifyUserCtrlParam",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyUserInfo(devId: String, req: UserConfigDTO): Observable<Unit> {
        // Writes one UserConfigDTO, the item type of getUserList.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "UserMgr",
            identifier = "ModifyUserInfoCfg",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyUserPhonePush(devId: String, req: PhonePushParamReq): Observable<Unit> {
        // The phone-push counterpart of modifyUserCloudPush, under the same domain and with the
        // same Unit result.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "EventMessageMgr",
            identifier = "ModifyUserPhonePushParam",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun modifyUserPushParam(devId: String, req: UserPushParamDTO): Observable<Unit> {
        // Writes one UserPushParamDTO entry of the list read by getUserPushParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "EventMessageMgr",
            identifier = "ModifyUserPushParam",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun oneKeyAlarm(deviceSerial: String, req: OneKeyAlarmReq): Observable<Unit> {
        // deviceSerial both selects the proxy and forms the target. Success is Unit.
        return getSaasAPI(deviceSerial).operateDevice(
            deviceSerial,
            domainId = "OneKeyAlarmMgr",
            identifier = "SendOneKeyAlarmOrder",
            body = req
        ).getObservable(handle = Unit)
    }

    override fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        val currentDevice = AXEcoDataManager
        // The target is AXEcoDataManager's current device. A null scanCtrlType or
        // childProtocolType is sent as an empty string, and the reply is returned without the
        // meta.code check in getObservable.
        return getSaasAPI(currentDevice.deviceId).scanSubDevice(
            currentDevice.deviceId,
            req.scanCtrlType ?: "",
            req.childProtocolType ?: "",
            currentDevice.additionInfo
        )
    }

    override fun searchDeviceSummary(
        devId: String,
        req: SearchDeviceSummaryReq
    ): Observable<SearchByPageResp<DeviceSummaryItemResp>> {
        // A paged search on the global scope whose reply is parsed into a SearchByPageResp of
        // DeviceSummaryItemResp. Compare getDeviceSummaryInfo, which reads a plain list.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmDeviceInfoMgr",
            "SearchDeviceSummaryInfo",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<DeviceSummaryItemResp>>() {}.type)
    }

    override fun searchKeypadBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        // The keypad, remote and siren searches below share one shape: global scope, a
        // SearchByChildIdReq body and a SearchByPageResp typed through TypeToken. Only the domain,
        // the identifier and the item type change.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "KeypadMgr",
            "SearchKeypadBasicInfo",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type)
    }

    override fun searchKeypadLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<KeypadLinkageParamsResp>> {
        // Reads keypad linkage parameters page by page. The list setter is setKeypadLinkageParams.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "KeypadMgr",
            "SearchKeypadLinkageParams",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<KeypadLinkageParamsResp>>() {}.type )
            ?: createErrorObservable()

    }

    override fun searchKeypadStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<KeypadStatusResp>> {
        // Status pages for keypads, parsed into SearchByPageResp of KeypadStatusResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "KeypadMgr",
            "SearchKeypadStatus",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<KeypadStatusResp>>() {}.type)
    }

    override fun searchMCLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<MCLinkageParamsResp>> {
        // MC linkage parameters page by page. Single entries are written by
        // setSingleMCLinkageParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "MCDetectionMgr",
            "SearchMCLinkageParams",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<MCLinkageParamsResp>>() {}.type)
    }

    override fun searchModuleLockByPage(
        devId: String,
        req: SearchModuleLockByPageReq
    ): Observable<SearchByPageResp<ModuleLockParamDTO>> {
        // Module lock parameters are read in pages here but written one child at a time by
        // setModuleLockParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "ModuleLockMgr",
            "SearchModuleLockParams",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ModuleLockParamDTO>>() {}.type)
    }

    override fun searchPIRLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<PIRLinkageParamsResp>> {
        // Paged PIR linkage read. One child can be read with getSinglePIRLinkageParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "PIRDetectionMgr",
            "SearchPIRLinkageParams",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<PIRLinkageParamsResp>>() {}.type)
    }

    override fun searchRemoteBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        // Remote basic info shares ExtDevBasicResp with keypads and sirens, so the same item type
        // comes back from three domains.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "RemoteMgr",
            "SearchRemoteBasicInfo",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type)
    }

    override fun searchRemoteLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<RemoteLinkageParamsResp>> {
        // Paged remote linkage read, matched by setRemoteLinkageParams and
        // setSingleRemoteLinkageParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "RemoteMgr",
            "SearchRemoteLinkageParams",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<RemoteLinkageParamsResp>>() {}.type)
    }

    override fun searchRemoteStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<RemoteCtrlStatusResp>> {
        // Remote status pages parsed into RemoteCtrlStatusResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "RemoteMgr",
            "SearchRemoteStatus",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<RemoteCtrlStatusResp>>() {}.type)
    }

    override fun searchSirenBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        // Siren basic info pages, using the same ExtDevBasicResp item type as keypads and remotes.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "SirenMgr",
            "SearchSirenBasicInfo",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type)
    }

    override fun searchSirenLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<SirenLinkageParamsResp>> {
        // Paged siren linkage read, the bulk form of getSingleSirenLinkageParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "SirenMgr",
            "SearchSirenLinkageParams",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<SirenLinkageParamsResp>>() {}.type)
    }

    override fun searchSirenStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<SirenStatusResp>> {
        // Siren status pages parsed into SirenStatusResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "SirenMgr",
            "SearchSirenStatus",
            req
        ).getObservable(
            typeOfT = object : TypeToken<SearchByPageResp<SirenStatusResp>>() {}.type)
    }

    override fun searchSubSystemArmStatus(devId: String, req: SearchSubSystemArmReq): Observable<List<SubSystemArmStatusResp>> {
        // Returns a plain list rather than a page wrapper, unlike the other subsystem searches,
        // and leaves the scope to SaaSAPI's defaults.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "AlarmSubSystemMgr",
            identifier = "SearchSubSystemArmStatus",
            body = req
        ).getObservable(typeOfT = object : TypeToken<List<SubSystemArmStatusResp>>() {}.type)
    }

    override fun searchSubSystemBasic(devId: String, req: SearchBySubSystemIdReq): Observable<SearchByPageResp<SubSystemBasicDTO>> {
        // Passes the global scope explicitly, while searchSubSystemStatus below leaves it to
        // SaaSAPI's defaults with the same request type.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SearchSubSystemBasicInfo",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<SubSystemBasicDTO>>() {}.type)
    }

    override fun searchSubSystemStatus(devId: String, req: SearchBySubSystemIdReq): Observable<SearchByPageResp<SubSystemStatusResp>> {
        // Uses default scope with a SearchBySubSystemIdReq body and returns a page of
        // SubSystemStatusResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "AlarmSubSystemMgr",
            identifier = "SearchSubSystemStatus",
            body = req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<SubSystemStatusResp>>() {}.type)
    }

    override fun searchSubSystemTimeParams(
        devId: String,
        req: SearchBySubSystemIdReq
    ): Observable<SearchByPageResp<SubSystemTimeParamDTO>> {
        // Paged time parameters. setSubSystemTimeParams writes the same feature as a list.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SearchSubSystemTimeParams",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<SubSystemTimeParamDTO>>() {}.type)
    }

    override fun searchWalkTestResult(
        devId: String,
        req: SearchByPageReq
    ): Observable<SearchByPageResp<WalkTestItemResp>> {
        // Walk test results use the generic SearchByPageReq rather than a child- or zone-filtered
        // request.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "WalkTestMgr",
            identifier = "SearchWalkTestResult",
            body = req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<WalkTestItemResp>>() {}.type)
    }

    override fun searchZoneBasicInfo(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneBasicInfoResp>> {
        // The zone searches take SearchByZoneIdPageReq and stay on the global scope, while
        // single-zone writes use ('Zone', zoneId).
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "ZoneMgr",
            "SearchZoneBasicInfo",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ZoneBasicInfoResp>>() {}.type)
    }

    override fun searchZoneLinkageParams(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneLinkageParamsResp>> {
        // Paged zone linkage read, matched by setZoneLinkageParams and setSingleZoneLinkageParam.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "ZoneMgr",
            "SearchZoneLinkageParams",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ZoneLinkageParamsResp>>() {}.type)
    }

    override fun searchZoneStatusByPage(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneStatusResp>> {
        // Zone status pages parsed into ZoneStatusResp.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "ZoneMgr",
            "SearchZoneStatus",
            req
        ).getObservable(typeOfT = object : TypeToken<SearchByPageResp<ZoneStatusResp>>() {}.type)
    }

    override fun setDetectorWalkTest(
        devId: String,
        childId: String,
        req: WalkTestDetectionReq
    ): Observable<DetectionResp> {
        // Addresses the child as 'devId-childId' with default scope and parses the reply into
        // DetectionResp.
        return getSaasAPI(devId).operateDevice(
            "$devId-$childId",
            domainId = "WalkTestMgr",
            identifier = "SetDetectorWalkTest",
            body = req
        ).getObservable(DetectionResp::class.java)
    }

    override fun setFindMe(
        devId: String,
        childId: String,
        req: CommonDetectionReq
    ): Observable<DetectionResp> {
        // Child-qualified target on the global scope under FindMeDetection, with the reply parsed
        // into DetectionResp.
        return getSaasAPI(devId).operateDevice(
            "$devId-$childId",
            "global",
            "0",
            "FindMeDetection",
            "SetFindMeDetection",
            req
        ).getObservable(DetectionResp::class.java)
    }

    override fun setInstallCommand(
        devId: String,
        req: InstallCommandReq
    ): Observable<InstallCommandResp> {
        // Default scope under InstallationModeMgr. The reply data is parsed into
        // InstallCommandResp, not dropped.
        return getSaasAPI(devId).operateDevice(
            devId,
            domainId = "InstallationModeMgr",
            identifier = "SetInstallationCommand",
            body = req
        ).getObservable(InstallCommandResp::class.java)
    }

    override fun setKeypadBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        // The bulk writers below send the whole list in one setFeatureToDevice request. Success is
        // Unit, and a non-200 code fails the whole call with OtapException.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "KeypadMgr",
            "KeypadBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setKeypadLinkageParams(
        devId: String,
        req: List<KeypadLinkageParamsResp>
    ): Observable<Unit> {
        // Writes the list read page by page by searchKeypadLinkageParams.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "KeypadMgr",
            "KeypadLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun setLanguage(devId: String, req: LanguageTypeDTO): Observable<Unit> {
        // Writes the feature that getLanguage reads, on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "InfoMgr",
            "DeviceLanguage",
            req
        ).getObservable(handle = Unit)
    }

    override fun setMCLinkageParams(
        devId: String,
        req: List<MCLinkageParamsResp>
    ): Observable<Unit> {
        // Bulk MC linkage write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "MCDetectionMgr",
            "MCLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun setModuleLockParam(
        devId: String,
        childId: String,
        req: ModuleLockParamDTO
    ): Observable<Unit> {
        // Writes one child through 'devId-childId'. The proxy is the parent's because getSaasAPI
        // keys on devId.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "ModuleLockMgr",
            "ModuleLockParam",
            req
        ).getObservable(handle = Unit)
    }

    override fun setPIRLinkageParams(
        devId: String,
        req: List<PIRLinkageParamsResp>
    ): Observable<Unit> {
        // Bulk PIR linkage write. Single children use setSinglePIRLinkageParam.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "PIRDetectionMgr",
            "PIRLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun setRemoteBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        // Bulk write of remote basic info as ExtDevBasicResp items.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "RemoteMgr",
            "RemoteBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setRemoteLinkageParams(
        devId: String,
        req: List<RemoteLinkageParamsResp>
    ): Observable<Unit> {
        // Bulk remote linkage write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "RemoteMgr",
            "RemoteLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun setSignalDetection(
        devId: String,
        childId: String,
        signalDetection: CommonDetectionReq
    ): Observable<DetectionResp> {
        // Starts signal detection on one child. Its outcome is read back by
        // getSignalDetectionResult for the same child-qualified id.
        return getSaasAPI(devId).operateDevice(
            "$devId-$childId",
            "global",
            "0",
            "SignalStrengthDetection",
            "SetSignalDetection",
            signalDetection
        ).getObservable(DetectionResp::class.java)
    }

    override fun setSingleKeypadBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        // The single-child writers below address 'devId-childId' on the global scope. The keypad,
        // MC, PIR, remote and siren versions differ only in domain and identifier.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "KeypadMgr",
            "SingleKeypadBasicInfo",
            extDevBasicResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleKeypadLinkageParam(
        devId: String,
        childId: String,
        keypadLinkageParamsResp: KeypadLinkageParamsResp
    ): Observable<Unit> {
        // Single keypad linkage write through the child-qualified id.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "KeypadMgr",
            "KeypadLinkageParam",
            keypadLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleMCLinkageParam(
        devId: String,
        childId: String,
        mcLinkageParamsResp: MCLinkageParamsResp
    ): Observable<Unit> {
        // Single MC linkage write. The identifier is the singular MCLinkageParam, where the bulk
        // write uses MCLinkageParams.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "MCDetectionMgr",
            "MCLinkageParam",
            mcLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSinglePIRLinkageParam(
        devId: String,
        childId: String,
        pirLinkageParamsResp: PIRLinkageParamsResp
    ): Observable<Unit> {
        // Writes the same PIRLinkageParam feature that getSinglePIRLinkageParam reads.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "PIRDetectionMgr",
            "PIRLinkageParam",
            pirLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleRemoteBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        // Single remote basic info write for one child.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "RemoteMgr",
            "SingleRemoteBasicInfo",
            extDevBasicResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): Observable<Unit> {
        // Single remote linkage write for one child.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "RemoteMgr",
            "RemoteLinkageParam",
            remoteLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleSirenBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        // Single siren basic info write for one child.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "SirenMgr",
            "SingleSirenBasicInfo",
            extDevBasicResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleSirenLinkageParam(
        devId: String,
        childId: String,
        sirenLinkageParamsResp: SirenLinkageParamsResp
    ): Observable<Unit> {
        // Writes the same SirenLinkageParam feature that getSingleSirenLinkageParam reads.
        return getSaasAPI(devId).setFeatureToDevice(
            "$devId-$childId",
            "global",
            "0",
            "SirenMgr",
            "SirenLinkageParam",
            sirenLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleSubsystemBasic(
        devId: String,
        subsystemId: String,
        req: SingleSubsystemBasicDTO
    ): Observable<Unit> {
        // Subsystem and zone single writes use a typed scope pair on the parent id instead of a
        // child-qualified id.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "SubSystem",
            subsystemId,
            "AlarmSubSystemMgr",
            "SingleSubSystemBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp
    ): Observable<Unit> {
        // Zone scope ('Zone', zoneId) with the singular SingleZoneBasicInfo identifier.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "Zone",
            zoneId,
            "ZoneMgr",
            "SingleZoneBasicInfo",
            zoneBasicInfoResp
        ).getObservable(handle = Unit)
    }

    override fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp
    ): Observable<Unit> {
        // Writes one zone's linkage parameters under the zone scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "Zone",
            zoneId,
            "ZoneMgr",
            "ZoneLinkageParam",
            zoneLinkageParamsResp
        ).getObservable(handle = Unit)
    }

    override fun setSirenAlarmTest(devId: String, childId: String, detectionReq: SirenAlarmTestReq): Observable<Unit> {
        // Runs a siren alarm test on one child through operateDevice. Success is Unit.
        return getSaasAPI(devId).operateDevice(
            "$devId-$childId",
            "global",
            "0",
            "SirenMgr",
            "SirenAlarmTest",
            detectionReq
        ).getObservable(handle = Unit)
    }

    override fun setSirenBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        // Bulk siren basic info write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "SirenMgr",
            "SirenBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setSirenLinkageParams(
        devId: String,
        req: List<SirenLinkageParamsResp>
    ): Observable<Unit> {
        // Bulk siren linkage write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "SirenMgr",
            "SirenLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun setSubSystemTimeParams(
        devId: String,
        req: List<SubSystemTimeParamDTO>
    ): Observable<OtapBaseResp> {
        // The only setFeatureToDevice call here that parses the reply data, into OtapBaseResp,
        // instead of returning Unit.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SubSystemTimeParams",
            req
        ).getObservable(OtapBaseResp::class.java)
    }

    override fun setSubsystemBasic(
        devId: String,
        req: List<SubSystemBasicDTO>
    ): Observable<Unit> {
        // Writes the full SubSystemBasicInfo list that getSubSystemBasic reads.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "AlarmSubSystemMgr",
            "SubSystemBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setZoneBasicInfo(
        devId: String,
        req: List<ZoneBasicInfoResp>
    ): Observable<Unit> {
        // Bulk zone basic info write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "ZoneMgr",
            "ZoneBasicInfo",
            req
        ).getObservable(handle = Unit)
    }

    override fun setZoneLinkageParams(
        devId: String,
        req: List<ZoneLinkageParamsResp>
    ): Observable<Unit> {
        // Bulk zone linkage write on the global scope.
        return getSaasAPI(devId).setFeatureToDevice(
            devId,
            "global",
            "0",
            "ZoneMgr",
            "ZoneLinkageParams",
            req
        ).getObservable(handle = Unit)
    }

    override fun startZoneDetection(devId: String, zoneId: String): Observable<DetectionResp> {
        // Returns DetectionResp, while stopZoneDetection with the same scope returns Unit.
        return getSaasAPI(devId).operateDevice(
            devId,
            "Zone",
            zoneId,
            "ZoneMgr",
            "StartZoneDetection",
            "{}",
        ).getObservable(DetectionResp::class.java)
    }

    override fun stopZoneDetection(devId: String, zoneId: String): Observable<Unit> {
        // Ends zone detection on the zone scope. Only meta.code decides success.
        return getSaasAPI(devId).operateDevice(
            devId,
            "Zone",
            zoneId,
            "ZoneMgr",
            "StopZoneDetection",
            "{}",
        ).getObservable(handle = Unit)
    }

    override fun systemReboot(devId: String): Observable<Unit> {
        // A device-wide reboot with a '{}' body. Success is Unit once the reply code is 200.
        return getSaasAPI(devId).operateDevice(
            devId,
            "global",
            "0",
            "SystemMaintenance",
            "SystemReboot",
            "{}"
        ).getObservable(handle = Unit)
    }

    // 创建一个直接发出 IOException 的 Observable
    private fun <T> createErrorObservable() : Observable<T> {
        // The exception carries no message, and it is created inside the emitter lambda, so each
        // subscription gets a new one and no item is ever emitted.
        return Observable.create { emitter -> emitter.onError(IOException()) }
    }
}
