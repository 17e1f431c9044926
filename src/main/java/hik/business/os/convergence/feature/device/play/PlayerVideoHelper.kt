/*
 * Opens live preview and playback for a site device and keeps the open account that the player SDK
 * calls need. startPreviewForResult and startPlaybackForResult call getData. getData picks a
 * device presenter by access path, asks it for camera info and wraps each camera as a play
 * resource, then hands the list to previewDataReady or playbackDataReady, which cache the
 * resources and configure and start an OSVPVideoPlayer. FetchChannels is a shared singleton:
 * getData initialises it with the device, and the SADP branch of createDevicePreviewPresenter
 * stores the resolved LAN model on it. openAccountInfo is shared cached state: getOpenAccount
 * rewrites it on each successful lookup, clearCache empties it, and getOpenAccountInfo refills it
 * lazily.
 */
package hik.business.os.convergence.feature.device.play

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.constant.SiteDelegateState
import app.guide.GuideStateHolder
import ezpm.util3.MiscUtils
import ezpm.util7.PathUtils
import ezpm.device4.DeviceRegistry
import app.device.server.DeviceServer

import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.device.play.model.OSVPEventRecordImpl
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.DDNSDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.OblatixDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.IPDomainDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.LocalDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.me.guide.DemoPreviewActivity
import hik.business.os.convergence.feature.me.guide.FakePreviewActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.common.os.playersdk.PlayerEventTrigger
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.videoplayer.OSVPVideoPlayer
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

object PlayerVideoHelper {
    /**
     * Last account built by getOpenAccount, either for whichever serial was asked for last or from
     * the global info. It is null until the first successful lookup and again after clearCache.
     */
    internal var openAccountInfo: OpenAccountInfo? = null
    const val player_video_custom_err_key = "LiveView"

    /**
     * Works asynchronously through the presenter's getDeviceInfo callback. The camera list is
     * turned into play resources and passed to callback first, and only a non-empty list then
     * updates DeviceServer with this device. isSiteDelegated is true only for a local device
     * (siteMode 0) whose site is found and has delegateState 2; for example, siteMode 1 gives
     * false whatever the site state.
     */
    private fun getData(
        context: FragmentActivity,
        isPreviewSdk: Boolean,
        siteDeviceModel: SiteDeviceModel,
        sadpDeviceModel: SADPDeviceModel?,
        loginName: String? = null,
        password: String? = null,
        callback: (logicResource: List<IOSVPPlayResource>) -> Unit
    ) {
        val resolvedSadpModel = resolveSadpForPreview(sadpDeviceModel)
        // FetchChannels is initialised with this device before the presenter is built, because
        // createDevicePreviewPresenter asks the same singleton whether to use SADP play.
        FetchChannels.getInstance().init(siteDeviceModel)
        val devicePreviewPresenter = createDevicePreviewPresenter(
            context, isPreviewSdk, siteDeviceModel, resolvedSadpModel, loginName, password
        ) //isPreviewSdk ? 预览sdk true : 回放sdk false
        devicePreviewPresenter.getDeviceInfo {
            val logicResourceList = processData(it, devicePreviewPresenter)
            callback(logicResourceList)

            // An empty camera list still reaches callback, so the player side runs, but
            // DeviceServer is left untouched.
            if (it.isNotEmpty()) {
                val siteDataById =
                    RepositoryManager.getInstance().getSiteDataById(siteDeviceModel.siteId)
                val isLocalDevice = siteDeviceModel.siteMode == 0
                val isSiteDelegated = if (isLocalDevice && siteDataById != null) {
                    siteDataById.delegateState == 2
                } else {
                    false
                }
                DeviceServer.getInstance()
                    .updateDeviceList(arrayListOf(siteDeviceModel), isSiteDelegated)
            }
        }
    }

