/*
 * Exposes native app state and actions to Flutter pages through the ICommonInfoEntry interface,
 * and is registered as an ARouter route so callers obtain it by path. Most methods read
 * process-wide singletons such as LoginServer, AccountPrefs, AdPosterStore, InactiveDeviceManager
 * and DialogTaskManager, or act on the top activity reported by AppHelper. They then return a map
 * or pass one to a ResultCallback. Several methods dereference installerEntity with !!, so a
 * logged-in installer must exist before they are called. Some work is handed to helper objects or
 * to a coroutine in the top activity's lifecycleScope, and reports back later through the callback
 * it was given.
 */
package hik.business.os.convergence

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import ezpm.adposter.PosterDownloadListener
import ezpm.alarm.CaptureDispatcher
import ezpm.channel.ResultCallback
import ezpm.crypto.Decryptor as CryptoUtil
import app.torvarex.AppHelper
import ezpm.country.CountryNames
import app.core.CryptoInfo
import app.device.server.DeviceServer
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompositeDialogTask
import ezpm.dispatch.SwitchFunction0
import app.navigation.EntryProvider
import org.greenrobot.eventbus.EventBus
import ezpm.databinding.AddAccountTask
import ezpm.databinding.CallbackDispatcher
import ezpm.databinding.DispatchLambda
import ezpm.devicesetup.InactiveDeviceManager
import app.timer.IpFinder
import ezpm.track.ClassNameUtils
import ezpm.feedback.callback.PageSwitcher as PageLoadingController
import app.log.Logger2
import ezpm.callbacks5.PageTracker
import ezpm.adposter.AdPosterStore
import app.callback6.AccountPrefs
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import ezpm.util6.GsonUtils
import ezpm.util6.ListParameterizedType
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2.formatDstRule
import ezpm.util6.CommonUtils2.getNextTransitionMillis
import ezpm.util6.CommonUtils2.getPreviousTransitionMillis
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.safety.model.EncryptMehodEnum
import hik.business.os.convergence.component.utils.safety.model.EncryptWayEnum
import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.config.model.WillOfflineModel
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.eventbus.SiteUpdateEvent
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.basic.JsCache
import hik.hpc.webview.arouter.SupportService
import hik.pm.business.hppfoundation.rx.awaitFirst
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.flutter.embedding.android.FlutterEngineProvider
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * ARouter maps this path to the class, so the Flutter side can get an instance by navigating to
 * the path instead of referencing the type.
 */
@Route(path = "/flutter/commonInfo")
class CommonInfoEntryImpl : ICommonInfoEntry {
    /**
     * Nothing is prepared here; the class holds no fields, and every method reads the shared
     * singletons on each call.
     */
    override fun init(context: Context) {

    }

    /**
     * 公司套餐中是否存在可用设备，未获取到套餐时默认返回true
     */
    override fun isSupported(): Boolean =
        LoginServer.getInstance().companyPackageEntity?.isExistEnableDevice ?: true

    /**
     * 设置设备智能配置自动弹窗提示是否禁用
     */
    override fun setIntelligentConfigPromptDisabled(deviceSerial: String, disabled: Boolean) {
        // An empty serial returns before any preference is written, so no key is ever built from a
        // blank serial.
        if (deviceSerial.isEmpty()) {
            return
        }
        // Both installerEntity and its email must be non-null or this line throws; an empty email
        // skips the write the same way an empty serial does.
        val email = LoginServer.getInstance().installerEntity!!.email!!
        if (email.isEmpty()) {
            return
        }
        // The key combines serial, account email and a fixed name, so the flag is stored
        // separately for each device and each logged-in account.
        val alarmSPKey = AlarmSPConstants.getAlarmSPKey(
            deviceSerial,
            email,
            "KEY_DEVICE_INTELLIGENT_CONFIG_AUTO_POPUP_PROMPT_DISABLED"
        )
        // If the AX_ALARM store is not available, the safe call skips the write without reporting
        // it.
        AlarmSPUtils.getInstance("AX_ALARM")?.put(alarmSPKey, disabled)
    }

    /**
     * 设置待失效设备弹窗是否被抑制
     */
    override fun setDialogSuppressed(token: String, suppressed: Boolean) {
        // The token collection is shared through InactiveDeviceManager, so each caller adds or
        // removes only its own token and the others stay registered.
        val suppressedTokens = InactiveDeviceManager.inactiveDeviceDialogSuppressTokens
        if (suppressed) {
            suppressedTokens.add(token)
        } else {
            suppressedTokens.remove(token)
        }
        // The logged size is taken after the add or remove, so it shows how many tokens remain
        // registered.
        Logger2.debug(
            "InactiveDialogTrace",
            "InactiveDeviceManager setDialogSuppressed token=$token suppressed=$suppressed activeTokens=${suppressedTokens.size}"
        )
    }

