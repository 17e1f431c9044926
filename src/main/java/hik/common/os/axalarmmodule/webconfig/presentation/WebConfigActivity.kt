/*
 * Hosts the configuration web page for one alarm device and connects it to native services.
 * onCreate reads the device id from the intent, bootstraps the per-serial runtime registry, and
 * builds a DeviceInfo and OTAP request parameters in initData. It then registers a JavaScript
 * interface and loads the page with a chosen list of intercepted URLs. Requests to those URLs are
 * answered natively: offline property reads and writes go through blocking OtapHelper calls, and
 * other intercepted requests go through WebConfigInterceptHandler. Subclasses supply the device
 * type and may override hooks such as jumpNative, actionEvent and loadUrl; when the activity
 * finishes, helper utilities are torn down and the web view is cleared.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

import com.google.gson.GsonBuilder

import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.HCTypeAdapters
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.databinding.ActivityWebConfigAxalarmBinding
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.webconfig.constant.WebConfigConstants
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigInterceptHandler
import hik.common.os.axalarmmodule.webconfig.helper.AXPROWebConfigOTAPProtocolManager
import hik.common.os.axalarmmodule.webconfig.helper.AlarmHostDataManagerHelper
import hik.common.os.axalarmmodule.webconfig.helper.DeleteChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.LowPowerExcuteTaskUtil
import hik.common.os.axalarmmodule.webconfig.helper.ModifyChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.UserPermissionListUtilPro
import hik.common.os.commondownload.DownloadState
import hik.common.os.deviceconfigwebview.AxHybridProJsInterface
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.ILoadingCallback
import hik.common.os.deviceconfigwebview.InterceptOfflineConfigListener
import hik.common.os.deviceconfigwebview.InterceptRequestListener
import hik.common.os.deviceconfigwebview.InterceptResponse
import hik.common.os.deviceconfigwebview.OSDCDeviceOTAPInfo
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.PlatformType
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Subclasses must implement getDeviceType and getSubDeviceType, which are read once while initData
 * builds deviceInfo. The launching intent must carry INTENT_DEVICE_ID and may carry INTENT_URL.
 */
abstract class WebConfigActivity : BaseActivity(), IDeviceConfigCallback, ILoadingCallback, AxHybridProJsInterface.JsInterfaceCallback {

    // 布局数据
    lateinit var binding: ActivityWebConfigAxalarmBinding
    /**
     * Set in initData from INTENT_URL, or to an empty string when that extra is absent; it is
     * lateinit, so reading it before initData has run throws.
     */
    lateinit var url: String
    /**
     * Built once in initData and then shared by the JavaScript interface and the page load. It
     * stays unset when onCreate returns early for lack of network.
     */
    private lateinit var deviceInfo: DeviceInfo
    /**
     * Null when the platform holds no info for the device's kmpDeviceId; deviceInfo then gets an
     * empty model and version, and skeleton support stays on.
     */
    var alarmDeviceInfo: AlarmDeviceInfo? = null
    // 使用 ServiceLocator 获取 API 服务
    private val apiService: AlarmModuleService = ServiceLocator.get(AlarmModuleService::class.java) as AlarmModuleService
    /**
     * Filled in initData by the OTAP protocol manager for this serial and passed to
     * loadInterceptOtapUrl in onCreate.
     */
    private lateinit var otapRequestParam: OTAPRequestParam
    /**
     * Created on first use and shared by initData and onCreate, which both look up platform device
     * info by kmpDeviceId.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    private fun finishWithoutAnimation() {
        finish()
    }

    /**
     * Reports the page's online or offline signal for this device's serial to the module service;
     * deviceOnlineStatus and deviceOfflineStatus call it with true and false.
     */
    private fun updateDeviceStatus(isOnline: Boolean) {
        apiService.updateDeviceStatus(deviceId.deviceSerial, isOnline)
    }

    override fun beginTimeStatistics(eventID: String) {
        super<ILoadingCallback>.beginTimeStatistics(eventID)
    }

    override fun deviceOfflineStatus() {
        updateDeviceStatus(false)
    }

    override fun deviceOnlineStatus() {
        updateDeviceStatus(true)
    }