    /**
     * Reports the device's online channels to the player SDK, counting a channel as online when
     * its status is 2. For channels (1, status 2), (2, status 1) and (3, status 2), the pair sent
     * is (serial, [1, 3]). Nothing is sent when no channel is online or when no open account can
     * be built for the serial.
     */
    fun updateOnlineChannels(deviceSerial: String, channels: List<ChannelBean>) {
        val deviceChannelArray: ArrayList<Pair<String, List<Int>>> = arrayListOf()
        val onlineChannelList = arrayListOf<Int>()
        channels.forEach {
            if (it.status == 2) {
                onlineChannelList.add(it.channelNo)
            }
        }
        if (onlineChannelList.isNotEmpty()) {
            val openAccountInfo = getOpenAccount(deviceSerial)?: return
            deviceChannelArray.add(Pair(deviceSerial, onlineChannelList))
            PlayerEventTrigger.onOpenDevicesInsertOrUpdate(deviceChannelArray, openAccountInfo)

        }
    }

    /**
     * Keeps only OSCVGCameraPlayResource entries, in input order. The log records the size of the
     * input list, not of the result.
     */
    private fun getMaxPlayResourcesList(resource: List<IOSVPPlayResource>): List<IOSVPPlayResource> {
        val chooseResource = mutableListOf<IOSVPPlayResource>()
        resource.forEach {
            if (it is OSCVGCameraPlayResource) {
                chooseResource.add(it)
            }
        }

        PathUtils.logFormatted(resource.size, "getMaxPlayResourcesList ", "logicResource")
        return chooseResource
    }

    /**
     * Oblatix playback needs all three: the permission for the mode, a proxyType or accessType from
     * needPermission, and a device that is not on the LAN.
     */
    private fun isOblatixPlay(
        isPreviewSdk: Boolean,
        siteDeviceModel: SiteDeviceModel
    ): Boolean {
        return if (isPreviewSdk) {
            siteDeviceModel.hasPreviewPermission() && siteDeviceModel.needPermission() && !siteDeviceModel.isLanDevice
        } else {
            siteDeviceModel.hasPlaybackPermission() && siteDeviceModel.needPermission() && !siteDeviceModel.isLanDevice
        }
    }

    /**
     * True for proxyType 1 or accessType 0, and either alone is enough; for example, proxyType 3
     * with accessType 0 still passes.
     */
    private fun SiteDeviceModel.needPermission(): Boolean {
        return proxyType == 1 || accessType == 0
    }

    /**
     * Looks the LAN model up again in SadpServer, trying uniformDevID, then macAddress, then
     * realSerialNo, then serialNo, and skipping null or blank keys; the first hit is returned. If
     * no key finds a device, the passed model is returned as is, and null input gives null.
     */
    private fun resolveSadpForPreview(modelFromLan: SADPDeviceModel?): SADPDeviceModel? {
        if (modelFromLan == null) return null
        val keys = listOf(
            modelFromLan.uniformDevID,
            modelFromLan.macAddress,
            modelFromLan.realSerialNo,
            modelFromLan.serialNo
        )

        for (key in keys) {
            if (key.isNullOrBlank()) continue
            val SADPDeviceModel = SadpServer.getInstance().findDevice(key)
            if (SADPDeviceModel != null) {
                return SADPDeviceModel
            }
        }
        return modelFromLan
    }

    /**
     * True only when the flag is explicitly true; a null model, null channel info or a false flag
     * all give false.
     */
    private fun isFromOnSitePage(siteDeviceModel: SiteDeviceModel?): Boolean {
        return siteDeviceModel?.onSiteChannelsInfo?.isSadpDeviceListPage == true
    }

