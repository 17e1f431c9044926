/*
 * Hosts a web page that configures an alarm host inside an embedded device config view, and links
 * that page to native screens and events. initDeviceConfig reads the current device from the
 * Axiom2 service and the intent extras, then picks a relative page path from pageType. The view
 * loads that path with the device info, ISAPI request params and builder config, and the JS
 * interface registered as "app" routes the page's calls back into this class's callbacks. Those
 * calls arrive as JSON parsed into WebNativeParam, and replies go back through
 * evaluateJavaScriptWithFunction, mostly to "updateWebData". Zone changes from the page update
 * zoneId, bypassed and zoneUpdated and are posted on EventBus, and on exit notifyResultAndFinish
 * uses flagType and zoneUpdated to choose which events to post. initDeviceConfig has to run before
 * each loadUrl because deviceInfo and isapiRequestParam are force-unwrapped there.
 */
package com.hikvision.hikconnect.axiom2.webconfig.hybrid.web

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityWebConfigHybridProBinding
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo as Axiom2DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import com.hikvision.hikconnect.axiom2.webconfig.protocol.WebNativeParam
import app.model.DeviceCapStore
import ezpm.armprocess.AlarmHostStatusManager
import org.greenrobot.eventbus.EventBus
import ezpm.device7.BooleanHolder
import ezpm.device7.DevTypeCodes
import ezpm.device7.DevTypeLabel
import ezpm.device7.DevTypeRange
import ezpm.device7.DeviceConfig
import ezpm.device7.ItemSpec
import app.helpers.CommonHelpers
import ezpm.service.ServiceLocator
import ezpm.launcher.ActivityLauncher
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import netutil.NetworkUtils
import app.util4.AppLogger
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.deviceconfigwebview.AxHybridProJsInterface
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.PlatformType
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam
import java.io.Serializable
import java.util.Locale

/**
 * Acts as both the config view's callback and the JS interface callback, so page events and native
 * events both land here and share the fields below.
 */
class WebConfigActivity : BaseActivity(), IDeviceConfigCallback, AxHybridProJsInterface.JsInterfaceCallback {

    /**
     * Request code for the camera binding screen; onActivityResult only handles results that carry
     * this code.
     */
    private val activityRequestCode = 0x01
    /**
     * Counter written into the loading log lines; both showLoading and hideLoading increase it.
     */
    private var loadingCount = 1
    /**
     * Set by any zone update from the page and read by notifyResultAndFinish for flagType 2 and 4.
     */
    private var zoneUpdated = false

