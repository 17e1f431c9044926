/*
 * Gathers device operations behind IDeviceServer2 and routes each one to a transport: cloud REST
 * calls through CloudRetrofitClient, OTAP calls through OTAPRetrofitClient, per-device ISAPI calls
 * through ISAPIRetrofitClient, and login-then-act chains that pass
 * DeviceApiClient.loginWithFallback into a function object. Many methods wrap an inner
 * subscription in Observable.create, forward its first value and then complete, and hand the
 * result to RxSchedulers.ioToMain. The only shared mutable state is the translation cache, which
 * fetchTranslations fills and translate reads. The suspend methods either merge several concurrent
 * loads into one SiteDeviceModel, or drive a device step by step with fixed delays and polling
 * until a verification code can be saved.
 */
package hik.business.os.convergence.feature.device.server

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callback6.AccountPrefs
import app.device.account.DeviceAccountManager
import app.device.account.DeviceCredential
import ezpm.devicetask.DeviceOperationHandler as DeviceFunction
import ezpm.device3.DeviceApiClient
import ezpm.device3.VerificationCodeFunction as SadpHikConnectFunction
import ezpm.device3.PortConfigFunction as SetPortFunction
import ezpm.device3.LoginDomainHandler as SetTimeZoneFunction
import app.device.server.DeviceServer
import ezpm.deviceserver.IDeviceServer2
import ezpm.devicedetail.MiscUtils as ErrorMessageUtils
import ezpm.session2.LoginCallbackDispatcher
import app.arc.callbacks.CallbackAdapter as SetHikConnectFunction
import app.log.Logger2
import ezpm.dispatch13.DispatchAdapter as ResultFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import ezpm.rxutil.RxSchedulers
import device.mapper.ConfigResultFunction as SadpPasswordFunction
import app.parcel.sha256Hex
import ezpm.utils.DeviceKeyUtils
import hik.business.os.convergence.component.utils.DimenUtils
import ezpm.utils.VerifyCodeUtils
import ezpm.device.login.NetSdkActivationTask as SetVerifyCodeFunction
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.EZVIZISAPIService
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirst
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.device.config.ui.hikconnect.model.EZVerficationModel
import hik.business.os.convergence.feature.device.config.ui.hikconnect.model.EzQRCode
import hik.business.os.convergence.feature.device.detail.model.DeviceDomains
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeModel
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeReq
import hik.business.os.convergence.feature.device.detail.model.RouterMeshStaListModel
import hik.business.os.convergence.feature.device.detail.model.RouterMeshSwitchModel
import hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability
import hik.business.os.convergence.feature.device.remoteconfig.model.BizType
import hik.business.os.convergence.feature.device.remoteconfig.model.BizTypeParam
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestParam
import hik.business.os.convergence.feature.device.remoteconfig.model.CustomRequestResponse
import hik.business.os.convergence.feature.device.upgrade.model.CancelScheduleUpgradeParams
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.business.os.convergence.model.bean.SubDeviceInfo
import hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus
import hik.business.os.convergence.model.bean.device.DeviceCapShowReq
import hik.business.os.convergence.model.bean.device.DeviceCapShowRespContainer
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteParam
import hik.business.os.convergence.model.bean.device.OblatixStatus
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel
import hik.business.os.convergence.model.bean.device.HealthPoolPageParam
import hik.business.os.convergence.model.bean.hcb.DicSetParam
import hik.business.os.convergence.model.bean.hcb.GetTranslateParam
import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam
import hik.business.os.convergence.model.bean.isapi.request.ISAPIListRequest
import hik.business.os.convergence.model.bean.isapi.response.AutoRecordSynthesisParam
import hik.business.os.convergence.model.bean.isapi.response.ContentMgmtBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.bean.isapi.response.SessionCapabilitiesInfoBean
import hik.business.os.convergence.model.bean.otap.GetFunctionsData
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils
import hik.business.os.convergence.model.bean.otap.request.GetFunctionsParam
import hik.business.os.convergence.model.bean.param.DevicePwdResetScanBean
import hik.business.os.convergence.model.bean.param.DevicePwdResetScanParam
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeStatus
import hik.business.os.convergence.model.bean.param.SetDeviceTimeZoneParam
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper as ErrorUtils
import hik.pm.business.hppfoundation.rx.awaitResult
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Consolidated device server exposing ISAPI, OTAP, SADP utility functions and more.
 */
object DeviceServer2 : IDeviceServer2 {

    private const val TAG = "DeviceServer2"

    /**
     * Language that the translations map was last filled for. It stays empty until a fetch returns
     * a non-empty content list, and fetchTranslations compares it with the current language to
     * decide whether to reuse the cache.
     */
    private var cachedLanguage: String = ""
    /**
     * One map instance that every fetch fills with putAll and then returns to callers. Entries
     * accumulate, so a key loaded for an earlier language stays until a later fetch overwrites it.
     */
    private val translations: MutableMap<String, String> = mutableMapOf()

    /**
     * Matches a whole string of digits, an underscore and more digits, such as "123_45". It does
     * not match "123" or "A1_2".
     */
    private val serialRegex = Regex("^\\d+_\\d+$")

    /**
     * Returns true only for a serial that is non-blank and does not match serialRegex. For
     * example, "ABC123" gives true, while "123_45", "" and null give false.
     * openAutoRecordSynthesis uses it to filter devices.
     */
    private fun isValidSerial(deviceModel: SiteDeviceModel): Boolean {
        val serial = deviceModel.deviceSerial
        if (!serial.isNullOrBlank() && !serialRegex.matches(serial)) {
            return true
        }
        return false
    }

    /**
     * Whether the added video device needs its plugin updated (AddDeviceSuccessFragment: true
     * keeps the Next step, IAddDeviceSuccessContract.View.setLoading; a failure only hides the
     * loading). This request fails because its path is in no file.
     */
    fun checkDevicePluginVersion(deviceSerial: String?): Single<Boolean> {
        // The plugin-version request of a device is in no file.
        return Single.error(UnsupportedOperationException("the plugin-version request of $deviceSerial is in no file"))
    }

    /**
     * Returns the key itself when it has no entry, so before any fetch succeeds every key comes
     * back unchanged.
     */
    override fun translate(key: String): String {
        return translations[key] ?: key
    }

