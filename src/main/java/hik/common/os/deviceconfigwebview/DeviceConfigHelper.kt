/*
 * Manages device configuration web resources: it checks for updates, downloads them and preloads a
 * configuration WebView. init sets the log switch and cache folder, builds a Room database in that
 * folder and publishes its DAO, starts the download manager and WebViewPreLoader, and ignores
 * repeated calls once it has finished. Each check method stores the server parameters it was given
 * and skips device types whose entry in downloadState already records a result. It then asks
 * CommonResourceUpdateManager which modules have updates and writes the outcome per module back
 * into downloadState, mostly also through ProgressManager. Because downloadState persists for the
 * helper's lifetime, earlier results change what later calls check.
 */
package hik.common.os.deviceconfigwebview

import android.app.Application
import android.content.Context

import androidx.room.Room

import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.commonresourceupdate.ProgressManager
import hik.common.os.deviceconfigwebview.db.DCDatabase
import hik.common.os.deviceconfigwebview.db.ResponseDao
import hik.common.os.deviceconfigwebview.ktx.convertResourceType
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.DeviceWebResourceType
import hik.common.os.deviceconfigwebview.utils.L
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File

/**
 * 设备配置webview 辅助类
 *
 * 用于网络资源更新，网络预加载
 */
class DeviceConfigHelper {

    /**
     * Overwritten by setCheckUpdateParam and by every check method except the deprecated
     * checkUpdate.
     */
    var isDebug = false

    /**
     * Set only as init's last step, so if init throws partway the flag stays false and a later
     * call runs the whole setup again.
     */
    private var init = false

    /**
     * Holds whichever address was stored last, by checkUpdate, setCheckUpdateServer,
     * setCheckUpdateParam or any check method.
     */
    var address = ""

    /**
     * Stays null until setCheckUpdateParam or a check method supplies a value; the deprecated
     * checkUpdate passes PlatformType.HPC directly and never sets this field.
     */
    var platformType: PlatformType? = null

    /**
     * Last app version handed to setCheckUpdateParam or a check method.
     */
    var appVersion = ""

    //文件缓存路径
    private var webResourceFileDir = ""
    /**
     * Returns the directory passed to init, which is also the parent folder of the Room database
     * file.
     */
    fun getWebResourceFileDir() = webResourceFileDir

    /**
     * Shared progress record keyed by converted resource name or module name. Check methods read
     * it to decide what to skip, and server callbacks overwrite entries, so a Completed entry
     * stops that type from being checked again by this instance. It is a plain HashMap with no
     * locking.
     */
    var downloadState: HashMap<String, DownloadState> = hashMapOf()


    //是否是产线基线
    var baseType = true

    /**
     * Filled by init from the caller's application context.
     */
    private var application: Application? = null

    /**
     * 初始化
     *
     * @param openLog 开启日志
     * @param cacheDir 文件缓存路径
     * @param isBaseType 是否是产线基线
     */
    fun init(context: Context, cacheDir: String, openLog: Boolean, isBaseType: Boolean = true) {
        // Later calls return immediately, so a different cacheDir or log setting passed afterwards
        // has no effect.
        if (init) return
        // Switches logging for the L utility as a whole, not only for this helper.
        L.openLog = openLog
        webResourceFileDir = cacheDir
        baseType = isBaseType

        // The download manager is started before the database and preloader, which the deprecated
        // checkUpdate path relies on.
        DownloadManager.instance.initDownload(context, openLog)

        //初始化数据库相关内容
        val db = Room.databaseBuilder(
            context.applicationContext,
            DCDatabase::class.java,
            File(cacheDir, "dc_database").absolutePath,
        ).build()
        // The DAO is published through a static slot so other classes can reach the database
        // without holding this helper.
        ResponseDao.defaultInstance = db.getResponseDao()

        // The cast throws ClassCastException if the application context is not an Application
        // instance.
        application = context.applicationContext as Application
        // The preloader receives the application rather than the caller's context.
        WebViewPreLoader.init(application!!)

        // Marked done only after every setup step has succeeded.
        init = true
    }