    override fun endTimeStatistics(eventID: String, params: Map<String, String>?) {
        super<ILoadingCallback>.endTimeStatistics(eventID, params)
    }

    open fun initObserver() {

    }

    open fun registerRequestDataListener() {
    }

    open fun initExtraData() {
    }

    /**
     * Runs subclass extra data first, then fills url, alarmDeviceInfo, deviceInfo and
     * otapRequestParam. onCreate must call it before it reads deviceInfo or loadUrl.
     */
    private fun initData() {
        initExtraData()
        // 初始化 Intent 数据
        url = intent.getStringExtra("INTENT_URL") ?: ""
        // Looks up the platform device and converts it; a missing entry leaves alarmDeviceInfo
        // null.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        val isTemplateConfigDevice = dataManager.isTemplateConfigDevice()

        // The inner service is fetched from the locator here on each call rather than held in a
        // field.
        val isHigherVersionHomeDevice= (ServiceLocator.get(AlarmModuleInnerService::class.java) as AlarmModuleInnerService).isHigherVersionHomeDevice(deviceId.deviceSerial)
        // Skeleton support is off only when the device type is 1 and isHigherVersionHomeDevice is
        // false. For example, type 1 with false gives false, type 1 with true gives true, and a
        // null device info gives true.
        val supportSkeleton = !(alarmDeviceInfo?.alarmDeviceType == 1 && !isHigherVersionHomeDevice)
        // 初始化设备信息
        deviceInfo = DeviceInfo().apply {
            // Any app type other than 1 maps to the HPP platform type.
            platformType = if (AlarmUtil.getAppType() == 1) PlatformType.HC else PlatformType.HPP
            deviceModel = alarmDeviceInfo?.model ?: ""
            deviceSerial = deviceId.deviceSerial
            deviceType = this@WebConfigActivity.getDeviceType()
            subDeviceType = this@WebConfigActivity.getSubDeviceType()
            deviceVersion = alarmDeviceInfo?.version ?: ""
            this.isSupportSkeleton = supportSkeleton
            // For template-config devices, the page receives a small JSON object in extraParam; a
            // null templateConfigId is written as an empty string.
            if (isTemplateConfigDevice) {
                val templateConfigId = dataManager.templateConfigId
                extraParam = """
                    {
                        "isTemplateConfig": true,
                        "templateConfigId": "${templateConfigId ?: ""}"
                    }
                """.trimIndent()
            }
            // Integer.toHexString of an ARGB colour includes the alpha byte. For an opaque colour
            // such as 0xFF1E88E5 it gives "ff1e88e5" (8 chars), substring(2) keeps "1e88e5", and
            // themeColor becomes "#1e88e5".
            if (!apiService.isBasicProduction()) {
                var hexThemeColor = Integer.toHexString(
                    ContextCompat.getColor(
                        this@WebConfigActivity,
                        R.color.os_theme
                    )
                )
                if (hexThemeColor.length > 6) {
                    hexThemeColor = hexThemeColor.substring(2)
                }
                themeColor = "#${hexThemeColor}"
            }
        }
        // OTAP 参数配置
        with(AXPROWebConfigOTAPProtocolManager) {
            // init runs for the serial before the request param is read here and before
            // getBuildConfig is read in onCreate.
            init(deviceId.deviceSerial)
            otapRequestParam = getOTAPRequestParam(deviceId.deviceSerial)
        }
    }

    open fun jumpNative(param: WebNativeParam) {

    }

    open fun updateNativeDataWithJsonString(jsonString: String) {

    }

    override fun cameraNameWithSerialNum(cameraName_SOTAP: String) {
    }

    override fun getInfoByInvokeNative(params: String) {
    }

    override fun onJsBackPressed() {
        finish()
    }

    /**
     * Calls from the JavaScript interface arrive off the main thread, so the work is posted to the
     * UI thread. JSON that does not parse to a WebNativeParam yields null and is ignored.
     */
    override fun webPushNativeWithJsonString(jsonStirng: String) {
        runOnUiThread {
            val param = JsonUtils.formJson(jsonStirng, WebNativeParam::class.java)
            param?.let { jumpNative(it) }
        }
    }

    override fun webUpdateNativeDataWithJsonString(jsonStirng: String) {
        runOnUiThread { updateNativeDataWithJsonString(jsonStirng) }
    }