    /**
     * Reuses the cache only when it is non-empty and was filled for the current language. A
     * language switch or an empty cache triggers a new request.
     */
    override fun fetchTranslations(): Single<Map<String, String>> {
        val language = DimenUtils.getLanguage()
        if (translations.isNotEmpty() && cachedLanguage == language) {
            return Single.just<Map<String, String>>(translations)
        }
        // The same timestamp goes into the sign and into the request parameter, so the two values
        // always belong together.
        val timestamp = System.currentTimeMillis()
        val sign = sha256Hex("TRANSLATE_SIGN_SECRET_PLACEHOLDER" + timestamp)
        // Requests a single dictionary set whose name ends with the current language, for example
        // the fixed prefix followed by "en".
        val keys = listOf(DicSetParam("HPP.multilan.hccalarmdetectionpermission." + language, 0))
        // sign!! and, further down, language!! throw at once when those calls return null. The
        // sign failure happens while the request is being built, before any Single exists.
        val requestParam = GetTranslateParam(sign!!, timestamp, keys)
        // singleOrError turns the response stream into a Single, which fails if the stream emits
        // no item or more than one.
        val request = CloudRetrofitClient.getInstance().api.getContentBySet(requestParam).singleOrError()
        return RxSchedulers.ioToMainSingle(request)
            .map { BaseObjectBeanUtil.unwrap(it) }
            .map { bean ->
                if (bean.translateContentList.isNotEmpty()) {
                    // The cached language changes only when content arrives. An empty list leaves
                    // the cache as it was, so the next call tries again.
                    cachedLanguage = language!!
                    // Only the first entry of translateContentList is merged into the map.
                    translations.putAll(bean.translateContentList.first().dataInfos)
                } else {
                    Logger2.d(TAG, "translateContentList is empty")
                }
                // Emits the shared map itself, which may still be empty when nothing was ever
                // loaded.
                translations
            }
    }

    /**
     * Walks the devices in order with concatMap and asks DeviceServer to sync the time of each
     * device not yet marked isTimeSync, ignoring whatever that call returns. Every device is
     * emitted unchanged. If the stream fails, the original list is emitted instead.
     */
    private fun syncDevicesTime(deviceList: List<SiteDeviceModel>): ObservableSource<List<SiteDeviceModel>> {
        return Observable.fromIterable(deviceList)
            .concatMap {
                if (!it.isTimeSync) {
                    DeviceServer.getInstance().syncDeviceTime(it)
                }
                Observable.just(it)
            }
            .toList().toObservable()
            .onErrorReturn { deviceList }
    }

    /**
     * Emits the input list in its original order after starting a timezone update for each device,
     * tagged with siteId. A stream error falls back to the unchanged input list.
     */
    private fun syncDevicesTimeZone(deviceList: List<SiteDeviceModel>, siteId: String): ObservableSource<List<SiteDeviceModel>> {
        return Observable.fromIterable(deviceList)
            .concatMap { device ->
                val param = SetDeviceTimeZoneParam(device.deviceSerial, siteId)
                // Each timezone call is subscribed on its own and not awaited. The stream emits
                // the device at once, so the list completes before any cloud reply.
                // The reply is read only as success or failure (false on error) and then dropped;
                // nothing reads its UpdateDeviceTimeSyncBean.
                CloudRetrofitClient.getInstance().api.setDeviceTimeZone(param)
                    .map { BaseObjectBeanUtil.successOrError(it) }
                    .onErrorReturn(LoginCallbackDispatcher(23) as io.reactivex.functions.Function<Throwable, Boolean>)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe { }
                Observable.just(device)
            }
            .toList().toObservable()
            .onErrorReturn { deviceList }
    }

