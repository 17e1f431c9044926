/*
 * Hosts a Flutter preview-configuration page inside a native multi-window live-view component and
 * passes calls both ways. When a view is created, the fragment inflates its layout and wires
 * PreviewConfigRootView callbacks. It then adds the Flutter fragment, using the current
 * FetchChannels state as arguments, and registers flutterMethodCallback as the static
 * PreviewConfigServiceImpl channel. Flutter calls that callback to toggle toolbars, request the
 * window mode, force one window, select a channel or push channel lists; lists go through the
 * companion updatePlayResource, which waits for a device password event before building play
 * resources and loading them into the play page. Native changes go back as "updateSelectedChannel"
 * and "windowModeChange" band events, and the shared companion flag updatePlayResourceIng stops
 * the window-mode listener from posting reports for 1200 ms after each load.
 */
package hik.business.os.convergence.feature.device.play.comp.livepanel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import app.core.ThreadUtils
import ezpm.flutter2.FlutterPreviewChannel
import app.torvarex.AppHelper
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.router.BannerUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.HppPreviewConfigPanelPortraitFragmentBinding
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.HPPPlayUtils
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.flutter.service.PreviewConfigServiceImpl
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The play-state, stream and password overrides at the end of the class only forward to
 * BaseCompFragment, and onClick does nothing.
 */
