/*
 * Loads a device's configuration web page into a DeviceConfigView and picks how to reach the
 * device from intent extras and the stored site-device record. In the cloud the route is a proxy
 * box, cloud-storage channels, DDNS, or a direct Oblatix-token request; on the LAN it is
 * IP-domain, a password passed in the intent, or a SADP search. initView resolves the
 * SiteDeviceModel, attaches a RemoteConfigPresenter2 and either posts a load task at once or asks
 * the presenter, whose callbacks build a DeviceInfo and post an ISAPI or OTAP load task. Password
 * dialogs feed connectDevice, and loadConfigPage builds the LAN request from whichever of the
 * DDNS, IP-domain or SADP models the access type selects, so that model must be set first.
 * Usage-time analytics started on entry are submitted in onDestroy.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ezpm.hub.ActionHelper
import ezpm.adddevice.AddDeviceStore
import app.ui.CancelListener
import app.dispatch.CallbackDispatcher
import ezpm.confirm.ConfirmListener
import ezpm.devicecontract.DeviceCallbacks as RemoteConfigView
import ezpm.dialog10.DialogBuilder
import ezpm.exec.ModuleDownloader
import analytics.AnalyticsEvent as StatisticsEvent
import app.guide.GuideStateHolder
import app.log.Logger2
import ezpm.ddns.RemoteConfigPresenter2
import app.device.dispatch.IsapiLoadTask
import app.device.dispatch.OtapLoadTask
import ezpm.remoteconfig.PasswordEntryConfigurator
import app.device.dispatch.RemoteConfigJsBridge
import app.device.dispatch.ClearIconVisibilityUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import app.device.server.DeviceServer
import app.misc2.AppCallbacks.Companion.applyEventFilter
import ezpm.status.OnlineStatusRunnable
import ezpm.mb0.ConvergenceStore
import app.dispatch2.TaskDispatcher
import app.process.DispatchRunnable
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import ezpm.util6.WakeLockHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CountDownProgress
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.feature.device.remoteconfig.model.UpdataAudioDataModel
import hik.business.os.convergence.feature.device.remoteconfig.model.UpdataAudioModel
import hik.business.os.convergence.feature.me.guide.GuideState.Step
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import hik.common.os.commondownload.PlatformType
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.deviceconfigwebview.DeviceConfigView
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType
import hik.common.os.deviceconfigwebview.model.Platform
import hik.common.os.deviceconfigwebview.model.ProxyAttachmentParam
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.TransmissionDeviceInfo
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.param.ParamExtras
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 *DESC: 远程配置页
 */