    /**
     * Logs in to the device through loginWithFallback, using the port, httpPort, mainType and TLS
     * flag. SetVerifyCodeFunction then applies enable and verifyCode and yields the Boolean
     * result. Each subscription performs a new login.
     */
    override fun setVerifyCode(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        verifyCode: String,
        enable: Boolean,
        httpPort: Int,
        mainType: Int,
        sdkOverTLS: Boolean
    ): Observable<Boolean> {
        return RxSchedulers.ioToMain(Observable.create<Boolean> { emitter ->
            val manager = DeviceApiClient.getInstance() as DeviceApiClient
            Logger2.d("hc_service", "setVerifyCodeByNetSDK: " + ip)
            (DeviceApiClient.loginWithFallback(ip, port, username, pwd, mainType, httpPort, sdkOverTLS) as Observable<Any?>)
                .flatMap(SetVerifyCodeFunction(manager, enable, verifyCode) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                .subscribe({
                    // Completing right after the first value means only one Boolean reaches the
                    // caller. A login or function error goes to onError instead.
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        })
    }

    /**
     * Does nothing when the cached site is already time-synced or is marked isFromCatShare. An
     * empty deviceSerial selects every device of the site. A serial with no match leaves the list
     * empty, and the callback still runs once the empty list is emitted.
     */
    override fun syncDeviceTime(siteId: String, deviceSerial: String, callback: (() -> Unit)?) {
        val siteModel = SiteDataManager.get(siteId)
        if (siteModel?.isTimeSync == true || siteModel?.isFromCatShare == true) {
            return
        }
        val deviceList = ArrayList<SiteDeviceModel>()
        if (deviceSerial.isEmpty()) {
            deviceList.addAll(DeviceDataManager.getList(siteId) ?: emptyList())
        } else {
            val targetDevice = DeviceDataManager.getList(siteId)?.find { it.deviceSerial == deviceSerial }
            if (targetDevice != null) {
                deviceList.add(targetDevice)
            }
        }
        // Either branch emits a single empty BaseObjectBean, which serves only to start the
        // flatMap into the timezone sync.
        val source = if (siteModel != null && siteModel.isFromCatShare) {
            Observable.just(BaseObjectBean<Any>())
        } else {
            Observable.just(BaseObjectBean<Any>())
        }
        // The callback fires once the device list has been emitted. Per the timezone helper, that
        // happens before any cloud reply arrives.
        RxSchedulers.ioToMain(source.flatMap { syncDevicesTimeZone(deviceList, siteId) })
            .subscribe({
                callback?.invoke()
                Logger2.d(TAG, "syncDeviceTime success")
            }, {
                Logger2.d(TAG, "syncDeviceTime fail")
            })
    }

    /**
     * Calls the other overload, which takes isTeam first, and treats a null isTeam as true. That
     * overload returns a non-null model or throws.
     */
    override suspend fun requestDevice(siteId: String, deviceSerial: String, isTeam: Boolean?): SiteDeviceModel? {
        return coroutineScope {
            requestDevice(isTeam ?: true, siteId, deviceSerial)
        }
    }

    /**
     * 设备详情
     */
    suspend fun requestDevice(isTeam: Boolean?, siteId: String, deviceSerial: String): SiteDeviceModel = coroutineScope {
        // The site request is awaited before anything else starts, because the system type,
        // exclusivity and biz owner all come from it.
        val siteInfoDeferred = async(Dispatchers.IO) {
            siteInfoDeferred(isTeam, siteId)
        }
        val siteRequest = siteInfoDeferred.await()
        val siteModel = siteRequest.getOrNull()
        // The site's own systemType wins. Without a site, isTeam decides: for example, a null site
        // with isTeam true gives HCB_SYSTEM, so isExclusiveSite is true and bizOwner is "TEAM".
        val systemType = siteModel?.systemType ?: if (isTeam == true) SystemType.HCB_SYSTEM.value else SystemType.HPP_SITE.value
        val isExclusiveSite = systemType == SystemType.HCB_SYSTEM.value

        val bizOwner = if (isExclusiveSite) "TEAM" else "PERSONAL"

        // These four loads run at the same time on the IO dispatcher, and all of them are awaited
        // before any result is checked.
        val deviceInfoDeferred = async(Dispatchers.IO) {
            DeviceInfoLoader(siteId, isExclusiveSite).load()
        }
        val deviceStatusInfoDeferred = async(Dispatchers.IO) {
            DeviceStatusInfoLoader(siteId, systemType).load()
        }
        val deviceUpdateStatusDeferred = async(Dispatchers.IO) {
            deviceUpdateStatusDeferred(deviceSerial, siteId, isExclusiveSite)
        }
        // 设备版本故障信息
        val deviceVersionFaultSearchDeferred = async(Dispatchers.IO) {
            deviceVersionFaultSearchDeferred(siteId)
        }
        // 获取结果
        val deviceInfo = deviceInfoDeferred.await()
        val deviceStatus = deviceStatusInfoDeferred.await()
        val deviceUpdateStatus = deviceUpdateStatusDeferred.await()
        val deviceVersionFault = deviceVersionFaultSearchDeferred.await()
        // 检查是否成功
        if (!siteRequest.isSuccess || !deviceInfo.isSuccess) {
            // Only a failure of the site load or the device-info load fails the whole call, and
            // the site exception takes precedence. Failures of the status, upgrade or fault loads
            // are skipped silently below.
            throw siteRequest.exceptionOrNull() ?: deviceInfo.exceptionOrNull()!!
        }
        // 获取数据
        val siteDeviceList = deviceInfo.getOrNull()!!
        val deviceStatusModels = deviceStatus.getOrNull() ?: emptyList()
        // A device matches on either its deviceSerial or its deviceSdkSerial. With no match, a
        // plain Exception with no message is thrown.
        val deviceModel = siteDeviceList.firstOrNull { it.deviceSerial == deviceSerial || it.deviceSdkSerial == deviceSerial } ?: throw Exception()
        // Matches the status record the same way, by serial or SDK serial. A missing status record
        // leaves supportOtap untouched.
        val deviceStatusModel = deviceStatusModels.firstOrNull { it.serial == deviceSerial || it.deviceSdkSerial == deviceSerial }

        val remoteSite = siteRequest.getOrNull()!!

        // 同步设备的 OTAP 支持状态
        deviceStatusModel?.let { deviceModel.setSupportOtap(it.supportOTAP) }
        // 添加站点模式和分组到设备模型中
        deviceModel.siteMode = remoteSite.siteMode
        deviceModel.groupId = remoteSite.groupId
        // The biz-type load starts only after siteMode and groupId have been copied onto
        // deviceModel, because the loader receives that model.
        val bizTypeResult = async(Dispatchers.IO) {
            BizTypeResultLoader(siteId, deviceModel, bizOwner, remoteSite).load()
        }

        val deviceBizTypeResult = bizTypeResult.await()
        // A failed load leaves bizType as it was. A successful load with a null body sets bizType
        // to 0.
        deviceBizTypeResult.onSuccess { bizType ->
            deviceModel.bizType = bizType?.bizType ?: 0
        }

        // 处理结果
        deviceUpdateStatus.onSuccess { requestDeviceUpgradePostBean ->
            deviceModel.updateNeedUpdate(requestDeviceUpgradePostBean.isIsNeedUpdate)
            deviceModel.latestVersion = requestDeviceUpgradePostBean.latestVersion
            deviceModel.currentVision = requestDeviceUpgradePostBean.currentVision
            deviceModel.upgradeScheduleStatus = requestDeviceUpgradePostBean.upgradeScheduleStatus
        }
        deviceVersionFault.onSuccess { requestDeviceVersionFault ->
            requestDeviceVersionFault.results.forEach {
                //如果是当前设备则更新设备数据
                if (deviceSerial == it.deviceSerial) {
                    // Only records whose deviceSerial equals the requested serial are applied, and
                    // the last match wins. The SDK serial is not considered here.
                    deviceModel.mustUpgrade = it.mustUpgrade
                    deviceModel.deviceFaultType = it.faultType
                }
            }
        }
        // The site and the full device list are stored only after all merges succeed, so a thrown
        // error leaves the repository unchanged.
        RepositoryManager.getInstance().setSiteData(remoteSite)
        RepositoryManager.getInstance().setSiteDeviceListInfo(siteId, siteDeviceList)
        return@coroutineScope deviceModel
    }

    /**
     * Any response that OtapResponseUtils does not count as a success becomes an APIException
     * carrying the meta code as a string and the meta message. On success, each of the three flags
     * is true only when "domains" is present and contains that name. A missing "domains" entry
     * gives three false flags.
     */
    internal fun getDomains(siteId: String, deviceSerial: String): Observable<DeviceDomains> {
        return OTAPRetrofitClient.otapService(siteId, deviceSerial).getDomains()
            .map { mapOtapResponse ->
                if (!OtapResponseUtils.isSuccess(mapOtapResponse)) {
                    throw APIException(mapOtapResponse.meta.code.toString(), mapOtapResponse.meta.message)
                }
                val domains = mapOtapResponse.data["domains"]
                DeviceDomains(
                    domains != null && domains.contains("L2Mgr"),
                    domains != null && domains.contains("PortMgr"),
                    domains != null && domains.contains("LogMgr")
                )
            }
    }

    /**
     * Builds a verification code from two sources tried in order. The first source applies only
     * when the device both supports the cloud service and reports it open; otherwise it emits an
     * empty string. Each source completes without a value when the code is empty or an error
     * occurs, so errors never reach the caller. When neither source yields a code, the result
     * completes with no value.
     */
    private fun getVerifyCode(device: SADPDeviceModel, password: String): Observable<String> {
        val sadpSource = Observable.create<String> { emitter ->
            val manager = DeviceApiClient.getInstance()
            val source = if (device.isSupportHikConnect && device.isHikConnectOpen) {
                Observable.just(device).flatMap(DeviceFunction(manager, password, 8) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>).flatMap(ResultFunction(7) as io.reactivex.functions.Function<Any?, ObservableSource<String>>)
            } else {
                Observable.just("")
            }
            source.subscribe({ code ->
                if (code.isNotEmpty()) {
                    emitter.onNext(code)
                    emitter.onComplete()
                } else {
                    emitter.onComplete()
                }
            }, {
                emitter.onComplete()
            })
        }
        // Both sources and the combined stream are subscribed on the IO scheduler. Because concat
        // subscribes lazily, the server-config request runs only when the first source produced
        // nothing.
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        // The first source that emits a verification code wins; an empty source falls through to the next.
        return Observable.concat(sadpSource.subscribeOn(scheduler), Observable.create<String> { emitter ->
            (DeviceApiClient.getInstance() as DeviceApiClient).getServerConfig(device.httpPort, device.iPV4Address, "admin", password)
                .subscribe({ param ->
                    val verificationCode = param.verificationCode
                    if (verificationCode.isNotEmpty()) {
                        emitter.onNext(verificationCode)
                        emitter.onComplete()
                    } else {
                        emitter.onComplete()
                    }
                }, {
                    emitter.onComplete()
                })
        }.subscribeOn(scheduler)).firstElement().toObservable().subscribeOn(scheduler)
    }

    /**
     * Runs the ISAPI startOperation call and the SADP chain side by side and zips them. Each
     * source always emits exactly one Boolean, with any error mapped to false, so zip always emits
     * once and then completes.
     */
    private fun enableHikConnect(device: SADPDeviceModel, password: String, verifyCode: String): Observable<Boolean> {
        val isapiSource = Observable.create<Boolean> { emitter ->
            (DeviceApiClient.getInstance() as DeviceApiClient).startOperation(
                device.iPV4Address, device.serialNo, "admin", device.httpPort, password, verifyCode, true
            ).subscribe({
                // The result of startOperation is cast to Boolean. A cast failure would land in
                // onError of the inner stream, not in this callback.
                emitter.onNext(it as Boolean)
                emitter.onComplete()
            }, {
                emitter.onNext(false)
                emitter.onComplete()
            })
        }
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        val first = isapiSource.subscribeOn(scheduler)
        // The SADP password step must pass before HikConnect is set. A true result is followed by
        // resolveHikConnect, whose outcome is the emitted value. Every failure emits false.
        val second = Observable.create<Boolean> { emitter ->
            val manager = DeviceApiClient.getInstance() as DeviceApiClient
            Observable.just(device)
                .flatMap(SadpPasswordFunction(manager, password) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                .flatMap(SadpHikConnectFunction(manager, verifyCode, password, device) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                .subscribe({ isSuccess ->
                    if (isSuccess) {
                        (DeviceApiClient.getInstance() as DeviceApiClient).resolveHikConnect(device, password, verifyCode)
                            .subscribe({
                                emitter.onNext(it as Boolean)
                                emitter.onComplete()
                            }, {
                                emitter.onNext(false)
                                emitter.onComplete()
                            })
                    } else {
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                }, {
                    emitter.onNext(false)
                    emitter.onComplete()
                })
        }.subscribeOn(scheduler)
        // Succeeds when either the ISAPI or the SADP path succeeds.
        return Observable.zip(first, second) { t1, t2 -> t1 || t2 }.subscribeOn(scheduler)
    }

    /**
     * findDevice!! throws when SADP does not currently list the serial. If the config read fails,
     * a new HikConnectOpenParam is used, and its isEnabled value becomes the answer.
     */
    override suspend fun getRealHCServiceStatus(deviceSerial: String, adminPwd: String): Boolean {
        val device = SadpServer.getInstance().findDevice(deviceSerial)!!
        val source = (DeviceApiClient.getInstance() as DeviceApiClient).getServerConfig(device.httpPort, device.iPV4Address, "admin", adminPwd)
        val hikConnectParam = (RxSchedulers.ioToMain(source).onErrorReturn { HikConnectOpenParam() }).awaitResult()
        if (hikConnectParam.isEnabled) {
            return true
        }
        return false
    }

    /**
     * The callback runs exactly once: with the fetched bean, or with a new empty
     * SessionCapabilitiesInfoBean on any error. A caller therefore cannot tell a failure from an
     * empty capability set.
     */
    @SuppressLint("CheckResult")
    override fun getSessionLoginCapabilities(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        callback: (SessionCapabilitiesInfoBean) -> Unit
    ) {
        val sessionLoginCapabilities = ISAPIRetrofitClient.getInstance()
            .getDeviceISAPI(ip, port, username, pwd, false).getSessionLoginCapabilities()
        val source = Observable.create<SessionCapabilitiesInfoBean> { emitter ->
            sessionLoginCapabilities.subscribe({
                emitter.onNext(it)
                emitter.onComplete()
            }, {
                emitter.onError(it)
            })
        }
        RxSchedulers.ioToMain(source).subscribe({
            callback(it)
        }, {
            callback(SessionCapabilitiesInfoBean())
        })
    }

    /**
     * No scheduler is applied here, so the caller decides which thread subscribes and observes. A
     * non-success body fails the stream according to BaseObjectBeanUtil.unwrap.
     */
    override fun fetchHealthDeviceList(siteId: String?, search: String?): Observable<HealthPoolPageModel> {
        val param = HealthPoolPageParam(siteId = siteId, search = search)
        return CloudRetrofitClient.getInstance().api.fetchHealthDeviceList(param)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    /**
     * Follows the same login-then-act pattern as setVerifyCode. SetPortFunction gets the original
     * ip and port together with the target port and its portKind. The log line records addresses
     * and ports but not the password.
     */
    override fun setPortByNetSDK(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        targetPort: Int,
        portKind: String,
        httpPort: Int,
        mainType: Int,
        sdkOverTLS: Boolean
    ): Observable<Boolean> {
        return RxSchedulers.ioToMain(Observable.create<Boolean> { emitter ->
            val manager = DeviceApiClient.getInstance()
            Logger2.d(
                "setPortByNetSDK",
                "ip:  " + ip + ",port: " + port + ", targetPort: " + targetPort + ", portKind: " + portKind + ", sdkOverTLS=" + sdkOverTLS
            )
            (DeviceApiClient.loginWithFallback(ip, port, username, pwd, mainType, httpPort, sdkOverTLS) as Observable<Any?>)
                .flatMap(SetPortFunction(manager, ip, port, targetPort, portKind) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        })
    }

    /**
     * Returns quietly when the site is not cached. isHosted is true only when siteMode is 0 and
     * the site is hosted; for example, siteMode 1 with isHosted true passes false.
     */
    override fun updateSiteDeviceList(siteId: String) {
        val siteModel = SiteDataManager.get(siteId) ?: return
        val deviceList = DeviceDataManager.getList(siteId) ?: emptyList()
        val isHosted = siteModel.siteMode == 0 && siteModel.isHosted
        DeviceServer.getInstance().updateDeviceList(deviceList, isHosted)
    }

    /**
     * Like the other cloud fetches in this object, no scheduler is applied, and the body is
     * unwrapped with BaseObjectBeanUtil.
     */
    override fun fetchHealthPoolPackage(): Observable<HealthPoolPackageModel> {
        return CloudRetrofitClient.getInstance().api.fetchHealthPoolPackage()
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    /**
     * Waits 3 s, then reads the device's current verification QR code and its server config; a
     * failed read falls back to an empty QR code or a new param object. It then forces the service
     * on and retries until it opens. Finally it polls until the device shows a code different from
     * the initial one, and saves that code. It returns null when a code is saved, the last
     * captured error when the open never succeeds, and a new ErrorInfo when polling times out.
     */
    override suspend fun radarEnableHcService(deviceSerial: String, adminPwd: String, verifyCode: String): ErrorInfo? {
        delay(3000L)
        // findDevice!! throws when the serial is not among the devices SADP currently knows.
        val device = SadpServer.getInstance().findDevice(deviceSerial)!!
        var error: ErrorInfo? = null
        val oldVerification = (
            RxSchedulers.ioToMain(
                ISAPIRetrofitClient.getInstance()
                    .getDeviceISAPIByJson(device.iPV4Address!!, device.httpPort, "admin", adminPwd, false)
                    .getEZVerification()
                    .onErrorReturn {
                        // On a read failure the initial code is taken as empty, so any non-empty
                        // code read later counts as changed.
                        Logger2.d(TAG, "\u83b7\u53d6\u521d\u59cb\u9a8c\u8bc1\u7801\u5f02\u5e38\u4e86")
                        EZVerficationModel(EzQRCode(""))
                    }
            )
        ).awaitResult()
        val hikConnectSource = (DeviceApiClient.getInstance() as DeviceApiClient)
            .getServerConfig(device.httpPort, device.iPV4Address, "admin", adminPwd)
        val hikConnectParam = (RxSchedulers.ioToMain(hikConnectSource).onErrorReturn { HikConnectOpenParam() }).awaitResult()
        // The enabled flag, the verification code parsed from the initial QR (empty when it cannot
        // be parsed) and the protocol version "3.0" are written over whatever the device reported,
        // and this param is sent on every attempt.
        hikConnectParam.isEnabled = true
        hikConnectParam.verificationCode = VerifyCodeUtils.parseVerifyCode(oldVerification.ezQRCode.qRCode) ?: ""
        hikConnectParam.protocolVersion = "3.0"
        Logger2.d(TAG, "hikConnectService= " + hikConnectParam.protocolVersion + "  " + hikConnectParam.serverAddress)
        // Each attempt applies the config through SetHikConnectFunction and then checks the result
        // with DeviceFunction for the serial number. An error becomes false and overwrites error,
        // so only the latest failure is kept.
        var isOpened = (
            RxSchedulers.ioToMain(
                Observable.just(hikConnectParam.isEnabled)
                    .flatMap(SetHikConnectFunction(device.iPV4Address, device.httpPort, adminPwd, hikConnectParam, 1) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                    .flatMap(DeviceFunction(device.serialNo!!, 7) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                    .onErrorReturn {
                        Logger2.d(TAG, "\u5f00\u542f\u4e91\u670d\u52a1\u5f02\u5e38\u4e86")
                        error = ErrorUtils.toErrorInfo(it)
                        false
                    }
            )
        ).awaitResult()
        var isCodeSaved = false
        val openStartTime = System.currentTimeMillis()
        // The elapsed time is checked before the 4 s delay. An attempt that passes the check at
        // 19.9 s therefore runs at about 23.9 s, and at most about five retries follow the first
        // attempt.
        while (System.currentTimeMillis() - openStartTime < 20000L && !isOpened) {
            delay(4000L)
            isOpened = (
                RxSchedulers.ioToMain(
                    Observable.just(hikConnectParam.isEnabled)
                        .flatMap(SetHikConnectFunction(device.iPV4Address, device.httpPort, adminPwd, hikConnectParam, 1) as io.reactivex.functions.Function<Any?, ObservableSource<Any?>>)
                        .flatMap(DeviceFunction(device.serialNo!!, 7) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                        .onErrorReturn {
                            Logger2.d(TAG, "\u5f00\u542f\u4e91\u670d\u52a1\u5f02\u5e38\u4e86")
                            error = ErrorUtils.toErrorInfo(it)
                            false
                        }
                )
            ).awaitResult()
        }
        // An open that failed only by returning false leaves error null, so the caller receives
        // null in that case.
        if (isOpened != true) {
            return error
        }
        // Poll until the device reports a verification code different from the initial one.
        val checkStartTime = System.currentTimeMillis()
        // Each poll starts as soon as the previous read returns, with no delay in between. Only
        // the 60 s window bounds the loop.
        while (System.currentTimeMillis() - checkStartTime < 60000L) {
            val newVerification = (
                RxSchedulers.ioToMain(
                    ISAPIRetrofitClient.getInstance()
                        .getDeviceISAPIByJson(device.iPV4Address!!, device.httpPort, "admin", adminPwd, false)
                        .getEZVerification()
                        .onErrorReturn {
                            Logger2.d(TAG, "\u83b7\u53d6\u521d\u59cb\u9a8c\u8bc1\u7801\u5f02\u5e38\u4e86")
                            EZVerficationModel(EzQRCode(""))
                        }
                )
            ).awaitResult()
            Logger2.d(TAG, "\u5224\u65ad1 " + (newVerification.ezQRCode.qRCode.length != 0))
            val newCode = VerifyCodeUtils.parseVerifyCode(newVerification.ezQRCode.qRCode) ?: ""
            val oldCode = VerifyCodeUtils.parseVerifyCode(oldVerification.ezQRCode.qRCode) ?: ""
            Logger2.d(TAG, "\u5224\u65ad2 " + (newCode != oldCode))
            // An empty QR code never counts as a change, even when the initial code was empty as
            // well.
            if (newVerification.ezQRCode.qRCode.length != 0) {
                val currentCode = VerifyCodeUtils.parseVerifyCode(newVerification.ezQRCode.qRCode) ?: ""
                val initialCode = VerifyCodeUtils.parseVerifyCode(oldVerification.ezQRCode.qRCode) ?: ""
                if (currentCode != initialCode) {
                    // Stores the new code with a null password under the key that DeviceKeyUtils
                    // derives from the serial, not under the raw serial.
                    DeviceAccountManager.saveCredential(
                        DeviceKeyUtils.getDeviceKey(deviceSerial),
                        DeviceCredential(null,
                        VerifyCodeUtils.parseVerifyCode(newVerification.ezQRCode.qRCode) ?: "")
                    )
                    Logger2.d(TAG, "\u5b58\u50a8\u9a8c\u8bc1\u7801 ")
                    return null
                }
            }
        }
        if (isCodeSaved) {
            return null
        }
        // A timeout returns a fresh ErrorInfo rather than null, so the caller sees a failure even
        // though no specific error was captured.
        return ErrorInfo()
    }

    override fun fetchUpgradeReleaseNote(
        companyId: String,
        deviceSerial: String,
        productType: String
    ): Observable<DeviceUpgradeReleaseNoteBean> {
        // productType is passed by name, so any parameters declared between serial and productType
        // keep their defaults.
        val param = DeviceUpgradeReleaseNoteParam(companyId, deviceSerial, productType = productType)
        val source = CloudRetrofitClient.getInstance().api.fetchUpgradeReleaseNote(param)
            .map { BaseObjectBeanUtil.unwrap(it) }
        return RxSchedulers.ioToMain(source)
    }

    /**
     * Logs in through loginWithFallback, then SetTimeZoneFunction applies zone to the device at ip
     * and port. The log line shows only ip, port and zone.
     */
    @SuppressLint("CheckResult")
    override fun setTimeInfoByNetSDK(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        ntpService: String,
        zone: String,
        httpPort: Int,
        mainType: Int,
        sdkOverTLS: Boolean
    ): Observable<Boolean> {
        return RxSchedulers.ioToMain(Observable.create<Boolean> { emitter ->
            Logger2.d("setTimeInfoByNetSDK", "ip:  " + ip + ",port: " + port + ", zone: " + zone)
            (DeviceApiClient.loginWithFallback(ip, port, username, pwd, mainType, httpPort, sdkOverTLS) as Observable<Any?>)
                .flatMap(SetTimeZoneFunction(ip, port, zone) as io.reactivex.functions.Function<Any?, ObservableSource<Boolean>>)
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        })
    }

    /**
     * Building the service can throw; that becomes a Single error with code "OSCVG000000". A
     * response whose status is not "OK", "MORE" or "NO MATCH" fails with "EZSDK400031". An
     * accepted status with null matchResults yields an empty list, for example "NO MATCH" with no
     * results.
     */
    override fun getSubDeviceInfoList(deviceSerial: String): Single<List<SubDeviceInfo>> {
        val oblatixISAPIByJson: EZVIZISAPIService
        try {
            oblatixISAPIByJson = ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(deviceSerial)
        } catch (e: Exception) {
            return Single.error(APIException("OSCVG000000", ""))
        }
        return oblatixISAPIByJson.getSubDeviceInfoList(ISAPIListRequest())
            .map {
                if (!setOf("OK", "MORE", "NO MATCH").contains(it.responseStatus)) {
                    throw APIException("EZSDK400031", "")
                }
                it.matchResults ?: emptyList()
            }
    }

    /**
     * Unlike getSubDeviceInfoList, this method does not catch exceptions while building the
     * service, so such an exception is thrown to the caller directly.
     */
    override fun isSupportSubDeviceUpgradeChannels(deviceSerial: String): Single<Boolean> {
        return ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(deviceSerial)
            .getSubDeviceOnlineUpgradeCapabilities()
            .map { it.isSupportUpgradeChannels }
    }

    internal fun deviceCapShow(param: DeviceCapShowReq): Single<DeviceCapShowRespContainer> {
        val request = CloudRetrofitClient.getInstance().api.deviceCapShow(param)
        return RxSchedulers.ioToMainSingle(request)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    /**
     * Only a null matchResults is handled here, as an empty list. The response status is not
     * checked.
     */
    override fun getSubDeviceUpgradeStatusList(deviceSerial: String): Single<List<SubDeviceUpgradeStatus>> {
        return ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(deviceSerial)
            .getSubDeviceUpgradeStatusList(ISAPIListRequest())
            .map { it.matchResults ?: emptyList() }
    }

    /**
     * Waits 3 s. Returns null at once when the device does not support the cloud service or does
     * not report it open. Otherwise it reads the config; a failed read is recorded in error and
     * replaced by a default param. With a protocol version containing "3.0", it waits 6 s and
     * saves the code from the device's current QR code, returning error when that QR code is
     * empty. Any other version falls through to radarEnableHcService, which adds its own 3 s wait.
     */
    override suspend fun reOpenRadarHCService(deviceSerial: String, adminPwd: String, verifyCode: String): ErrorInfo? {
        delay(3000L)
        val device = SadpServer.getInstance().findDevice(deviceSerial)!!
        var error: ErrorInfo? = null
        if (!device.isSupportHikConnect || !device.isHikConnectOpen) {
            return null
        }
        val hikConnectSource = (DeviceApiClient.getInstance() as DeviceApiClient)
            .getServerConfig(device.httpPort, device.iPV4Address, "admin", adminPwd)
        val hikConnectParam = (
            RxSchedulers.ioToMain(hikConnectSource).onErrorReturn {
                error = ErrorUtils.toErrorInfo(it)
                HikConnectOpenParam()
            }
        ).awaitResult()
        if (hikConnectParam.protocolVersion != null && hikConnectParam.protocolVersion.contains("3.0")) {
            delay(6000L)
            val verification = (
                RxSchedulers.ioToMain(
                    ISAPIRetrofitClient.getInstance()
                        .getDeviceISAPIByJson(device.iPV4Address!!, device.httpPort, "admin", adminPwd, false)
                        .getEZVerification()
                        .onErrorReturn {
                            Logger2.d(TAG, "\u83b7\u53d6\u521d\u59cb\u9a8c\u8bc1\u7801\u5f02\u5e38\u4e86")
                            EZVerficationModel(EzQRCode(""))
                        }
                )
            ).awaitResult()
            if (verification.ezQRCode.qRCode.length == 0) {
                return error
            }
            // Saves a null password and the parsed code under the DeviceKeyUtils key, the same as
            // in radarEnableHcService.
            DeviceAccountManager.saveCredential(
                DeviceKeyUtils.getDeviceKey(deviceSerial),
                DeviceCredential(null,
                VerifyCodeUtils.parseVerifyCode(verification.ezQRCode.qRCode) ?: "")
            )
            Logger2.d(TAG, "\u91cd\u542f\u60c5\u51b5\u5b58\u50a8\u9a8c\u8bc1\u7801 ")
            return null
        }
        return radarEnableHcService(deviceSerial, adminPwd, verifyCode)
    }

    /**
     * Runs in the activity's lifecycleScope, so the load is cancelled when that scope ends. The
     * loader receives the coroutine scope and delivers its result through callback.
     */
    override fun getSwitchConfigCap(
        activity: FragmentActivity,
        siteId: String,
        deviceSerial: String,
        callback: (SwitchConfigCapability) -> Unit
    ) {
        activity.lifecycleScope.launch {
            SwitchConfigCapabilityLoader(callback, siteId, deviceSerial).load(this)
        }
    }

    /**
     * Logs in through loginWithFallback, then DeviceFunction, given the ip, yields a string. The
     * result goes back through the Flutter MethodChannel.Result exactly once, as success or as
     * error.
     */
    @SuppressLint("CheckResult")
    override fun queryByNetSDK(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        httpPort: Int,
        mainType: Int,
        sdkOverTLS: Boolean,
        callback: io.flutter.plugin.common.MethodChannel.Result
    ) {
        val source = Observable.create<String> { emitter ->
            (DeviceApiClient.loginWithFallback(ip, port, username, pwd, mainType, httpPort, sdkOverTLS) as Observable<Any?>)
                .flatMap(DeviceFunction(ip, 9) as io.reactivex.functions.Function<Any?, ObservableSource<String>>)
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        }
        RxSchedulers.ioToMain(source).subscribe({
            callback.success(it)
        }, { e ->
            if (e is APIException) {
                // API errors pass only their code string (no message, no details).
                callback.error(e.errorCodeString, null, null)
            } else {
                // For other errors, the error code is the cause's message as text, which becomes
                // "null" when there is no cause or message. The message and the details both carry
                // e.message.
                callback.error(e.cause?.message.toString(), e.message.toString(), e.message.toString())
            }
        })
    }

    /**
     * Here the unwrap runs after ioToMain, so an unwrap failure is raised on whichever thread
     * ioToMain delivers on.
     */
    override fun remoteConfigCustomRequest(param: CustomRequestParam): Observable<CustomRequestResponse> {
        val request = CloudRetrofitClient.getInstance().api.remoteConfigCustomRequest(param)
        return RxSchedulers.ioToMain(request)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    /**
     * A non-success OTAP response becomes an error item via Observable.error carrying the meta
     * code and message. On success, the response data is emitted unchanged.
     */
    fun getFunctions(siteId: String, deviceSerial: String, identifier: String): Observable<GetFunctionsData> {
        return OTAPRetrofitClient.otapService(siteId, deviceSerial)
            .getFunctions(GetFunctionsParam(identifier))
            .flatMap { otapResponse ->
                if (OtapResponseUtils.isSuccess(otapResponse)) {
                    Observable.just(otapResponse.data)
                } else {
                    Observable.error(APIException(otapResponse.meta.code.toString(), otapResponse.meta.message))
                }
            }
    }

    override fun getBizType(param: BizTypeParam): Observable<BizType> {
        val bizType = CloudRetrofitClient.getInstance().api.getBizType(param)
        return RxSchedulers.ioToMain(bizType)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    override fun requestDeviceUpgradeInfo(devices: RequestDeviceUpgradeStatus): Observable<DeviceUpgradeStatusBean> {
        return CloudRetrofitClient.getInstance().api.requestDeviceUpgradeInfo(devices)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    override fun inspectDeviceUpgradeInfo(req: InspectUpgradeReq): Observable<InspectUpgradeModel> {
        return CloudRetrofitClient.getInstance().api.inspectDeviceUpgradeInfo(req)
            .map { BaseObjectBeanUtil.unwrap(it) }
    }

    /**
     * awaitFirstData suspends for the first response and returns its data; error handling follows
     * that helper.
     */
    override suspend fun resetPwdByScanCode(encrypt: String): DevicePwdResetScanBean {
        val param = DevicePwdResetScanParam(encrypt = encrypt)
        return CloudRetrofitClient.getInstance().api.resetPwdByScanCode(param).awaitFirstData()
    }

    override suspend fun sendEmailByScanCode(email: String, encrypt: String) {
        val param = DevicePwdResetScanParam(email, encrypt)
        // The response is awaited only to complete the call or surface its error, and its value is
        // discarded.
        CloudRetrofitClient.getInstance().api.sendEmailByScanCode(param).awaitFirst()
    }

    /**
     * Runs without returning anything. It keeps only SiteDeviceModel items with supportIsapi 3
     * whose serial passes isValidSerial, and handles at most 10 devices at a time. For each device
     * it reads the content capabilities (an error falls back to a default bean) and enables auto
     * record synthesis only when the flag is true. An emitted true means the set request ran, even
     * if it failed, because its errors become a default PTZResponse.
     */
    @SuppressLint("CheckResult")
    override fun <T> openAutoRecordSynthesis(models: List<T>) {
        Observable.fromIterable(models)
            .filter { it is SiteDeviceModel }
            .cast(SiteDeviceModel::class.java)
            .filter { it.supportIsapi == 3 }
            .filter { isValidSerial(it) }
            .flatMap({ deviceModel ->
                val contentMgmtCapabilities = ISAPIRetrofitClient.getInstance()
                    .getOblatixISAPI(deviceModel.deviceSerial).getContentMgmtCapabilities()
                RxSchedulers.ioToMain(contentMgmtCapabilities)
                    .onErrorReturn { ContentMgmtBean() }
                    .flatMap { contentMgmtBean ->
                        Logger2.d(
                            "openAutoRecordSynthesis",
                            "deviceSerial=" + deviceModel.deviceSerial + ", isSupportAutoRecordSynthesisParams = " +
                                contentMgmtBean.isSupportAutoRecordSynthesisParams
                        )
                        // Comparing with == true also covers a null flag, which is treated as
                        // unsupported.
                        if (contentMgmtBean.isSupportAutoRecordSynthesisParams == true) {
                            val request = ISAPIRetrofitClient.getInstance().getOblatixISAPIByJson(deviceModel.deviceSerial)
                                .setAutoRecordSynthesis(AutoRecordSynthesisParam(true))
                            RxSchedulers.ioToMain(request)
                                .onErrorReturn { PTZResponse() }
                                .map { response ->
                                    Logger2.d(
                                        "openAutoRecordSynthesis",
                                        "deviceSerial=" + deviceModel.deviceSerial + ", setAutoRecordSynthesis statusCode = " +
                                            response.statusCode
                                    )
                                    true
                                }
                        } else {
                            Observable.just(false)
                        }
                    }
                    .onErrorReturn { false }
            }, false, 10)
            .subscribe({
            }, {
                Logger2.d("openAutoRecordSynthesis", "error = " + it)
            })
    }

    /**
     * With errorCode "0", the call still fails when the first deviceFail entry has a non-empty
     * error; later entries are not inspected. With any other code, the first entry's error, if
     * present, replaces the top-level code, and the message is built from "POST", the request URL
     * and that code. For example, errorCode "X" with deviceFail[0].error "E1" raises
     * APIException("E1", message), and a null entry error yields code "".
     */
    override fun cancelDeviceScheduleUpgrade(params: CancelScheduleUpgradeParams): Observable<Boolean> {
        val source = CloudRetrofitClient.getInstance().api.cancelDeviceScheduleUpgrade(params)
            .flatMap { bean ->
                if (bean.errorCode == "0") {
                    val data = bean.data
                    if (data != null) {
                        val deviceFail = data.deviceFail
                        if (!deviceFail.isNullOrEmpty()) {
                            val fail = data.deviceFail[0]
                            if (fail != null && !fail.error.isNullOrEmpty()) {
                                throw APIException(fail.error, "")
                            }
                        }
                    }
                    return@flatMap Observable.just(true)
                }
                val data = bean.data
                val info = ErrorInfo(bean.errorCode, bean.message)
                if (data != null) {
                    val deviceFail = data.deviceFail
                    if (!deviceFail.isNullOrEmpty()) {
                        val fail = data.deviceFail[0]
                        if (fail != null) {
                            info.errorCodeString = fail.error ?: ""
                            info.errorMessage = ErrorMessageUtils.getRequestErrorMessage("POST", bean.requestUrl, fail.error ?: "")
                        }
                    }
                }
                throw APIException(info.errorCodeString, info.errorMessage)
            }
        return RxSchedulers.ioToMain(source)
    }

    /**
     * Logs in through loginWithFallback and maps the session to an OblatixStatus through
     * ResultFunction. As in the other login chains, only the first value is forwarded, and errors
     * propagate.
     */
    @SuppressLint("CheckResult")
    override fun getOblatixStatus(
        ip: String,
        port: Int,
        username: String,
        pwd: String,
        httpPort: Int,
        mainType: Int,
        sdkOverTLS: Boolean
    ): Observable<OblatixStatus> {
        return RxSchedulers.ioToMain(Observable.create<OblatixStatus> { emitter ->
            (DeviceApiClient.loginWithFallback(ip, port, username, pwd, mainType, httpPort, sdkOverTLS) as Observable<Any?>)
                .flatMap(ResultFunction(6) as io.reactivex.functions.Function<Any?, ObservableSource<OblatixStatus>>)
                .subscribe({
                    emitter.onNext(it)
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })
        })
    }

    /**
     * Logs out any existing session first and ignores a failed logout, so login always starts
     * fresh. The callback runs once: with a new ErrorInfo on success, or with the error mapped by
     * ErrorUtils. A failed login without an exception reports code "OSCVG000000".
     */
    @SuppressLint("CheckResult")
    override fun checkOTAPLogin(ip: String, port: Int, username: String, pwd: String, callback: (ErrorInfo) -> Unit) {
        val param = OTAPRequestParam(ip, port, username, pwd, "", OTAPMode.ORIGINAL_MODE, DataConvertType.ORIGINAL_TYPE)
        val protocol = OTAPClient.instance.getOTAPRequest(param)
        val source = Observable.create<ErrorInfo> { emitter ->
            try {
                protocol.logout()
            } catch (e: Exception) {
                // a previous session may not exist
            }
            protocol.login { success, e ->
                if (success) {
                    emitter.onNext(ErrorInfo())
                    emitter.onComplete()
                } else {
                    emitter.onError(e ?: APIException("OSCVG000000", ""))
                }
            }
        }
        RxSchedulers.ioToMain(source).subscribe({
            callback(it)
        }, {
            callback(ErrorUtils.toErrorInfo(it))
        })
    }

    /**
     * Same OTAP unwrapping as getFunctions: the data on success, otherwise an APIException with
     * the meta code and message.
     */
    fun getMeshStaList(siteId: String, deviceSerial: String): Observable<RouterMeshStaListModel> {
        return OTAPRetrofitClient.otapService(siteId, deviceSerial).getMeshStaList()
            .flatMap { otapResponse ->
                if (OtapResponseUtils.isSuccess(otapResponse)) {
                    Observable.just(otapResponse.data)
                } else {
                    Observable.error(APIException(otapResponse.meta.code.toString(), otapResponse.meta.message))
                }
            }
    }

    /**
     * Same unwrapping as getMeshStaList, applied to the mesh topology switch endpoint.
     */
    fun getMeshTopologySwitch(siteId: String, deviceSerial: String): Observable<RouterMeshSwitchModel> {
        return OTAPRetrofitClient.otapService(siteId, deviceSerial).getMeshTopologySwitch()
            .flatMap { otapResponse ->
                if (OtapResponseUtils.isSuccess(otapResponse)) {
                    Observable.just(otapResponse.data)
                } else {
                    Observable.error(APIException(otapResponse.meta.code.toString(), otapResponse.meta.message))
                }
            }
    }

    /**
     * An unknown or unsupported device reports false. When the service is already open, the code
     * found by getVerifyCode is saved under the raw serial each time AccountPrefs raises an event
     * for that serial, with the event's password, or null when it has none. The method emits true
     * as soon as that observer is registered, without waiting for an event. If no code is found,
     * the stream completes without a value, and the callback is not called.
     */
    override fun openHCService(deviceSerial: String, adminPwd: String, verifyCode: String, callback: (Boolean) -> Unit) {
        val device = SadpServer.getInstance().findDevice(deviceSerial)
        val source: Observable<Boolean> = if (device == null) {
            Observable.just(false)
        } else if (!device.isSupportHikConnect) {
            Observable.just(false)
        } else if (device.isHikConnectOpen) {
            getVerifyCode(device, adminPwd).flatMap { code ->
                AccountPrefs.getInstance().observeEvent(deviceSerial, java.util.function.Consumer { map ->
                    val password = map.get("password") as String?
                    if (!password.isNullOrEmpty()) {
                        DeviceAccountManager.saveCredential(deviceSerial, DeviceCredential(password, code))
                    } else {
                        DeviceAccountManager.saveCredential(deviceSerial, DeviceCredential(null, code))
                    }
                })
                Observable.just(true)
            }
        } else {
            // Otherwise the service is enabled through enableHikConnect, whose result is true when
            // either the ISAPI path or the SADP path succeeded.
            enableHikConnect(device, adminPwd, verifyCode).flatMap { Observable.just(it) }
        }
        RxSchedulers.ioToMain(source).subscribe({
            callback(it)
        }, {
            callback(false)
        })
    }

    /**
     * Building the service can throw, which becomes code "OSCVG000000". The answer is true when
     * the motion-detection trigger capability supports either white light or beep. A missing
     * capability object counts as false.
     */
    override fun isSupportWhiteLightOrBeep(deviceSerial: String): Single<Boolean> {
        val oblatixISAPI: EZVIZISAPIService
        try {
            oblatixISAPI = ISAPIRetrofitClient.getInstance().getOblatixISAPI(deviceSerial)
        } catch (e: Exception) {
            return Single.error(APIException("OSCVG000000", ""))
        }
        return oblatixISAPI.eventTriggersCap()
            .map {
                it.motionDetectionTriggerCap?.isSupportWhiteLight == true ||
                    it.motionDetectionTriggerCap?.isSupportBeep == true
            }
    }

}