class HPPPreviewConfigPanelFragment : BaseCompFragment(), HPPPreviewConfigControlCallback,
    View.OnClickListener {

    /**
     * Set in initView from the inflated layout; until then every Flutter callback that targets it
     * is dropped by the safe calls.
     */
    private var previewConfigRootView: PreviewConfigRootView? = null

    /**
     * Bound to the main looper, so the runnable reads the play page's LiveData on the main thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Reports the current split mode's window count to Flutter; initListener removes and reposts
     * it with a 300 ms delay, so a quick run of mode changes produces one report carrying the
     * final count.
     */
    private val delayHandlerRunnable: Runnable = Runnable {
        (component?.fragment as? IMultiWindowPlayPage)?.splitModeLiveData?.value?.let {
            if (it.windowCount > 0) {
                notifyWindowModeChangeToFlutter(it.windowCount)
            }
        }
    }

    /**
     * Assigned in onCreateNewView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: HppPreviewConfigPanelPortraitFragmentBinding

    /**
     * Flutter 预览配置页的回调
     */
    private var flutterMethodCallback: FlutterPreviewChannel = object : FlutterPreviewChannel {
        // Forwards the flag only when the "collapsed" key holds a Boolean; a missing key or
        // another type is ignored, and the two handlers below follow the same pattern.
        override fun previewMoreToolBarCollapsedStatusChanged(arguments: Map<String, Any>) {
            val collapsed = arguments["collapsed"] as? Boolean
            if (collapsed != null) {
                previewConfigRootView?.previewMoreToolBarCollapsedStatusChanged(collapsed)
            }
        }

        override fun previewChannelPageFullScreenTouch(arguments: Map<String, Any>) {
            val fullScreenTouch = arguments["fullScreenTouch"] as? Boolean
            if (fullScreenTouch != null) {
                previewConfigRootView?.previewChannelPageFullScreenTouch(fullScreenTouch)
            }
        }

        override fun disablePreviewToolBars(arguments: Map<String, Any>) {
            val isDisable = arguments["isDisable"] as? Boolean
            if (isDisable != null) {
                previewConfigRootView?.disablePreviewToolBars(isDisable)
            }
        }

        override fun requestMoreToolBarPostionNotificationToFlutter() {
            Logger2.debug(
                "previewWindowSizeChanged",
                "requestMoreToolBarPostionNotificationToFlutter"
            )
            // Calls the companion-level method of PreviewConfigRootView rather than the
            // previewConfigRootView field, so it does not depend on this fragment's view being
            // bound.
            PreviewConfigRootView.previewWindowSizeChanged(500)

        }

        override fun onFlutterUiDisplayed() {
            Logger2.debug("onFlutterUiDisplayed", "onFlutterUiDisplayed")
            // Hides the native panel and shows it again 1000 ms after Flutter reports that its UI
            // is displayed.
            displayPageDelay()
        }

        // Same check as delayHandlerRunnable but without the delay; a page that reports a window
        // count of 0 sends nothing.
        override fun requestWindowModeChange() {
            (component?.fragment as? IMultiWindowPlayPage)?.splitModeLiveData?.value?.let {
                if (it.windowCount > 0) {
                    notifyWindowModeChangeToFlutter(it.windowCount)
                }
            }
        }

        override fun switchSingleWindowMode(arguments: Any) {
            if (arguments is Map<*, *>) {
                val channelId = arguments["channelId"]
                val singleMode = arguments["singleMode"] as? Boolean
                val currentSplitMode =
                    (component?.fragment as? IMultiWindowPlayPage)?.splitModeLiveData?.value
                // Writes the LiveData only when Flutter asks for single mode and the page is not
                // already in ONE; a false or absent singleMode leaves the split mode unchanged.
                if (singleMode == true && currentSplitMode != WindowSplitMode.ONE) {
                    (component?.fragment as? IMultiWindowPlayPage)?.splitModeLiveData?.value =
                        WindowSplitMode.ONE
                }
                singleMode == true
            }
        }

        override fun updateChannelList(arguments: Map<String, Any>) {
            (arguments["params"] as? Map<*, *>)?.run {
                // Without a "configModel" map, the run block returns and nothing is updated.
                val configModel = get("configModel") as? Map<*, *> ?: return@run
                val autoRefresh = configModel["autoRefresh"] as? Boolean
                val serial = configModel["deviceSerial"] as? String
                // An autoRefresh of true skips the rebuild entirely; false or absent rebuilds
                // every channel from "channelInfoList", and entries that are not maps are skipped.
                if (autoRefresh != true) {
                    val siteId = configModel["siteId"] as? String
                    val channelInfoList = get("channelInfoList") as List<*>
                    val cameraSimpleInfoList = ArrayList<CameraSimpleInfo>()
                    for (channelInfo in channelInfoList) {
                        if (channelInfo is Map<*, *>) {
                            cameraSimpleInfoList.add(
                                initCameraSimpleInfo(
                                    channelInfo,
                                    siteId,
                                    serial
                                )
                            )
                        }
                    }
                    Logger2.debug("jdoe", "获取取流密码33333")
                    updatePlayResource(configModel, cameraSimpleInfoList)
                }
            }
        }

        // Handles one channel by wrapping it in a one-element list and using the same
        // password-gated load as updateChannelList; a missing "channelInfo" map does nothing.
        override fun updateChannel(arguments: Map<String, Any>) {
            (arguments["params"] as? Map<*, *>)?.run {
                val configModel = get("configModel") as Map<*, *>
                val siteId = configModel["siteId"] as? String
                val serialNo = configModel["deviceSerial"] as? String
                val channelInfo = get("channelInfo") as? Map<*, *>
                if (channelInfo != null) {
                    val arrayList = ArrayList<CameraSimpleInfo>()
                    arrayList.add(initCameraSimpleInfo(channelInfo, siteId, serialNo))
                    Logger2.debug("jdoe", "获取取流密码4444444")
                    updatePlayResource(configModel, arrayList)
                }
            }
        }

        // Compares the string form of each OSCVGCameraPlayResource's isapiCameraNo with channelId,
        // so "3" matches isapiCameraNo 3. Every match is selected in turn, so with duplicates the
        // last one ends up selected. totalSourceCount comes from ResourceCacheManager, not from
        // the page's source list.
        override fun updateSelectedChannel(arguments: Map<String, Any>): HashMap<String, Any> {
            val channelId = arguments["channelId"] as? String
            var success = false
            if (channelId != null) {
                component?.fragment?.allPlaySource?.forEach {
                    if (it is OSCVGCameraPlayResource) {
                        if (it.originData.isapiCameraNo.toString() == channelId) {
                            (component?.fragment as? IMultiWindowPlayPage)?.updateSelectedWindow(it)
                            success = true
                        }
                    }
                }
            }
            val map = HashMap<String, Any>()
            map["success"] = success
            map["totalSourceCount"] = ResourceCacheManager.getAllResource().size
            return map
        }
    }

    private fun checkChannelListData(
        sadpDeviceModel: SADPDeviceModel,
        siteId: String?,
        needPlayAll: Boolean
    ) {
    }

    /**
     * Builds one CameraSimpleInfo from a Flutter channel map. isLocal is true when siteId is null
     * or empty. Online is true only for a literal Boolean true, and the user name is always
     * "admin".
     */
    private fun initCameraSimpleInfo(
        item: Map<*, *>,
        siteId: String?,
        deviceSerial: String?
    ): CameraSimpleInfo {
        val type = HPPPlayUtils.changeToInt(item["channelType"])
        val cameraNo = HPPPlayUtils.changeToInt(item["channelNo"])
        val ISAPINo = HPPPlayUtils.changeToInt(item["channelISAPINo"])
        val cameraName = item["channelName"]?.toString()
        val isOnline = item["online"] as? Boolean
        val cameraSimpleInfo = CameraSimpleInfo()
        cameraSimpleInfo.channelType = type
        cameraSimpleInfo.cameraNo = cameraNo
        cameraSimpleInfo.isapiCameraNo = ISAPINo
        cameraSimpleInfo.setCameraName(cameraName, type, ISAPINo)
        cameraSimpleInfo.deviceSerial = deviceSerial
        cameraSimpleInfo.setIsOnline(isOnline == true)
        cameraSimpleInfo.setIsLocal(TextUtils.isEmpty(siteId))
        cameraSimpleInfo.deviceUserName = "admin"
        return cameraSimpleInfo
    }


    /**
     * Falls back to channel "1", isAnalog false, an empty channelsInfo map and an empty
     * deviceSerial when FetchChannels holds no models. siteId is always sent as an empty string.
     */
    private fun initData() {
        val siteDeviceModel = FetchChannels.getInstance().siteDeviceModel
        val onSiteChannelsInfo = siteDeviceModel?.onSiteChannelsInfo
        val defaultChannelId = onSiteChannelsInfo?.currentClickChannelId ?: "1"
        val isAnalog = onSiteChannelsInfo?.isAnalog ?: false
        val fromInit = onSiteChannelsInfo?.inInitializing == true
        val gotoDeviceInfo = onSiteChannelsInfo?.gotoDeviceInfo == true
        val channelsInfo = onSiteChannelsInfo?.originJsonInfo ?: HashMap<String, Any>()
        val deviceSerial = FetchChannels.getInstance().sadpDeviceModel?.let {
            val deviceSerial = DeviceTypeUtils.extractTrailingCode(it.serialNo)
            checkChannelListData(
                it,
                "",
                gotoDeviceInfo || fromInit
            )
            deviceSerial
        } ?: ""
        val args = HashMap<String, Any>().apply {
            put("deviceSerial", deviceSerial)
            put("channelId", defaultChannelId)
            put("isAnalog", isAnalog)
            put("siteId", "")
            put("fromInit", fromInit)
            put("gotoDeviceInfo", gotoDeviceInfo)
            put("channelsInfo", channelsInfo)
            put("fromBindChannel", onSiteChannelsInfo?.fromBindChannel == true)
        }
        // Adds the Flutter fragment only when none with this tag exists, so a restore or a
        // repeated call keeps the existing fragment and its state.
        if (childFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG) == null) {
            val ft = childFragmentManager.beginTransaction()
            val flutterFragment =
                EntryProvider.getFrameEntry()
                    .createFlutterFragment("preview_config_page", args, flutterMethodCallback)
            val oldFlutterFragment = childFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG)
            if (oldFlutterFragment != null) {
                ft.remove(oldFlutterFragment)
            }
            ft.add(
                R.id.preview_config_container, flutterFragment,
                FLUTTER_FRAGMENT_TAG
            ).commitAllowingStateLoss()
            PreviewConfigServiceImpl.channel = flutterMethodCallback
        }
        // Registers the callback again on every call, so the restore path points the channel back
        // at this instance even when the Flutter fragment already existed.
        PreviewConfigServiceImpl.channel = flutterMethodCallback
    }

    /**
     * Called only from onNewViewCreated, so these listeners are not added again on onViewRestored.
     */
    private fun initListener() {
        // 选中窗口变化时通知 Flutter 当前通道
        playFragment?.windowAdapter?.addOnSelectedItemChangeListener { _, new ->
            if (new is OSCVGCameraPlayResource) {
                val map = HashMap<String, Any>()
                val channelId = new.originData.isapiCameraNo
                map["channelId"] = channelId.toString()
                EntryProvider.getNativeToFlutterEntry()
                    .onBandEvent("updateSelectedChannel", map)
            }
        }
        component?.addWindowModeChangeListener { old, mode ->

            component?.windowGroup?.let {
                // Reads the first window only when the group has children, because get(0) on an
                // empty ViewGroup throws.
                if (it.childCount != 0) {
                    val playWindow = component?.windowGroup?.get(0)
                    if (playWindow is HPPAdapterFactory.HPPPlayWindow) {
                        HPPAdapterFactory.getWindowInfo(playWindow, isLandscape)
                    }
                }
            }

            // Posts a report only when the window count changes and no load has run within the
            // last 1200 ms; for example, FOUR to NINE by the user is reported, while an unchanged
            // count is not. Removing the callback first keeps a single pending report.
            if (old.windowCount != mode.windowCount && !updatePlayResourceIng) {
                delayHandler.removeCallbacks(delayHandlerRunnable)
                delayHandler.postDelayed(delayHandlerRunnable, 300)
            }
        }
    }

    private fun initView(rootView: View?) {
        previewConfigRootView = rootView?.findViewById(R.id.preview_config_root)
        // Falls back to a play mode of 256 and to "not displayed" while no component is attached.
        previewConfigRootView?.addPlayModeCallback {
            component?.playMode ?: 256
        }
        previewConfigRootView?.addDisplayPageCallback {
            component?.isDisplayPage ?: false
        }
    }

    /**
     * The value sent is the split mode's windowCount, as passed by both callers.
     */
    private fun notifyWindowModeChangeToFlutter(windowMode: Int) {
        val args = hashMapOf<String, Any>("windowMode" to windowMode)
        EntryProvider.getNativeToFlutterEntry().onBandEvent("windowModeChange", args)
    }

    /**
     * The sadpDevice entry must be present; its string form is parsed by
     * SADPDeviceModel.toDeviceModel. Passing false for changeWindowSplitMode keeps the page's
     * current split mode on this path.
     */
    private fun updatePlayResource(
        configModel: Map<*, *>,
        channelInfoList: List<CameraSimpleInfo>
    ) {
        val siteId = configModel["siteId"] as? String
        val sadpDeviceModel =
            SADPDeviceModel.toDeviceModel(configModel["sadpDevice"]?.toString()!!)
        Companion.updatePlayResource(
            sadpDeviceModel,
            siteId,
            channelInfoList,
            false,
            false,
            component?.fragment as? IMultiWindowPlayPage
        )
    }


    companion object {

        private const val FLUTTER_FRAGMENT_TAG = "HPPPreviewConfigPanelFragment"

        /**
         * Lives in the companion, so it is shared by all instances. It is set after each load and
         * cleared 1200 ms later, and the window-mode listener checks it.
         */
        var updatePlayResourceIng = false

        /**
         * Holds the split mode read just before the page loads new resources, so it can be written
         * back afterwards.
         */
        var oldWindowSplitMode: WindowSplitMode? = null

        fun updatePlayResource(
            sadpDeviceModel: SADPDeviceModel?,
            siteId: String?,
            channelInfoList: List<CameraSimpleInfo>,
            singlePlay: Boolean? = null,
            changeWindowSplitMode: Boolean? = null,
            windowPlayPage: IMultiWindowPlayPage? = null
        ) {
            // Returns without loading when there is no SADP model or when no device model can be
            // resolved. An empty siteId means a local device looked up through BannerUtils;
            // otherwise the repository is queried by site and serial.
            if (sadpDeviceModel == null) {
                return
            }
            val serialNo = sadpDeviceModel.serialNo
            val deviceModel = if (siteId.isNullOrEmpty()) {
                BannerUtils.getSiteDeviceModel(sadpDeviceModel, serialNo)
            } else {
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId, serialNo)
            }
            if (deviceModel == null) {
                return
            }
            val deviceSerial = DeviceTypeUtils.extractTrailingCode(sadpDeviceModel.serialNo)
            // The loading happens inside this callback, keyed by the trailing code of the serial,
            // and only when the event delivers "password" and "verificationCode" as Strings.
            AccountPrefs.getInstance().observeEvent(deviceSerial) {
                val password = it["password"] as String
                val verificationCode = it["verificationCode"] as String
                val currentActivity = AppHelper.getInstance().getCurrentActivity()
                // If the current activity is not a FragmentActivity, the event is dropped and
                // nothing is loaded.
                if (currentActivity is FragmentActivity) {
                    // Sets the password and code on the caller's CameraSimpleInfo objects before
                    // they are cached under the fixed "admin" account.
                    channelInfoList.forEach {
                        it.devicePassword = password
                        it.deviceVerifyCode = verificationCode
                    }
                    FetchChannels.getInstance().cacheCameraSimpleInfoList(
                        channelInfoList,
                        "admin",
                        password
                    )
                    val presenter = PlayerVideoHelper.createDevicePreviewPresenter(
                        currentActivity,
                        true,
                        deviceModel,
                        sadpDeviceModel,
                        "admin",
                        password
                    )
                    val list = PlayerVideoHelper.processData(channelInfoList, presenter)

                    ResourceCacheManager.addAllLogicalResource(list)
                    // 按通道数量选择分屏模式
                    val size: Int = list.size
                    // Picks the smallest layout that fits the list: 1 gives ONE, 3 gives FOUR, 7
                    // gives NINE and 11 gives TWELVE. Any size of 13 or more, and also 0, falls to
                    // SIXTEEN.
                    val windowSplitMode: WindowSplitMode = if (size == 1) {
                        WindowSplitMode.ONE
                    } else if (size in 2..4) {
                        WindowSplitMode.FOUR
                    } else if (size in 5..9) {
                        WindowSplitMode.NINE
                    } else if (size in 10..12) {
                        WindowSplitMode.TWELVE
                    } else {
                        WindowSplitMode.SIXTEEN
                    }
                    // The computed mode is applied only when changeWindowSplitMode is true, and
                    // singlePlay true overrides it with ONE.
                    if (changeWindowSplitMode == true) {
                        if (singlePlay == true) {
                            windowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
                        } else {
                            windowPlayPage?.splitModeLiveData?.value = windowSplitMode
                        }
                    }
                    // Captures the mode after any change above, loads the list and writes the same
                    // mode back, so whatever mode the page's updatePlayResource sets is replaced
                    // by the captured one.
                    oldWindowSplitMode = windowPlayPage?.splitModeLiveData?.value
                    windowPlayPage?.updatePlayResource(list)
                    windowPlayPage?.splitModeLiveData?.value = oldWindowSplitMode
                    // The flag is raised only after the page has loaded and the mode has been
                    // restored, and it is cleared on the main thread 1200 ms later.
                    updatePlayResourceIng = true
                    ThreadUtils.runOnMainThreadDelayed({
                        updatePlayResourceIng = false
                    }, 1200L)
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

    fun displayPage() {
        previewConfigRootView?.visibility = View.VISIBLE
    }

    fun hidePage() {
        previewConfigRootView?.visibility = View.GONE
    }

    /**
     * Each call schedules its own show with no cancellation, so two calls within a second produce
     * two displayPage runs.
     */
    fun displayPageDelay() {
        hidePage()
        ThreadUtils.runOnMainThreadDelayed({ displayPage() }, 1000L)
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HppPreviewConfigPanelPortraitFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * initView runs first so that previewConfigRootView exists before initData registers the
     * Flutter channel, which may call back into it; listeners are added last.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }


    /**
     * The restore path binds the view and registers the channel again but does not add listeners.
     */
    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        super.onViewRestored(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static channel only if it still points at this instance, so a newer
        // fragment's registration is not wiped out.
        if (PreviewConfigServiceImpl.channel === flutterMethodCallback) {
            PreviewConfigServiceImpl.channel = null
        }
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    override fun onPwdChanged(newPwd: String) {
        super.onPwdChanged(newPwd)
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }


}
