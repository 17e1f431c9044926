/*
 * Turns one device serial and a numeric operation id into a single RxJava source, mapper or
 * consumer: the id chosen at construction picks the branch that apply and accept run, while
 * subscribe ignores the id. Both fields are set once and never changed, so the only shared state
 * is the serial, which serves as the key for repository writes, the argument for server and device
 * requests, and, for id 5, the name written to the device. apply casts its input to the type its
 * branch expects and returns either a new Observable, for use in flatMap-style steps, or a plain
 * value, for map-style steps. accept logs errors, stores device lists or reports an analytics
 * event. The branches that take a native login handle log that session out themselves once they
 * have used it.
 */
package ezpm.devicetask

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.ptr.IntByReference
import ezpm.callbacks.ListLambda
import app.axiom2.setting.options.SortComparator
import app.device.server.DeviceServer
import ezpm.devicesite.SiteDeviceRepository
import app.router.RouterFacade as DeviceStatusFlatMapper
import ezpm.function.FunctionAdapter
import app.log.Logger2
import ezpm.site.mapper.SiteResponseMapper
import ezpm.router.BannerUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ezpm.session2.LoginCallbackDispatcher
import device.transfer.presenter.Combiner3Result
import ezpm.sitedetail.SiteAndDeviceModelListInfo
import app.strings.logFourParts as logFour
import ezpm.dispatch5.IndexedDispatchFunction as TimeSyncLambda
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.convert.CustomResponse
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.feature.site.detail.model.IpcAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.NvrAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.transfer.presenter.TransferResultPresenter
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DayLightZoneTimeBean
import hik.business.os.convergence.model.bean.DeviceArcRelevanceResultBean
import hik.business.os.convergence.model.bean.DvrDeviceCloudStorageChannelList
import hik.business.os.convergence.model.bean.IpcDeviceCloudStorageChannelList
import hik.business.os.convergence.model.bean.IpcStorageCapability
import hik.business.os.convergence.model.bean.SiteDetailBean
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.TenantInfo
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity
import hik.business.os.convergence.model.bean.hcb.HCBDeviceResponse
import hik.business.os.convergence.model.bean.isapi.response.HPCXmlCommonResponse
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import java.util.Collections
import ezpm.device3.DeviceApiClient
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Handles device-related operations such as requests, mapping, and error handling,
 * selected by the operation id.
 */