    /**
     * Opens the AX eco main page for a device with the given template config and returns true only
     * when that navigation was started; the log messages are tagged gotoAlarmDetail.
     */
    override fun checkTemplateBound(
        deviceSerial: String,
        templateConfigId: String,
        siteId: String
    ): Boolean {
        Logger2.debug(
            "CommonInfoEntryImpl",
            "gotoAlarmDetail start deviceSerial=$deviceSerial templateConfigId=$templateConfigId siteId=$siteId"
        )
        // Only serial and template id are required; siteId may be empty because the lookup below
        // falls back to a search over all sites.
        if (deviceSerial.isEmpty() || templateConfigId.isEmpty()) {
            Logger2.debug(
                "CommonInfoEntryImpl",
                "gotoAlarmDetail abort because required params are empty deviceSerialEmpty=${deviceSerial.isEmpty()} templateConfigIdEmpty=${templateConfigId.isEmpty()}"
            )
            return false
        }
        val topActivity = AppHelper.getInstance().currentActivity
        Logger2.debug("CommonInfoEntryImpl", "gotoAlarmDetail topActivity=${topActivity?.javaClass?.canonicalName}")
        // 优先按站点查找设备，找不到时在所有站点中按序列号查找
        val deviceModel: SiteDeviceModel? = DeviceDataManager.get(siteId, deviceSerial)
            ?: DeviceDataManager.keySet().asSequence()
                .mapNotNull { siteKey -> DeviceDataManager.get(siteKey, deviceSerial) }
                .firstOrNull()
        // The model found by the fallback may belong to another site than siteId, yet the log
        // still prints siteId as belongSiteId; the sequence stops at the first site in keySet
        // order that holds the serial.
        Logger2.debug("CommonInfoEntryImpl", "gotoAlarmDetail deviceModelFound=${deviceModel != null} deviceModel=${deviceModel?.deviceSerial} belongSiteId=$siteId")
        // Navigation needs both a host activity and a device model; if either is missing, nothing
        // is opened and false is returned.
        if (topActivity != null && deviceModel != null) {
            Ax2DeviceHelper.goToAxEcoMain(topActivity, deviceModel, templateConfigId)
            Logger2.debug("CommonInfoEntryImpl", "gotoAlarmDetail navigate success deviceSerial=$deviceSerial templateConfigId=$templateConfigId siteId=$siteId")
            return true
        }
        Logger2.debug(
            "CommonInfoEntryImpl",
            "gotoAlarmDetail abort because topActivityOrDeviceModelMissing topActivityNull=${topActivity == null} deviceModelNull=${deviceModel == null}"
        )
        return false
    }

    /**
     * 更新账号头像地址
     * @param model 包含imageUrl的数据
     */
    override fun updateUserModel(model: Map<String, Any?>) {
        // A missing key or a null value gives a null imageUrl, which clears the stored avatar
        // address; non-string values are stored through toString.
        val imgUrl = model["imageUrl"]?.toString()
        // The installer entity is changed in place first and then passed to syncAccountModel, so
        // the sync sees the new imageUrl.
        LoginServer.getInstance().installerEntity!!.also {
            it.imageUrl = imgUrl
            LoginServer.getInstance().syncAccountModel(it)
        }
    }

    override fun isDebugMode(): Boolean {
        // The result is just hasOemConnectAbility12 from LoginServer; no build or debug flag is
        // read.
        return LoginServer.getInstance().hasOemConnectAbility12()
    }

    /**
     * 获取EP账号绑定信息
     * @return 返回对应的map
     */
    override fun getCacheMap(): HashMap<String, Any?> {
        // Builds the EP binding flags for the installer; the binding list is used only when the
        // installer's country offers a login type with authType 2 and bindType 0.
        val map = HashMap<String, Any?>()
        val installer = LoginServer.getInstance().installerEntity!!
        val loginTypes = LoginServer.getInstance().getLoginTypes(installer.country.toInt())
        val accountBindList =
            if (loginTypes.any { it.authType == 2 && it.bindType == 0 }) {
                installer.accountBindList
            } else {
                emptyList()
            }
        // Example: with such a login type and a binding entry of type 0 for account "a",
        // isShowUnbindEP is true and account is "a"; without the login type the list is empty, so
        // the flag is false and both strings are null.
        val epAccount = accountBindList?.firstOrNull { it.type == 0 }
        map["isShowUnbindEP"] = epAccount != null
        map["account"] = epAccount?.account
        map["companyName"] = epAccount?.companyName
        return map
    }