open class RemoteConfigActivity : BaseMvpActivity<RemoteConfigPresenter2>(), RemoteConfigView,
    IDeviceConfigCallback {

    /**
     * Site device record this screen configures; initView takes it from siteDeviceModelHolder or
     * the repository and finishes when neither has it, and most methods dereference it with !! on
     * the assumption that initView succeeded.
     */
    @JvmField
    var mSiteDeviceModel: SiteDeviceModel? = null
    /**
     * Converted once from mSiteDeviceModel in initView; it supplies version, model description and
     * serial to every DeviceInfo built here, and showProxyInfo writes the proxy box serial and
     * device index into it.
     */
    @JvmField
    var mRemoteConfigDeviceModel: RemoteConfigDeviceModel? = null
    /**
     * The configuration web view from the layout; load tasks are posted to it, so they run from
     * the UI thread's queue after the current call returns.
     */
    @JvmField
    var mDeviceConfigView: DeviceConfigView? = null
    /**
     * Shown only while a SADP search runs on the LAN, hidden on the cloud path and once
     * showDeviceAdded receives a device.
     */
    @JvmField
    var mSadpSearchLayout: LinearLayout? = null
    /**
     * Countdown ring updated by showTaskId during SADP polling.
     */
    @JvmField
    var mSadpSearchProgress: CountDownProgress? = null
    /**
     * Non-null marks batch template mode: initView then builds the IP-domain model from site data
     * without a lookup, and onPageFinished sets the page's right navigation text.
     */
    @JvmField
    var mBatchParam: String? = null

    /**
     * SADP result from the intent or from showDeviceAdded; for devices whose access type is
     * neither 1 nor 2 it supplies the address, ports and HTTPS choice in loadConfigPage and
     * connectDevice.
     */
    @JvmField
    var mSadpDeviceModel: SADPDeviceModel? = null
    /**
     * Set by showDeviceAdded's sibling showDdnsConfig for access type 1; while null,
     * loadConfigPage uses an empty address on port 80 and connectDevice sends nothing.
     */
    @JvmField
    var mDdnsConfigModel: HikDdnsConfigModel? = null
    /**
     * IP-domain connection data for access type 2; connectDevice and loadConfigPage dereference it
     * with !!, so it must be filled by the batch branch of initView or by showIpDomainDevice
     * before they run.
     */
    @JvmField
    var mIpDomainDeviceModel: IPDomainDeviceModel? = null

    /**
     * Sent as "devIndex" in the ISAPI auth parameters when the request goes through NVR
     * transmission.
     */
    @JvmField
    var mTransIndex: String? = null
    /**
     * User name passed in the intent; initView hands it with mDevicePassword to showDialogTip when
     * a LAN password is present.
     */
    @JvmField
    var mDeviceName: String? = null
    /**
     * A non-empty value on the LAN lets initView skip the SADP search and load the page with this
     * password.
     */
    @JvmField
    var mDevicePassword: String? = null
    /**
     * Chooses the LAN branch over the cloud branch in initView and which usage-time analytics
     * event is started and submitted.
     */
    @JvmField
    var mIsLocal = false
    /**
     * Read from the intent and remapped from STORAGE_BOX to NVR in initView; it decides OTAP
     * versus ISAPI through isOtapDevice, the web resource type and analytics, and several !! uses
     * expect it to be present.
     */
    @JvmField
    var mDeviceType: DeviceType? = null
    @JvmField
    var URI: String? = ""
    /**
     * True when the intent's TransParam marks transmission through an NVR; it adds the device
     * index and TransmissionDeviceInfo to requests, bypasses the DDNS cloud branch and triggers an
     * extra analytics log on page finish.
     */
    @JvmField
    var mIsNvrTrans = false
    /**
     * Attached to DeviceInfo only when mIsNvrTrans is set and this value is non-null.
     */
    @JvmField
    var mTransmissionDeviceInfo: TransmissionDeviceInfo? = null
    /**
     * In the direct cloud path this takes priority over the OTAP and ISAPI loads and posts a
     * TaskDispatcher with OTAP request parameters instead.
     */
    @JvmField
    var isDeviceLogSearch = false
    /**
     * Guards onPageFinished so the site event is logged on the first successful page load only.
     */
    @JvmField
    var isPageFinished = false
    /** 是否为代理设备 */
    @JvmField
    var isAgentDevice = false

    /** 是否为PC网页配置 */
    @JvmField
    var isPcWeb = false
    override fun getLayoutId(): Int {
        return R.layout.activity_device_remote_config
    }

    /**
     * Runs once at creation: reads all extras, resolves the site device, then starts exactly one
     * loading route according to mIsLocal, proxyType, device category and accessType.
     */
    override fun initView() {
        val intent = intent
        // siteId and deviceId are only needed when the holder yields nothing; a missing SITE_ID
        // then throws at the !! below.
        val siteId = intent.getStringExtra("SITE_ID")
        val deviceId = intent.getStringExtra("DEVICE_ID")
        URI = intent.getStringExtra("URI")
        mBatchParam = intent.getStringExtra("BATCH_PARAM")

        // Without the NVR_TRANS extra, the three transmission fields keep their defaults and the
        // request is sent straight to the device serial.
        val transParam = intent.getParcelableExtra<RemoteConfigModel.TransParam>("NVR_TRANS")
        transParam?.let {
            mIsNvrTrans = transParam.isNvrTrans
            mTransIndex = transParam.transIndex
            mTransmissionDeviceInfo = transParam.transmissionDeviceInfo
        }

        mIsLocal = intent.getBooleanExtra("IS_LOCAL", false)
        mDeviceName = intent.getStringExtra("device_name")
        mDevicePassword = intent.getStringExtra("device_password")
        mSadpDeviceModel =
            intent.getParcelableExtra("sadp_device_model")
        mDeviceType =
            intent.getSerializableExtra("KEY_DEVICE_TYPE") as DeviceType?
        isDeviceLogSearch =
            intent.getBooleanExtra("KEY_DEVICE_LOG_SEARCH", false)
        isPcWeb =
            intent.getBooleanExtra("KEY_IS_PC_WEB", false)

        // Update-check parameters are set on the shared helper before any load task is posted; a
        // null cache URL throws here.
        DeviceConfigHelper.instance.setCheckUpdateParam(
            CloudRetrofitClient.getInstance().cacheUrl!!,
            PlatformType.HPC, SystemUtils.getAppVersionName(), ModuleDownloader.isH5Debug()
        )

        // Storage boxes are treated as NVRs from here on, both for the web resource type and for
        // the OTAP/ISAPI choice.
        if (mDeviceType === DeviceType.STORAGE_BOX) {
            mDeviceType = DeviceType.NVR
        }

        // 重进app时，从缓存或仓库取设备站点的数据
        val item = siteDeviceModelHolder.take()
        // The cached entry wins; only when take() returns null is the repository queried by site
        // and device id.
        mSiteDeviceModel = item ?: RepositoryManager.getInstance()
            .getSiteDeviceInfoByDeviceId(siteId!!, deviceId)
        // finish() does not return from initView, so the null case also falls through to the ?:
        // run branch at the end.
        if (mSiteDeviceModel == null) {
            Logger2.error(
                "RemoteConfigActivity",
                "error !!!!!!,mSiteDeviceModel is null"
            )
            finish()
        }
        mSiteDeviceModel?.let {
            // LAN entry starts one usage-time event; cloud entry starts the success-time and
            // usage-time events, which onPageFinished and onDestroy submit.
            if (mIsLocal) {
                FlurryReporter.logMappedEvent(
                    FlurryAnalysisEnum.LAN_DEVICE_CONFIGURATION_USAGE_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
                )
            } else {
                FlurryReporter.logMappedEvent(
                    FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
                )
                FlurryReporter.logMappedEvent(
                    FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
                )
            }

            if (mDeviceType !== DeviceType.IPC) {
                DeviceType.NVR
            }
            // The presenter is created and attached before any load call so its callbacks reach
            // this activity.
            mPresenter = RemoteConfigPresenter2()
            mPresenter.attachView(this@RemoteConfigActivity)
            mRemoteConfigDeviceModel =
                RemoteConfigPresenter2.convertToRemoteConfigModel(mSiteDeviceModel!!)

            // The view lookups come before the branches because every branch touches
            // mSadpSearchLayout or mDeviceConfigView.
            mDeviceConfigView = findViewById(R.id.web_view)
            mSadpSearchLayout = findViewById(R.id.sadp_search_layout)
            mSadpSearchProgress = findViewById(R.id.sadp_search_progress)

            val deviceSerial = it.deviceSerial
            Logger2.debug(
                "RemoteConfigActivity",
                "init deviceType = " + mDeviceType!!.value + ", deviceSerial = " + deviceSerial
            )
            // Cloud branch order matters: proxyType 1 is checked first, then the storage-box
            // category, then DDNS when accessType is 1 and not transmission; for example a proxied
            // device with accessType 1 takes the proxy path.
            if (!mIsLocal) { // 云上设备
                mSadpSearchLayout!!.visibility = View.GONE
                if (it.proxyType == 1) {
                    // The result comes back in showProxyInfo.
                    mPresenter.loadProxyInfo(deviceSerial)
                } else if (DeviceTypeUtils.isStorageBoxCategory(it.deviceCategory)) {
                    // 云存储
                    mPresenter.loadCloudStorageChannels(deviceSerial)
                } else if (it.accessType == 1 && !mIsNvrTrans) {
                    // The result comes back in showDdnsConfig, which loads the page with the DDNS
                    // password.
                    mPresenter.loadHikDdnsConfig(deviceSerial)
                } else {
                    val oblatixInfo: OblatixInfoBean? =
                        RepositoryManager.getInstance().getOblatixInfoBySiteId(it.siteId)
                    // With no Oblatix record or an empty area domain the request uses the fixed
                    // default domain, and the access token is then empty.
                    val areaDomain = oblatixInfo?.areaDomain ?: ""
                    val appDomain =
                        if (TextUtils.isEmpty(areaDomain)) "https://iusopen.ezvizlife.com" else areaDomain
                    val accessToken = if (oblatixInfo != null) oblatixInfo.getDecodeAccessToken() else ""
                    // The same DeviceInfo assembly is repeated in showProxyInfo, showDeviceList
                    // and loadConfigPage; keep their field sets in step.
                    val deviceInfo = DeviceInfo()
                    deviceInfo.deviceVersion =
                        mRemoteConfigDeviceModel!!.deviceVersion
                    deviceInfo.deviceModel = mRemoteConfigDeviceModel!!.deviceTypeDes
                    deviceInfo.deviceType = mDeviceType
                    applyDeviceFlags(deviceInfo)
                    deviceInfo.deviceSerial = mRemoteConfigDeviceModel!!.deviceSerial
                    deviceInfo.deviceName = mSiteDeviceModel!!.deviceName
                    deviceInfo.setDvrType(
                        DeviceTypeUtils.isDvrSubType(mSiteDeviceModel!!.deviceSubType))
                    deviceInfo.setLocale(SystemUtils.getAppLocale())
                    deviceInfo.setDeviceWebResourceType(
                        DeviceWebResourceType(
                            mDeviceType!!,
                            if (isPcWeb) Platform.PC else Platform.Mobile,
                            devEnvPlugin
                        )
                    )
                    applyPreviewPermission(deviceInfo)
                    // Copied after applyDeviceFlags and the preview permission have been applied
                    // to deviceInfo.
                    isAgentDevice = deviceInfo.isAgentDevice
                    // Three-way choice: device log search posts a TaskDispatcher with a Handler
                    // bound to the current (UI) looper; OTAP device types post an OtapLoadTask;
                    // all others post an IsapiLoadTask.
                    if (isDeviceLogSearch) {
                        val otapRequestParam = OTAPRequestParam(
                            appDomain, deviceSerial, accessToken,
                            OTAPMode.OBLATIX_MODE, DataConvertType.EXPOSED_TYPE
                        )
                        val remoteConfigActivity = Handler()
                        mDeviceConfigView!!.post(TaskDispatcher(
                            9,
                            this,
                            deviceInfo,
                            otapRequestParam,
                            remoteConfigActivity))
                    } else if (isOtapDevice) {
                        val otapRequestParam = OTAPRequestParam(
                            appDomain, deviceSerial, accessToken,
                            OTAPMode.OBLATIX_MODE, DataConvertType.EXPOSED_TYPE
                        )
                        mDeviceConfigView!!.post(
                            OtapLoadTask(this, deviceInfo, otapRequestParam, 1)
                        )
                    } else {
                        var iSAPIRequestParam: ISAPIRequestParam_Oblatix
                        // Under transmission the request is addressed to the NVR's serial with
                        // devIndex naming the channel device.
                        if (mIsNvrTrans) { // 透传，请求参数需要带上设备索引
                            val authParam: MutableMap<String, String?> =
                                HashMap()
                            authParam["devIndex"] = mTransIndex
                            iSAPIRequestParam = ISAPIRequestParam_Oblatix(
                                appDomain, deviceSerial, accessToken,
                                ParamExtras(authParam)
                            )
                            if (mTransmissionDeviceInfo != null) {
                                deviceInfo.setTransmissionDeviceInfo(mTransmissionDeviceInfo)
                            }
                        } else {
                            iSAPIRequestParam = ISAPIRequestParam_Oblatix(
                                appDomain, deviceSerial, accessToken
                            )
                        }
                        mDeviceConfigView!!.post(
                            IsapiLoadTask(this, deviceInfo, iSAPIRequestParam, 1)
                        )
                    }
                }
            } else { // APP局域网
                // LAN branch order: IP-domain access first, then a password passed in the intent,
                // otherwise a SADP search.
                if (it.accessType == 2) { // IP域名
                    // 批量配置时，直接用站点设备信息加载配置页
                    if (mBatchParam != null) {
                        // Batch mode builds the IP-domain model from the site record, using its
                        // authenticated password, and also registers the SADP listener so
                        // showSadpDevice can update the address.
                        if (mIpDomainDeviceModel == null) {
                            mIpDomainDeviceModel = IPDomainDeviceModel()
                        }
                        mIpDomainDeviceModel!!.deviceAddress = mSiteDeviceModel!!.ip
                        mIpDomainDeviceModel!!.deviceHttpPort = mSiteDeviceModel!!.port
                        mIpDomainDeviceModel!!.deviceUserName = mSiteDeviceModel!!.deviceName
                        mIpDomainDeviceModel!!.deviceUserPassword =
                            mSiteDeviceModel!!.enAuthenticatedPassword
                        loadConfigPage(mIpDomainDeviceModel!!.deviceUserPassword)
                        mPresenter.registerSadpListener()
                    } else {
                        // The looked-up model arrives in showIpDomainDevice, which loads the page.
                        mPresenter.loadIpDomainInfo(deviceSerial)
                    }
                } else if (mIsLocal && !TextUtils.isEmpty(mDevicePassword)) {
                    // showDialogTip caches this password by serial and loads the page directly.
                    showDialogTip(mDeviceName, mDevicePassword)
                } else { // 通过Sadp搜索设备
                    // Polling drives showTaskId each second; a found device arrives in
                    // showDeviceAdded and a timeout in dismissLoading.
                    mSadpSearchLayout!!.visibility = View.VISIBLE
                    mPresenter.startPolling(deviceSerial)
                    mPresenter.registerSadpListener()
                }
            }
            // PC pages are forced to landscape.
            if (isPcWeb) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                setBehind()
            }
            // 注册 android 对象
            mDeviceConfigView!!.addJavascriptInterface(RemoteConfigJsBridge(this), "app")
        } ?: run {
            Logger2.error("RemoteConfigActivity", "error !!!!!!,mSiteDeviceModel is null")
            finish()
        }
    }

    /**
     * 读取本地保存的当前设备类型网页资源的测试环境插件
     *
     * @return 插件值，未配置时为 null
     */
    val devEnvPlugin: String?
        get() {
            // Builds the store key from the resource type computed with no plugin; for a resource
            // type "X" the key is "OSCVGDeviceConfigDevEnvPlugin_X", and null is returned when the
            // type is missing, the resource type is empty or the stored value is empty.
            val deviceType = mDeviceType
            val platform = if (isPcWeb) Platform.PC else Platform.Mobile
            if (deviceType != null) {
                val resourceType =
                    DeviceWebResourceType(deviceType, platform, null).convertResourceType()
                if (resourceType != null && resourceType.length != 0) {
                    val key = "OSCVGDeviceConfigDevEnvPlugin_$resourceType"
                    val value = ConvergenceStore.getDefault()
                        .decodeString(key, null)
                    if (value != null && value.length > 0) {
                        // 返回启用的测试环境的插件
                        return value
                    }
                }
            }
            return null
        }
    /**
     * Checked in order: a typed-device match gives DVR_OR_NVR, an IPC category gives IPC, and
     * anything else, including a null site record, gives CLOUD_STORAGE.
     */
    val flurryDeviceType: FlurryAnalysisEnum
        get() = mSiteDeviceModel?.let {
            when {
                CommonUtils2.isTypedDeviceSupported(it) -> {
                    FlurryAnalysisEnum.DVR_OR_NVR
                }
                DeviceTypeUtils.isIpcCategory(it.deviceCategory) -> {
                    FlurryAnalysisEnum.IPC
                }
                else -> {
                    FlurryAnalysisEnum.CLOUD_STORAGE
                }
            }
        } ?: FlurryAnalysisEnum.CLOUD_STORAGE

    /**
     * Proxied devices are reached through their box: the request is addressed to the box serial
     * with the device's index as devIndex, and each channel relation becomes a
     * ProxyAttachmentParam that pairs the channel with the box channel and box serial.
     */
    override fun showProxyInfo(proxyInfo: ProxyInfo?) {
        proxyInfo?.boxDeviceSerial?.let {
            // The box serial and index are kept on the shared model so the devIndex below reads
            // the value just received.
            mRemoteConfigDeviceModel!!.proxyBoxSerial = it
            mRemoteConfigDeviceModel!!.deviceIndex = proxyInfo.deviceIndex
            val oblatixInfo: OblatixInfoBean? =
                RepositoryManager.getInstance().getOblatixInfoBySiteId(mSiteDeviceModel!!.siteId)
            val areaDomain = oblatixInfo?.areaDomain ?: ""
            val appDomain =
                if (TextUtils.isEmpty(areaDomain)) "https://iusopen.ezvizlife.com" else areaDomain
            val accessToken = if (oblatixInfo != null) oblatixInfo.getDecodeAccessToken() else ""
            val deviceInfo = DeviceInfo()
            deviceInfo.deviceVersion = mRemoteConfigDeviceModel!!.deviceVersion
            deviceInfo.deviceModel = mRemoteConfigDeviceModel!!.deviceTypeDes
            if (!DeviceTypeUtils.isNvrCategory(mSiteDeviceModel!!.deviceCategory)) {
                DeviceTypeUtils.isStorageBoxCategory(mSiteDeviceModel!!.deviceCategory)
            }
            deviceInfo.setDeviceType(mDeviceType)

            applyDeviceFlags(deviceInfo)
            deviceInfo.deviceSerial = mRemoteConfigDeviceModel!!.deviceSerial
            // Forced true here regardless of other flags, and mirrored into isAgentDevice below.
            deviceInfo.isAgentDevice = true
            deviceInfo.setDvrType(
                DeviceTypeUtils.isDvrSubType(mSiteDeviceModel!!.deviceSubType))
            deviceInfo.deviceName = mSiteDeviceModel!!.deviceName
            deviceInfo.setLocale(SystemUtils.getAppLocale())
            deviceInfo.setDeviceWebResourceType(
                DeviceWebResourceType(
                    mDeviceType!!,
                    if (isPcWeb) Platform.PC else Platform.Mobile,
                    devEnvPlugin
                )
            )
            applyPreviewPermission(deviceInfo)
            val channelRelation: MutableList<ProxyAttachmentParam> =
                ArrayList()
            // A null channelRelation leaves an empty attachment list rather than none.
            proxyInfo.channelRelation?.let { proxy ->
                proxy.forEach {
                    val attachmentParam = ProxyAttachmentParam(
                        it.channelNo,
                        it.boxChannelNo,
                        proxyInfo.boxDeviceSerial
                    )
                    channelRelation.add(attachmentParam)
                }
            }
            deviceInfo.setProxyAttachmentParamList(channelRelation)
            val authParam: MutableMap<String, String?> = HashMap()
            authParam["devIndex"] = mRemoteConfigDeviceModel!!.deviceIndex
            val iSAPIRequestParam = ISAPIRequestParam_Oblatix(
                appDomain, proxyInfo.boxDeviceSerial, accessToken, ParamExtras(
                    authParam
                )
            )
            isAgentDevice = deviceInfo.isAgentDevice
            mDeviceConfigView!!.post(
                IsapiLoadTask(this, deviceInfo, iSAPIRequestParam, 2)
            )
        } ?: run {
            // Reached when the proxy info or its box serial is null: the page cannot be addressed,
            // so the screen reports bad parameters and leaves.
            showOSCVGToast(this@RemoteConfigActivity.getString(R.string.kOSCVGLanErrorParamWrong))
            onJsBackPressed()
        }
    }

    /**
     * Back first walks the web view's history; at the first page it leaves through
     * onJsBackPressed, and only without a view does the system back run.
     */
    override fun onBackPressed() {
        val deviceConfigView = mDeviceConfigView
        if (deviceConfigView != null) {
            if (!deviceConfigView.canGoBack()) {
                onJsBackPressed()
                return
            }
            deviceConfigView.onBackPress()
            return
        }
        super.onBackPressed()
    }

    /**
     * Stops SADP polling and detaches the presenter, then submits the usage-time event started for
     * the same mode in initView; mPresenter is only set when a site record was found.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter.stopPolling()
            mPresenter.detachView()
        }

        if (mIsLocal) {
            FlurryReporter.submitEventWith(
                FlurryAnalysisEnum.LAN_DEVICE_CONFIGURATION_USAGE_TIME.key,
                FlurryReporter.toKeyMap(
                    Collections.singletonMap(
                        FlurryAnalysisEnum.INFO, flurryDeviceType
                    )
                )
            )
        } else {
            FlurryReporter.submitEventWith(
                FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME.key,
                FlurryReporter.toKeyMap(
                    Collections.singletonMap(
                        FlurryAnalysisEnum.INFO, flurryDeviceType
                    )
                )
            )
        }

        mDeviceConfigView?.clear()
    }

    /**
     * Any error not listed as ignorable reopens the credential dialog in batch mode, so the
     * entered values go to connectDevice for another attempt.
     */
    override fun showError3(error: ErrorInfo?) {
        if (error != null && !ErrorMapper.isIgnorableCode(error.errorCodeString)) {
            showPasswordDialog(true, null)
        }
    }

    /**
     * A fatal presenter error is shown and the screen closes.
     */
    override fun onError(error: ErrorInfo?) {
        showError(error)
        finish()
    }

    /**
     * Leaves through onJsBackPressed so the guide step is updated as on a normal back.
     */
    override fun onExit() {
        showOSCVGToast(getString(R.string.load_fail))
        onJsBackPressed()
    }

    override fun showSuccessTip(successMsg: String?) {}

    /**
     * Only when reporting is enabled; the event filter may rename the key or add attributes, and
     * filtered keys start no timer.
     */
    override fun beginTimeStatistics(eventKey: String) {
        if (FlurryReporter.enabled) {
            val event: StatisticsEvent = applyEventFilter(eventKey, null)
            val key = event.eventKey
            if (!StatisticsEvent.isFiltered(key)) {
                val params = event.attributes
                if (params == null) {
                    EventStatisticsAgent.beginTime(key)
                    return
                }
                EventStatisticsAgent.beginTime(key, params)
            }
        }
    }

    /**
     * Ends the timer begun by beginTimeStatistics with the same key.
     */
    override fun endTimeStatistics(eventKey: String, params: Map<String, String>?) {
        FlurryReporter.submitEventWith(eventKey, params)
    }

    override fun deviceOnlineStatus() {
        updateOnlineStatus(true)
    }

    /**
     * PC pages run an extra DispatchRunnable on the UI thread before the status is stored.
     */
    override fun deviceOfflineStatus() {
        if (isPcWeb) {
            this@RemoteConfigActivity.runOnUiThread(DispatchRunnable(this, 29))
        }
        updateOnlineStatus(false)
    }

    /**
     * 更新在线状态
     *
     * @param status 设备是否在线
     */
    fun updateOnlineStatus(status: Boolean) {
        // Stores "1" or "0" in the repository and the in-memory record, then refreshes the UI on
        // the UI thread; nothing happens without a site record.
        mSiteDeviceModel?.let {
            val onlineStatus = if (status) "1" else "0"
            val deviceSerial: String = it.deviceSerial
            RepositoryManager.getInstance().updateDeviceOnlineState(
                mSiteDeviceModel!!.siteId,
                deviceSerial,
                onlineStatus
            )
            mSiteDeviceModel!!.deviceOnlineStatus = onlineStatus
            this@RemoteConfigActivity.runOnUiThread(OnlineStatusRunnable(27, this, deviceSerial))
        }
    }

    /**
     * The wake lock taken when the SADP countdown started is released here; with a cached password
     * the screen connects as "admin" at once, otherwise it asks for credentials.
     */
    override fun showDeviceAdded(sadpDeviceModel: SADPDeviceModel) {
        // 释放唤醒锁
        WakeLockHelper.releaseWakeLock(this)
        mSadpSearchLayout!!.visibility = View.GONE
        mSadpDeviceModel = sadpDeviceModel
        val pwd =
            RepositoryManager.getInstance().getPwdBySerial(mSiteDeviceModel!!.deviceSerial)
        if (TextUtils.isEmpty(pwd)) { // 密码为空，则提示输入用户名和密码进行验证
            showPasswordDialog(true, null)
        } else { // 密码不为空，则进行验证
            connectDevice("admin", pwd)
        }
    }

    /**
     * Used as the SADP search timeout: shows the timeout message and closes.
     */
    override fun dismissLoading() {
        showSweetError(getString(R.string.kOSCVGDeviceSadpSearchTimeout))
        finish()
    }

    /**
     * Only IP-domain devices with a known model are handled; an unchanged password does nothing.
     */
    override fun onVerifySuccess(deviceUserName: String, devicePwd: String) {
        val ipDeviceModel = mIpDomainDeviceModel
        if (ipDeviceModel == null || mSiteDeviceModel!!.accessType != 2) {
            return
        }
        if (!TextUtils.equals(ipDeviceModel.deviceUserPassword, devicePwd)) {
            Logger2.debug(
                RemoteConfigActivity::class.java.simpleName,
                "onVerifySuccess: password changed, updating local cache and server"
            )
            // 更新本地存储的 IP 设备密码
            ipDeviceModel.deviceUserPassword =(devicePwd)
            // A changed password is written to the password store, the IP-domain cache and the
            // server; the server call runs on the IO scheduler, is bound to this activity's
            // lifecycle and only logs failures.
            RepositoryManager.getInstance()
                .setPwdBySerial(mSiteDeviceModel!!.deviceSerial, devicePwd)
            // 更新缓存中的 IP 设备信息
            RepositoryManager.getInstance().cacheIPDomainDeviceInfo(
                mSiteDeviceModel!!.deviceSerial, ipDeviceModel
            )
            DeviceServer.getInstance().updateIPDomainDevice(
                mSiteDeviceModel!!.deviceSerial, ipDeviceModel
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({}, { e ->
                    Logger2.error(
                        RemoteConfigActivity::class.java.simpleName,
                        "updateIPDomainDevice failed: " + e.message
                    )
                })
        }
    }

    /**
     * The address is chosen in order: a valid WAN IP, else the site IP, else a non-empty parsed
     * host IP; if the site IP is invalid and no host IP is parsed, the invalid site IP is kept.
     */
    override fun showIpDomainDevice(ipDomainDeviceModel: IPDomainDeviceModel) {
        mIpDomainDeviceModel = ipDomainDeviceModel
        mIpDomainDeviceModel!!.devicePort = mSiteDeviceModel!!.port
        mIpDomainDeviceModel!!.deviceName = mSiteDeviceModel!!.deviceName
        var deviceAddress = mIpDomainDeviceModel!!.wanIp
        if (TextUtils.isEmpty(deviceAddress)
            || !CommonUtils2.isValidIpAddress(deviceAddress)
        ) {
            deviceAddress = mSiteDeviceModel!!.ip
            if (!CommonUtils2.isValidIpAddress(deviceAddress)) {
                var ipAddress = mSiteDeviceModel!!.parseHostIP
                if (!TextUtils.isEmpty(ipAddress)) {
                    deviceAddress = ipAddress
                }
            }
        }
        mIpDomainDeviceModel!!.deviceAddress = deviceAddress
        // Cached by serial before loading so later lookups see the chosen address.
        RepositoryManager.getInstance().cacheIPDomainDeviceInfo(
            mSiteDeviceModel!!.deviceSerial, mIpDomainDeviceModel
        )

        loadConfigPage(mIpDomainDeviceModel!!.deviceUserPassword)
    }

    /**
     * Cloud-storage channels: the request is addressed to the device's own serial, unlike
     * showProxyInfo, and the received list is cast unchecked to ProxyAttachmentParam entries.
     */
    override fun showDeviceList(deviceList: ArrayList<*>?) {
        val deviceSerial = mSiteDeviceModel!!.deviceSerial
        val oblatixInfo: OblatixInfoBean? =
            RepositoryManager.getInstance().getOblatixInfoBySiteId(mSiteDeviceModel!!.siteId)
        val areaDomain = oblatixInfo?.areaDomain ?: ""
        val appDomain =
            if (TextUtils.isEmpty(areaDomain)) "https://iusopen.ezvizlife.com" else areaDomain
        val accessToken = if (oblatixInfo != null) oblatixInfo.getDecodeAccessToken() else ""

        val deviceInfo = DeviceInfo()
        deviceInfo.deviceVersion = mRemoteConfigDeviceModel!!.deviceVersion
        deviceInfo.deviceModel = mRemoteConfigDeviceModel!!.deviceTypeDes
        deviceInfo.deviceType = mDeviceType
        applyDeviceFlags(deviceInfo)
        deviceInfo.deviceSerial = mRemoteConfigDeviceModel!!.deviceSerial
        deviceInfo.deviceName = mSiteDeviceModel!!.deviceName
        deviceInfo.setProxyAttachmentParamList(deviceList as MutableList<ProxyAttachmentParam>?)
        deviceInfo.setDvrType(DeviceTypeUtils.isDvrSubType(mSiteDeviceModel!!.deviceSubType))
        deviceInfo.setLocale(SystemUtils.getAppLocale())
        deviceInfo.setDeviceWebResourceType(
            DeviceWebResourceType(
                mDeviceType!!,
                if (isPcWeb) Platform.PC else Platform.Mobile,
                devEnvPlugin
            )
        )
        applyPreviewPermission(deviceInfo)
        val iSAPIRequestParam = ISAPIRequestParam_Oblatix(
            appDomain, deviceSerial, accessToken
        )
        isAgentDevice = deviceInfo.isAgentDevice
        mDeviceConfigView!!.post(
            IsapiLoadTask(this, deviceInfo, iSAPIRequestParam, 0)
        )
    }

    /**
     * Kept so that loadConfigPage and connectDevice use the DDNS address and HTTP port.
     */
    override fun showDdnsConfig(ddnsConfig: HikDdnsConfigModel) {
        mDdnsConfigModel = ddnsConfig
        loadConfigPage(ddnsConfig.password)
    }
    override fun showConfirmPrompt(addr: String, pwd: String) {}
    /**
     * time counts down from 30 seconds; progress is time*100/30, so 15 gives 50 with text "15s".
     * The wake lock is taken at 30 and released at 0, and a null time throws.
     */
    override fun showTaskId(time: Long?) {
        val total = 30
        val progress = (time!!.toFloat() * 100f / total).toInt()
        mSadpSearchProgress!!.setProgressAndText(progress, String.format(Locale.ENGLISH, "%ds", time))
        if (time == total.toLong()) {
            WakeLockHelper.acquireWakeLock(this)
        } else if (time == 0L) {
            WakeLockHelper.releaseWakeLock(this)
        }
    }
    /**
     * Starts the same analytics events as initView again, then caches the password by serial
     * before loading, so showDeviceAdded and request code 100 can reuse it.
     */
    override fun showDialogTip(suggest: String?, devicePwd: String?) {
        if (mIsLocal) {
            FlurryReporter.logMappedEvent(
                FlurryAnalysisEnum.LAN_DEVICE_CONFIGURATION_USAGE_TIME,
                Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
            )
        } else {
            FlurryReporter.logMappedEvent(
                FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME,
                Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
            )
            FlurryReporter.logMappedEvent(
                FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME,
                Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryDeviceType)
            )
        }

        // 缓存设备密码
        RepositoryManager.getInstance()
            .setPwdBySerial(mSiteDeviceModel!!.deviceSerial, devicePwd)
        loadConfigPage(devicePwd)
    }

    /**
     * isEn and curUserName are not used; the dialog opens in non-batch mode so the entered values
     * go to action.
     */
    override fun showPwdInputDialog(
        isEn: Boolean,
        curUserName: String,
        action: (String, String) -> Unit
    ) {
        showPasswordDialog(false, action)
    }

    /**
     * Only a device matching the record's serial or IP pushes its new IPv4 address and HTTP port
     * into the page; a null model throws.
     */
    override fun showSadpDevice(sadpDeviceModel: SADPDeviceModel?) {
        if (mDeviceConfigView == null) {
            return
        }

        // 只有序列号或ip地址匹配时才更新端口地址
        if (TextUtils.equals(mSiteDeviceModel!!.deviceSerial, sadpDeviceModel!!.serialNo)
            || TextUtils.equals(mSiteDeviceModel!!.ip, sadpDeviceModel.iPV4Address)
        ) {
            mDeviceConfigView!!.updateDeviceParam(
                sadpDeviceModel.iPV4Address,
                sadpDeviceModel.httpPort
            )
        }
    }

    // Both supertypes give onBack (the activity base finishes, IDeviceConfigCallback's default does
    // nothing) and nothing calls it on this screen: the activity base's stays.
    override fun onBack() {
        super<BaseMvpActivity>.onBack()
    }

    /**
     * While the setup guide is at the remote-config step, leaving logs the back event and advances
     * the guide to Preview before finishing.
     */
    fun onJsBackPressed() {
        if (GuideStateHolder.getCurrentStep() == Step.RemoteConfig) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_DEVICE_CONFIG_BACK)
            GuideStateHolder.setStep(Step.Preview)
        }
        finish()
    }

    override fun onLoadingStart() {}
    override fun setSwitchState(ip: String, sw: Boolean) {}
    /**
     * The site event is logged once, on the first successful finish; later finishes and failures
     * skip it.
     */
    override fun onPageFinished(view: WebView?, url: String?, isSuccess: Boolean) {
        if (isSuccess && !isPageFinished) {
            ActionHelper.getInstance()
            ActionHelper.logSiteEvent(mSiteDeviceModel!!.deviceSerial, mIsLocal)
            isPageFinished = true
        }

        // Maps the type to an analytics category, for example AX_HUB to ALARM_HOST; types such as
        // SWITCH stay UNKNOWN and submit nothing, and LAN loads never submit.
        var deviceType = FlurryAnalysisEnum.UNKNOWN
        val mDeviceType = this.mDeviceType
        if (mDeviceType === DeviceType.IPC) {
            deviceType = FlurryAnalysisEnum.IPC
        } else if (mDeviceType === DeviceType.NVR || mDeviceType === DeviceType.DVR) {
            deviceType = FlurryAnalysisEnum.DVR_OR_NVR
        } else if (mDeviceType === DeviceType.STORAGE_BOX) {
            deviceType = FlurryAnalysisEnum.CLOUD_STORAGE
        } else if (mDeviceType === DeviceType.AX_HUB
            || mDeviceType === DeviceType.AX_HYBRID_PRO
        ) {
            deviceType = FlurryAnalysisEnum.ALARM_HOST
        }
        if (deviceType !== FlurryAnalysisEnum.UNKNOWN && !mIsLocal) {
            FlurryReporter.submitEventWith(
                FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME.key,
                FlurryReporter.toKeyMap(
                    Collections.singletonMap(
                        FlurryAnalysisEnum.INFO, deviceType
                    )
                )
            )
        }
        // 批量模板页，为导航设置的按钮文字设置值
        if (mBatchParam != null) {
            // Runs on every page finish in batch mode and sets the page's right navigation label
            // to the create-template text.
            view!!.loadUrl(
                "javascript:setRightNavigation('" + getString(
                    R.string.kOSCVGCreateTemplate
                ) + "')"
            )
        }
        if (mIsNvrTrans && FlurryReporter.enabled) {
            // Logged once through the same event filter beginTimeStatistics uses.
            applyEventFilter("remote_config_transmission", null).log()
        }
    }

    override fun onLoadingEnd() {}
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
    }
    override fun showErrorTip(errorMsg: String?) {}

    /**
     * On success a local broadcast tells other screens in the app that a request was written.
     */
    override fun putRequestSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent("ACTION_PUT_REQUEST_SUCCESS"))
        }
    }

    /**
     * Request 1001 returns from the custom-audio picker; other request codes leave the screen on
     * any non-OK result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 自定义语音
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                var deviceType: String? = null
                if (data != null) {
                    deviceType = data.getStringExtra("deviceType")
                }
                // 自定义语音，原生更新选中的音频文件
                if (deviceType != null && deviceType == "3") {
                    mDeviceConfigView!!.evaluateJavaScriptWithFunction(
                        "updateWebData",
                        GsonUtils.GSON.toJson(
                            UpdataAudioModel(UpdataAudioDataModel("getCustomAudio"))
                        )
                    )
                } else {
                    mDeviceConfigView!!.reload()
                }
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                onJsBackPressed()
            } else {
                // 使用缓存的设备密码
                if (requestCode == 100) {
                    // Request 100 reloads using the cached password for user "admin".
                    showDialogTip("admin", RepositoryManager.getInstance().getPwdBySerial(mSiteDeviceModel!!.deviceSerial))
                }
            }
        }
    }

    /**
     * Sends credentials to the device over the route the access type selects; null credentials
     * throw, and a missing DDNS or SADP model means nothing is sent.
     */
    fun connectDevice(deviceUserName: String?, devicePwd: String?) {
        if (mSiteDeviceModel != null) {
            if (mSiteDeviceModel!!.accessType == 1) {
                if (mDdnsConfigModel != null) {
                    mPresenter.sendDeviceCommand(
                        mDdnsConfigModel!!.deviceIp, mDdnsConfigModel!!.httpPort,
                        deviceUserName!!, devicePwd!!, false
                    )
                }
            } else if (mSiteDeviceModel!!.accessType == 2) {
                // IP域名
                val deviceAddress = mIpDomainDeviceModel!!.deviceAddress
                // Port precedence: HTTP enabled uses the HTTP port or 80; otherwise HTTPS enabled
                // uses the HTTPS port or 443; otherwise the HTTP port or 80. Example: HTTP
                // disabled, HTTPS enabled, port "abc" gives 443 over HTTPS.
                val port = if (mIpDomainDeviceModel!!
                        .isDeviceHttpEnable
                ) {
                    val http = mIpDomainDeviceModel!!.deviceHttpPort
                    if (!TextUtils.isEmpty(http) && TextUtils.isDigitsOnly(http)) {
                        http.toInt()
                    } else {
                        80
                    }
                } else if (mIpDomainDeviceModel!!
                        .isDeviceHttpsEnable
                ) {
                    val http = mIpDomainDeviceModel!!.deviceHttpsPort
                    if (!TextUtils.isEmpty(http) && TextUtils.isDigitsOnly(http)) {
                        http.toInt()
                    } else {
                        443
                    }
                } else {
                    val http = mIpDomainDeviceModel!!.deviceHttpPort
                    if (!TextUtils.isEmpty(http) && TextUtils.isDigitsOnly(http)) {
                        http.toInt()
                    } else {
                        80
                    }
                }
                // HTTPS is used only when HTTP is disabled and HTTPS is enabled, matching the port
                // chosen above.
                val isUseHttps = (!mIpDomainDeviceModel!!
                    .isDeviceHttpEnable && mIpDomainDeviceModel!!
                    .isDeviceHttpsEnable)
                mPresenter.sendDeviceCommand(
                    deviceAddress, port,
                    deviceUserName!!, devicePwd!!, isUseHttps
                )
            } else { // 只能是通过Sadp添加的设备
                if (mSadpDeviceModel != null) {
                    val useHttps = SadpDevicePortHelper.useHttps(mSadpDeviceModel)
                    val webPort = SadpDevicePortHelper.getWebPort(mSadpDeviceModel)
                    // OTAP-capable devices and devices that need a server query go through
                    // queryDeviceServer with the raw SADP HTTP port; the rest use the helper's web
                    // port and HTTPS choice.
                    if (CommonUtils2.isOtapSupportedProtocol(mSiteDeviceModel!!)
                        || DeviceTypeUtils.needsDeviceServerQuery(mSadpDeviceModel)
                    ) {
                        mPresenter.queryDeviceServer(
                            mSadpDeviceModel!!.httpPort,
                            mSadpDeviceModel!!.iPV4Address!!,
                            deviceUserName!!,
                            devicePwd!!
                        )
                    } else {
                        mPresenter.sendDeviceCommand(
                            mSadpDeviceModel!!.iPV4Address!!, webPort,
                            deviceUserName!!, devicePwd!!, useHttps
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the LAN request from the DDNS, IP-domain or SADP model, posts an OTAP or ISAPI load,
     * and afterwards syncs device time if needed; user is always "admin".
     */
    fun loadConfigPage(password: String?) {
        val siteData: SiteModel? =
            RepositoryManager.getInstance().getSiteDataById(mSiteDeviceModel!!.siteId)
        // Sync is needed only when the site has time sync on and the device record does not.
        val needUpdateDeviceTimeZone = siteData != null && siteData.isTimeSync &&
            !mSiteDeviceModel!!.isTimeSync // 是否需要同步时间
        val deviceIp: String
        // Defaults used when a model is missing or a port string is not all digits: port 80 over
        // HTTP.
        var port = 80
        var https = false
        var isSadpDevice = false
        if (mSiteDeviceModel!!.accessType == 1) {
            // 互联网 DDNS
            if (mDdnsConfigModel != null) {
                deviceIp = mDdnsConfigModel!!.deviceIp
                port = mDdnsConfigModel!!.httpPort
            } else {
                deviceIp = ""
            }
        } else if (mSiteDeviceModel!!.accessType == 2) {
            // IP域名方式
            deviceIp = mIpDomainDeviceModel!!.deviceAddress
            if (mIpDomainDeviceModel!!.isDeviceHttpEnable) {
                val http = mIpDomainDeviceModel!!.deviceHttpPort
                if (!TextUtils.isEmpty(http) && TextUtils.isDigitsOnly(http)) {
                    port = http.toInt()
                }
            } else if (mIpDomainDeviceModel!!.isDeviceHttpsEnable) {
                https = true
                val httpss: String? = mIpDomainDeviceModel!!.deviceHttpsPort
                if (!TextUtils.isEmpty(httpss) && TextUtils.isDigitsOnly(httpss)) {
                    port = httpss!!.toInt()
                } else {
                    port = 443
                }
            } else {
                val http = mIpDomainDeviceModel!!.deviceHttpPort
                if (!TextUtils.isEmpty(http) && TextUtils.isDigitsOnly(http)) {
                    port = http.toInt()
                }
            }
        } else {
            // SADP 局域网方式
            if (mSadpDeviceModel != null) {
                deviceIp = mSadpDeviceModel!!.iPV4Address!!
                // SADP uses the helper's preview port; whether it goes over HTTPS is decided
                // later, and only on the ISAPI path.
                port = SadpDevicePortHelper.getWebPortForPreview(mSadpDeviceModel)
                isSadpDevice = true
            } else {
                deviceIp = ""
            }
        }
        val deviceInfo = DeviceInfo()
        deviceInfo.deviceVersion = mRemoteConfigDeviceModel!!.deviceVersion
        deviceInfo.deviceModel = mRemoteConfigDeviceModel!!.deviceTypeDes
        deviceInfo.deviceType = mDeviceType
        applyDeviceFlags(deviceInfo)
        deviceInfo.deviceSerial = mRemoteConfigDeviceModel!!.deviceSerial
        deviceInfo.setDvrType(DeviceTypeUtils.isDvrSubType(mSiteDeviceModel!!.deviceSubType))
        deviceInfo.deviceName = mSiteDeviceModel!!.deviceName
        deviceInfo.setLocale(SystemUtils.getAppLocale())
        deviceInfo.setDeviceWebResourceType(
            DeviceWebResourceType(
                mDeviceType!!,
                if (isPcWeb) Platform.PC else Platform.Mobile,
                devEnvPlugin
            )
        )
        if (mIsNvrTrans) { // 透传
            val authParam: MutableMap<String, String?> =
                HashMap()
            authParam["devIndex"] = mTransIndex
            // Transmission here only attaches the channel device info to DeviceInfo.
            if (mTransmissionDeviceInfo != null) {
                deviceInfo.setTransmissionDeviceInfo(mTransmissionDeviceInfo)
            }
        }
        applyPreviewPermission(deviceInfo)
        isAgentDevice = deviceInfo.isAgentDevice
        if (isOtapDevice) {
            // OTAP needs a password; a null one throws at password!!.
            val otapRequestParam = OTAPRequestParam(
                deviceIp, port, "admin", password!!,
                mRemoteConfigDeviceModel!!.deviceSerial, OTAPMode.ORIGINAL_MODE,
                DataConvertType.ORIGINAL_TYPE, false
            )
            mDeviceConfigView!!.post(OtapLoadTask(this, deviceInfo, otapRequestParam, 0))
        } else {
            // Non-HTTPS requests carry "1" for SADP devices and "0" otherwise.
            val sadpFlag = if (isSadpDevice) "1" else "0"
            if (isSadpDevice) {
                https = SadpDevicePortHelper.useHttpsForPreview(mSadpDeviceModel)
            }
            var iSAPIRequestParam: ISAPIRequestParam_IPDomain
            if (https) {
                Logger2.debug("SadpPreviewTLS", "RemoteConfigActivity.loadIpDomainUrl useHttps=true, webPort=" + port)
                iSAPIRequestParam = ISAPIRequestParam_IPDomain(
                    deviceIp, port, "admin", password, true
                )
            } else {
                iSAPIRequestParam = ISAPIRequestParam_IPDomain(
                    deviceIp, port, "admin", password, sadpFlag
                )
            }
            mDeviceConfigView!!.post(
                ui.bridge.DispatchRunnable(this, 13, deviceInfo, iSAPIRequestParam)
            )
        }
        // 站点开启时间同步而设备未同步时，同步设备时间
        if (needUpdateDeviceTimeZone) {
            val url = if (https) "https://" else "http://"
            val syncingUrl = "$url$deviceIp:$port/"
            DeviceServer.getInstance()
                .applyTimeSync(mSiteDeviceModel!!, syncingUrl, "admin", password!!)
        }
    }

    /**
     * Switches get the smart managed switch subtype, and offline-added devices turn off the update
     * check.
     */
    fun applyDeviceFlags(deviceInfo: DeviceInfo) {
        when {
            mDeviceType === DeviceType.SWITCH -> {
                deviceInfo.setSubDeviceType("smartManagedSwitch")
            }
        }
        if (DeviceTypeUtils.isOfflineAdded(mSiteDeviceModel)) {
            // 不需要升级检测
            deviceInfo.setNeedCheckUpdate(false)
        }
    }

    /**
     * 设置是否允许预览
     *
     * @param deviceInfo
     */
    fun applyPreviewPermission(deviceInfo: DeviceInfo) {
        // Preview is enabled only when a logged-in installer's permissions contain "11" and the
        // device record grants preview; with no login it is disabled.
        val loginInfoEntity: InstallerEntity? =
            LoginServer.getInstance().installerEntity
        val studioLogin =
            loginInfoEntity != null && loginInfoEntity.permissions.contains("11")
        val devicePreview = mSiteDeviceModel!!.hasPreviewPermission()
        deviceInfo.setPreviewEnable(studioLogin && devicePreview)
    }

    /**
     * These five types load through OTAP; every other type uses ISAPI.
     */
    val isOtapDevice: Boolean
        get() = (mDeviceType === DeviceType.SWITCH
                || mDeviceType === DeviceType.FULL_SWITCH
                || mDeviceType === DeviceType.AC
                || mDeviceType === DeviceType.ROUTER
                || mDeviceType === DeviceType.BRIDGE)

    /**
     * Cloud use starts the success-time timer before the dialog appears.
     */
    fun showPasswordDialog(
        isBatch: Boolean, onVerifyFinished: ((String, String) -> Unit)?
    ) {
        if (!mIsLocal) {
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME)
        }
        val builder: DialogBuilder = DialogBuilder().apply {
            mode = 0
            variant = 2
            message = android.text.SpannableStringBuilder(getString(R.string.kOSCVGEnterDevicePwd))
            // Entries are read back by index in the order added: 0 is the user name, prefilled
            // with "admin", and 1 is the password, starting empty.
            addEntry(getString(R.string.kOSCVGUserName),
                "admin", getString(R.string.kOSCVGEnterUserName),
                ClearIconVisibilityUpdater(0))
            addEntry(getString(R.string.kOSCVGPassword),
                "", getString(R.string.kOSCVGInput),
                PasswordEntryConfigurator(this@RemoteConfigActivity, 1))
            loading = true
            button = getString(R.string.kOSCVGOK)
            // The entered user name and password go to the page that asked for them, else
            // (the SADP / error paths, isBatch) this screen connects to the device with them.
            dismissListener = ezpm.dialog10.InputConfirmListener { _, values ->
                val userName = values[0] ?: ""
                // A missing value becomes an empty string before it is passed on.
                val password = values[1] ?: ""
                if (isBatch || onVerifyFinished == null) {
                    connectDevice(userName, password)
                } else {
                    onVerifyFinished(userName, password)
                }
            }
            cancelable = true
            positiveListener = ConfirmListener(this@RemoteConfigActivity, 5)
            cancelListener = CancelListener(this@RemoteConfigActivity, 1)
            showPositive = false
        }
        val deviceConfigDialog = builder.buildCommonDialog()
        deviceConfigDialog.show(supportFragmentManager, "")
    }

    companion object {
        /**
         * Shared across instances; initView takes from it before falling back to the repository.
         */
        @JvmField
        val siteDeviceModelHolder = SiteDeviceModelHolder()
    }

    /**
     * Caps an input at 16 characters.
     */
    @JvmField
    val passwordLengthFilter: InputFilter.LengthFilter =
        InputFilter.LengthFilter(16)

    @JvmField
    val pendingCallback = CallbackDispatcher(this@RemoteConfigActivity, 27)
}