class DeviceOperationHandler(@JvmField val deviceSerial: String, @JvmField val operationId: Int) :
    ObservableOnSubscribe<Any?>, Function<Any?, Any?>, Consumer<Any?> {

    /**
     * The source argument is accepted but not kept; only the serial and the operation id reach the
     * primary constructor.
     */
    constructor(source: Any?, deviceSerial: String, operationId: Int) : this(deviceSerial, operationId)

    /**
     * The presenter is accepted but not kept, so building with it behaves exactly like the
     * two-argument constructor.
     */
    constructor(deviceSerial: String, presenter: TransferResultPresenter?, operationId: Int) :
        this(deviceSerial, operationId)

    /**
     * Runs the same way for every operation id: the serial and the emitter are handed to the
     * installer permission request, so whatever the subscriber receives comes from that call.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        Axiom2HttpUtil.getInstallerPermission(deviceSerial, emitter)
    }

    // getInterpolation: ConstraintLayout core's own Transition easing-string interpolator; construct: Gson ConstructorConstructor's own message-capturing object constructors; merged here by R8; nothing in the program uses this class in either role

    /**
     * Applies the mapper function based on the operation ID. This method processes the response
     * and returns a corresponding object or observable based on the given input.
     */
    override fun apply(t: Any): Any? {
        // The type of t is fixed by operationId. Each branch casts it directly, so passing the
        // input meant for another id throws ClassCastException. Results are mixed as well: some
        // branches return an Observable stream, others return a plain value.
        when (operationId) {
            // Expects a String, which becomes the first argument of the password reset request
            // with the serial second; the request's return value is passed on unchanged.
            1 -> {
                return DeviceServer.getInstance().requestPasswordReset(t as String, deviceSerial)
            }

            2 -> {
                // The input bundles three results (daylight zone time, site detail and site device
                // list), and each is read from its own field below.
                val requestInfoArray = t as Combiner3Result

                val dayLightZoneTimeBean: DayLightZoneTimeBean? =
                    requestInfoArray.dayLightZoneTimeResult.getData() as DayLightZoneTimeBean?

                if (dayLightZoneTimeBean != null) {
                    // Id 3 checks this same store under the same serial before it tries any time
                    // sync, so skipping this write would also skip that sync.
                    RepositoryManager.getInstance()
                        .addDayLightZoneTime(deviceSerial, dayLightZoneTimeBean)
                }

                val siteResult = requestInfoArray.siteDetailResult
                var site: SiteModel? = null

                // Error code "0" means success. On success a null body leaves site null, while any
                // other code falls back to the site cached under this serial.
                if ("0" == siteResult.getErrorCode()) {
                    val siteDetail: SiteDetailBean? = siteResult.getData() as SiteDetailBean?
                    if (siteDetail != null) {
                        site =
                            SiteDeviceRepository.getInstance().toSiteModel(siteDetail)
                    }
                } else {
                    site = RepositoryManager.getInstance().getSiteDataById(deviceSerial)
                }

                val deviceModelList: MutableList<SiteDeviceModel?> =
                    ArrayList<SiteDeviceModel?>()
                val deviceListResult = requestInfoArray.siteDeviceListResult

                val result: Observable<*>

                // Only the device list's code decides the outcome. With code "0" a result is
                // emitted even when site or the list body is null, and its deviceModels is then
                // empty; any other code becomes an APIException carrying that code and message.
                if ("0" == deviceListResult.getErrorCode()) {
                    val siteDeviceListBean = deviceListResult.getData() as SiteDeviceListBean?
                    if (siteDeviceListBean != null && site != null) {
                        val tempDeviceModelList: MutableList<SiteDeviceModel?> =
                            ArrayList<SiteDeviceModel?>()
                        for (deviceBean in siteDeviceListBean.list) {
                            val siteDeviceModel =
                                SiteDeviceRepository.getInstance()
                                    .buildSiteDeviceModel(deviceBean, site)
                            // A null model from the builder throws NullPointerException here,
                            // which aborts the whole mapping, not just this one device.
                            tempDeviceModelList.add(siteDeviceModel!!)
                        }
                        deviceModelList.addAll(tempDeviceModelList)
                    }
                    val combinedInfo = SiteAndDeviceModelListInfo()
                    combinedInfo.site = site
                    // deviceModels gets a fresh list that the models are copied into, so it shares
                    // no list object with deviceModelList.
                    combinedInfo.deviceModels = ArrayList()
                    combinedInfo.deviceModels.addAll(deviceModelList)
                    result = Observable.just(combinedInfo)
                } else {
                    val code = deviceListResult.getErrorCode()
                    val message = deviceListResult.getMessage()
                    result =
                        Observable.error<SiteAndDeviceModelListInfo>(APIException(code, message))
                }
                return result
            }

            3 -> {
                val siteInfo = t as SiteAndDeviceModelListInfo
                val deviceModels = siteInfo.deviceModels

                // Time sync runs only when all three conditions hold: the list is not empty, a
                // daylight zone time is cached for this serial, and the site has time sync turned
                // on. In every other case the list is emitted as it is.
                if (!deviceModels.isEmpty()) {
                    val siteModel: SiteModel? = siteInfo.site
                    if (RepositoryManager.getInstance().getDayLightZoneTime(deviceSerial) != null) {
                        if (siteModel != null && siteModel.isTimeSync) {
                            // Each device is processed in turn; on failure the original list is returned
                            val singleDispatch =
                                Observable.fromIterable(deviceModels)
                                    .concatMap(
                                        FunctionAdapter(TimeSyncLambda(5), 27) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>
                                    )
                            // concatMap subscribes to one device's inner stream at a time, in list
                            // order, and toList gathers every emitted item into one list that is
                            // emitted once all of them complete.
                            return singleDispatch.toList().toObservable()
                                .onErrorReturn(FunctionAdapter(ListLambda(deviceModels, 1), 28) as io.reactivex.functions.Function<Throwable, List<Any>>)
                        }
                    }
                }
                return Observable.just(deviceModels)
            }

            5 -> {
                // The input is a login handle, where a negative value means login failed. In that
                // case the SDK's last error code is wrapped in an error and no logout is
                // attempted.
                val loginId = t as Int
                if (loginId < 0) {
                    val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                    return Observable.error<Boolean>(
                        APIException(errorCode, ErrorType.NETSDK)
                    )
                }

                // The get call fills the structure's native memory. read() then copies that memory
                // into the Java fields, and write() copies the changed fields back before the set
                // call.
                val netParams = HCNetSDKByJNA.NET_DVR_CYTEBEX_V40()
                val lpBytesReturned = IntByReference(0)
                // The returned byte count is not checked; success is judged only by the boolean
                // result.
                val netStatus = HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(
                    loginId,
                    1100,
                    1,
                    netParams.getPointer(),
                    netParams.size(),
                    lpBytesReturned
                )

                if (netStatus) {
                    netParams.read()
                    // Kotlin's toByteArray encodes the serial as UTF-8, and copyOf truncates the
                    // bytes to the field's size or pads them with zero bytes. For example, a
                    // 9-byte serial in a 32-byte field would leave 23 trailing zeros.
                    netParams.sDVRName = deviceSerial.toByteArray().copyOf(netParams.sDVRName.size)
                    netParams.write()

                    val setResult = HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(
                        loginId,
                        1101,
                        1,
                        netParams.getPointer(),
                        netParams.size()
                    )
                    // The handle is logged out on success here and on failure below, so it must
                    // not be used again after this operation.
                    if (setResult) {
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(loginId)
                        return Observable.just(true)
                    }
                }

                // Reached when either the get or the set call fails. The error is read before
                // logout, so it reflects the failed call rather than the logout.
                val setParamError = HCNetSDK.getInstance().NET_DVR_GetLastError()
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(loginId)
                return Observable.error<Boolean>(
                    APIException(
                        setParamError,
                        ErrorType.NETSDK
                    )
                )
            }

            6 -> {
                val oblatixVerifyRes = t as HPCXmlCommonResponse
                // Success needs status code 1 and a sub status of "ok" in any letter case; only
                // then is the device marked open for this serial. Any other response becomes an
                // ISAPI error that carries only the status code.
                if (oblatixVerifyRes.statusCode == 1 && "ok".equals(
                        oblatixVerifyRes.subStatusCode,
                        ignoreCase = true
                    )
                ) {
                    SadpServer.getInstance().markHikConnectOpen(deviceSerial)
                    return Observable.just(true)
                }
                return Observable.error<Boolean>(
                    APIException(
                        oblatixVerifyRes.statusCode,
                        ErrorType.ISAPI
                    )
                )
            }

            7 -> {
                // Uses the same check and has the same outcome as id 6, applied to its own
                // response.
                val disableRestrictedAccess = t as HPCXmlCommonResponse
                if (disableRestrictedAccess.statusCode == 1 && "ok".equals(
                        disableRestrictedAccess.subStatusCode,
                        ignoreCase = true
                    )
                ) {
                    SadpServer.getInstance().markHikConnectOpen(deviceSerial)
                    return Observable.just(true)
                }
                return Observable.error<Boolean>(
                    APIException(
                        disableRestrictedAccess.statusCode,
                        ErrorType.ISAPI
                    )
                )
            }

            8 -> {
                // Expects the discovered device model; the login call's result, built from that
                // model and the serial, is returned unchanged.
                return DeviceApiClient.login(t as SADPDeviceModel, deviceSerial)
            }

            9 -> {
                val loginIdResp = t as Int
                // A negative handle is not treated as an error here: it yields an empty string,
                // unlike id 5, which emits an error.
                val result: Observable<*> = if (loginIdResp >= 0) {
                    val oblatixAccessCfg = HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG()
                    val bytesReturned = IntByReference(0)
                    val netSuccess = HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(
                        loginIdResp,
                        3398,
                        1,
                        oblatixAccessCfg.getPointer(),
                        oblatixAccessCfg.size(),
                        bytesReturned
                    )
                    if (netSuccess) {
                        oblatixAccessCfg.read()
                        // Both codes are decoded from fixed byte arrays in the config block, and
                        // only a masked marker reaches the log.
                        var verifyCode = BannerUtils.bytesToString(oblatixAccessCfg.byVerificationCode)
                        // The codes themselves are secrets and are only logged masked
                        logFour(
                            "verifyCode: ",
                            if (TextUtils.isEmpty(verifyCode)) "" else "******",
                            ", IP: ",
                            deviceSerial,
                            "getVerifyCodeByNetSDK"
                        )
                        val operateCode = BannerUtils.bytesToString(oblatixAccessCfg.byOperateCode)
                        logFour(
                            "verifyCode2: ",
                            if (TextUtils.isEmpty(operateCode)) "" else "******",
                            ", IP: ",
                            deviceSerial,
                            "getVerifyCodeByNetSDK"
                        )

                        // The verification code takes priority and the operate code is only a
                        // fallback. For example, an empty verification code with an operate code
                        // present returns the operate code, and when both are empty the result is
                        // an empty string.
                        if (TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(operateCode)) {
                            verifyCode = operateCode
                        }
                        // The handle is logged out on both paths, after the codes have been copied
                        // out of the structure.
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(loginIdResp)
                        Observable.just(verifyCode)
                    } else {
                        val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(loginIdResp)
                        Observable.error<String>(APIException(errorCode, ErrorType.NETSDK))
                    }
                } else {
                    Observable.just("")
                }
                return result
            }

            11 -> {
                val pair: Pair<Boolean, Any?>
                // The data must be an OBLATIXDeviceCapacity or null; a null body yields (false, 0)
                // and stores nothing.
                val oblatixDeviceCapacityResponse: CustomResponse<*> = t as CustomResponse<*>
                val oblatixDeviceCapacity: OBLATIXDeviceCapacity? =
                    oblatixDeviceCapacityResponse.data as OBLATIXDeviceCapacity?
                if (oblatixDeviceCapacity != null) {
                    // Both the parsed capacity and the raw response text are stored under this
                    // serial, so later readers can use either one.
                    RepositoryManager.getInstance()
                        .setOBLATIXDeviceCapacity(deviceSerial, oblatixDeviceCapacity)
                    RepositoryManager.getInstance().setOblatixDeviceCapOriData(
                        deviceSerial,
                        oblatixDeviceCapacityResponse.oriString
                    )
                    // The device is looked up under the site id held by Axiom2ModelManager. A
                    // missing device throws NullPointerException at the !! below, after the
                    // capacity has already been stored.
                    val deviceModel = DeviceDataManager.get(
                        Axiom2ModelManager.siteId,
                        deviceSerial
                    )

                    Logger2.debug("DeviceServer", "supportOnlineUpgrade:   ")
                    Ax2DeviceHelper.setupDevice(deviceModel!!)

                    // The first value is true and the second holds the upgrade prompt rules taken
                    // from the capacity.
                    pair = Pair<Boolean, Any?>(
                        true, oblatixDeviceCapacity.getUpgradePromptRules()
                    )
                } else {
                    pair = Pair<Boolean, Any?>(false, 0)
                }
                return pair
            }

            12 -> {
                val regionId = t as Long
                // Requests the device status for this serial and flattens each response through
                // DeviceStatusFlatMapper built with 21.
                return CloudRetrofitClient.getInstance().getApi().requestDeviceStatus(deviceSerial)
                    .flatMap(DeviceStatusFlatMapper(21) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
            }

            14 -> {
                // A null input is allowed: it produces an empty channel list with a maximum cloud
                // storage channel count of 0.
                val dvrDevice = t as DvrDeviceCloudStorageChannelList?
                val nvrChannelList: MutableList<NvrAssociatedChannelModel?> =
                    ArrayList<NvrAssociatedChannelModel?>()

                var maxCloudStorageChannel = 0
                if (dvrDevice != null) {
                    maxCloudStorageChannel = dvrDevice.maxCloudStorageChannel
                    val channelList = dvrDevice.channelList
                    if (channelList != null && !channelList.isEmpty()) {
                        // Each source channel is copied field by field into a new model, in source
                        // order, before the list is sorted.
                        for (dvrChannel in dvrDevice.channelList) {
                            val nvrChannel = NvrAssociatedChannelModel()
                            nvrChannel.channelId = dvrChannel.channelId
                            nvrChannel.name = dvrChannel.name
                            nvrChannel.status = dvrChannel.status
                            nvrChannel.isEnable = dvrChannel.isEnable
                            nvrChannel.fluency = dvrChannel.fluency
                            nvrChannelList.add(nvrChannel)
                        }
                    }
                }

                if (!nvrChannelList.isEmpty()) {
                    // Sorts in place with the comparator built from 18; id 15 uses the same
                    // comparator.
                    Collections.sort(nvrChannelList, SortComparator(18))
                }
                // The cast lets the mutable model list pass as the list type the result expects,
                // without copying it.
                return AssociatedChannelRequestResult(
                    nvrChannelList as List<hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel>,
                    deviceSerial,
                    maxCloudStorageChannel
                )
            }

            15 -> {
                val response = t as IpcDeviceCloudStorageChannelList?
                val channelModels: MutableList<IpcAssociatedChannelModel?> =
                    ArrayList<IpcAssociatedChannelModel?>()
                if (response != null) {
                    val channelList = response.channelList
                    if (channelList != null && !channelList.isEmpty()) {
                        for (channel in channelList) {
                            val ipcChannel = IpcAssociatedChannelModel()
                            ipcChannel.channelId = channel.channelId
                            ipcChannel.name = channel.channelName
                            ipcChannel.status = channel.status
                            ipcChannel.streamType = channel.streamType
                            // The enable state is taken from the response, so every channel gets
                            // the same value. Unlike id 14, no maximum channel count is passed to
                            // the result.
                            ipcChannel.isEnable = response.isEnable
                            channelModels.add(ipcChannel)
                        }
                    }
                }
                if (!channelModels.isEmpty()) {
                    Collections.sort(channelModels, SortComparator(18))
                }
                return AssociatedChannelRequestResult(channelModels as List<hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel>, deviceSerial)
            }

            16 -> {
                val customResponse: CustomResponse<*> = t as CustomResponse<*>
                val oblatixDeviceCapacity: OBLATIXDeviceCapacity? =
                    customResponse.data as OBLATIXDeviceCapacity?
                val result: Pair<Boolean, Any?> = if (oblatixDeviceCapacity != null) {
                    // Stores the capacity the same way id 11 does but skips the device lookup and
                    // setup, so a missing device cannot make it throw.
                    RepositoryManager.getInstance()
                        .setOBLATIXDeviceCapacity(deviceSerial, oblatixDeviceCapacity)
                    RepositoryManager.getInstance().setOblatixDeviceCapOriData(
                        deviceSerial,
                        customResponse.oriString
                    )
                    Pair<Boolean, Any?>(
                        true, oblatixDeviceCapacity.getUpgradePromptRules()
                    )
                } else {
                    Pair<Boolean, Any?>(false, 0)
                }
                return result
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val tenantInfos = t as List<TenantInfo>
                // Returns the tenant of the first entry whose serial equals this one. An empty
                // list or no match returns false, so the caller gets either the tenant value or
                // false.
                if (!tenantInfos.isEmpty()) {
                    for (tenantInfo in tenantInfos) {
                        if (tenantInfo.deviceSerial == deviceSerial) {
                            return tenantInfo.tenant
                        }
                    }
                }
                return false
            }

            21 -> {
                val baseObjectBean = t as BaseObjectBean<*>
                // Code "0" maps the data into site device models for this serial, and the data
                // must be an HCBDeviceResponse or the cast throws. Any other code becomes an
                // APIException with that code and message.
                if ("0" == baseObjectBean.getErrorCode()) {
                    val deviceResponse = baseObjectBean.getData() as HCBDeviceResponse
                    val result = deviceResponse.toSiteDeviceModels(deviceSerial)
                    return Observable.just(result)
                } else {
                    val code = baseObjectBean.getErrorCode()
                    val message = baseObjectBean.getMessage()
                    return Observable.error<Any>(
                        APIException(code, message)
                    )
                }
            }

            22 -> {
                val deviceAdded = t as AddDeviceSuccessResponse
                val finalDeviceAdded = deviceAdded
                // Only the NVR and IPC categories, and only when the installer supports cloud
                // functions, go beyond a plain false; every other case resolves to false.
                val testIfCloudIsSupported: Observable<*> = if (
                    DeviceTypeUtils.isNvrCategory(finalDeviceAdded.deviceCategory)
                ) {
                    val installerEntity =
                        LoginServer.getInstance().installerEntity
                    if (installerEntity != null && installerEntity.isSupportCloudFunction) {
                        (DeviceServer.getInstance().requestDeviceCloudStorageCapabilities(deviceSerial) as Observable<Any?>)
                            .onErrorReturn(LoginCallbackDispatcher(23))
                    } else {
                        Observable.just(false)
                    }
                } else if (DeviceTypeUtils.isIpcCategory(finalDeviceAdded.deviceCategory)) {
                    val installerEntity =
                        LoginServer.getInstance().installerEntity
                    if (installerEntity != null && installerEntity.isSupportCloudFunction) {
                        // For an IPC no request is made: a capability of false is mapped by
                        // SiteResponseMapper built with 26.
                        Observable.just(IpcStorageCapability(false))
                            .map(SiteResponseMapper(26))
                            .onErrorReturn(LoginCallbackDispatcher(23))
                    } else {
                        Observable.just(false)
                    }
                } else {
                    Observable.just(false)
                }

                // blockingFirst waits on the calling thread for the first item, so any NVR request
                // finishes before this returns. That item must be a Boolean for the cast to pass,
                // and the same response object is returned with its flag set.
                finalDeviceAdded.setSupportCloudStorage(testIfCloudIsSupported.blockingFirst() as Boolean)
                return finalDeviceAdded
            }

            23 -> {
                val defaultValue = t as Boolean

                // The input is cast to Boolean, so any other type throws; the result is the ARC
                // relevance request for this serial.
                return ArcServer.getInstance().getSiteArcRelevance(deviceSerial)
            }

            else -> {
                // Every id not matched above ends up here. A null input passes the nullable cast,
                // and the same ARC relevance request as id 23 is returned.
                val siteDeviceArcRelevance = t as DeviceArcRelevanceResultBean?
                return ArcServer.getInstance().getSiteArcRelevance(deviceSerial)
            }
        }
    }

    /**
     * Logs errors, stores devices or reports upgrade status events, depending on the operation ID.
     */
    override fun accept(throwable: Any?) {
        // Only ids 4, 10, 13 and 17 have their own branch; any other id takes the last branch,
        // which expects a Boolean.
        when (operationId) {
            4 -> {
                val throwable = throwable as Throwable
                // An APIException is logged twice: first with its code string and message, then
                // again with toString, like every other throwable.
                if (throwable is APIException) {
                    Logger2.warn(
                        "DeviceDetailPresenter",
                        "getOTAPDeviceFunctions error identifier = " + deviceSerial + ", code = " + throwable.errorCodeString + ", message = " + throwable.message
                    )
                }
                Logger2.warn(
                    "DeviceDetailPresenter",
                    "getOTAPDeviceFunctions error identifier = " + deviceSerial + ", error = " + throwable.toString()
                )
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val aXHDeviceList = throwable as List<Nothing>
                // The list is stored as it is under this serial; ids 10 and 13 behave the same
                // way.
                RepositoryManager.getInstance().putHmDevices(deviceSerial, aXHDeviceList)
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val axhDeviceList = throwable as List<Nothing>
                RepositoryManager.getInstance().putHmDevices(deviceSerial, axhDeviceList)
            }

            17 -> {
                val status = throwable as Boolean
                // mutableMapOf keeps insertion order, so the JSON lists the fields in that order,
                // for example {"deviceSerial":"ABC","type":0,"status":true}.
                val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
                params["deviceSerial"] = deviceSerial
                params["type"] = 0
                params["status"] = status
                val str = GsonUtils.GSON.toJson(params)
                val map: Map<String, String?> =
                    mapOf("axpro_pin_code_analysis_requestUpgradeStatus" to str)
                // The JSON string is sent as the only parameter of a single analytics event.
                FlurryReporter.logEvent(
                    "dev_function_analyze_event",
                    map
                )
            }

            else -> {
                // Any input that is not a Boolean throws ClassCastException here before anything
                // is reported.
                val status = throwable as Boolean
                val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
                params["deviceSerial"] = deviceSerial
                // The only difference from id 17 is the type, which is 1 here instead of 0.
                params["type"] = 1
                params["status"] = status

                val str = GsonUtils.GSON.toJson(params)

                val map: Map<String, String?> =
                    mapOf("axpro_pin_code_analysis_requestUpgradeStatus" to str)

                FlurryReporter.logEvent(
                    "dev_function_analyze_event",
                    map
                )
            }
        }
    }
}
