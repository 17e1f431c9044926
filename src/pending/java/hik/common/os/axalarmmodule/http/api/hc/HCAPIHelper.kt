/*
 * Implements OtapInterface for HC-mode alarm panels. Each call becomes an HCAPI request through
 * one of four calls: operateDevice, getFeature, getFeatureFromDevice or setFeatureToDevice. A
 * request names the device id, two leading resource arguments such as "global" and "0", a domain
 * id, and an action or property id. init must run for a device before its per-device calls: it
 * builds an OTAP Retrofit client through builderConfig and stores the resulting HCAPI in apiMap,
 * which getAPI reads back. Without an entry, each such call returns an Observable that fails with
 * IOException. Replies arrive as HCOtapBaseResp<String> and pass through getObservable, which
 * checks the meta code and then either emits a fixed value for writes or parses the data string
 * into the requested type. Shadow, product-profile and sub-device calls skip apiMap and use hcAPI,
 * which is built from the shared AlarmModuleService Retrofit; getProfileSync instead makes a
 * blocking OkHttp call and stores the unzipped profile.
 */
package hik.common.os.axalarmmodule.http.api.hc

import shared.ErrorEmitter
import shared.ServiceProvider

import android.content.Context
import android.util.ArrayMap

import androidx.camera.camera2.internal.c
import androidx.camera.camera2.internal.w0_2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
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

import java.io.IOException
import java.lang.reflect.Type

import locator.ServiceLocator

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object this is a single process-wide instance, so apiMap and every client it holds
 * are shared by all callers. getInstance hands back this same instance.
 */
object HCAPIHelper : OtapInterface {

    /**
     * Read once, when the object is first initialized. builderConfig adds this same interceptor to
     * every OkHttp client that init builds, so all per-device clients share it.
     */
    private val httpInterceptor =
        ServiceProvider.get(AlarmModuleService::class.java).createHttpInterceptor()

    /**
     * Maps a device id, exactly as passed to init, to the HCAPI built for it. init writes entries
     * and getAPI reads them; nothing in this object removes an entry.
     */
    private val apiMap = ArrayMap<String, HCAPI>()
    /**
     * Built once from the shared AlarmModuleService Retrofit rather than from an OTAP client. The
     * shadow, product-profile and sub-device calls use it, so they work without init having been
     * called for any device.
     */
    private val hcAPI =
        ServiceProvider.get(AlarmModuleService::class.java).retrofit.create(HCAPI::class.java)