    open fun actionEvent(URL: String?) {
    }

    abstract fun getDeviceType(): DeviceType
    abstract fun getSubDeviceType(): String

    /**
     * Order matters here: the registry is bootstrapped before initData first touches dataManager.
     * The network check runs before initData, so an offline start finishes without setting up the
     * page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // deviceId is read here for the first time, so a missing INTENT_DEVICE_ID extra fails at
        // the !! in its lazy initializer.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial, true)
        binding = ActivityWebConfigAxalarmBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        // On the offline path, binding and content view are already set, so onStop and onDestroy
        // can still clear the web view.
        if (!AlarmUtil.isNetworkConnected(this)) {
            showToast(R.string.offline_warn_text)
            finish()
            return
        }
        initData()
        val deviceConfig = binding.deviceConfig
        // The page reaches the native callbacks through the object exposed under the name "app".
        deviceConfig.addJavascriptInterface(AxHybridProJsInterface(this, deviceInfo), "app")
        initObserver()
        val isRelease = apiService.isRelease()
        binding.deviceConfig.setOfflineConfigListener(object : InterceptOfflineConfigListener {
            override fun getOfflineProp(propList: List<OSDCDeviceOTAPInfo>): List<OSDCDeviceOTAPInfo> {
                // While the activity is finishing, an empty list is returned without any request.
                if (this@WebConfigActivity.isFinishing) return emptyList()
                val deviceOTAPList = propList
                val deviceOTAPReqList: MutableList<MultiPropShadowReq.MultiDevicePropReqListDTO> =
                    ArrayList<MultiPropShadowReq.MultiDevicePropReqListDTO>()
                for (info in deviceOTAPList) {
                    // Each requested prop's value is reset to "{}" before the query. A prop with
                    // no matching shadow entry therefore keeps "{}".
                    info.value = "{}"
                    val deviceOTAPReq = MultiPropShadowReq.MultiDevicePropReqListDTO()
                    deviceOTAPReq.deviceSerial = info.deviceSerial
                    deviceOTAPReq.domainId = info.domainId
                    deviceOTAPReq.localIndex = info.localIndex
                    deviceOTAPReq.propId = info.identifier
                    deviceOTAPReq.resourceCategory = info.resourceCategory
                    deviceOTAPReqList.add(deviceOTAPReq)
                }
                val multiPropShadowReq = MultiPropShadowReq()
                multiPropShadowReq.multiDevicePropReqList = deviceOTAPReqList
                try {
                    // blockingFirst blocks the calling thread until the shadow query emits, and
                    // rethrows its error.
                    val multiPropShadowResp =
                        OtapHelper.getOfflineMultiPropFromShadow(
                            deviceId.deviceSerial,
                            multiPropShadowReq
                        ).blockingFirst()
                    val propShadowInfoList = multiPropShadowResp
                    val deviceOtapInfoList = mutableListOf<OSDCDeviceOTAPInfo>()
                    for (propShadowInfo in propShadowInfoList) {
                        // A shadow entry maps back to a requested prop only when all five keys
                        // match. Unmatched shadow entries are dropped, and matched props are
                        // updated in place and returned.
                        val deviceOtapInfo = propList.find {
                            propShadowInfo.resourceCategory == it.resourceCategory &&
                                    propShadowInfo.domainId == it.domainId &&
                                    propShadowInfo.propId == it.identifier &&
                                    propShadowInfo.localIndex == it.localIndex &&
                                    propShadowInfo.deviceSerial == it.deviceSerial
                        }
                        deviceOtapInfo?.let {
                            it.value = propShadowInfo.value
                            deviceOtapInfoList.add(it)
                        }
                    }
                    // Only single-prop reads are forwarded as push messages and fed to
                    // webToNativeHandlerData. A batch of two or more is just returned.
                    if (propList.size == 1) {
                        propList.forEach { propInfo -> // 传回原生转发推送
                            AXEcoPushMessageManager.forwardPushMessage(
                                propInfo.deviceSerial,
                                propInfo.domainId,
                                propInfo.identifier,
                                propInfo.localIndex,
                                propInfo.value
                            )
                            webToNativeHandlerData(
                                propInfo.domainId,
                                propInfo.identifier,
                                propInfo.value,
                                propInfo.deviceSerial
                            )
                        }
                    }
                    return deviceOtapInfoList
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error is printed and rethrown unchanged, so the web view library
                    // receives the original exception.
                    throw e
                }
            }

            @Throws(OTAPException::class)
            override fun setOfflineProp(setOTAPList: OSDCDeviceOTAPInfo) {
                // Writes are silently skipped while the activity is finishing.
                if (this@WebConfigActivity.isFinishing) return
                val deviceOtapInfo = setOTAPList
                val propLocalIndexValueList =
                    LowPowerPropReq(
                        deviceOtapInfo.domainId,
                        deviceOtapInfo.identifier,
                        deviceOtapInfo.resourceCategory,
                        deviceOtapInfo.localIndex,
                        deviceOtapInfo.deviceSerial,
                        deviceOtapInfo.value
                    )
                try {
                    // Blocks until the low-power set call emits, sending the additional info from
                    // dataManager with it. Only after it succeeds is the written value forwarded
                    // as a push message and logged.
                    val lowPwerPropResp =
                        OtapHelper.setLowPowerProp(propLocalIndexValueList, dataManager.getAdditionInfo()).blockingFirst()
                    AXEcoPushMessageManager.forwardPushMessage(
                        deviceOtapInfo.deviceSerial,
                        deviceOtapInfo.domainId,
                        deviceOtapInfo.identifier,
                        deviceOtapInfo.localIndex,
                        deviceOtapInfo.value
                    )
                    UserSubmitLog.d("setOfflineProp", "resp" + lowPwerPropResp)
                } catch (e: Exception) {
                    e.printStackTrace()

                    // An AlarmException is rethrown as an OTAPException with HTTP status 403, its
                    // error code, an empty third argument and its data as the message. Any other
                    // exception is rethrown as is.
                    if (e is AlarmException) {
                        val httpStatus: Int = 403
                        val errorCode = e.errorCode
                        val errorMessage = e.data
                        throw OTAPException(httpStatus, errorCode, "", errorMessage)
                    }
                    throw e
                }
            }
        })

        val otapListSwitch = ARouter.getInstance().navigation(AlarmModuleService::class.java).getOTAPListSwitch()
        val platformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)
        // systemType is null unless the device source is HPP; in that case only an app type of 3
        // can trigger removal of the log search path below.
        val systemType = (platformDeviceInfo?.deviceSource as? DeviceSource.HPP)?.systemType
        UserSubmitLog.d("T站点支持otap2222", systemType.toString())
        // 按 OTAP 开关与系统类型选择拦截列表
        val urls: List<String> =
            if (otapListSwitch && (systemType == 2 || AlarmUtil.getAppType() == 3)) ArrayList(
                WebConfigConstants.UrlPath.InterceptorUrls.FULL_INTERCEPTOR_URLS
            )
                .apply { remove("/model/service/operate/LogMgr/SearchLog") } else if (otapListSwitch)
                // There are four outcomes. With the OTAP list switch on, the full list is used,
                // and for systemType 2 or app type 3 a copy without the SearchLog path is used
                // instead. With the switch off, the base list is handled the same way.
                WebConfigConstants.UrlPath.InterceptorUrls.FULL_INTERCEPTOR_URLS
            else if (systemType == 2 || AlarmUtil.getAppType() == 3) ArrayList(
                WebConfigConstants.UrlPath.InterceptorUrls.BASE_INTERCEPTOR_URLS
            ).apply {
                // Removal runs on an ArrayList copy so the shared constant lists are not changed;
                // remove drops only the first matching entry.
                remove(
                    "/model/service/operate/LogMgr/SearchLog"
                )
            } else WebConfigConstants.UrlPath.InterceptorUrls.BASE_INTERCEPTOR_URLS
        // Debug mode is passed as the inverse of isRelease, this activity serves as the loading
        // callback, and loadUrl lets subclasses change the address.
        binding.deviceConfig.loadInterceptOtapUrl(
            deviceInfo,
            otapRequestParam,
            loadUrl,
            !isRelease,
            this,
            AXPROWebConfigOTAPProtocolManager.getBuildConfig(deviceId.deviceSerial),
            urls,
            object : InterceptRequestListener {
                override fun interceptRequest(
                    requestMethod: String,
                    interceptUrl: String,
                    headers: Map<String, String>?,
                    bodyJsonObject: String?
                ): InterceptResponse {
                    // A finishing activity answers every intercepted request with 403 and an empty
                    // body.
                    if (this@WebConfigActivity.isFinishing) return InterceptResponse(403, "")

                    val interceptValue = webConfigInterceptHandler.handleInterceptRequest(interceptUrl, bodyJsonObject)
                    val responseText = interceptValue.first
                    val isLogOperate = interceptValue.second
                    // The handler returns a pair of response text and a flag; 200 is returned only
                    // when the text is non-null and the flag is true. For example, ("{}", false)
                    // gives 403 with body "{}", and (null, true) gives 403 with an empty body.
                    val code = if (responseText == null || !isLogOperate) 403 else 200
                    return InterceptResponse(code, responseText ?: "")
                }
            })
        // Both hooks run after the page load has been started, with actionEvent receiving the raw
        // intent URL rather than loadUrl.
        registerRequestDataListener()
        actionEvent(this.url)
    }

    override fun onResourceResult(state: DownloadState) {
        super<IDeviceConfigCallback>.onResourceResult(state)
    }

    override fun showLoading() {
        showWaitingDialog()
    }

    override fun showPwdInputDialog(
        isEmailbox: Boolean,
        userName: String,
        deleteCallback: (userName: String, password: String) -> Unit
    ) {
    }

    override fun hideLoading() {
        dismissWaitingDialog()
    }

    override fun onVerifySuccess(userName: String, password: String) {
    }

    override fun onPageFinished(view: WebView?, url: String?, isRefresh: Boolean) {
    }

    /**
     * Read in onCreate after initData has set url; an override must not depend on state set later.
     */
    open val loadUrl: String
        /**
         * 子类重写以自定义加载的 URL。
         */ get() = url