    /**
     * 检查设备网页资源更新
     *
     * @param address 域名
     * @param supportUpdateDeviceTypes 支持更新的产品列表
     */
    @Deprecated(
        message = "replace with checkWebUpdateByCommonResource",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Legacy path that goes through DownloadManager and its listener instead of
     * CommonResourceUpdateManager, so results reach ResWebListener and not the downloadState
     * callbacks used by the newer methods.
     */
    fun checkUpdate(
        address: String,
        supportUpdateDeviceTypes: Array<DeviceType>,
        isForceUpgrade: Boolean = false,
    ) {
        // An empty list is logged and dropped before address is stored, so the previous address
        // remains.
        if (supportUpdateDeviceTypes.isEmpty()) {
            UserSubmitLog.d("调用checkUpdate", "supportUpdateDeviceTypes为空")
            return
        }
        this.address = address
        val deviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        UserSubmitLog.d("调用checkUpdate", "address==$address--deviceTypes==$deviceTypes")
        // Platform and version are fixed here and do not come from the platformType or appVersion
        // fields.
        val downloadOption = DownloadOption(
            address, PlatformType.HPC, "1.5.7",
            DownloadType.WebType(deviceTypes), isForceUpgrade,
        )
        // The listener is created and registered on the first call only; later calls reuse it, so
        // each event is delivered once, not once per call.
        if (resWebListener == null) {
            resWebListener = ResWebListener()
            DownloadManager.instance.addListener(resWebListener as ResWebListener)
        }
        DownloadManager.instance.checkUpdate(downloadOption)
    }

    /**
     * Null until the first checkUpdate call creates it.
     */
    private var resWebListener: ResWebListener? = null

    @Deprecated(
        message = "replace with De",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Downloads every given type without checking for updates or consulting downloadState, and
     * each reported state overwrites that module's entry. No ProgressManager notification is sent.
     */
    fun downloadWeb(deviceTypes: List<DeviceType>) {
        CommonResourceUpdateManager.downloadModuleList(
            deviceTypes.map { it.convertResourceType() },
            CommonResourceType.DeviceWebConfig,
        ) { moduleName, downloadState ->
            this.downloadState[moduleName] = downloadState
        }
    }

    /**
     * 设置检查更新参数
     * @param address 域名
     */
    fun setCheckUpdateServer(address: String) {
        // Changes only the address; platform, version and debug flag keep their earlier values.
        this.address = address
    }

    /**
     * Stores parameters only; no check or download starts.
     */
    fun setCheckUpdateParam(
        address: String,
        platformType: PlatformType,
        appVersion: String,
        isDebug: Boolean,
    ) {
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
    }

    /**
     * Main check: types already Completed are skipped, and the server result marks types
     * Completed, starts downloads, or marks them WaitingDownload, depending on isNeedDownload.
     * Every state is also passed to the optional listener.
     */
    fun checkWebResourceUpdate(
        context: Context,
        address: String,
        supportUpdateDeviceTypes: List<DeviceWebResourceType>,
        platformType: PlatformType,
        appVersion: String,
        isNeedDownload: Boolean,
        isDebug: Boolean,
        listener: ((String, DownloadState) -> Unit)? = null,
    ) {
        // Parameters are stored before filtering, so they change even when nothing is checked.
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
        val allDeviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        // Example: for requested types [A, B] where A is Completed and B is Failed, only B is
        // sent, so a failed type is retried on the next call.
        val deviceTypes = allDeviceTypes.filter {
            downloadState[it] !is DownloadState.Completed
        }
        // When every type is already Completed, no request is made and the listener is never
        // called.
        if (deviceTypes.isEmpty()) return
        CommonResourceUpdateManager.checkUpdate(
            context,
            address,
            appVersion,
            platformType,
            deviceTypes,
            isDebug,
            CommonResourceType.DeviceWebConfig,
            { moduleChecks: List<ModuleCheck> -> // onSuccess
                val updateModules = moduleChecks.map { it.moduleName }
                // An empty result means no module needs an update, so every checked type is marked
                // Completed. When the list is not empty, checked types missing from it get no new
                // state in either of the branches below.
                if (updateModules.isEmpty()) {
                    // 无需更新的资源直接视为已完成
                    deviceTypes.forEach {
                        val completed = DownloadState.Completed(true)
                        downloadState[it] = completed
                        // Broadcasting through ProgressManager lets observers outside this class
                        // see the state as well.
                        ProgressManager.getInstance().notifyUpdate(it, completed)
                        listener?.invoke(it, completed)
                    }
                } else if (isNeedDownload) {
                    // Only modules the server reported are downloaded; their states go to
                    // downloadState and the listener but are not sent through ProgressManager
                    // here.
                    CommonResourceUpdateManager.downloadModuleList(
                        updateModules,
                        CommonResourceType.DeviceWebConfig,
                    ) { moduleName, state ->
                        downloadState[moduleName] = state
                        listener?.invoke(moduleName, state)
                    }
                } else {
                    // Without downloading, reported modules are parked as WaitingDownload, which
                    // the WithoutDownload variants then skip on later checks.
                    updateModules.forEach {
                        val waiting = DownloadState.WaitingDownload
                        downloadState[it] = waiting
                        ProgressManager.getInstance().notifyUpdate(it, waiting)
                        listener?.invoke(it, waiting)
                    }
                }
            },
            { exception: DownloadException -> // onFailure
                deviceTypes.forEach {
                    // One failure marks every checked type Failed with the same exception, leaving
                    // them all eligible for the next check.
                    val failed = DownloadState.Failed(exception)
                    downloadState[it] = failed
                    ProgressManager.getInstance().notifyUpdate(it, failed)
                    listener?.invoke(it, failed)
                }
            },
        )
    }

    /**
     * Check-only variant: it also skips WaitingDownload entries and never downloads. Unlike
     * checkWebResourceUpdate, every checked type receives a state, and no listener is involved.
     */
    fun checkWebResourceUpdateWithoutDownload(
        context: Context,
        address: String,
        supportUpdateDeviceTypes: List<DeviceWebResourceType>,
        platformType: PlatformType,
        appVersion: String,
        isDebug: Boolean,
    ) {
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
        val allDeviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        val deviceTypes = allDeviceTypes.filter {
            val dState = downloadState[it]
            dState !is DownloadState.Completed && dState !is DownloadState.WaitingDownload
        }
        if (deviceTypes.isEmpty()) return
        CommonResourceUpdateManager.checkUpdate(
            context,
            address,
            appVersion,
            platformType,
            deviceTypes,
            isDebug,
            CommonResourceType.DeviceWebConfig,
            { moduleChecks: List<ModuleCheck> ->
                val updateModules = moduleChecks.map { it.moduleName }
                // Example: checking [A, B] with a server reply of [B] marks A Completed and B
                // WaitingDownload.
                deviceTypes.forEach {
                    if (updateModules.contains(it)) {
                        val waiting = DownloadState.WaitingDownload
                        downloadState[it] = waiting
                        ProgressManager.getInstance().notifyUpdate(it, waiting)
                    } else {
                        val completed = DownloadState.Completed(true)
                        downloadState[it] = completed
                        ProgressManager.getInstance().notifyUpdate(it, completed)
                    }
                }
            },
            { exception: DownloadException ->
                deviceTypes.forEach {
                    val failed = DownloadState.Failed(exception)
                    downloadState[it] = failed
                    ProgressManager.getInstance().notifyUpdate(it, failed)
                }
            },
        )
    }

    /**
     * Same flow as checkWebResourceUpdateWithoutDownload but takes DeviceType values, converted
     * with their own convertResourceType.
     */
    fun checkWebUpdateWithoutDownload(
        context: Context,
        address: String,
        supportUpdateDeviceTypes: List<DeviceType>,
        platformType: PlatformType,
        appVersion: String,
        isDebug: Boolean,
    ) {
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
        val allDeviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        val deviceTypes = allDeviceTypes.filter {
            val dState = downloadState[it]
            dState !is DownloadState.Completed && dState !is DownloadState.WaitingDownload
        }
        if (deviceTypes.isEmpty()) return
        CommonResourceUpdateManager.checkUpdate(
            context,
            address,
            appVersion,
            platformType,
            deviceTypes,
            isDebug,
            CommonResourceType.DeviceWebConfig,
            { moduleChecks: List<ModuleCheck> ->
                val updateModules = moduleChecks.map { it.moduleName }
                deviceTypes.forEach {
                    if (updateModules.contains(it)) {
                        val waiting = DownloadState.WaitingDownload
                        downloadState[it] = waiting
                        ProgressManager.getInstance().notifyUpdate(it, waiting)
                    } else {
                        val completed = DownloadState.Completed(true)
                        downloadState[it] = completed
                        ProgressManager.getInstance().notifyUpdate(it, completed)
                    }
                }
            },
            { exception: DownloadException ->
                deviceTypes.forEach {
                    val failed = DownloadState.Failed(exception)
                    downloadState[it] = failed
                    ProgressManager.getInstance().notifyUpdate(it, failed)
                }
            },
        )
    }

    /**
     * Skips only Completed types, so WaitingDownload entries are checked again, and it downloads
     * any reported module right away without a listener.
     */
    fun checkWebResourceUpdateByCommonResource(
        context: Context,
        address: String,
        supportUpdateDeviceTypes: List<DeviceWebResourceType>,
        platformType: PlatformType,
        appVersion: String,
        isDebug: Boolean,
    ) {
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
        val allDeviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        val deviceTypes = allDeviceTypes.filter {
            val dState = downloadState[it]
            dState !is DownloadState.Completed
        }
        if (deviceTypes.isEmpty()) return
        CommonResourceUpdateManager.checkUpdate(
            context,
            address,
            appVersion,
            platformType,
            deviceTypes,
            isDebug,
            CommonResourceType.DeviceWebConfig,
            { moduleChecks: List<ModuleCheck> ->
                val updateModules = moduleChecks.map { it.moduleName }
                // No reported modules means every checked type is recorded and broadcast as
                // Completed.
                if (updateModules.isEmpty()) {
                    deviceTypes.forEach {
                        val completed = DownloadState.Completed(true)
                        downloadState[it] = completed
                        ProgressManager.getInstance().notifyUpdate(it, completed)
                    }
                } else {
                    // Download progress is written only into downloadState; nothing is sent
                    // through ProgressManager.
                    CommonResourceUpdateManager.downloadModuleList(
                        updateModules,
                        CommonResourceType.DeviceWebConfig,
                    ) { moduleName, state ->
                        downloadState[moduleName] = state
                    }
                }
            },
            { exception: DownloadException ->
                deviceTypes.forEach {
                    val failed = DownloadState.Failed(exception)
                    downloadState[it] = failed
                    ProgressManager.getInstance().notifyUpdate(it, failed)
                }
            },
        )
    }

    /**
     * Downloads the given types unconditionally, with no update check and no downloadState
     * filtering; each callback replaces that module's entry.
     */
    fun downloadWebResource(deviceTypes: MutableList<DeviceWebResourceType>) {
        CommonResourceUpdateManager.downloadModuleList(
            deviceTypes.map { it.convertResourceType() },
            CommonResourceType.DeviceWebConfig,
        ) { moduleName, downloadState ->
            this.downloadState[moduleName] = downloadState
        }
    }

    /**
     * DeviceType counterpart of checkWebResourceUpdateByCommonResource with the same skip,
     * download and failure rules.
     */
    fun checkWebUpdateByCommonResource(
        context: Context,
        address: String,
        supportUpdateDeviceTypes: List<DeviceType>,
        platformType: PlatformType,
        appVersion: String,
        isDebug: Boolean,
    ) {
        this.address = address
        this.platformType = platformType
        this.appVersion = appVersion
        this.isDebug = isDebug
        val allDeviceTypes = supportUpdateDeviceTypes.map { it.convertResourceType() }
        val deviceTypes = allDeviceTypes.filter {
            val dState = downloadState[it]
            dState !is DownloadState.Completed
        }
        if (deviceTypes.isEmpty()) return
        CommonResourceUpdateManager.checkUpdate(
            context,
            address,
            appVersion,
            platformType,
            deviceTypes,
            isDebug,
            CommonResourceType.DeviceWebConfig,
            { moduleChecks: List<ModuleCheck> ->
                val updateModules = moduleChecks.map { it.moduleName }
                if (updateModules.isEmpty()) {
                    deviceTypes.forEach {
                        val completed = DownloadState.Completed(true)
                        downloadState[it] = completed
                        ProgressManager.getInstance().notifyUpdate(it, completed)
                    }
                } else {
                    CommonResourceUpdateManager.downloadModuleList(
                        updateModules,
                        CommonResourceType.DeviceWebConfig,
                    ) { moduleName, state ->
                        downloadState[moduleName] = state
                    }
                }
            },
            { exception: DownloadException ->
                deviceTypes.forEach {
                    val failed = DownloadState.Failed(exception)
                    downloadState[it] = failed
                    ProgressManager.getInstance().notifyUpdate(it, failed)
                }
            },
        )
    }

    /**
     * Only calls DownloadManager.cancelAll; downloadState keeps its entries, so Completed types
     * are still skipped afterwards.
     */
    fun cleanUp() {
        DownloadManager.instance.cancelAll()
    }

    /**
     * 预加载web webview实例
     */
    fun preloadWeb(
        deviceWebResourceType: DeviceWebResourceType,
        uri: String,
        isConsoleLogOpen: Boolean,
        deviceInfo: DeviceInfo,
    ) {
        // Hands the request to the shared WebViewPreLoader, whose instance the other preload
        // methods query and destroy.
        WebViewPreLoader.preload(
            deviceWebResourceType,
            uri,
            isConsoleLogOpen,
            deviceInfo,
        )
    }

    /**
     * web预加载实例是否可用
     */
    fun hasPreloadedWebView() = WebViewPreLoader.isReady

    /**
     * 销毁web预加载实例
     */
    fun destroyPreloadedWebView() {
        // Releases the instance reported by hasPreloadedWebView.
        WebViewPreLoader.destroy()
    }

    /**
     * Resource names for device web pages, plus the shared helper instance.
     */
    companion object {

        private const val TAG = "DeviceConfigHelper"

        /**
         * 安十防雷达
         */
        const val FALL_RADAR = "FallRadar"

        /**
         * AX PRO
         */
        const val AXHYBRIDPRO = "AXHybridPRO"

        /**
         * AX PRO Otap
         */
        const val AXHYBRIDPRO_OTAP = "AXHybridPROOtap"

        /**
         * 接入控制器
         */
        const val AC = "AC"

        /**
         * 门口机
         */
        const val DOORCONTROL = "DoorControl"

        /**
         * 电控锁
         */
        const val ACCESSCONTROL = "AccessControl"

        /**
         * AX Bridge
         */
        const val BRIDGE = "Bridge"

        /**
         * Router
         */
        const val ROUTER = "Router"

        /**
         * Switch
         */
        const val SWITCH = "Switch"

        /**
         * IPC
         */
        const val IPC = "IPC"

        /**
         * NVR
         */
        const val NVR = "NVR"

        /**
         * FullSwitch
         */
        const val FULL_SWITCH = "FullSwitch"

        /**
         * 智能照明接入控制器
         */
        const val LIGHT_ACCESS_CONTROLLER = "LightAccessController"

        /**
         * 公模 AX ECO
         */
        const val AX_ECO = "AXECO"

        /**
         * 公模 VoiceSpeaker
         */
        const val VOICE_SPEAKER = "VoiceSpeaker"

        /**
         * JvmStatic exposes a static getter to Java callers. The lazy delegate builds a single
         * shared helper on first access, with synchronized initialization by default. The
         * constructor is still public, and each separately built helper keeps its own
         * downloadState.
         */
        @JvmStatic
        val instance: DeviceConfigHelper by lazy {
            DeviceConfigHelper()
        }
    }
}