    override fun getVersionCode(): Int {
        // Returns the user mode stored in AccountPrefs, not an app version number.
        return AccountPrefs.getInstance().getUserMode()
    }

    /**
     * 获取手机时间、时区
     */
    override fun notifyCallback(callback: ResultCallback) {
        // The phone's time, time mode and time zone are taken from DeviceServer's system time
        // parameter and passed back as three map entries.
        val localTime = DeviceServer.buildSystemTimeParam(null)
        val map: HashMap<String, Any?> = HashMap<String, Any?>()
        map["localTime"] = localTime.localTime
        map["timeMode"] = localTime.timeMode
        map["timeZone"] = localTime.timeZone
        callback.invoke(map)
    }

    override fun requestWithListener(callback: (Any) -> Unit) {
        // A fresh BooleanRef is created per request, so the flag handed to DispatchLambda is not
        // shared between calls; if SupportService is not registered, no request is made and the
        // callback is never invoked.
        val alreadyInvoked = Ref.BooleanRef()
        ServiceLocator.getService(SupportService::class.java)
            ?.requestLocation(DispatchLambda(1, alreadyInvoked, callback) as (Any?, Any?) -> Unit)
    }

    /**
     * 当前页面显示loading
     */
    override fun setLoading(loading: Boolean) {
        val activity = AppHelper.getInstance().currentActivity
        // Only FragmentActivity pages can host the loading controller; any other top activity, or
        // none, makes this a no-op.
        val fragmentActivity = activity as? FragmentActivity ?: return
        // Controllers are kept per activity in PageTracker.pageStates; getOrPut creates one on
        // first use and both branches reuse it afterwards.
        val controllers = PageTracker.pageStates
        if (loading) {
            val controller = controllers.getOrPut(fragmentActivity) { PageLoadingController(0, fragmentActivity) }
            controller.hideLoading()
        } else {
            val controller = controllers.getOrPut(fragmentActivity) { PageLoadingController(0, fragmentActivity) }
            controller.clearInput()
        }
    }

    /**
     * 栈顶页面不是承载Flutter的页面时关闭栈顶页面
     */
    override fun finishTopPage() {
        // Finishes the top activity only when a frame activity is known and the top one is a
        // different page; with no top activity nothing happens.
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val frameActivity = AppHelper.getInstance().fragmentActivity
        if (frameActivity != null && topActivity != frameActivity) {
            AppHelper.getInstance().finishTopActivity()
        }
    }

    /**
     * 关闭当前页面
     */
    override fun closePage() {
        // Both activities must be known, otherwise the method returns before dismissing any dialog
        // task.
        val topActivity = AppHelper.getInstance().currentActivity ?: return
        val frameActivity = AppHelper.getInstance().fragmentActivity ?: return
        // A Flutter-hosting activity above the frame is finished, while the frame itself pops a
        // page inside Flutter; another native activity on top is left open, and only the current
        // dialog task is dismissed.
        if (topActivity is FlutterEngineProvider && topActivity != frameActivity) {
            AppHelper.getInstance().finishTopActivity()
        } else if (topActivity == frameActivity) {
            EntryProvider.getNativeToFlutterEntry().popFlutterPage()
        }
        DialogTaskManager.dismissCurrentTask()
    }