    /**
     * Created on first access from the registry entry for this serial, which onCreate bootstraps
     * before initData first reads it.
     */
    val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Read once from dataManager on first access and cached for the activity's lifetime.
     */
    val deviceKey: String by lazy { dataManager.deviceKey }

    private val interceptor: Interceptor? by lazy {
        apiService.createHttpInterceptor(deviceId.deviceSerial)
    }

    /**
     * Parsed on first access from the intent; the !! makes INTENT_DEVICE_ID a required extra.
     */
    val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }

    /**
     * Created on first intercepted request and reused for all later ones on this activity.
     */
    private val webConfigInterceptHandler: WebConfigInterceptHandler by lazy {
        WebConfigInterceptHandler(
            deviceId.deviceSerial,
            deviceId.kmpDeviceId
        )
    }

    private val builderConfig =
        object : IOTAPBuilderConfig {
            override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
                if (AlarmUtil.getAppType() == 2) {
                    return builder.cookieJar(apiService.getCookieJar())
                }
                if (interceptor != null) {
                    builder.addInterceptor(interceptor!!)
                }
                return builder
            }

            override fun getInterceptors(): List<Interceptor> {
                if (AlarmUtil.getAppType() == 2) {
                    return apiService.getLogicInterceptors()
                }
                return ArrayList<Interceptor>()
            }

            override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
                builder.addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapter(
                                String::class.java,
                                HCTypeAdapters.STRING
                            ).create()
                    )
                )
                builder.addConverterFactory(JacksonConverterFactory.create())
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                return builder
            }
        }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // Any SSL error cancels the load; no error type is let through.
        handler.cancel()
    }

    /**
     * Caches selected property data from a read in AlarmHostDataManagerHelper, keyed by serial.
     * For each known domain and prop pair it walks data, then Value, then one key; a missing or
     * mistyped level ends the walk with nothing cached.
     */
    fun webToNativeHandlerData(
        domain: String,
        propId: String,
        data: String?,
        serial: String
    ) {
        // && binds tighter than ||, so each line is one domain-and-prop pair. data must parse to a
        // JSON object, since a null parse result fails at the !!.
        if (domain == "CompoundMagneticContactDetectionMgr" && propId == "CompoundMCInputParam" ||
            domain == "MCShockDetectionMgr" && propId == "MCShockInputParam" ||
            domain == "GBDetectionMgr" && propId == "GBInputParam"
        ) {
            (JsonUtils.formJson(data, Map::class.java)!! as Map<String, Any>).let { otapData ->
                otapData["data"]?.let { tempData ->
                    (tempData as? Map<String, Any>)?.let { tempOtapData ->
                        tempOtapData["Value"]?.let { value ->
                            (value as? Map<String, Any>)?.let { hpOtapInfoList ->
                                hpOtapInfoList["inputList"]
                                    ?.let { inputList ->
                                        AlarmHostDataManagerHelper.instance
                                            .addDoorContactCacheData(serial, inputList)
                                    }
                            }
                        }
                    }
                }
            }
        } else if (domain == "TransmitterMgr" && propId == "TransmitterLinkageParam") {
            (JsonUtils.formJson(data, Map::class.java)!! as Map<String, Any>).let { otapData ->
                otapData["data"]?.let { tempData ->
                    (tempData as? Map<String, Any>)?.let { tempOtapData ->
                        tempOtapData["Value"]?.let { value ->
                            (value as? Map<String, Any>)?.let { hppOtapInfoList ->
                                (hppOtapInfoList["portCfg"] as? String)?.let { cfg ->
                                    AlarmHostDataManagerHelper.instance
                                        .addTransmitterCacheData(serial, cfg)
                                }
                            }
                        }
                    }
                }
            }
        } else if (domain == "ZoneMgr" && propId == "SingleZoneWiringParam") {
            (JsonUtils.formJson(data, Map::class.java)!! as Map<String, Any>).let { otapData ->
                otapData["data"]?.let { tempData ->
                    (tempData as? Map<String, Any>)?.let { tempOtapData ->
                        tempOtapData["Value"]?.let { value ->
                            (value as? Map<String, Any>)?.let { hppOtapInfoList ->
                                (hppOtapInfoList["wiringMode"] as? String)?.let { mode ->
                                    AlarmHostDataManagerHelper.instance
                                        .addWiredZoneCacheData(serial, mode)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isStateSaved is true from onPause until the next onResume.
        isStateSaved = true
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
    }

    override fun onExit() {
        finish()
    }

    override fun onBackHome() {
        // The service is looked up with getService and cast to AlarmModuleInterface, which must be
        // implemented by the registered object.
        val navigation = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleInterface
        navigation.gotoMainTab(this)
    }

    override fun onBackPressed() {
        // Web history is consumed first; only when the web view cannot go back does the activity
        // finish through onJsBackPressed.
        if (binding.deviceConfig.canGoBack()) {
            binding.deviceConfig.onBackPress()
        } else {
            onJsBackPressed()
        }
    }

    override fun onDestroy() {
        // Tears down the same helpers as onStop does on finish, apart from LowPowerExcuteTaskUtil,
        // which is torn down only in onStop.
        super.onDestroy()
        LogUtil.debugLog("WebConfigActivity", "销毁")
        UserPermissionListUtilPro.onDestroy()
        ModifyChildUtil.onDestroy()
        DeleteChildUtil.onDestroy()
        binding.deviceConfig.clear()
    }

    /**
     * Public flag toggled only by onPause and onResume here.
     */
    var isStateSaved: Boolean = false

    override fun onStop() {
        super.onStop()
        // When finishing, the helpers, including LowPowerExcuteTaskUtil, are torn down and the web
        // view cleared as soon as the activity stops, ahead of onDestroy.
        if (isFinishing) {
            LogUtil.debugLog("WebConfigActivity", "销毁")
            UserPermissionListUtilPro.onDestroy()
            ModifyChildUtil.onDestroy()
            DeleteChildUtil.onDestroy()
            LowPowerExcuteTaskUtil.onDestroy()
            binding.deviceConfig.clear()
        }
    }

    override fun onBack() {
        super<IDeviceConfigCallback>.onBack()
    }

    override fun onRightNavigationClicked() {
        // Unused
    }

    override fun onLoadingStart() {
        // Unused
    }

    override fun onLoadingEnd() {
        // Unused
    }

    override fun putRequestSuccess(isAbility: Boolean) {
        super<IDeviceConfigCallback>.putRequestSuccess(isAbility)
    }
}