    /**
     * init passes this to getOTAPRequest. Each hook receives a builder and returns that same
     * builder with additions, so both the client and the Retrofit built for a device carry them.
     */
    private val builderConfig = object : IOTAPBuilderConfig {
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // Every request made through a per-device HCAPI passes through the shared interceptor
            // added here.
            return builder.addInterceptor(httpInterceptor)
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            // Registers HCTypeAdapters.STRING for String, so String fields in replies are read
            // through that adapter. The RxJava2 call adapter lets HCAPI methods return Observable,
            // which getObservable then chains with flatMap.
            return builder.addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(String::class.java, HCTypeAdapters.STRING).create()
            )).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }

    // API instances are registered per device; ids of child devices carry a "-" suffix.
    private fun getAPI(devId: String): HCAPI? {
        // Lookups use the part before the first '-': "ABC-3" and "ABC" both look up "ABC". split
        // returns at least one element, so [0] does not throw for an empty id or one without '-'.
        val devModule = devId.split("-")[0]
        return apiMap[devModule]
    }

    // Turns a raw device response into T: the given default value, or the data parsed by class or type.
    private fun <T> Observable<HCOtapBaseResp<String>>.getObservable(
        clz: Class<T>? = null, token: Type? = null, defaultValue: T? = null,
        info: OTAPInfo? = null
    ): Observable<T> {
        // Each reply becomes its own inner Observable that either emits one value and completes,
        // or emits one error; nothing is emitted for the outer stream in between.
        return this.flatMap { resp ->
            Observable.create<T> { emitter ->
                val meta = resp.meta
                // A null meta makes the code null, which also fails this check, so a reply without
                // meta ends in an OtapException built from two nulls.
                if (meta?.code != 200) {
                    emitter.onError(OtapException(meta?.let { w0_2.a(it) }, meta?.message))
                } else {
                    // A set defaultValue skips parsing entirely, which is how write calls emit
                    // Unit whatever the body holds. Otherwise clz is preferred over token: plain
                    // types pass clz, list and paged types pass token. For example, getHostStatus
                    // passes clz = HostStatusResp::class.java, and the data string is parsed here
                    // into that class.
                    val result: T? = defaultValue ?: JsonUtils.fromJson(resp.data, clz ?: token)
                    // Only a non-null result is emitted, because Observable cannot carry null
                    // values.
                    if (result != null) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    } else {
                        // A null parse result fails with an IOException that has no message,
                        // rather than completing without a value.
                        emitter.onError(IOException())
                    }
                }
            }
        }
    }

    /**
     * Fallback for every per-device method when getAPI finds no HCAPI. No request is sent, and
     * subscribers get an IOException without a message, the same type the parse step raises, so
     * both cases look alike to them.
     */
    private fun <T> createErrorObservable(): Observable<T> {
        return Observable.create<T> { emitter -> emitter.onError(IOException()) }
    }

    /**
     * Registering the same id twice is a no-op, so callers may call this before each use. Entries
     * are keyed by deviceId as given, while getAPI asks for the part before the first '-'. An
     * entry made with "ABC-3" is therefore stored under a key that getAPI never asks for; register
     * the parent id.
     */
    override fun init(deviceId: String) {
        if (apiMap[deviceId] != null) return
        // The OTAP request targets the domain from AlarmModuleService, in HC mode with HC data
        // conversion.
        val param = OTAPRequestParam(
            ServiceProvider.get(AlarmModuleService::class.java).domain,
            deviceId, OTAPMode.HC_MODE, DataConvertType.HC_TYPE
        )
        // builderConfig contributes the interceptor, the Gson converter and the RxJava2 adapter to
        // the client and Retrofit that this request owns.
        val request = OTAPClient.instance.getOTAPRequest(
            param, builderConfig
        )
        // Logging is switched on each time a new device is registered; calls for an id already in
        // the map return earlier and skip this.
        OTAPClient.instance.switchLog(true)
        // Only after this assignment do getAPI lookups for this id find an HCAPI; until then that
        // device's calls fail with IOException.
        apiMap[deviceId] = request.retrofit().create(HCAPI::class.java)
    }

    override fun getInstance(): OtapInterface {
        return this
    }

    /**
     * The client comes from the AlarmModuleService held by ServiceLocator. getProfileSync uses it
     * and returns null at once when this returns null.
     */
    override fun getOkhttpClient(deviceSerial: String): OkHttpClient? {
        ServiceLocator.getInstance()
        return ServiceLocator.getService(AlarmModuleService::class.java).okhttp
    }

    /**
     * Arms the subsystems named in req on the "global"/"0" resource through CtrlSubSystemArmList.
     * The reply data is parsed into ArmResp.
     */
    override fun arm(
        devId: String,
        req: OperateSubSystemReq
    ): Observable<ArmResp> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "global", "0",
                "AlarmSubSystemMgr", "CtrlSubSystemArmList", req
            ).getObservable(clz = ArmResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Same shape as arm but with CtrlSubSystemDisarmList. The reply body is ignored and Unit is
     * emitted once the meta code is 200.
     */
    override fun disarm(
        devId: String,
        req: OperateSubSystemReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "CtrlSubSystemDisarmList", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Differs from disarm only in the action id, CtrlSubSystemClearAlarmList.
     */
    override fun clearAlarm(
        devId: String,
        req: OperateSubSystemReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "global", "0",
                "AlarmSubSystemMgr", "CtrlSubSystemClearAlarmList", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * The whole list travels as one body in a single request; an empty list is sent as it is, with
     * no check here.
     */
    override fun armFaultConfirm(
        devId: String,
        req: List<ArmFaultConfirmReq>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "global", "0",
                "AlarmSubSystemMgr", "SetSubSystemFaultArmConfirm", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Unlike arm, this targets one subsystem by putting "SubSystem" and subsystemId in the
     * resource arguments, with the singular action CtrlSubSystemArm.
     */
    override fun ctrlSingleSubsystemArm(
        devId: String,
        subsystemId: String,
        req: OperateSubSystemReq
    ): Observable<ArmResp> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "SubSystem", subsystemId, "AlarmSubSystemMgr", "CtrlSubSystemArm", req
            ).getObservable(clz = ArmResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Reads through getFeatureFromDevice, whereas getHostStatus and several others use getFeature;
     * both pass through the same parse step.
     */
    override fun getDeviceSummaryInfo(devId: String): Observable<List<DeviceSummaryItemResp>> {
        getAPI(devId)?.apply {
            // The anonymous TypeToken subclass keeps the List element type at runtime. A class
            // literal would lose that type, so the type goes to getObservable as token rather than
            // clz.
            val type = object : TypeToken<List<DeviceSummaryItemResp>>() {}.type
            return getFeatureFromDevice(
                devId, "global", "0",
                "AlarmDeviceInfoMgr", "DeviceSummaryInfo"
            ).getObservable<List<DeviceSummaryItemResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Paged form of the summary: req is the operateDevice body and the reply parses into
     * SearchByPageResp of summary items.
     */
    override fun searchDeviceSummary(
        devId: String,
        req: SearchDeviceSummaryReq
    ): Observable<SearchByPageResp<DeviceSummaryItemResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<DeviceSummaryItemResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "AlarmDeviceInfoMgr", "SearchDeviceSummaryInfo", req
            ).getObservable<SearchByPageResp<DeviceSummaryItemResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * The reply is a single object, so clz is enough and no TypeToken is needed.
     */
    override fun getHostStatus(devId: String): Observable<HostStatusResp> {
        getAPI(devId)?.apply {
            return getFeature(
                devId, "global", "0", "AlarmSystemMgr", "HostStatus"
            ).getObservable(clz = HostStatusResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Uses named arguments, so the two leading resource arguments come from HCAPI's defaults
     * rather than an explicit "global" and "0".
     */
    override fun getRemoteUserPermissionList(devId: String): Observable<List<UserPermissionDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserPermissionDTO>>() {}.type
            return getFeature(
                devId, domainId = "UserMgr", propId = "UserRemotePermissionList"
            ).getObservable<List<UserPermissionDTO>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Identical to the remote list except for the property UserLocalPermissionList.
     */
    override fun getLocalUserPermissionList(devId: String): Observable<List<UserPermissionDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserPermissionDTO>>() {}.type
            return getFeature(
                devId, domainId = "UserMgr", propId = "UserLocalPermissionList"
            ).getObservable<List<UserPermissionDTO>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Read from the EventMessageMgr domain rather than UserMgr; modifyUserCtrlParam writes single
     * entries back through an action.
     */
    override fun getUserCtrlParams(devId: String): Observable<List<UserCtrlParamDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserCtrlParamDTO>>() {}.type
            return getFeature(
                devId, domainId = "EventMessageMgr", propId = "UserCtrlParams"
            ).getObservable<List<UserCtrlParamDTO>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Counterpart of modifyUserPushParam, which changes one entry at a time.
     */
    override fun getUserPushParam(devId: String): Observable<List<UserPushParamDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserPushParamDTO>>() {}.type
            return getFeature(
                devId, domainId = "EventMessageMgr", propId = "UserPushParams"
            ).getObservable<List<UserPushParamDTO>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Reads the DeviceLanguage property that setLanguage writes; both address the "global"/"0"
     * resource.
     */
    override fun getLanguage(devId: String): Observable<LanguageTypeDTO> {
        getAPI(devId)?.apply {
            return getFeature(
                devId, "global", "0", "InfoMgr", "DeviceLanguage"
            ).getObservable(clz = LanguageTypeDTO::class.java)
        }
        return createErrorObservable()
    }

    /**
     * The whole LanguageTypeDTO is the body; the reply is discarded in favour of Unit.
     */
    override fun setLanguage(devId: String, req: LanguageTypeDTO): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "InfoMgr", "DeviceLanguage", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Fetches properties from the shadow through hcAPI, so no init is needed. It checks the meta
     * code inline instead of using getObservable, because the payload is already typed rather than
     * a JSON string.
     */
    override fun getMultiPropFromShadow(
        devIds: List<String>,
        req: MultiPropShadowReq,
        deviceSerial: String,
        isShared: Boolean?
    ): Observable<List<MultiPropShadowResp.PropShadowItem>> {
        // Only isShared == true takes the child path keyed by deviceSerial; both null and false
        // use devIds.
        return if (isShared == true) {
            hcAPI.getChildPropByShadow(deviceSerial, req)
        } else {
            // The ids are joined with commas: ["A", "B"] becomes "A,B". deviceSerial is not used
            // on this path.
            hcAPI.getPropByShadow(devIds.joinToString(","), req)
        }.flatMap { resp ->
            Observable.create<List<MultiPropShadowResp.PropShadowItem>> { emitter ->
                if (resp.meta?.code != 200) {
                    // Same failure rule as getObservable: any meta code other than 200, including
                    // a null meta, ends the stream with OtapException.
                    emitter.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
                } else {
                    val list = ArrayList<MultiPropShadowResp.PropShadowItem>()
                    // Each value in result is a list of items. The lists are flattened, in
                    // iteration order, into one list. Null data or a null result gives an empty
                    // list, not an error.
                    resp.data?.result?.values?.forEach { items ->
                        for (item in items) {
                            // item.data is filled from the item's value string, domainId and
                            // propId, so subscribers receive items that are changed in place, not
                            // copies.
                            item.data = StringUtil.convertJson2Obj(item.value, item.domainId, item.propId)
                            list.add(item)
                        }
                    }
                    // Emits exactly one list, possibly empty, then completes.
                    emitter.onNext(list)
                    emitter.onComplete()
                }
            }
        }
    }

    override fun getProductProfile(
        devId: String,
        req: ProductProfileReq
    ): Observable<ProductProfileResp> {
        // Goes through hcAPI with no init. Success needs a 200 meta code and a non-null
        // gzipProfile.
        return hcAPI.getProductProfile(devId, req).flatMap { resp ->
            Observable.create<ProductProfileResp> { emitter ->
                if (resp.meta?.code == 200 && resp.data?.gzipProfile != null) {
                    // data is the reply's own object, so setting unGzipProfile on it means the
                    // emitted object carries both gzipProfile and its unzipped form.
                    val data = resp.data
                    data?.unGzipProfile = StringUtil.unGZip(resp.data?.gzipProfile)
                    // The !! holds because the condition above already required resp.data to be
                    // non-null through gzipProfile.
                    emitter.onNext(data!!)
                    emitter.onComplete()
                } else {
                    // Any other outcome, whether a non-200 or null meta or a missing gzipProfile,
                    // is reported through ErrorEmitter on this emitter.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                }
            }
        }
    }

    /**
     * Blocking counterpart of getProductProfile that also stores the result. The HTTP call runs on
     * the calling thread, so it must not run on Android's main thread. It returns what
     * AlarmModuleDbHelper.saveProductProfileSync returns, and null on every other path.
     */
    override fun getProfileSync(
        deviceSerial: String,
        context: Context?
    ): String? {
        // With no client there is no request and the result is null.
        val okhttp = getOkhttpClient(deviceSerial) ?: return null
        // A trailing "/" is added only when missing, so for serial S the URL below is the domain,
        // one slash and then "v3/otap/product/profile/S", whichever form the domain takes.
        val domain = ServiceProvider.get(AlarmModuleService::class.java).domain.let {
            if (it.endsWith("/")) it else "$it/"
        }
        // Asks for a gzipped profile that includes the schema, without an MD5 check; the gzip flag
        // matches the unGZip step below.
        val param = ProductProfileReq().apply {
            checkMD5 = false
            needGzip = true
            needSchema = true
        }
        // The TypeToken keeps the ProductProfileResp type argument so that Gson fills data with
        // that class.
        var type = object : TypeToken<HCOtapBaseResp<ProductProfileResp>>() {}.type
        // The request object is serialized by JsonUtils and sent with a UTF-8 JSON media type.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(param)
        )
        // The request is a POST to the product-profile path for this serial, built against the
        // normalized domain.
        val request = Request.Builder().url("${domain}v3/otap/product/profile/$deviceSerial")
            .method("POST", body).build()
        try {
            // FirebasePerfOkHttpClient.execute performs the same synchronous call with performance
            // tracing and returns its Response.
            val response = FirebasePerfOkHttpClient.execute(okhttp.newCall(request))
            // A non-2xx status closes the response and falls through to null.
            if (response.isSuccessful) {
                // string() reads the whole body. A null body skips parsing and the method ends in
                // null.
                val json = response.body()?.string()
                json?.let {
                    // The full reply is parsed into HCOtapBaseResp<ProductProfileResp>, then given
                    // the same checks as the Observable version: a 200 meta code and a non-null
                    // gzipProfile.
                    val resp: HCOtapBaseResp<ProductProfileResp> = JsonUtils.fromJson(it, type)
                    if (resp.meta?.code == 200 && resp.data?.gzipProfile != null) {
                        resp.data?.unGzipProfile = StringUtil.unGZip(resp.data?.gzipProfile)
                        // Without a context nothing is saved, and the method returns null even
                        // though the profile was fetched and unzipped.
                        if (resp.data?.unGzipProfile != null && context != null) {
                            // The value returned by the database helper becomes this method's
                            // result.
                            return AlarmModuleDbHelper.saveProductProfileSync(
                                resp.data?.unGzipProfile!!, context
                            )
                        }
                    }
                }
            } else {
                response.body()?.close()
            }
        } catch (ex: IOException) {
        }
        // Reached on a non-2xx status, a failed check, a null body or context, or an IOException
        // from the call or from reading, which the catch above absorbs.
        return null
    }

    /**
     * Capability list for user permissions, read like the other UserMgr lists through getFeature
     * with HCAPI's default resource arguments.
     */
    override fun getUserPermissionCapList(devId: String): Observable<List<UserPermissionCapResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserPermissionCapResp>>() {}.type
            return getFeature(
                devId, domainId = "UserMgr", propId = "UserPermissionCapList"
            ).getObservable<List<UserPermissionCapResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getSignalDetectionResult(
        devId: String,
        childId: String
    ): Observable<DetectionResultResp> {
        getAPI(devId)?.apply {
            // The request id is built by c.a from devId, '-' and childId, while getAPI still looks
            // up devId alone. The body is the literal "{}".
            return operateDevice(
                c.a(devId, '-', childId), "global", "0",
                "SignalStrengthDetection", "GetDetectionResult", "{}"
            ).getObservable(clz = DetectionResultResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * req carries the function query as the body of GetFunctions on the DynamicCapability domain.
     */
    override fun getDomainFunction(
        devId: String,
        req: DomainFunctionReq
    ): Observable<DomainFunctionResp> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "global", "0", "DynamicCapability", "GetFunctions", req
            ).getObservable(clz = DomainFunctionResp::class.java)
        }
        return createErrorObservable()
    }

    override fun getDomains(devId: String): Observable<DomainResp> {
        getAPI(devId)?.apply {
            // The body here is an empty string, unlike the "{}" that other actions without a
            // request object send.
            return operateDevice(
                devId, "global", "0", "DynamicCapability", "GetDomains", ""
            ).getObservable(clz = DomainResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Searches remote basic info through operateDevice with req as the body; the reply is one page
     * parsed by token.
     */
    override fun searchRemoteBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type
            return operateDevice(
                devId, "global", "0",
                "RemoteMgr", "SearchRemoteBasicInfo", req
            ).getObservable<SearchByPageResp<ExtDevBasicResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Batch write of many remotes in one setFeatureToDevice call on the parent device;
     * setSingleRemoteBasicInfo writes a single one.
     */
    override fun setRemoteBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "RemoteMgr", "RemoteBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleRemoteBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // The child device id is built by c.a and used as the request id, with the singular
            // property SingleRemoteBasicInfo.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "RemoteMgr", "SingleRemoteBasicInfo", extDevBasicResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Same pattern as the remote search, on the SirenMgr domain.
     */
    override fun searchSirenBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "SirenMgr", "SearchSirenBasicInfo", req
            ).getObservable<SearchByPageResp<ExtDevBasicResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * The whole list goes in one request to the parent device under SirenBasicInfo.
     */
    override fun setSirenBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "SirenMgr", "SirenBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleSirenBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // The request is addressed by the c.a child id, while the HCAPI is still chosen by
            // devId.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "SirenMgr", "SingleSirenBasicInfo", extDevBasicResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Keypad search; the reply reuses ExtDevBasicResp, the type used for remotes and sirens.
     */
    override fun searchKeypadBasic(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<ExtDevBasicResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ExtDevBasicResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "KeypadMgr", "SearchKeypadBasicInfo", req
            ).getObservable<SearchByPageResp<ExtDevBasicResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Batch keypad write under KeypadBasicInfo; the reply is discarded in favour of Unit.
     */
    override fun setKeypadBasicInfo(
        devId: String,
        req: List<ExtDevBasicResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "KeypadMgr", "KeypadBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleKeypadBasicInfo(
        devId: String,
        childId: String,
        extDevBasicResp: ExtDevBasicResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Single keypad write, addressed by the c.a child id.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "KeypadMgr", "SingleKeypadBasicInfo", extDevBasicResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Zones are searched with SearchByZoneIdPageReq instead of the child-id request that the other
     * peripherals use.
     */
    override fun searchZoneBasicInfo(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneBasicInfoResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ZoneBasicInfoResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "ZoneMgr", "SearchZoneBasicInfo", req
            ).getObservable<SearchByPageResp<ZoneBasicInfoResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setZoneBasicInfo(
        devId: String,
        req: List<ZoneBasicInfoResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Batch zone write to the "global"/"0" resource of the parent device.
            return setFeatureToDevice(
                devId, "global", "0", "ZoneMgr", "ZoneBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleZoneBasicInfo(
        devId: String,
        zoneId: String,
        zoneBasicInfoResp: ZoneBasicInfoResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Zones are addressed by the "Zone"/zoneId resource arguments rather than by a child
            // device id, so devId stays unchanged.
            return setFeatureToDevice(
                devId, "Zone", zoneId, "ZoneMgr", "SingleZoneBasicInfo", zoneBasicInfoResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Paged zone status; the same request type as the basic-info search, but a different reply
     * type.
     */
    override fun searchZoneStatusByPage(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ZoneStatusResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "ZoneMgr", "SearchZoneStatus", req
            ).getObservable<SearchByPageResp<ZoneStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getZoneDetectionProgress(
        devId: String,
        zoneId: String
    ): Observable<DetectionResp> {
        getAPI(devId)?.apply {
            // Polls progress for the zone named in the resource arguments; the body is "{}" and
            // the reply parses into DetectionResp.
            return operateDevice(
                devId, "Zone", zoneId, "ZoneMgr", "GetZoneDetectionProgress", "{}"
            ).getObservable(clz = DetectionResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Linkage parameters for zones, searched a page at a time with the zone-id request.
     */
    override fun searchZoneLinkageParams(
        devId: String,
        req: SearchByZoneIdPageReq
    ): Observable<SearchByPageResp<ZoneLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ZoneLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "ZoneMgr", "SearchZoneLinkageParams", req
            ).getObservable<SearchByPageResp<ZoneLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setZoneLinkageParams(
        devId: String,
        req: List<ZoneLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "ZoneMgr", "ZoneLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleZoneLinkageParam(
        devId: String,
        zoneId: String,
        zoneLinkageParamsResp: ZoneLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Single-zone linkage write: "Zone"/zoneId in the resource arguments, property
            // ZoneLinkageParam.
            return setFeatureToDevice(
                devId, "Zone", zoneId, "ZoneMgr", "ZoneLinkageParam", zoneLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Starts detection and returns the DetectionResp parsed from the reply;
     * getZoneDetectionProgress then reads the same zone's progress.
     */
    override fun startZoneDetection(devId: String, zoneId: String): Observable<DetectionResp> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "Zone", zoneId, "ZoneMgr", "StartZoneDetection", "{}"
            ).getObservable(clz = DetectionResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * Stops detection; unlike the start call, the reply is discarded and Unit is emitted.
     */
    override fun stopZoneDetection(devId: String, zoneId: String): Observable<Unit> {
        getAPI(devId)?.apply {
            return operateDevice(
                devId, "Zone", zoneId, "ZoneMgr", "StopZoneDetection", "{}"
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * PIR linkage search through operateDevice; the paged reply is parsed by token.
     */
    override fun searchPIRLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<PIRLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<PIRLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "PIRDetectionMgr", "SearchPIRLinkageParams", req
            ).getObservable<SearchByPageResp<PIRLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setPIRLinkageParams(
        devId: String,
        req: List<PIRLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Batch PIR write under PIRLinkageParams, plural, sent to the parent device.
            return setFeatureToDevice(
                devId, "global", "0", "PIRDetectionMgr", "PIRLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun getSinglePIRLinkageParam(
        devId: String,
        childId: String
    ): Observable<PIRLinkageParamsResp> {
        getAPI(devId)?.apply {
            // Reads one detector's PIRLinkageParam through getFeature with the c.a child id;
            // setSinglePIRLinkageParam writes that same property.
            return getFeature(
                c.a(devId, '-', childId), "global", "0", "PIRDetectionMgr", "PIRLinkageParam"
            ).getObservable(clz = PIRLinkageParamsResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setSinglePIRLinkageParam(
        devId: String,
        childId: String,
        pirLinkageParamsResp: PIRLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Writes the same property the getter above reads, addressed the same way.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "PIRDetectionMgr", "PIRLinkageParam", pirLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Siren linkage search; the reply is parsed by token into pages of SirenLinkageParamsResp.
     */
    override fun searchSirenLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<SirenLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<SirenLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "SirenMgr", "SearchSirenLinkageParams", req
            ).getObservable<SearchByPageResp<SirenLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setSirenLinkageParams(
        devId: String,
        req: List<SirenLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "SirenMgr", "SirenLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun getSingleSirenLinkageParam(
        devId: String,
        childId: String
    ): Observable<SirenLinkageParamsResp> {
        getAPI(devId)?.apply {
            // Reads one siren's SirenLinkageParam through the c.a child id; the setter below
            // writes that same property.
            return getFeature(
                c.a(devId, '-', childId), "global", "0", "SirenMgr", "SirenLinkageParam"
            ).getObservable(clz = SirenLinkageParamsResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setSingleSirenLinkageParam(
        devId: String,
        childId: String,
        sirenLinkageParamsResp: SirenLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // The single-siren write mirrors the read above: same request id and same property.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "SirenMgr", "SirenLinkageParam", sirenLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Keypad linkage search, same shape as the siren one on the KeypadMgr domain.
     */
    override fun searchKeypadLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<KeypadLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<KeypadLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "KeypadMgr", "SearchKeypadLinkageParams", req
            ).getObservable<SearchByPageResp<KeypadLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setKeypadLinkageParams(
        devId: String,
        req: List<KeypadLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "KeypadMgr", "KeypadLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleKeypadLinkageParam(
        devId: String,
        childId: String,
        keypadLinkageParamsResp: KeypadLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Single keypad linkage write under KeypadLinkageParam, addressed by the c.a child id.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "KeypadMgr", "KeypadLinkageParam", keypadLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Remote linkage search on RemoteMgr, parsed by token.
     */
    override fun searchRemoteLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<RemoteLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<RemoteLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "RemoteMgr", "SearchRemoteLinkageParams", req
            ).getObservable<SearchByPageResp<RemoteLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setRemoteLinkageParams(
        devId: String,
        req: List<RemoteLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "RemoteMgr", "RemoteLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleRemoteLinkageParam(
        devId: String,
        childId: String,
        remoteLinkageParamsResp: RemoteLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Single remote linkage write under RemoteLinkageParam, addressed by the c.a child id.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "RemoteMgr", "RemoteLinkageParam", remoteLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Paged status of remotes, searched with the child-id request.
     */
    override fun searchRemoteStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<RemoteCtrlStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<RemoteCtrlStatusResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "RemoteMgr", "SearchRemoteStatus", req
            ).getObservable<SearchByPageResp<RemoteCtrlStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Paged status of keypads; same request type as the remote status search.
     */
    override fun searchKeypadStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<KeypadStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<KeypadStatusResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "KeypadMgr", "SearchKeypadStatus", req
            ).getObservable<SearchByPageResp<KeypadStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Paged status of sirens; same request type as the keypad status search.
     */
    override fun searchSirenStatusByPage(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<SirenStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<SirenStatusResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "SirenMgr", "SearchSirenStatus", req
            ).getObservable<SearchByPageResp<SirenStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    /**
     * Reads which linkage options the MC detectors support, as one object parsed by clz.
     */
    override fun getMCLinkageSupportInfo(devId: String): Observable<CommonSupportInfoResp> {
        getAPI(devId)?.apply {
            return getFeature(
                devId, "global", "0", "MCDetectionMgr", "MCLinkageSupportInfo"
            ).getObservable(clz = CommonSupportInfoResp::class.java)
        }
        return createErrorObservable()
    }

    /**
     * MC linkage search on MCDetectionMgr with a child-id request.
     */
    override fun searchMCLinkageParams(
        devId: String,
        req: SearchByChildIdReq
    ): Observable<SearchByPageResp<MCLinkageParamsResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<MCLinkageParamsResp>>() {}.type
            return operateDevice(
                devId, "global", "0", "MCDetectionMgr", "SearchMCLinkageParams", req
            ).getObservable<SearchByPageResp<MCLinkageParamsResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setMCLinkageParams(
        devId: String,
        req: List<MCLinkageParamsResp>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            return setFeatureToDevice(
                devId, "global", "0", "MCDetectionMgr", "MCLinkageParams", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleMCLinkageParam(
        devId: String, childId: String,
        mcLinkageParamsResp: MCLinkageParamsResp
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Single MC write under MCLinkageParam, addressed by the c.a child id.
            return setFeatureToDevice(
                c.a(devId, '-', childId), "global", "0",
                "MCDetectionMgr", "MCLinkageParam", mcLinkageParamsResp
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    /**
     * Module lock parameters, one page per call through SearchModuleLockParams.
     */
    override fun searchModuleLockByPage(
        devId: String,
        req: SearchModuleLockByPageReq
    ): Observable<SearchByPageResp<ModuleLockParamDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<ModuleLockParamDTO>>() {}.type
            return operateDevice(
                devId, "global", "0", "ModuleLockMgr", "SearchModuleLockParams", req
            ).getObservable<SearchByPageResp<ModuleLockParamDTO>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setModuleLockParam(
        devId: String,
        childId: String,
        req: ModuleLockParamDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Lock parameters for one module are written under the c.a child id, while the HCAPI
            // is looked up with devId.
            return setFeatureToDevice(
                c.a(devId, '-', childId),
                "global", "0", "ModuleLockMgr", "ModuleLockParam", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun getSubSystemStatus(devId: String): Observable<List<SubSystemStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<SubSystemStatusResp>>() {}.type
            // Reads status for every subsystem at once through getFeatureFromDevice;
            // searchSubSystemStatus below returns the paged form.
            return getFeatureFromDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SubSystemStatus"
            ).getObservable<List<SubSystemStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun searchSubSystemStatus(
        devId: String,
        req: SearchBySubSystemIdReq
    ): Observable<SearchByPageResp<SubSystemStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<SubSystemStatusResp>>() {}.type
            // Named arguments leave the resource arguments to HCAPI's defaults; req travels as the
            // body.
            return operateDevice(
                devId, domainId = "AlarmSubSystemMgr", actionId = "SearchSubSystemStatus", body = req
            ).getObservable<SearchByPageResp<SubSystemStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun searchSubSystemArmStatus(
        devId: String,
        req: SearchSubSystemArmReq
    ): Observable<List<SubSystemArmStatusResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<SubSystemArmStatusResp>>() {}.type
            // The reply is a plain list, not a page, so the token names List rather than
            // SearchByPageResp.
            return operateDevice(
                devId, domainId = "AlarmSubSystemMgr", actionId = "SearchSubSystemArmStatus", body = req
            ).getObservable<List<SubSystemArmStatusResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getSubSystemBasic(devId: String): Observable<List<SubSystemBasicDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<SubSystemBasicDTO>>() {}.type
            // Reads the SubSystemBasicInfo property that setSubsystemBasic writes back.
            return getFeatureFromDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SubSystemBasicInfo"
            ).getObservable<List<SubSystemBasicDTO>>(token = type)
        }
        return createErrorObservable()
    }

    override fun searchSubSystemBasic(
        devId: String,
        req: SearchBySubSystemIdReq
    ): Observable<SearchByPageResp<SubSystemBasicDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<SubSystemBasicDTO>>() {}.type
            // Paged basic-info search filtered by subsystem id.
            return operateDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SearchSubSystemBasicInfo", req
            ).getObservable<SearchByPageResp<SubSystemBasicDTO>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setSubsystemBasic(
        devId: String,
        req: List<SubSystemBasicDTO>
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Writes the whole list under SubSystemBasicInfo, the property getSubSystemBasic
            // reads.
            return setFeatureToDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SubSystemBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun setSingleSubsystemBasic(
        devId: String,
        subsystemId: String,
        req: SingleSubsystemBasicDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Targets one subsystem through "SubSystem"/subsystemId, with the property
            // SingleSubSystemBasicInfo.
            return setFeatureToDevice(
                devId, "SubSystem", subsystemId, "AlarmSubSystemMgr", "SingleSubSystemBasicInfo", req
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun searchSubSystemTimeParams(
        devId: String,
        req: SearchBySubSystemIdReq
    ): Observable<SearchByPageResp<SubSystemTimeParamDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<SubSystemTimeParamDTO>>() {}.type
            // Paged search of subsystem time parameters.
            return operateDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SearchSubSystemTimeParams", req
            ).getObservable<SearchByPageResp<SubSystemTimeParamDTO>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setSubSystemTimeParams(
        devId: String,
        req: List<SubSystemTimeParamDTO>
    ): Observable<OtapBaseResp> {
        getAPI(devId)?.apply {
            // This write parses the reply into OtapBaseResp through clz instead of emitting Unit,
            // so the caller receives the device's reply object.
            return setFeatureToDevice(
                devId, "global", "0", "AlarmSubSystemMgr", "SubSystemTimeParams", req
            ).getObservable(clz = OtapBaseResp::class.java)
        }
        return createErrorObservable()
    }

    override fun batchZoneByPass(
        devId: String, childId: String,
        req: ZoneByPassReq
    ): Observable<ZoneByPassResp> {
        getAPI(devId)?.apply {
            // childId fills the second argument, where other calls pass "global", "Zone" or
            // "SubSystem", and "0" fills the third.
            return operateDevice(
                devId, childId,
                "0", "ZoneMgr", "CtrlZoneBypassList", req
            ).getObservable(clz = ZoneByPassResp::class.java)
        }
        return createErrorObservable()
    }

    override fun getSupportModelInfo(
        deviceSerial: String
    ): Observable<SupportModelResp> {
        // Here the HCAPI lookup key is deviceSerial, with the same rule about the part before '-'.
        getAPI(deviceSerial)?.apply {
            return getFeature(
                deviceSerial, domainId = "AlarmSystemMgr", propId = "SupportModelInfo"
            ).getObservable(clz = SupportModelResp::class.java)
        }
        return createErrorObservable()
    }

    override fun getUserList(devId: String): Observable<List<UserConfigDTO>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserConfigDTO>>() {}.type
            // Reads the full list of user configs; addUser, modifyUserInfo and the delete calls
            // change it through actions.
            return getFeature(
                devId, domainId = "UserMgr", propId = "UserInfoCfgList"
            ).getObservable<List<UserConfigDTO>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getUserRelatedRemoteCtrl(
        devId: String,
        req: UserIdDTO
    ): Observable<List<UserRemoteResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<UserRemoteResp>>() {}.type
            // GetUserRelatedRemoteInfo is an action rather than a property, so the user id goes in
            // the body of operateDevice.
            return operateDevice(
                devId, domainId = "RemoteMgr", actionId = "GetUserRelatedRemoteInfo", body = req
            ).getObservable<List<UserRemoteResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getResources(devId: String): Observable<List<ResourceResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<ResourceResp>>() {}.type
            // Reads the Resources property; getResourcesCap below differs only in reading
            // ResourcesCap.
            return getFeature(
                devId, "global", "0", "DynamicResource", "Resources"
            ).getObservable<List<ResourceResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getResourcesCap(devId: String): Observable<List<ResourceResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<List<ResourceResp>>() {}.type
            // Same reply type as getResources, read from the ResourcesCap property.
            return getFeature(
                devId, "global", "0", "DynamicResource", "ResourcesCap"
            ).getObservable<List<ResourceResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun getSystemFaultInfo(devId: String): Observable<SystemFaultResp> {
        getAPI(devId)?.apply {
            // Sends "{}" to GetSystemFaultInfo with default resource arguments; getFaultInfo uses
            // the action GetSysFaultInfo with a request body and explicit "global"/"0".
            return operateDevice(
                devId, domainId = "SystemDetectionMgr", actionId = "GetSystemFaultInfo", body = "{}"
            ).getObservable(clz = SystemFaultResp::class.java)
        }
        return createErrorObservable()
    }

    override fun getFaultInfo(devId: String, req: GetFaultReq): Observable<GetFaultResp> {
        getAPI(devId)?.apply {
            // req selects which faults to return; the reply parses into GetFaultResp.
            return operateDevice(
                devId, "global", "0", "SystemDetectionMgr", "GetSysFaultInfo", req
            ).getObservable(clz = GetFaultResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setInstallCommand(
        devId: String,
        req: InstallCommandReq
    ): Observable<InstallCommandResp> {
        getAPI(devId)?.apply {
            // The command goes in the body of SetInstallationCommand, and the device's reply is
            // parsed into InstallCommandResp.
            return operateDevice(
                devId,
                domainId = "InstallationModeMgr", actionId = "SetInstallationCommand", body = req
            ).getObservable(clz = InstallCommandResp::class.java)
        }
        return createErrorObservable()
    }

    override fun searchWalkTestResult(
        devId: String,
        req: SearchByPageReq
    ): Observable<SearchByPageResp<WalkTestItemResp>> {
        getAPI(devId)?.apply {
            val type = object : TypeToken<SearchByPageResp<WalkTestItemResp>>() {}.type
            // Walk-test results come back one page at a time, parsed by token.
            return operateDevice(
                devId, domainId = "WalkTestMgr", actionId = "SearchWalkTestResult", body = req
            ).getObservable<SearchByPageResp<WalkTestItemResp>>(token = type)
        }
        return createErrorObservable()
    }

    override fun setSignalDetection(
        devId: String, childId: String,
        signalDetection: CommonDetectionReq
    ): Observable<DetectionResp> {
        getAPI(devId)?.apply {
            // Signal detection on one child: the c.a child id is the request id, and the reply
            // parses into DetectionResp.
            return operateDevice(
                c.a(devId, '-', childId), "global", "0",
                "SignalStrengthDetection", "SetSignalDetection", signalDetection
            ).getObservable(clz = DetectionResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setFindMe(
        devId: String, childId: String, req: CommonDetectionReq
    ): Observable<DetectionResp> {
        getAPI(devId)?.apply {
            // Same call shape as setSignalDetection, but on the FindMeDetection domain.
            return operateDevice(
                c.a(devId, '-', childId), "global", "0",
                "FindMeDetection", "SetFindMeDetection", req
            ).getObservable(clz = DetectionResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setDetectorWalkTest(
        devId: String,
        childId: String,
        req: WalkTestDetectionReq
    ): Observable<DetectionResp> {
        getAPI(devId)?.apply {
            // Walk test for one detector; HCAPI's defaults supply the resource arguments.
            return operateDevice(
                c.a(devId, '-', childId),
                domainId = "WalkTestMgr", actionId = "SetDetectorWalkTest", body = req
            ).getObservable(clz = DetectionResp::class.java)
        }
        return createErrorObservable()
    }

    override fun setSirenAlarmTest(
        devId: String, childId: String, detectionReq: SirenAlarmTestReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // The siren test reply is discarded and Unit is emitted once the meta code is 200.
            return operateDevice(
                c.a(devId, '-', childId),
                "global",
                "0",
                "SirenMgr",
                "SirenAlarmTest",
                detectionReq
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun addUser(devId: String, req: UserConfigDTO): Observable<UserIdDTO> {
        getAPI(devId)?.apply {
            // The only user action here whose reply is parsed: it returns the UserIdDTO the device
            // assigns to the new user.
            return operateDevice(devId, domainId = "UserMgr", actionId = "AddUserInfo", body = req)
                .getObservable(clz = UserIdDTO::class.java)
        }
        return createErrorObservable()
    }

    override fun batchDeleteUserInfo(
        devId: String, req: UserDeleteReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // req lists the users to remove in one BatchDeleteUserInfoCfg action; deleteUser
            // removes one by UserIdDTO.
            return operateDevice(devId, domainId = "UserMgr", actionId = "BatchDeleteUserInfoCfg", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun deleteUser(devId: String, req: UserIdDTO): Observable<Unit> {
        getAPI(devId)?.apply {
            // Deletes the user named by the given UserIdDTO.
            return operateDevice(devId, domainId = "UserMgr", actionId = "DeleteUserInfoCfg", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyLocalPermission(
        devId: String, req: UserPermissionDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Local and remote permissions use separate actions with the same UserPermissionDTO
            // body.
            return operateDevice(devId, domainId = "UserMgr", actionId = "ModifyUserLocalPermission", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyRemotePermission(
        devId: String, req: UserPermissionDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Remote counterpart of modifyLocalPermission.
            return operateDevice(devId, domainId = "UserMgr", actionId = "ModifyUserRemotePermission", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyUserCloudPush(
        devId: String, req: CloudPushParamReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Cloud and phone push settings are changed by separate actions on EventMessageMgr.
            return operateDevice(devId, domainId = "EventMessageMgr", actionId = "ModifyUserCloudPushParam", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyUserCtrlParam(
        devId: String, req: UserCtrlParamDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Writes one control parameter entry of the list read by getUserCtrlParams.
            return operateDevice(devId, domainId = "EventMessageMgr", actionId = "ModifyUserCtrlParam", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyUserInfo(devId: String, req: UserConfigDTO): Observable<Unit> {
        getAPI(devId)?.apply {
            // Changes one user's config entry, the same type that addUser sends.
            return operateDevice(devId, domainId = "UserMgr", actionId = "ModifyUserInfoCfg", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyUserPhonePush(
        devId: String, req: PhonePushParamReq
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Phone push counterpart of modifyUserCloudPush.
            return operateDevice(devId, domainId = "EventMessageMgr", actionId = "ModifyUserPhonePushParam", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun modifyUserPushParam(
        devId: String, req: UserPushParamDTO
    ): Observable<Unit> {
        getAPI(devId)?.apply {
            // Writes one entry of the push parameter list read by getUserPushParam.
            return operateDevice(devId, domainId = "EventMessageMgr", actionId = "ModifyUserPushParam", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun systemReboot(devId: String): Observable<Unit> {
        getAPI(devId)?.apply {
            // Reboot is sent with "{}" as the body; success means only that the reply meta code
            // was 200.
            return operateDevice(
                devId, "global", "0", "SystemMaintenance", "SystemReboot", "{}"
            ).getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }

    override fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        // Returns hcAPI's Observable directly: no init is required and no meta-code check happens
        // in this object. AXEcoDataManager.getAdditionInfo() is attached to the request.
        return hcAPI.scanSubDevice(req, AXEcoDataManager.getAdditionInfo())
    }

    override fun getSubDeviceBindStatus(
        deviceSerial: String, superDevice: String
    ): Observable<SubDeviceBindStatusResp> {
        // Passed straight to hcAPI with both serials; the reply type is returned unchanged.
        return hcAPI.getSubDeviceBindStatus(deviceSerial, superDevice)
    }

    override fun deleteSubDevice(
        req: DeleteSubDeviceReq
    ): Observable<SubDeviceCommonResp> {
        // Same path as scanSubDevice: hcAPI plus the addition info, with no check here.
        return hcAPI.deleteSubDevice(req, AXEcoDataManager.getAdditionInfo())
    }

    override fun addSubDevice(req: AddSubDeviceReq): Observable<SubDeviceCommonResp> {
        // Same path as deleteSubDevice: hcAPI plus the addition info, with no check here.
        return hcAPI.addSubDevice(req, AXEcoDataManager.getAdditionInfo())
    }

    override fun getSubDeviceList(
        deviceSerial: String, pageSize: Int, pageIndex: Int,
        filter: String, subDeviceList: List<String>?
    ): Observable<SubDeviceListResp> {
        // Forwards the serial, page size, page index and filter to hcAPI unchanged.
        return hcAPI.getSubDeviceList(deviceSerial, pageSize, pageIndex, filter)
    }

    override fun oneKeyAlarm(
        deviceSerial: String, req: OneKeyAlarmReq
    ): Observable<Unit> {
        getAPI(deviceSerial)?.apply {
            // HCAPI's defaults supply the resource arguments; a reply with a 200 meta code yields
            // Unit.
            return operateDevice(deviceSerial, domainId = "OneKeyAlarmMgr", actionId = "SendOneKeyAlarmOrder", body = req)
                .getObservable(defaultValue = Unit)
        }
        return createErrorObservable()
    }
}