    private val alarmModuleService: AlarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)
    internal lateinit var binding:ActivityWebConfigHybridProBinding //视图绑定
    private var deviceInfo: DeviceInfo? = null
    private var isapiRequestParam: ISAPIRequestParam? = null
    private lateinit var builderConfig: IBuilderConfig
    /**
     * %d takes the zone id and %s takes "true" or "false" for upParameterConfig; formatted with
     * Locale.ENGLISH so the number uses ASCII digits.
     */
    private val zoneConfigUrl = "/config/zone/zoneConfig?iZoneID=%d&upParameterConfig=%s"
    private val alarmCenterArcUrl = "/config/alarmCenterArc"
    private val natCfgUrl = "/config/natCfg"
    private val ipcManageUrl = "/config/ipcManage"
    /**
     * Same parameter pattern as the zone page, but zoneId is placed into ipcChannelID.
     */
    private val ipcChannelUrl = "/config/ipcManage?ipcChannelID=%d&upParameterConfig=%s"
    private val intercomServiceUrl = "/config/intercomService"
    private val logSearchUrl = "/config/logSearch"

    private var deviceSerial: String? = null
    /**
     * Filled from intent extras, and changed later when the page reports a new zone number.
     */
    private var zoneId: Int? = null
    private var online: Boolean? = null
    private var bypassed: Boolean? = null
    private var flagType: Int? = null
    private var detectorType:String ?= null


    // 配置页面类型，决定加载的页面
    private var pageType = 1
    //页面相对路径
    private var pageUrl = ""


    /**
     * 是否是从单个报警设备进来的
     */
    private var fromSingleAlarm: Boolean? = null


    /**
     * Order matters: the binding must exist before initDeviceConfig's results are used, and the
     * interface must be registered before the page loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebConfigHybridProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDeviceConfig()
        // Registered before loadUrl so the page's scripts can reach the "app" object from the
        // first load.
        binding.deviceConfigView.addJavascriptInterface(AxHybridProJsInterface(this,deviceInfo!!),"app")
        binding.deviceConfigView.loadUrl(deviceInfo!!,isapiRequestParam!!,pageUrl,this,builderConfig)
    }

    /**
     * Clears the config view while the activity still exists, before the base class tears it down.
     */
    override fun onDestroy() {
        binding.deviceConfigView.clear()
        super.onDestroy()
    }

    /**
     * All fields below are set only when the Axiom2 service returns device info for the current
     * cache key; otherwise they keep their previous values.
     */
    private fun initDeviceConfig() {
        builderConfig = ServiceLocator.getService(Axiom2Service::class.java).iBuilderConfig

        val deviceInfo2 = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(DeviceConfigCache.getInstance().currentKeyOrEmpty)
        if (deviceInfo2 != null) {
            deviceSerial = deviceInfo2.deviceId
            // Default 1 selects the zone config page.
            pageType =
                intent.getIntExtra("page_type_key", 1)
            // Missing extras give zone 0, offline, not bypassed and flagType 0, which matches none
            // of the flagType branches elsewhere.
            zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 0)
            online = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", false)
            bypassed = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_BY_PASS", false)
            flagType =
                intent.getIntExtra("flag_type_key", 0)
            detectorType = intent.getStringExtra("detector_type_key")
            fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
            val appType = ServiceLocator.getService(Axiom2Service::class.java).appType
            deviceInfo = DeviceInfo().apply {
                // appType 1 selects the HC platform; every other value selects HPP.
                platformType = if (appType==1) PlatformType.HC else PlatformType.HPP
            }
            deviceInfo?.deviceModel = deviceInfo2.deviceModel
            deviceInfo?.deviceSerial = deviceSerial
            deviceInfo?.deviceType = DeviceType.AX_HYBRID_PRO
            deviceInfo?.deviceVersion = deviceInfo2.serialNumber
            // ISAPI params are looked up by the device's site id, not by its serial.
            isapiRequestParam = ServiceLocator.getService(Axiom2Service::class.java).getISAPIRequestParam(deviceInfo2.siteId)
            // A pageType with no branch leaves pageUrl unchanged: empty on the first call, or the
            // previous page after onNewIntent.
            when (pageType) {
                1 -> {
                    // 无权限信息时默认允许参数配置
                    val permission = DeviceConfigCache.getInstance().remotePermission
                    // Example: zone 5 with no permission record gives
                    // "/config/zone/zoneConfig?iZoneID=5&upParameterConfig=true"; a record whose
                    // parameterConfig is null gives false.
                    val upParameterConfig = if (permission != null) permission.parameterConfig ?: false else true
                    pageUrl = zoneConfigUrl.format(Locale.ENGLISH, zoneId,upParameterConfig.toString())
                }
                2 -> pageUrl = alarmCenterArcUrl
                3 -> pageUrl = natCfgUrl
                4 -> pageUrl = ipcManageUrl
                5 -> pageUrl = intercomServiceUrl
                6 -> pageUrl = logSearchUrl
                7 -> {
                    val permission = DeviceConfigCache.getInstance().remotePermission
                    val upParameterConfig = if (permission != null) permission.parameterConfig ?: false else true
                    // Same permission rule as the zone page; for channel 2 with no record the path
                    // ends in "ipcChannelID=2&upParameterConfig=true".
                    pageUrl = ipcChannelUrl.format(Locale.ENGLISH, zoneId ,upParameterConfig.toString())
                }
            }
        }
    }

    /**
     * 根据序列号和通道号获取摄像机名称并回传给页面
     */
    override fun cameraNameWithSerialNum(param: String) {
        // Replies to the page with one camera name through cameraNameWithSerialNum.
        AppLogger.logDebug(param)
        val fromJsonClass = CommonUtils2.fromJsonClass(param, WebNativeParam::class.java)
        val serialNum = fromJsonClass?.data?.serialNum ?: ""
        // A missing or non-numeric channel falls back to channel 1, and a missing serial becomes
        // an empty string.
        val channelId = fromJsonClass?.data?.channelID?.toIntOrNull() ?: 1
        // Only a serial equal to the host's own is looked up by channel in the host's cached IPC zones.
        // Any other serial falls back to the camera lookup and then to a built name. For example,
        // channel 2 on serial ABC gives "camera 2@ABC".
        if (serialNum == deviceSerial) {
            // Matches on the IPC zone id only; a cached entry with a null name sends an empty
            // string rather than falling through.
            val info = AlarmHostStatusManager.ipcZoneIds.firstOrNull { it.id == channelId }
            if (info != null) {
                runOnUiThread {
                    binding.deviceConfigView.evaluateJavaScriptWithFunction("cameraNameWithSerialNum", info.name ?: "")
                }
                return
            }
        }
        // Runs when the serial differs from the host's or no cached IPC zone has that id.
        val hcCamera = ServiceLocator.getService(Axiom2Service::class.java).getHCCamera(serialNum, channelId)
        val cameraName = hcCamera?.name ?: "camera $channelId@$serialNum"
        runOnUiThread {
            binding.deviceConfigView.evaluateJavaScriptWithFunction("cameraNameWithSerialNum", cameraName)
        }
    }

    /**
     * Both status callbacks do nothing when no device serial was resolved.
     */
    override fun deviceOfflineStatus() {
        val serial = deviceSerial ?: return
        alarmModuleService.updateDeviceStatus(serial, false)
    }

    override fun deviceOnlineStatus() {
        val serial = deviceSerial ?: return
        alarmModuleService.updateDeviceStatus(serial, true)
    }

    /**
     * <p>
     * 基于ISAPI协议获取到的信息
     * <p/>
     */
    override fun getInfoByInvokeNative(param: String) {
        // Answers only the IPC "isSupportIPCZone" query; any other request still calls
        // updateWebData, with an empty string.
        AppLogger.logDebug(param)
        val fromJsonClass = CommonUtils2.fromJsonClass(param, WebNativeParam::class.java)
        var resultJson = ""
        if (fromJsonClass!!.data?.module == "IPC" && fromJsonClass.data?.type == "isSupportIPCZone") {
            val paramData = WebNativeParam.ParamData().apply {
                this.module = "IPC"
                this.data = WebNativeParam.Data()
            }
            // The IPC channel page (type 7) always reports support; other pages read the cached
            // host config capability, and report false when it is absent.
            if (pageType == 7) {
                paramData.data?.isSupportIPCZone = true
            } else {
                val hostConfigCap = (DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?)?.HostConfigCap
                paramData.data?.isSupportIPCZone = if (hostConfigCap != null) hostConfigCap.isSptIPCZoneCfg else false
            }
            (DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?)?.securityCPCap?.videoRecheckMaxNum?.let {
                paramData.data?.videoRecheckMaxNum = it.toInt()
            }
            resultJson = CommonUtils2.toJson3(paramData)
        }
        // Moved to the UI thread because the WebView must be driven from there and this callback
        // can arrive on another thread.
        runOnUiThread {
            binding.deviceConfigView.evaluateJavaScriptWithFunction("updateWebData", resultJson)
        }
    }

    /**
     * Web请求调用原生功能
     */
    override fun webPushNativeWithJsonString(param: String) {
        AppLogger.logDebug(param)
        val fromJsonClass = CommonUtils2.fromJsonClass(param, WebNativeParam::class.java)
        AppLogger.logDebug(fromJsonClass?.toString())
        AppLogger.logDebug("\u6a21\u5757=>" + fromJsonClass?.data?.module)
        // Dispatches on the module name the page sends; unknown or unparsed modules do nothing.
        when (fromJsonClass?.data?.module) {
            "zone" -> {
                val data = fromJsonClass.data?.data
                if (data != null) {
                    //配置防区
                    data.zone
                }
            }
            "zoneTest" -> {
                // The detector type comes from the page, with DetectorType.OTHER as the fallback,
                // and the test screen gets a null title resource.
                val intent = Intent(this, ZoneTestModActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
                intent.putExtra(
                    "com.hikvision.hikconnect.EXTRA_DEVICE_TYPE",
                    fromJsonClass.data?.detectorType?:DetectorType.OTHER.value
                )
                intent.putExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", null as Serializable?)
                startActivity(intent)
            }
            "findMe" -> {
                // Find-me test for the current zone, identified by the "zone" type key and zoneId.
                val intent = Intent(this, FindMeTestActivity::class.java)
                intent.putExtra("dev_type_key", "zone")
                intent.putExtra("dev_id_key", zoneId)
                startActivity(intent)
            }
            "signalIntension" -> {
                // Opens the signal test with -1 as the real signal and no strength or signal type.
                val realSignal: Int? = -1
                val intent = Intent(this, SignalTestActivity::class.java)
                intent.putExtra("ext_dev_id_key", zoneId)
                intent.putExtra("ext_dev_type_key", "zone")
                intent.putExtra("ext_signal_strength", null as Serializable?)
                intent.putExtra("ext_real_signal", realSignal)
                intent.putExtra("ext_signal_type", null as String?)
                startActivity(intent)
            }
            "linkCamera" -> {
                val bundle = Bundle()
                // Preselects a camera only when the first related channel has a non-empty serial
                // and a channel above 0; otherwise the picker opens with no camera chosen.
                if (!fromJsonClass.data?.zone?.RelatedChanList.isNullOrEmpty()) {
                    val chan = fromJsonClass.data?.zone?.RelatedChanList?.get(0)?.RelatedChan
                    if (!chan?.cameraSeq.isNullOrEmpty() && (chan?.relatedChan ?: 0) > 0) {
                        bundle.putString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", chan?.cameraSeq)
                        bundle.putInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", chan?.relatedChan ?: 1)
                    }
                }
                bundle.putInt("com.hikvision.hikconnect.EXTRA_DEFEND_ID", zoneId!!)
                bundle.putBoolean("com.hikvision.hikconnectEXTRA_TO_SAVE", true)
                // Whether the picker may fetch channel triggers comes from the cached host
                // capability, and is false when that capability is missing.
                bundle.putBoolean(
                    "com.hikvision.hikconnectEXTRA_TO_SUPPORT_GET_CHANNEL_TRIGGER",
                    (DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?)
                        ?.HostConfigCap?.isSupportGetVideoChannelTrigger ?: false
                )
                val intent = Intent(this, DetectorBindCameraActivity::class.java)
                intent.putExtras(bundle)
                // The chosen camera comes back in onActivityResult, which sends it to the page.
                startActivityForResult(intent, activityRequestCode)
            }
        }
    }

    /**
     * Web修改报警主机属性
     */
    override fun webUpdateNativeDataWithJsonString(param: String) {
        // Mirrors the page's zone or IPC changes into native state and events, and may leave the
        // screen.
        AppLogger.logDebug(param)
        val fromJsonClass = CommonUtils2.fromJsonClass(param, WebNativeParam::class.java)
        if (fromJsonClass?.data?.module == "zone") {
            // Set for every zone-module update, even one with no bypass or number change.
            zoneUpdated = true
            fromJsonClass.data?.data?.zone?.let { }
            // A bypass change is posted twice: once as a DeviceConfig for this detector zone,
            // whose visible flag holds the bypass value, and once as a BooleanHolder.
            fromJsonClass.data?.data?.isBypassed?.let {
                bypassed = it
                val deviceConfig = DeviceConfig()
                deviceConfig.visible = it
                deviceConfig.index = zoneId
                deviceConfig.devType = ExtDevType.Detector
                EventBus.getDefault().post(deviceConfig)
                EventBus.getDefault().post(BooleanHolder(bypassed))
            }
            // Example: zone 3 renumbered to 5 posts DevTypeRange(Detector, 5, 3) and zoneId
            // becomes 5, so a repeated report of 5 posts nothing and later events use 5.
            val newZoneId = fromJsonClass.data?.data?.zone?.modifiedZoneNo
            newZoneId?.let {
                val newZoneIdInt = newZoneId.toInt()
                if (zoneId == null || newZoneIdInt != zoneId) {
                    EventBus.getDefault().post(
                        DevTypeRange(
                            ExtDevType.Detector,
                            newZoneIdInt,
                            zoneId
                        )
                    )
                    zoneId = newZoneIdInt
                }
            }
        } else if (fromJsonClass?.data?.module == "IPC") {
            // Deleting the IPC channel on page type 7 clears the cached item list and leaves,
            // either to the main tab when opened from a single alarm or to the Axiom2 main screen
            // on the IPC zone tab.
            if (fromJsonClass.data?.type == "delete" && pageType == 7) {
                DeviceConfigCache.getInstance().removeAxiom2ConfigCache(Axiom2MainActivity.ITEM_LIST)
                if (fromSingleAlarm == true) {
                    val alarmHostInterface =
                        CommonHelpers.getRouterProvider(AlarmModuleService::class.java, "navigation(...)") as AlarmModuleInterface
                    alarmHostInterface.gotoMainTab(this)
                } else {
                    ActivityLauncher.openAxiom2Main(
                        this,
                        ExtDevType.IPCZone.number,
                        true
                    )
                }
            } else {
                // Every other IPC update, including a delete from another page type, only posts
                // the IPC zone type code.
                EventBus.getDefault().post(DevTypeCodes(DevTypeCodes.ipcZoneType))
            }
        }
        // 关联联动 直接退出逻辑 无法根据新旧值判断
        if (fromJsonClass?.data?.data?.zone?.relateDetector == false) {
            // This check runs whatever the module is. flagType 1 and 2 clear the cached list and
            // leave as above, 3 and 4 post the zone's ItemSpec and open the wired extension device
            // screen, and other values stay here.
            when (flagType) {
                1 -> {
                    DeviceConfigCache.getInstance().removeAxiom2ConfigCache(Axiom2MainActivity.ITEM_LIST)
                    if (fromSingleAlarm == true) {
                        val alarmHostInterface = CommonHelpers.getRouterProvider(
                            AlarmModuleService::class.java, "navigation(...)") as AlarmModuleInterface
                        alarmHostInterface.gotoMainTab(this)
                    }else{
                        ActivityLauncher.openAxiom2Main(this, ExtDevType.Detector.number, true)
                    }
                }
                2 -> {
                    DeviceConfigCache.getInstance().removeAxiom2ConfigCache(Axiom2MainActivity.ITEM_LIST)
                    if (fromSingleAlarm == true) {
                        val alarmHostInterface = CommonHelpers.getRouterProvider(
                            AlarmModuleService::class.java, "navigation(...)") as AlarmModuleInterface
                        alarmHostInterface.gotoMainTab(this)
                    }else{
                        ActivityLauncher.openAxiom2Main(this, ExtDevType.Detector.number, true)
                    }
                }
                3 ->{
                    EventBus.getDefault().post(ItemSpec(null,WiredDeviceTypeEnum.ZONE.type,fromJsonClass.data?.data?.zone?.zoneID,true,fromJsonClass.data?.data?.zone?.extendZoneNo))
                    NetworkUtils.startWiredExtDevActivity(this)
                }
                4 -> {
                    EventBus.getDefault().post(ItemSpec(null,WiredDeviceTypeEnum.ZONE.type,fromJsonClass.data?.data?.zone?.zoneID,true,fromJsonClass.data?.data?.zone?.extendZoneNo))
                    NetworkUtils.startWiredExtDevActivity(this)
                }
            }
        }
    }

    //选择摄像机界面返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only a successful return from the camera picker; the page always receives a zone
        // with exactly one related channel.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            val webNativeParam = WebNativeParam()
            webNativeParam.data = WebNativeParam.ParamData()
            webNativeParam.data?.zone = ZoneConfigResp().apply {
                RelatedChanList = ArrayList()
            }
            if (data != null) {
                val cameraSerialNo = data.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
                // A result without a channel extra sends channel -1.
                val channelNo = data.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", -1)
                val relatedChanListResp = RelatedChanListResp().apply {
                    RelatedChan = RelatedChanResp().apply {
                        cameraSeq = cameraSerialNo
                        relatedChan = channelNo
                    }
                }
                // A camera whose serial equals the host's is marked with relator "host".
                if (cameraSerialNo == deviceSerial) {
                    relatedChanListResp.RelatedChan?.relator = "host"
                }
                webNativeParam.data?.zone?.RelatedChanList?.add(relatedChanListResp)
            } else {
                //解绑时也是传0不是-1
                val relatedChanListResp = RelatedChanListResp().apply {
                    RelatedChan = RelatedChanResp().apply {
                        relatedChan = 0
                    }
                }
                // With no data, this means unbinding, which is also marked as host.
                relatedChanListResp.RelatedChan?.relator = "host"
                webNativeParam.data?.zone?.RelatedChanList?.add(relatedChanListResp)
            }
            val resultJson = CommonUtils2.toJson3(webNativeParam)
            // onActivityResult runs on the main thread, so the WebView is called directly.
            binding.deviceConfigView.evaluateJavaScriptWithFunction("updateWebData", resultJson)
        }
    }

    /**
     * Waiting dialog requested by the config view.
     */
    override fun showLoading() {
        AppLogger.logDebug("showLoading$loadingCount")
        loadingCount++
        showWaitingDialog()
    }

    override fun hideLoading() {
        AppLogger.logDebug("dismissLoading$loadingCount")
        loadingCount++
        dismissWaitingDialog()
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingEnd() {
    }

    override fun onRightNavigationClicked() {
    }

    override fun onVerifySuccess(userName: String, password: String) {

    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
    }

    override fun showPwdInputDialog(
        isRight: Boolean,
        curUserName: String,
        action: (String, String) -> Unit
    ) {
    }

    /**
     * Load failure: shows a toast, then exits through the same path as back.
     */
    override fun onExit() {
        showToast(R.string.load_fail)
        notifyResultAndFinish()
    }

    /**
     * Goes to the main tab through the router; this screen is not finished here.
     */
    override fun onBackHome() {
        (CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service)
            .gotoMainTab(this, true)
    }

    /**
     * A back action from the page exits the same way as a native back with no web history.
     */
    override fun onJsBackPressed() {
        notifyResultAndFinish()
    }

    /**
     * Only the zone page gets the initial state from the intent: bypass, online status and
     * detector type, with the user handbook off. This also runs when the page load failed.
     */
    override fun onPageFinished(view: WebView?, url: String?, isError: Boolean) {
        if (pageType == 1) {
            val webNativeParam = WebNativeParam()
            webNativeParam.data = WebNativeParam.ParamData()
            webNativeParam.data?.isBypassed = bypassed
            webNativeParam.data?.showUserHandbook = false
            webNativeParam.data?.online = online
            webNativeParam.data?.detectorType = detectorType
            val resultJson = CommonUtils2.toJson3(webNativeParam)
            binding.deviceConfigView.evaluateJavaScriptWithFunction("updateWebData", resultJson)
        }
        AppLogger.logDebug("onPageFinished")
    }

    /**
     * setIntent must come first so initDeviceConfig reads the new extras. zoneUpdated and other
     * fields are not reset, so they carry over into the reloaded page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initDeviceConfig()
        binding.deviceConfigView.loadUrl(deviceInfo!!,isapiRequestParam!!,pageUrl,this,builderConfig)
    }

    /**
     * Steps back through the web history first, and leaves only when the view has none.
     */
    override fun onBackPressed() {
        if (!binding.deviceConfigView.canGoBack()) {
            notifyResultAndFinish()
        } else {
            binding.deviceConfigView.onBackPress()
        }
    }

    /**
     * flagType 1 always clears the cached list and opens the Axiom2 main detector tab. Type 2
     * posts DevTypeLabel(3, null) only after a zone update, type 4 adds an ItemSpec with the
     * current zoneId, and every type finishes.
     */
    private fun notifyResultAndFinish() {
        when (flagType) {
            1 -> {
                DeviceConfigCache.getInstance().removeAxiom2ConfigCache(Axiom2MainActivity.ITEM_LIST)
                ActivityLauncher.openAxiom2Main(this, ExtDevType.Detector.number, true)
            }
            2 -> {
                if (zoneUpdated) {
                    EventBus.getDefault().post(DevTypeLabel(3, null))
                }
            }
            4 -> {
                if (zoneUpdated) {
                    EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.ZONE.type, zoneId, 24))
                    EventBus.getDefault().post(DevTypeLabel(3, null))
                }
            }
        }
        finish()
    }
}