    /**
     * Every presenter gets the activity wrapped in a WeakRefActivity, and userName and password
     * reach only LocalDevicePreviewPresenter.
     */
    fun createDevicePreviewPresenter(
        activity: FragmentActivity,
        isPreview: Boolean,
        siteDeviceModel: SiteDeviceModel,
        sadpDeviceModel: SADPDeviceModel?,
        userName: String? = null,
        password: String? = null
    ): BaseDevicePreviewPresenter {
        val resolvedSadpModel = resolveSadpForPreview(sadpDeviceModel)
        // Checks run in order of precedence: Oblatix, then SADP, then accessType 2 (IP domain), then
        // accessType 1 (DDNS), and anything else gets the base presenter.
        return when {
            isOblatixPlay(isPreview, siteDeviceModel) -> OblatixDevicePreviewPresenter(
                WeakRefActivity(activity),
                isPreview,
                siteDeviceModel
            )
            else
            -> {
                // Only read here; the list itself is not used for the choice below
                val poeSwitchModels = DeviceTypeUtils.POE_SWITCH_MODELS
                val fetchChannels = FetchChannels.getInstance()
                when {
                    fetchChannels.isSADPPlay(isPreview, siteDeviceModel) -> {
                        // The resolved model is put on the shared FetchChannels singleton, which
                        // getData has initialised with the same device, before
                        // LocalDevicePreviewPresenter is constructed.
                        fetchChannels.sadpDeviceModel = resolvedSadpModel
                        LocalDevicePreviewPresenter(
                            WeakRefActivity(activity),
                            isPreview,
                            siteDeviceModel,
                            userName,
                            password
                        )
                    }
                    siteDeviceModel.accessType == 2 -> {
                        IPDomainDevicePreviewPresenter(
                            WeakRefActivity(activity),
                            isPreview,
                            siteDeviceModel
                        )

                    }
                    siteDeviceModel.accessType == 1 -> {
                        DDNSDevicePreviewPresenter(
                            WeakRefActivity(activity),
                            isPreview,
                            siteDeviceModel
                        )
                    }
                    else -> {
                        BaseDevicePreviewPresenter(
                            WeakRefActivity(activity),
                            isPreview,
                            siteDeviceModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Closes the guide display, then takes one of two paths. Devices found in DeviceRegistry skip
     * getData entirely: the SADP model and its serial are stored on FetchChannels and
     * FakePreviewActivity, FakePreviewActivity is launched, and callback is not invoked. All other
     * devices go through getData in preview mode and then previewDataReady.
     */
    fun startPreviewForResult(
        activity: FragmentActivity,
        siteDeviceModel: SiteDeviceModel,
        sadpDeviceModel: SADPDeviceModel? = null,
        userName: String? = null,
        password: String? = null,
        callback: (() -> Unit)? = null
    ) {
        ToolsConfig.closeGuideShow()
        if (DeviceRegistry.containsDevice(siteDeviceModel)) {
            FetchChannels.getInstance().sadpDeviceModel = sadpDeviceModel
            FakePreviewActivity.deviceSerial = sadpDeviceModel?.serialNo.toString()
            activity.startActivity(Intent(activity, FakePreviewActivity::class.java))
        } else {
            getData(activity, true, siteDeviceModel, sadpDeviceModel, userName, password) { dataList ->
                previewDataReady(callback, siteDeviceModel, activity, dataList)
            }
        }
    }

    /**
     * Unlike preview, there is no DeviceRegistry check. Every device goes through getData with
     * isPreviewSdk false, and callback runs once the camera list arrives.
     */
    fun startPlaybackForResult(
        activity: FragmentActivity,
        siteDeviceModel: SiteDeviceModel,
        sadpDeviceModel: SADPDeviceModel? = null,
        userName: String? = null,
        password: String? = null,
        callback: (() -> Unit)? = null
    ) {
        ToolsConfig.closeGuideShow()
        getData(
            activity,
            false,
            siteDeviceModel,
            sadpDeviceModel,
            userName,
            password
        ) { dataList ->
            playbackDataReady(callback, activity, siteDeviceModel, dataList)
        }
    }

    /**
     * Runs the callback first, then caches every resource in ResourceCacheManager, non-camera ones
     * included. The player receives only the camera resources from getMaxPlayResourcesList.
     * Playback uses play mode 4096 and always starts with one window.
     */
    private fun playbackDataReady(
        onDataReady: (() -> Unit)?,
        context: FragmentActivity,
        siteDeviceModel: SiteDeviceModel,
        logicResource: List<IOSVPPlayResource>
    ) {
        onDataReady?.invoke()
        ResourceCacheManager.addAllLogicalResource(logicResource)
        val tempPlayer = OSVPVideoPlayer()
            .with(context)
            .playMode(4096)
            .clientType("HPP")
            .setPlayResources(getMaxPlayResourcesList(logicResource))
            .setInitWindowNum(1)
            .setAdapterFactory(HPPAdapterFactory())
            .setEventStatisticDelegate(OSVPEventRecordImpl())
            .setCustomComps(HPPPlayUtils.getCustomComp(isFromOnSitePage(siteDeviceModel)))
        val currentClickChannelId = siteDeviceModel.onSiteChannelsInfo?.currentClickChannelId
        if (currentClickChannelId?.isNotEmpty() == true) {
            // parseInt throws NumberFormatException for a non-numeric id. The index is searched in
            // the full logicResource list and is -1 when no channel matches; for example, channels
            // 1, 4 and 6 with id "4" give index 1.
            val channelId = Integer.parseInt(currentClickChannelId)
            val indexInList = logicResource.indexOfFirst { it.channelNo == channelId }
            tempPlayer.setInitWindowNum(1)
            tempPlayer.setInitPlayIndex(indexInList)
        }
        tempPlayer.start()
    }

    /**
     * Same setup as playbackDataReady, but with play mode 256 and no fixed window count unless a
     * channel was clicked.
     */
    private fun previewDataReady(
        onDataReady: (() -> Unit)?,
        siteDeviceModel: SiteDeviceModel,
        context: FragmentActivity,
        logicResource: List<IOSVPPlayResource>
    ) {
        onDataReady?.invoke()
        ResourceCacheManager.addAllLogicalResource(logicResource)
        val isFromOnSitePage = isFromOnSitePage(siteDeviceModel)
        val tempPlayer = OSVPVideoPlayer()
            .with(context)
            .playMode(256)
            .clientType("HPP")
            .setPlayResources(getMaxPlayResourcesList(logicResource))
            .setAdapterFactory(HPPAdapterFactory())
            .setEventStatisticDelegate(OSVPEventRecordImpl())
            .setCustomComps(HPPPlayUtils.getCustomComp(isFromOnSitePage))
        // While a guide step is pending, DemoPreviewActivity opens instead and the configured
        // player is never started.
        if (GuideStateHolder.hasStep()) {
            context.startActivity(Intent(context, DemoPreviewActivity::class.java))
        } else {
            val currentClickChannelId = siteDeviceModel.onSiteChannelsInfo?.currentClickChannelId
            if (currentClickChannelId?.isNotEmpty() == true) {
                // Same parsing and lookup as in playback: a non-numeric id throws, and an
                // unmatched channel gives index -1.
                val channelId = Integer.parseInt(currentClickChannelId)
                val indexInList = logicResource.indexOfFirst { it.channelNo == channelId }
                tempPlayer.setInitWindowNum(1)
                tempPlayer.setInitPlayIndex(indexInList)
            }
            tempPlayer.start()
        }
    }


    /**
     * Notifies the SDK of logout before dropping the cached open account.
     */
    fun logout() {
        PlayerEventTrigger.onLogout()
        clearCache()
    }


    /**
     * PlayerSDK is initialised before OSVPVideoPlayer, which receives the global callback
     * implementation.
     */
    fun initPlayerSDK(context: Application) {
        PlayerSDK.init(context, true, false, false)
        OSVPVideoPlayer.init(context, HPPOSVPGlobalCallbackImpl())
    }

    fun isPlayerVideoActivity(activity: Activity): Boolean {
        // canonicalName is null for local and anonymous classes, so those never count as a player
        // activity.
        return activity.javaClass.canonicalName?.startsWith("hik.common.os.videoplayer") ?: false
    }


    fun clearCache() {
        openAccountInfo = null
    }


    /**
     * The cached account is dropped before the SDK hears of the login, so the next
     * getOpenAccountInfo builds it again.
     */
    fun onLoginSuccess(userChanged: Boolean) {
        clearCache()
        PlayerEventTrigger.onLoginSuccess(userChanged)
    }

    /**
     * Fills the cache lazily from the global Oblatix info, since getOpenAccount is called with no
     * serial. A null result leaves the field null, so the lookup is tried again on the next call.
     * A value already cached by a per-serial lookup is returned as is.
     */
    fun getOpenAccountInfo(): OpenAccountInfo? {
        if (openAccountInfo == null) {
            openAccountInfo = getOpenAccount()
        }
        return openAccountInfo
    }

    /**
     * Uses the token from getOblatixInfoBySiteId (needDeleteToken). Throws APIException "-1" when no
     * account can be built for the serial.
     */
    fun probeOblatixDeviceInfo(serial: String): EZProbeDeviceInfo {
        return getOpenAccount(serial, needDeleteToken = true)?.let {
            PlayerSDK.probeOblatixDeviceInfo(serial, "", it)
        } ?: throw APIException("-1", "")
    }

    // 处理原始数据
    fun processData(
        originDataList: List<CameraSimpleInfo>,
        presenter: BaseDevicePreviewPresenter
    ): List<IOSVPPlayResource> {
        // Makes one resource per camera, in the same order, all sharing the same presenter; an
        // empty list gives an empty list.
        return originDataList.map { OSCVGCameraPlayResource(it, presenter) }
    }

    fun getOblatixDeviceInfo(
        deviceSerial: String,
        tryPreConnect: Boolean
    ): DeviceInfoFromOblatix {
        // Without an open account the SDK is not called and the result wraps null.
        val openAccount = getOpenAccount(deviceSerial)
        return DeviceInfoFromOblatix(
            if (openAccount != null) {
                PlayerSDK.getOblatixDeviceInfo(deviceSerial, openAccount, tryPreConnect)
            } else null
        )
    }

    fun getOblatixDeviceInfo(deviceSerial: String): DeviceInfoFromOblatix {
        RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        // Delegates with tryPreConnect set to false.
        return getOblatixDeviceInfo(
            deviceSerial,
            false
        )

    }

    /**
     * Looks up the device's site by serial to read its delegation state and Oblatix info.
     * needDeleteToken picks which Oblatix info source is used. With no serial, no matching device,
     * or no info for the site, the global Oblatix info is used instead.
     */
    fun getOpenAccount(
        deviceSerial: String? = null,
        needDeleteToken: Boolean = false
    ): OpenAccountInfo? {
        // Stays false unless both the device and its site are found. A found device whose site
        // data is missing still gets its Oblatix info, with hasDelegated false.
        var hasDelegated: Boolean = false
        val siteInfo = if (!TextUtils.isEmpty(deviceSerial)) {
            val siteDeviceInfo =
                RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial!!)
            siteDeviceInfo?.let { device ->
                RepositoryManager.getInstance().getSiteDataById(device.siteId)?.let {
                    hasDelegated = SiteDelegateState.isDelegated(it.delegateState)
                }
                if (needDeleteToken) {
                    RepositoryManager.getInstance().getOblatixInfoBySiteId(device.siteId)
                } else {
                    RepositoryManager.getInstance().getOblatixInfoForVideoPlayer(device.siteId)
                }

            }
        } else null
        val sb = StringBuilder().apply {
            append("oblatixInfoBean为空,从缓存中拿")
        }
        // The also block binds only to the fallback getOblatixInfo(false) call, so the log line is
        // written just when the per-device lookup gave nothing.
        val oblatixInfoBean = siteInfo ?: RepositoryManager.getInstance().getOblatixInfo(false)
            .also {
                // The access token is masked so that it never reaches the log
                sb.append(if (it?.getDecodeAccessToken() != null) "***" else null)
                    .append(" ")
                    .append(it?.getDecodeAppKey())
                    .append(" ")
                MiscUtils.appendAndLog(sb, it?.areaDomain, "jdoe")
            }

        // If no Oblatix info is found, the field is left unchanged and the previously cached account
        // is returned.
        oblatixInfoBean?.let {
            // Overwrites the shared cache each time info is found, so a per-serial lookup replaces
            // what getOpenAccountInfo later returns.
            openAccountInfo = OpenAccountInfo(
                it.getDecodeAccessToken(),
                it.getDecodeAppKey(),
                it.areaDomain,
                hasDelegated
            )
        }
        return openAccountInfo
    }
}