    /**
     * 插入Params参数
     * @param params 参数
     */
    override fun putParams(params: Map<String, Any>) {
        // The map is converted to a SiteModel by a JSON round trip; if the conversion throws, site
        // is null, nothing is cached, but the Flutter update below still runs.
        val site = try {
            GsonUtils.GSON.fromJson(
                GsonUtils.GSON.toJson(params),
                SiteModel::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (site != null) {
            SiteDataManager.put(site)
        }
        val topActivity = AppHelper.getInstance().currentActivity
        // The top page is identified by a substring of its class name, so any class whose
        // canonical name contains the text matches.
        val isMainFlutterActivity =
            topActivity?.javaClass?.canonicalName?.contains("MainFlutterActivity")
                ?: false
        val isBaseInfoActivity =
            topActivity?.javaClass?.canonicalName?.contains("SiteBaseInfoActivity")
                ?: false
        if (isMainFlutterActivity || isBaseInfoActivity) {
            EntryProvider.getNativeToFlutterEntry().updateSiteInfo(params)
            // 通知站点详情刷新
            if (isBaseInfoActivity) {
                // If the map could not be parsed into a site, the event is posted with an empty
                // site id.
                EventBus.getDefault().post(SiteUpdateEvent(site?.id ?: ""))
            }
        }
    }

    /**
     * 当前选择的国家是否支持OneHikId
     */
    override fun hasPermission(): Boolean {
        return LoginServer.getInstance().selectedCountryIsSupportOneHikId()
    }

    override fun updateConfig(config: Map<String, Any>) {
        // The error and stackTrace values must be strings or absent; an absent one becomes empty,
        // so error "E" with no stack trace is reported as "E\n".
        val error = config["error"] as String? ?: ""
        val stackTrace = config["stackTrace"] as String? ?: ""
        val params = mapOf<String, String>(
            "dev_cache_flutter_error" to "$error\n$stackTrace"
        )
        FlurryReporter.logEventChecked("dev_app_performance_analysis", params)
    }

    /**
     * 获取缓存地址
     */
    override fun getSiteId(): String = CloudRetrofitClient.getInstance().cacheUrl!!

    /**
     * 设置当前页面是否全屏
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        // Toggles fullscreen on the current activity's window; the !! after the safe call throws
        // when no activity is current.
        val currentActivity: Activity? = AppHelper.getInstance().currentActivity
        if (enabled) {
            // FLAG_FULLSCREEN is set through the attributes and written back so the window applies
            // it, and FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen's decor areas.
            currentActivity?.window!!.also {
                val params = it.attributes
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                currentActivity.window.attributes = params

                currentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        } else {
            // Clearing mirrors the enabling branch: FLAG_FULLSCREEN is masked out with its
            // inverse, and FLAG_LAYOUT_NO_LIMITS is removed.
            currentActivity?.window!!.also {
                val params = it.attributes
                params.flags =
                    params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                currentActivity.window.attributes = params

                currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /**
     * App的配置参数
     */
    override fun getAppInfo(): HashMap<String, Any?> {
        // Returns the app name, version and server language from SystemUtils together with the
        // Android release and device model.
        val headMap: HashMap<String, Any?> = HashMap<String, Any?>()
        headMap["appName"] = SystemUtils.getAppName()
        headMap["appVersion"] = SystemUtils.getAppVersionName()
        headMap["currLanguage"] = SystemUtils.getServerLanguage()
        headMap["systemVersion"] = Build.VERSION.RELEASE
        headMap["phoneType"] = Build.MODEL
        return headMap
    }

    /**
     * 查询设备信息
     * @param deviceJson 设备信息
     */
    override fun queryDeviceInfo(
        deviceJson: String,
        userName: String,
        password: String,
        callback: (Any?) -> Unit
    ) {
        // The query is delegated to SwitchFunction0 with the selector 9 and the raw arguments; the
        // callback is handed over unchanged.
        SwitchFunction0(
            9,
            deviceJson,
            userName,
            password,
            callback
        ).invoke()
    }

    /**
     * 设置经纬度
     * @param arg latitude 纬度
     *            longitude 经度
     */
    override fun applyFilters(arg: Map<String, Any?>) {
        val service = ARouter.getInstance().navigation(SupportService::class.java)
        // toString on a missing coordinate yields the text "null", which is then passed on as the
        // coordinate.
        val lat = arg["latitude"].toString()
        val lng = arg["longitude"].toString()
        service?.showChooseMapPop(lat, lng)
    }

    /**
     * 根据国家码获取对应的名称
     */
    override fun getToken(): String? {
        // Looks up the installer's country code in the lazily built name map, and returns null for
        // a code that has no entry.
        val country = LoginServer.getInstance().installerEntity!!.country
        return CountryNames.nameMap.value[country]
    }

    /**
     *检测可用IP接口
     * @param ipListSize 搜索可用IP的总数量
     * @param ipStart 搜素iP地段的开始号码
     * @param ipEnd 搜索IP地段的结束号码
     * @param ipList 已使用的IP列表
     * @param localIP 局域网的模板IP
     * @param callback 回调函数(IPList列表)
     */
    override fun sendCommand(
        ipListSize: Int,
        ipStart: Int,
        ipEnd: Int,
        ipList: ArrayList<String>,
        localIP: String?,
        callback: ResultCallback
    ) {
        Logger2.debug("getUnusedIPList", "from flutter getUnusedIPList $ipListSize")
        // A non-positive count answers at once with an empty JSONObject and starts no search.
        if (ipListSize <= 0) {
            return callback.invoke(JSONObject())
        }
        // The callback is wrapped in CallbackDispatcher, and the same wrapper is used when
        // starting the finder throws, so the Flutter side gets an empty JSONObject instead of no
        // answer.
        val realCallback = CallbackDispatcher(callback, 0)
        try {
            IpFinder(ipStart, ipEnd, ipListSize, ipList, localIP, realCallback).start()
        } catch (ex: java.lang.Exception) {
            realCallback.invoke(JSONObject())
        }
    }

    /**
     * 上报统计事件
     */
    override fun putCache(eventKey: String, eventMap: HashMap<String, Any?>) {
        // The event map is cast without a check, so the reporter treats every value as a nullable
        // String.
        FlurryReporter.logEventChecked(eventKey, eventMap as Map<String, String?>)
    }

    /**
     * 字典的格式存储接口
     *@param  params 参数列表
     */
    override fun saveParams(params: Map<String, Any?>) {
        // Each entry becomes a JsCache of key and value.toString(), so a null value is stored as
        // the text "null".
        val caches = params
            .map {
                JsCache(it.key, it.value.toString())
            }

        WebGlobal.persistence(App.getInstance().applicationContext).setCache(
            caches
        )
    }

    /**
     * 获取广告海报状态并重置
     */
    override fun getExtraParams(): Map<String, Any?> {
        // The current values are read into the result before the store is reset; reversing the
        // order would always report false and 0.
        val adPoster = mapOf(
            "serverTimeInterval" to AdPosterStore.instance.endTime,
            "isTouchedAd" to AdPosterStore.instance.loaded
        )
        // Resetting makes the state one-shot: a second call before new poster activity returns
        // isTouchedAd false and serverTimeInterval 0.
        AdPosterStore.instance.apply {
            loaded = false
            startTime = 0
            endTime = 0
        }
        Logger2.error("AdPosterStore", "==传递给flutter的数据" + adPoster)
        return adPoster
    }

    /**
     * 保存广告海报信息并预加载图片
     * @param imageUrl 图片地址
     */
    override fun recordEvent(
        allowClose: Boolean,
        imageUrl: String,
        intervalTime: Int,
        id: Long
    ) {
        val adStore = AdPosterStore.instance
        val application = App.getInstance()
        Logger2.info(
            "AdPosterStore",
            "===flutter传递的数据" + imageUrl
                    + "===" + id + "===" + allowClose + "===" + intervalTime
        )
        // An empty URL removes any poster: the cached file is deleted and the stored URL,
        // duration, close flag and id are reset.
        if (imageUrl.isEmpty()) {
            adStore.clearPosterFile(application)
            adStore.adPosterUrl = ""
            adStore.adPosterDuration = 0
            adStore.allowClosePersist = false
            adStore.adPosterId = -1
            return
        }
        //判断图片是缓存图片
        if (adStore.adPosterUrl == imageUrl) {
            // When the URL equals the cached one, only the stored fields are updated and the image
            // is not downloaded again.
            Logger2.info(
                "AdPosterStore",
                "===不需要更新图片" + adStore.adPosterUrl + " === " + imageUrl
            )
            adStore.adPosterDuration = id
            adStore.allowClosePersist = allowClose
            adStore.adPosterId = intervalTime
            return
        }
        // For a new URL, the old file is deleted and the stored URL is emptied before the
        // download, so a later call with the same URL skips the cached branch unless adPosterUrl
        // is set again.
        adStore.clearPosterFile(application)
        adStore.adPosterUrl = ""
        // Glide only downloads the image into its cache; PosterDownloadListener receives the store
        // and all poster values for when the download finishes.
        Glide.with(application)
            .downloadOnly().load(imageUrl)
            .listener(PosterDownloadListener(adStore, application, imageUrl, id, allowClose, intervalTime))
            .preload()
    }

    /**
     *读取Web本地缓存的内容
     *@param params 缓存的key列表
     */
    override fun loadListWithCallback(
        params: List<Any?>,
        callback: ResultCallback
    ) {
        // Keys are converted with toString, and the returned cache entries are turned into a map
        // in which a repeated key keeps its last value.
        val loadList = params.map { it.toString() }
        val map = WebGlobal.persistence(App.getInstance().applicationContext)
            .getCache(loadList).map { it.toPair() }.toMap()
        callback.invoke(map)
    }

    /**
     *OneHikId服务地址是否为UAT环境
     */
    override fun isConnected(): Boolean =
        "https://sso.vendor.example/".contains("https://identity-uat.vendor.example/")

    /**
     *返回当前语言环境的时间格式
     */
    override fun dispatchResult(callback: ResultCallback) {
        // 获取当前默认语言环境的日期时间格式
        val dateFormat = DateFormat.getInstance()
        val currentDate = Date()
        // DateFormat.getInstance uses the SHORT date and time style of the default locale, so
        // Flutter receives the current time formatted in that style rather than a pattern string.
        val formattedDate = dateFormat.format(currentDate)
        val paramsToFlutter = hashMapOf<String, Any?>().apply {
            put("timeFormat", formattedDate)
        }
        callback.invoke(paramsToFlutter)
    }

    override fun setStatusCode(type: Int) {
        //0-竖屏，1-反向横屏，2-横屏，3-不指定方向，4-记录当前方向并在竖屏时切换为横屏，5-恢复记录的方向
        val topActivity = AppHelper.getInstance().currentActivity
        // Any type outside 0 to 5 matches no branch and leaves the orientation unchanged.
        when (type) {
            0 -> {
                topActivity?.also {
                    // On API level 26 exactly, BEHIND is requested instead of PORTRAIT; all other
                    // versions get PORTRAIT.
                    it.requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            1 -> {
                topActivity?.also {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
            2 -> {
                topActivity?.also {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            3 -> {
                topActivity?.also {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
            4 -> {
                topActivity?.also {
                    // The current orientation is saved whatever it is; only a page that is
                    // currently PORTRAIT is switched to LANDSCAPE, so a page that is already
                    // landscape keeps its orientation.
                    var store = it.requestedOrientation
                    AccountPrefs.getInstance()
                        .putInt2(store, "origin_orientation")
                    if (store == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
            5 -> {
                topActivity?.also {
                    // Restores the value saved by type 4; if none was saved, the default PORTRAIT
                    // is applied.
                    it.requestedOrientation =
                        AccountPrefs.getInstance().prefs.getInt(
                            "origin_orientation",
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        )

                }
            }
        }
    }

    override fun encrypt(
        token: String,
        encryptMehod: Int,
        encryptWay: Int,
        callback: ResultCallback
    ) {
        // A value of -1 for either parameter returns without invoking the callback.
        if (encryptMehod == -1 || encryptWay == -1) {
            return
        }
        val key: String = ClassNameUtils.getAesKey()
        val vector: String = ClassNameUtils.getAesIv()
        // AES is chosen when encryptMehod equals EncryptMehodEnum.AES.int, using the key and IV
        // from ClassNameUtils; any other method uses CryptoInfo with an empty second argument.
        val encryData: CryptoUtil = if (encryptMehod == EncryptMehodEnum.AES.int) {
            ezpm.torvarex.AppHelper(token, key, vector)
        } else {
            CryptoInfo(token, "")
        }

        // A way that matches neither ENCRYPT nor DECRYPT still invokes the callback, with an empty
        // string.
        var encryDataResultString: String = when {
            encryptWay == EncryptWayEnum.ENCRYPT.way -> {
                encryData.encrypt()
            }
            encryptWay == EncryptWayEnum.DECRYPT.way -> {
                encryData.decrypt()
            }
            else -> {
                ""
            }
        }
        return callback(encryDataResultString)

    }

    /**
     * 获取支持人员配置，先返回本地缓存，再从服务端获取并更新缓存
     */
    override fun addCallback(callback: ResultCallback) {
        // The cached config is sent first, and the flag records that, so the network result below
        // updates the cache without a second callback.
        var supportCaseInfoInCache = false
        val cachedConfig = AccountPrefs.getInstance().prefs.getString(
            "${LoginServer.getInstance().installerEntity!!.installerId}_support_case_config",
            ""
        )!!
        // An empty cached string, or one that parses to an empty map, counts as no cache, and the
        // network result is then the one delivered.
        if (cachedConfig.isNotEmpty()) {
            val cachedMap = GsonUtils.GSON.fromJson(cachedConfig, Map::class.java)!!
            if (cachedMap.isNotEmpty()) {
                callback.invoke(cachedMap)
                supportCaseInfoInCache = true
            }
        }
        // Without a top activity, an empty map is sent and no network request is started.
        val topActivity = AppHelper.getInstance().currentActivity
            ?: return callback.invoke(emptyMap<String, Any?>())
        // The key suffix matches the one used for the read above, so the next call finds this
        // result under the installer's id.
        val configKey = "support_case_config"
        (topActivity as FragmentActivity).lifecycleScope.launch {
            val supportCaseConfig =
                runCatching {
                    CloudRetrofitClient.getInstance().getApi().getSupportCaseConfig()
                        .awaitFirst()
                }
            if (supportCaseConfig.isSuccess) {
                val data = supportCaseConfig.getOrNull()?.data
                if (data != null) {
                    val gson = GsonUtils.GSON
                    val s1 = gson.toJson(data)
                    val installer = LoginServer.getInstance().installerEntity
                    if (installer != null) {
                        AccountPrefs.getInstance().prefs.edit()
                            .putString("${installer.installerId}_$configKey", s1)
                            .apply()
                    }
                    if (!supportCaseInfoInCache) {
                        // The response data is converted to a plain Map by a JSON round trip
                        // before it is passed on.
                        val dataMap = gson.fromJson(gson.toJson(data), Map::class.java)!!
                        if (dataMap.isNotEmpty()) {
                            callback.invoke(dataMap)
                        } else {
                            callback.invoke(emptyMap<String, Any?>())
                        }
                    }
                }
            }
            // A failed request only produces an answer when no cached config was sent, and then
            // the answer is an empty map.
            if (supportCaseConfig.isFailure) {
                if (!supportCaseInfoInCache) {
                    callback.invoke(emptyMap<String, Any?>())
                }
            }
        }
    }

    /**
     * Logs in to a device by one of three paths, depending on whether SADP discovery data is given
     * and whether that device is discovery-only.
     */
    override fun checkDeviceLogin(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        sdkPort: Int,
        alarmPort: Int,
        sadpDeviceJson: String?,
        enableSdkOverTls: Boolean,
        callback: ResultCallback
    ) {
        // With no SADP data, the caller's address, ports and TLS flag are used as given, and -1 is
        // passed as the TLS port.
        if (sadpDeviceJson.isNullOrBlank()) {
            AddAccountTask(
                ip,
                port,
                userName,
                password,
                sdkPort,
                alarmPort,
                callback,
                enableSdkOverTls,
                -1
            ).invoke()
            return
        }

        val discoveredDevice = SADPDeviceModel.toDeviceModel(sadpDeviceJson)
        // A discovered device that is not discovery-only is handled exactly like the case without
        // SADP data.
        if (!discoveredDevice.discoveryOnly) {
            AddAccountTask(
                ip,
                port,
                userName,
                password,
                sdkPort,
                alarmPort,
                callback,
                enableSdkOverTls,
                -1
            ).invoke()
            return
        }

        // TLS is used when the caller asks for it or the device reports it; for example, false
        // from the caller and true from the device gives true and a port from
        // SadpDevicePortHelper, while false from both gives port 0.
        val resolvedEncryptFlag =
            enableSdkOverTls || (discoveredDevice.sdkOverTLSStatus == true)
        val sdkOverTlsPortValue = if (resolvedEncryptFlag) {
            SadpDevicePortHelper.getSdkOverTLSPortForPreview(discoveredDevice)
        } else {
            0
        }
        // This path uses the discovered IPv4 address, port and HTTP port instead of the caller's
        // values, and wraps the callback in CaptureDispatcher together with the discovered device
        // and credentials.
        AddAccountTask(
            discoveredDevice.iPV4Address ?: "",
            discoveredDevice.port,
            userName,
            password,
            discoveredDevice.httpPort,
            alarmPort,
            CaptureDispatcher(10, discoveredDevice, userName, password, callback),
            resolvedEncryptFlag,
            sdkOverTlsPortValue
        ).invoke()
    }

    /**
     * 处理待失效设备事件：clear、add、remove
     */
    override fun setExtras(args: Map<String, Any?>) {
        // An eventType other than clear, add or remove, or a missing one, is ignored.
        when (args["eventType"] as String?) {
            "clear" -> {
                InactiveDeviceManager.deviceMap.clear()
                Logger2.debug("InactiveDialogTrace", "InactiveDeviceManager clear")
            }
            "add" -> {
                val data = args["data"] as String?
                val models: List<WillOfflineModel> =
                    GsonUtils.GSON.fromJson(data, ListParameterizedType(WillOfflineModel::class.java))
                val handlingDevices = InactiveDeviceManager.deviceMap
                // Entries are keyed by serial number, so adding a device already present replaces
                // its model.
                handlingDevices.putAll(models.map { it.serialNo to it })
                val serialNos = models.map { it.serialNo }
                Logger2.debug(
                    "InactiveDialogTrace",
                    "InactiveDeviceManager add $serialNos handling=${handlingDevices.keys}"
                )
            }
            "remove" -> {
                val data = args["data"] as String?
                val models: List<WillOfflineModel> =
                    GsonUtils.GSON.fromJson(data, ListParameterizedType(WillOfflineModel::class.java))
                for (model in models) {
                    InactiveDeviceManager.deviceMap.remove(model.serialNo)
                    // Each removed serial is stamped with the current time in orderedDeviceMap,
                    // which keeps a removal time per device.
                    InactiveDeviceManager.orderedDeviceMap[model.serialNo] = System.currentTimeMillis()
                }
                // A dialog task is queued only when no ShowInactiveDeviceTask is found, so
                // repeated remove events do not stack dialogs.
                if (DialogTaskManager.getTask("ShowInactiveDeviceTask", 100.0f) == null) {
                    DialogTaskManager.addTask(CompositeDialogTask(11))
                }
            }
        }
    }

    override fun setVisible(isShow: Boolean) {
        Logger2.info("DialogTask", "isHomePage:$isShow")
        // With no frame activity nothing happens; a frame that is not MainFlutterActivity is
        // treated as an error and throws.
        val activity = AppHelper.getInstance().fragmentActivity ?: return
        if (activity !is MainFlutterActivity) {
            throw IllegalArgumentException(
                "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
            )
        }
        // The flag is written to the activity-scoped MainViewModel before tryShowHomeTasks runs.
        ViewModelProvider(activity)[MainViewModel::class.java].isFirstLoad = isShow
        DialogTaskManager.tryShowHomeTasks()
    }

    override fun setCallback(callback: ResultCallback) {
        val timeZone = TimeZone.getDefault() // 获取当前时区
        val paramsToFlutter = hashMapOf<String, Any?>()

        // In daylight time, the start is the previous transition and the end is the next; outside
        // it the two swap. For example, a northern zone in summer gets last spring's change as
        // start and next autumn's as end.
        val startDayLightTime = if (timeZone.inDaylightTime(Date())) {
            getPreviousTransitionMillis(timeZone)
        } else {
            getNextTransitionMillis(timeZone)
        }
        val endDayLightTime = if (timeZone.inDaylightTime(Date())) {
            getNextTransitionMillis(timeZone)
        } else {
            getPreviousTransitionMillis(timeZone)
        }

        paramsToFlutter.apply {
            put(
                "dstStartTime",
                formatDstRule(startDayLightTime, timeZone, true)
            )
            put(
                "dstEndTime",
                formatDstRule(endDayLightTime, timeZone, false)
            )
            // dstSavings is the DST offset in milliseconds, and each inDaylightTime check uses a
            // new Date of the current moment.
            put("dstOffset", timeZone.dstSavings)
            put("useDaylightTime", timeZone.useDaylightTime())
            put("inDaylightTime", timeZone.inDaylightTime(Date()))
        }
        callback.invoke(paramsToFlutter)
    }


    /**
     * 获取联合品牌、员工管理、公司信息入口的显示状态
     */
    override fun getDeviceMap(): HashMap<String, Any?> {
        // All three flags start false and are then replaced by the checks below.
        val map = hashMapOf<String, Any?>(
            "needShowCoBranding" to false,
            "needShowEmployee" to false,
            "needShowCompanyInfo" to false
        )
        val loginServer = LoginServer.getInstance()
        // Co-branding needs a paid account together with company permission.
        map["needShowCoBranding"] =
            !loginServer.installerEntity!!.isFreeVersion && loginServer.hasCompanyPermission()
        // Employee management is hidden for free accounts and, under third-party login, when no
        // login type with authType 1 offers employees; otherwise the installer's own support flag
        // decides.
        map["needShowEmployee"] = let {
            // 免费版不显示员工管理
            if (LoginServer.getInstance().installerEntity!!.isFreeVersion) {
                return@let false
            }
            // 第三方登录需要有员工信息的登录类型
            if (AccountPrefs.getInstance().getLoginMode() == LoginMode.ThirdPartyLogin) {
                val oemAuth = LoginServer.getInstance()
                    .getLoginTypes(LoginServer.getInstance().installerEntity!!.country.toInt())
                    .find {
                        it.authType == 1 && (it.isHasEmployee || it.isInviteEmployee)
                    }
                if (oemAuth == null) {
                    return@let false
                }
            }
            LoginServer.getInstance().installerEntity!!.isEmployeeManagerSupported
        }
        // The company info entry depends only on company permission, so free accounts can still
        // see it.
        map["needShowCompanyInfo"] = LoginServer.getInstance().hasCompanyPermission()
        return map
    }
}
