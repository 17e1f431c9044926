/*
 * Sets up the player stack and hands out player, downloader and intercom objects. init starts the
 * native device SDK, optionally the HiPlayer stream SDKs, and, when Oblatix is used, the routed
 * services, the open-platform config and the PlayerManager initializer, storing the application
 * and services in GlobalHolder. The create methods pick a concrete class from the runtime type of
 * the param object and return null for unknown types or, for most player kinds, empty play views.
 * The four internal flags are shared state written by setSwitch and setHardDecode. The remaining
 * methods wrap blocking OpenApi calls into PlayerSDKException, check device keys, decrypt Oblatix
 * media buffers and start MP4 conversion in the background.
 */
package hik.common.os.playersdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo

import androidx.annotation.WorkerThread

import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.cydalin.PlayerManager
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_SDKLOCAL_CFG
import com.tencent.mmkv.MMKV

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.MathUtils
import hik.common.os.ezdevicemgr.cache.DeviceExtCacheInfo
import hik.common.os.ezdevicemgr.database.DatabaseManager
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.openplatform.OpenApi
import hik.common.os.ezdevicemgr.openplatform.OpenConfig
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.restful.RestfulUtils
import hik.common.os.ezdevicemgr.openplatform.util.LocalInfo
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.hidevicestream.HiDeviceStreamSDK
import hik.common.os.hihpsstream.HiHPSStreamSDK
import hik.common.os.hiplayer.log.SDKLog
import hik.common.os.hiplayer.player.sdk.HiPlayerSDK
import hik.common.os.hismsstream.HiSMSStreamSDK
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.HPSClientDownloader
import hik.common.os.playersdk.hiplayer.HPSDeviceIntercom
import hik.common.os.playersdk.hiplayer.HPSDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.HPSDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.IPDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.IPDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.SMSDeviceIntercom
import hik.common.os.playersdk.hiplayer.SMSDevicePlaybackPlayer
import hik.common.os.playersdk.hiplayer.SMSDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.WeakSMSDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.param.HPSClientDownloaderParam
import hik.common.os.playersdk.hiplayer.param.HPSDeviceIntercomParam
import hik.common.os.playersdk.hiplayer.param.HPSDevicePlayerParam
import hik.common.os.playersdk.hiplayer.param.IPDevicePlayerParam
import hik.common.os.playersdk.hiplayer.param.SMSDeviceIntercomParam
import hik.common.os.playersdk.hiplayer.param.SMSDevicePlayerParam
import hik.common.os.playersdk.hiplayer.param.WeakSMSDevicePlayerParam
import hik.common.os.playersdk.internal.DeviceOperateProxy
import hik.common.os.playersdk.internal.OpenDeviceOperate
import hik.common.os.playersdk.internal.adapt.AdaptConfigParam
import hik.common.os.playersdk.internal.adapt.AdaptGlobalParam
import hik.common.os.playersdk.internal.adapt.AdaptRemoteParam
import hik.common.os.playersdk.internal.fec.function.FecFunction
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.CloudDownloaderParam
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixDeviceIntercomParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.param.IPDeviceDownloaderParam
import hik.common.os.playersdk.param.IPDeviceIntercomParam
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.param.PacketPlayerParam
import hik.common.os.playersdk.param.abs.DownloaderParam
import hik.common.os.playersdk.param.abs.IntercomParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.service.IEzGlobalService
import hik.common.os.playersdk.service.IEzLocalService
import hik.common.os.playersdk.service.IEzRemoteService
import hik.common.os.playersdk.service.IMemoryService
import hik.common.os.playersdk.stream.ez.cloud.CloudStorageDownloader
import hik.common.os.playersdk.stream.ez.cloud.CloudStoragePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.EzDeviceDownloader
import hik.common.os.playersdk.stream.ez.device.EzDeviceIntercom
import hik.common.os.playersdk.stream.ez.device.EzDevicePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.EzDevicePreviewPlayer
import hik.common.os.playersdk.stream.ez.device.EzIPDeviceDownloader
import hik.common.os.playersdk.stream.ez.device.EzIPDevicePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.EzIPDevicePreviewPlayer
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer
import hik.common.os.playersdk.stream.local.IPDeviceDownloader
import hik.common.os.playersdk.stream.local.IPDeviceIntercom
import hik.common.os.playersdk.stream.local.PacketPlayer
import hik.common.os.playersdk.stream.local.v2.stream.IPStreamData
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.xclocaldevice.XCLocalDeviceSDK

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.ReplaceWith

import org.json.JSONException
import io.reactivex.schedulers.Schedulers

object PlayerSDK {
    const val TAG = "PlayerSDK"
    /**
     * Process-wide switches with the defaults shown; setSwitch codes 1 to 4 map to these four
     * fields in declaration order, and setHardDecode writes only the first two.
     */
    internal var isHardDecodeFirst = true
    internal var isHardDecodeForce = false
    internal var openDeviceP2pSwitch = true
    internal var isEnableStreamLimit = true

    /**
     * Order matters here: the HCNetSDK setup always runs, the HiPlayer group only when useHiPlayer
     * is true, and the Oblatix group only when useOblatix is true, ending with initializer.init()
     * once every param has been attached.
     */
    fun init(
        application: Application,
        useOblatix: Boolean,
        useHiPlayer: Boolean,
        deviceConverters: Map<Class<Any>, ParamConverter<Any, DeviceData>>? = null,
        cameraConverters: Map<Class<Any>, ParamConverter<Any, CameraData>>? = null,
    ) {

        // Stored before anything else so GlobalHolder has the application for later calls.
        GlobalHolder.application = application
        // A read-modify-write of the local config: NET_DVR_Init must come before the get, and
        // writing back the whole struct keeps every field except byEnableAbilityParse as the SDK
        // reported it.
        val info = NET_DVR_SDKLOCAL_CFG()
        //初始化HCNetSDK
        HCNetSDK.getInstance().NET_DVR_Init()
        HCNetSDK.getInstance().NET_DVR_GetSDKLocalConfig(info)
        //设置标记位，在sdk判断能力级更新能力的时候使用
        info.byEnableAbilityParse = 1
        HCNetSDK.getInstance().NET_DVR_SetSDKLocalConfig(info)
        // FLAG_DEBUGGABLE is a bit mask, so a nonzero AND means a debuggable build; only then does
        // native logging go to the external cache directory, and the !! means a null directory
        // throws here.
        val debug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        if (debug != 0) {
            HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, application.externalCacheDir!!.path, true)
        }
        // The exception callback from IPStreamData is registered with 0 and null for the other
        // arguments, so native stream exceptions reach that shared callback.
        val lpInter = 0
        val g_pUser = null
        HCNetSDKJNAInstance.getInstance().NET_DVR_SetExceptionCallBack_V30(
            lpInter,
            g_pUser,
            IPStreamData.pPlayExceptionCallback,
            g_pUser
        )


        if (useHiPlayer) {
            HiPlayerSDK.init(application, "")
            HiDeviceStreamSDK.init()
            HiSMSStreamSDK.init()
            HiHPSStreamSDK.init()
            XCLocalDeviceSDK.init()
        }

        // IEzGlobalService is mandatory and its absence throws NoRouteFoundException;
        // IEzRemoteService is fetched first but is only required when the account is not on the
        // open platform.
        if (useOblatix) {
            GlobalHolder.hcRemoteService = ARouter.getInstance().navigation(IEzRemoteService::class.java
            ) as IEzRemoteService?
            val ezGlobal =
                ARouter.getInstance().navigation(IEzGlobalService::class.java) as IEzGlobalService? ?: throw NoRouteFoundException(
                    "No route class implement IEzGlobalService"
                )
            OpenConfig.packageName = application.packageName
            OpenConfig.appName = ezGlobal.appName()
            OpenConfig.hardwareCode = ezGlobal.hardwareCode()
            if (!ezGlobal.account().isOpenPlatform) {
                if (GlobalHolder.hcRemoteService == null) {
                    throw NoRouteFoundException("No route class implement IEzRemoteService")
                }
            }
            // MMKV, LocalInfo and RestfulUtils are set up before the local and memory services are
            // looked up and before DatabaseManager and the PlayerManager initializer, which run
            // after them.
            MMKV.initialize(application)
            LocalInfo.init(application, "")
            RestfulUtils.init(application)

            GlobalHolder.localService =
                ARouter.getInstance().navigation(IEzLocalService::class.java) as IEzLocalService?
            GlobalHolder.memoryService =
                ARouter.getInstance().navigation(IMemoryService::class.java) as IMemoryService?
            GlobalHolder.globalService = ezGlobal
            val globalParam = AdaptGlobalParam(ezGlobal)
            // The database is keyed with the hardware code taken from the same AdaptGlobalParam
            // that is later handed to the initializer.
            DatabaseManager.init(application, globalParam.hardwareCode)
            val initializer = PlayerManager.Initializer(application, true)
            initializer.configParam(AdaptConfigParam(ezGlobal))
            initializer.globalParam(globalParam)
            initializer.remoteParam(AdaptRemoteParam())
            // A non-null map replaces the current converters entirely (clear, then putAll); a null
            // argument leaves whatever GlobalHolder already held.
            deviceConverters?.let { GlobalHolder.deviceConverters.apply { clear() }.putAll(it) }
            cameraConverters?.let { GlobalHolder.cameraConverters.apply { clear() }.putAll(it) }
            initializer.init()
        }
    }

    /**
     * 创建播放器接口
     */
    fun createPreviewPlayer(param: PlayerParam, callback: PreviewListener): IPreviewPlayer? {
        // Preview accepts either play views or a Flutter texture; only when both are missing does
        // it return null, logging just when UserSubmitLog is open.
        if (param.playViews.size == 0 && param.flutterTexture == null) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-PlayerSDK", "surfaceViews is empty")
            }
            return null
        }
        return when (param) {
            is IPDevicePlayerParam -> IPDevicePreviewPlayer(param, callback)
            is IPDevicePlayerParamV2 -> hik.common.os.playersdk.stream.local.v2.IPDevicePreviewPlayer(
                param,
                callback
            )
            is OblatixIPDevicePlayerParam -> EzIPDevicePreviewPlayer(param, callback)
            is OblatixDevicePlayerParam -> {
                //是否是普通nvr、ipc
                val isNvr = param.deviceCameraData?.first?.isLocal ?: false
                // A null deviceCameraData or first element counts as not local, so it falls
                // through to EzDevicePreviewPlayer.
                if (isNvr) {
                    // Local devices are routed to the IP-device player through a new param, which
                    // carries over only deviceCameraData and playViews from the original.
                    EzIPDevicePreviewPlayer(
                        OblatixIPDevicePlayerParam(
                            param.deviceCameraData,
                            param.playViews
                        ), callback
                    )
                } else {
                    EzDevicePreviewPlayer(param, callback)
                }
            }
            is SMSDevicePlayerParam -> SMSDevicePreviewPlayer(param, callback)
            is HPSDevicePlayerParam -> HPSDevicePreviewPlayer(param, callback)
            is WeakSMSDevicePlayerParam -> WeakSMSDevicePreviewPlayer(param, callback)
            else -> null
        }
    }

    /**
     * Unlike preview, playback has no Flutter texture path, so empty playViews always gives null.
     */
    fun createDevicePlaybackPlayer(param: PlayerParam, callback: PlaybackListener): IDevicePlaybackPlayer? {
        if (param.playViews.size == 0) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-PlayerSDK", "surfaceViews is empty")
            }
            return null
        }
        // WeakSMSDevicePlayerParam has a preview player but no playback branch, so it ends in the
        // else and yields null.
        return when (param) {
            is IPDevicePlayerParam -> IPDevicePlaybackPlayer(param, callback)
            is IPDevicePlayerParamV2 -> hik.common.os.playersdk.stream.local.v2.IPDevicePlaybackPlayer(
                param,
                callback
            )
            is OblatixIPDevicePlayerParam -> EzIPDevicePlaybackPlayer(param, callback)
            is OblatixDevicePlayerParam -> {
                //是否是普通nvr、ipc
                val isNvr = param.deviceCameraData?.first?.isLocal ?: false
                // Same local-device test as in createPreviewPlayer; true switches to
                // EzIPDevicePlaybackPlayer with a param built only from deviceCameraData and
                // playViews.
                if (isNvr) {
                    EzIPDevicePlaybackPlayer(
                        OblatixIPDevicePlayerParam(
                            param.deviceCameraData,
                            param.playViews
                        ), callback
                    )
                } else {
                    EzDevicePlaybackPlayer(param, callback)
                }
            }
            is SMSDevicePlayerParam -> SMSDevicePlaybackPlayer(param, callback)
            is HPSDevicePlayerParam -> HPSDevicePlaybackPlayer(param, callback)
            else -> null
        }
    }

    /**
     * No play view check and no type dispatch, so this factory never returns null.
     */
    fun createPacketPlayer(param: PacketPlayerParam): IPacketPlayer {
        return PacketPlayer(param)
    }

    fun createDeviceDownloader(
        param: DownloaderParam,
        callback: DownloadListener
    ): IDeviceDownloader? {
        // Dispatch by param type; any DownloaderParam subtype not listed gives null.
        return when (param) {
            is OblatixIPDeviceDownloaderParam -> EzIPDeviceDownloader(param, callback)
            is OblatixDeviceDownloaderParam -> EzDeviceDownloader(param, callback)
            is IPDeviceDownloaderParam -> IPDeviceDownloader(param, callback)
            is HPSClientDownloaderParam -> HPSClientDownloader(param, callback)
            else -> null
        }
    }

    /**
     * Only CloudDownloaderParam is accepted; any other DownloaderParam returns null.
     */
    fun createCloudDownloader(param: DownloaderParam, callback: DownloadListener): ICloudDownloader? {
        return when (param) {
            is CloudDownloaderParam -> CloudStorageDownloader(param, callback)
            else -> null
        }
    }

    /**
     * The param type is fixed by the signature, so the only failure case is an empty playViews
     * list.
     */
    fun createCloudPlaybackPlayer(param: CloudStoragePlayerParam, callback: PlaybackListener): ICloudPlaybackPlayer? {
        if (param.playViews.size == 0) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-PlayerSDK", "surfaceViews is empty")
            }
            return null
        }
        return CloudStoragePlaybackPlayer(param, callback)
    }

    fun createIntercom(param: IntercomParam, callback: IntercomListener): IIntercom? {
        return when (param) {
            is OblatixDeviceIntercomParam -> {
                // A local device gets an IPDeviceIntercom whose param is rebuilt from
                // deviceCameraData alone; a null pair or null first element counts as not local.
                val isNvr = param.deviceCameraData?.first?.isLocal ?: false
                if (isNvr) {
                    IPDeviceIntercom(IPDeviceIntercomParam(param.deviceCameraData), callback)
                } else {
                    EzDeviceIntercom(param, callback)
                }
            }
            is IPDeviceIntercomParam -> IPDeviceIntercom(
                param,
                callback
            )
            is SMSDeviceIntercomParam -> SMSDeviceIntercom(param, callback)
            is HPSDeviceIntercomParam -> HPSDeviceIntercom(param, callback)
            else -> null
        }
    }

    fun createFilePlayer(param: FilePlayerParam, callback: LocalFilePlayListener): IFilePlayer? {
        // Same empty-view guard as the other players; otherwise an EzLocalFilePlayer is always
        // returned.
        if (param.playViews.size == 0) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-PlayerSDK", "surfaceViews is empty")
            }
            return null
        }
        return EzLocalFilePlayer(param, callback)
    }

    /**
     * 本方法为阻塞接口，建议在子线程调用
     */
    @WorkerThread
    fun getOblatixDeviceInfo(
        deviceSerial: String,
        accountInfo: AccountInfo,
        tryPreConnect: Boolean = false,
    ): EZDeviceInfo {
        // The delegate flag is cached before the request, so it is stored even when the request
        // fails.
        DeviceExtCacheInfo.instance.saveDelegate(deviceSerial, accountInfo.isDelegate)
        try {
            val deviceInfo = OpenApi.getDeviceInfo(
                deviceSerial,
                accountInfo.serverAddress,
                accountInfo.appKey,
                accountInfo.sessionId
            )
            // Without tryPreConnect the device info is returned as fetched and no camera refresh
            // is started.
            if (!tryPreConnect) {
                return deviceInfo
            }
            // Only the first two cameras get an async refresh; reaching index 2 returns at once.
            // With five cameras, cameras 0 and 1 are refreshed and then the method returns.
            deviceInfo.cameraInfoList?.forEachIndexed { index, it ->
                if (index < 2) {
                    OpenDeviceOperate.asyncRefreshDetailIfInvalid(
                        deviceSerial,
                        it.cameraNo,
                        accountInfo
                    )
                } else {
                    return deviceInfo
                }
            }
            return deviceInfo
        } catch (e: BaseException) {
            // API errors keep their own errorType and errorCode; JSON parse errors are all mapped
            // to the single fixed code below.
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e)
        } catch (e: JSONException) {
            throw PlayerSDKException("OSCVG000001", e.message, e)
        }
    }

    /**
     * 本方法为阻塞接口，建议在子线程调用
     */
    @WorkerThread
    fun probeOblatixDeviceInfo(
        deviceSerial: String,
        deviceType: String = "",
        accountInfo: AccountInfo,
    ): EZProbeDeviceInfo {
        try {
            return OpenApi.probeDeviceInfo(
                deviceSerial, deviceType, accountInfo.serverAddress,
                accountInfo.appKey,
                accountInfo.sessionId
            )
        } catch (e: BaseException) {
            // Unlike getOblatixDeviceInfo, the exception's data payload is passed on as well.
            throw PlayerSDKException(e.errorType, e.errorCode, e.message, e, e.data)
        } catch (e: JSONException) {
            throw PlayerSDKException("OSCVG000001", e.message, e)
        }
    }

    /**
     * 验证设备秘钥是否正确，保存后，验证视频可以直接获取密码
     * 本方法为阻塞接口，建议在子线程调用
     */
    @WorkerThread
    fun checkDeviceSecretKey(
        secretKey: String,
        device: Any,
        accountInfo: AccountInfo? = null,
        saveIfCorrect: Boolean = false,
    ): Boolean {
        // A String device is treated as a serial and fetched through DeviceOperateProxy, and any
        // exception during that becomes null; other objects go through GlobalHolder.convertDevice.
        // A null result in either branch returns false.
        val deviceData = if (device is String) {
            try {
                OpenDeviceData(DeviceOperateProxy.getDeviceDetail(device, accountInfo))
            } catch (e: Exception) {
                null
            }
        } else {
            GlobalHolder.convertDevice(device)
        } ?: return false

        // A device without encryption passes for any key, including an empty one.
        return if (deviceData.isEncrypt) {
            if (secretKey.isEmpty()) {
                return false
            }
            // The key is hashed with getTwiceMD5String and compared to encryptPwd ignoring case.
            val isCorrect = MD5Util.getTwiceMD5String(secretKey).equals(deviceData.encryptPwd, true)
            // The stream password is written only when the key matched, saving was requested and
            // the value actually differs.
            if (isCorrect && saveIfCorrect && deviceData.streamPassword != secretKey) {
                deviceData.streamPassword = secretKey
            }
            return isCorrect
        } else {
            true
        }
    }

    @Deprecated(
        "isOpenLog不再开放，统一使用日志库的开关",
        ReplaceWith("init(application, useOblatix, useHiPlayer, deviceConverters, cameraConverters)", "hik.common.os.playersdk")
    )
    /**
     * Runs the main init, then applies isOpenLog to the HiPlayer, HPS and SMS logging only when
     * useHiPlayer is true; without it isOpenLog has no effect.
     */
    fun init(
        application: Application, useOblatix: Boolean, useHiPlayer: Boolean,
        isOpenLog: Boolean = false,
        deviceConverters: Map<Class<Any>, ParamConverter<Any, DeviceData>>? = null,
        cameraConverters: Map<Class<Any>, ParamConverter<Any, CameraData>>? = null,
    ) {
        init(application, useOblatix, useHiPlayer, deviceConverters, cameraConverters)
        if (useHiPlayer) {
            HiPlayerSDK.setLogEnabled(isOpenLog)
            HiHPSStreamSDK.setLogEnabled(isOpenLog)
            HiSMSStreamSDK.setLogEnabled(isOpenLog)
            SDKLog.LOG_ENABLED = isOpenLog
        }
    }

    @Deprecated("请使用@setSwitch")
    fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean = false) {
        // The qualified this is needed because the parameters shadow the object's fields.
        this@PlayerSDK.isHardDecodeFirst = isHardDecodeFirst
        this@PlayerSDK.isHardDecodeForce = isHardDecodeForce
    }

    /**
     * ptzColors 超出PTZ_COLORS长度的部分不生效，未设置的位置保持默认颜色
     */
    fun setFecConfig(version: Int, ptzColors: IntArray? = null) {
        // Any version other than 2 selects the non-V2 mode.
        FecFunction.isV2 = version == 2
        // index tracks the position in ptzColors; entries past the end of PTZ_COLORS are skipped.
        // If PTZ_COLORS held 4 entries and 6 colors were passed, slots 0 to 3 would be replaced
        // and the last two ignored.
        var index = 0
        ptzColors?.forEach {
            if (FecFunction.PTZ_COLORS.size > index) {
                FecFunction.PTZ_COLORS[index] = it
            }
            index++
        }
    }

    /**
     * @param [enable] 是否开启
     * @param [switches] 1 硬解优先
     * 2 强制硬解
     * 3 open设备是否开启p2p通道
     * 4 设备流数量限制
     */
    fun setSwitch(enable: Boolean, @Type.SdkSwitch vararg switches: Int) {
        // Codes outside 1 to 4 are ignored, and every listed code gets the same value;
        // setSwitch(false, 1, 2) turns off both hard-decode flags.
        switches.forEach {
            when (it) {
                1 -> {
                    isHardDecodeFirst = enable
                }
                2 -> {
                    isHardDecodeForce = enable
                }
                3 -> {
                    openDeviceP2pSwitch = enable
                }
                4 -> {
                    isEnableStreamLimit = enable
                }
            }
        }
    }

    /**
     * cryptType 1 decrypts inputData as is, cryptType 2 first strips a known picture header when
     * there is one, and any other type returns null.
     */
    fun decryptOblatixData(inputData: ByteArray, verifyCode: String, cryptType: Int = 1): ByteArray? {
        val oldFormat = "hikpic"
        val newFormat = "hiklittlepic"
        var outBuffer: ByteArray? = inputData
        var result: ByteArray? = null

        when (cryptType) {
            1 -> {
            }
            2 -> {
                //需要判断是否是带文件头的图片格式
                if (inputData.size < 12) {
                    // Both header checks read 12 bytes, so shorter input returns null.
                    return null
                }
                val strHead = String(inputData, 0, 6)
                val strHeadNew = String(inputData, 0, 12)
                // For the "hikpic" header, bytes 9 to 12 give the payload length and the payload
                // starts at 13; a length of 100 selects bytes 13 to 112. For "hiklittlepic", the
                // length is in bytes 14 to 17 and the payload starts at 18. If neither header
                // matches, the whole input is used.
                if (strHead == oldFormat) {
                    val hikHeadLen = MathUtils.getLength(inputData.copyOfRange(9, 13))
                    outBuffer = inputData.copyOfRange(13, 13 + hikHeadLen)
                } else if (strHeadNew == newFormat) {
                    val hikHeadLen = MathUtils.getLength(inputData.copyOfRange(14, 18))
                    outBuffer = inputData.copyOfRange(18, 18 + hikHeadLen)
                }
            }
            else -> outBuffer = null
        }
        // The first 48 bytes are header, so a buffer of 48 bytes or fewer (or a null one) leaves
        // result null.
        if (outBuffer != null && outBuffer.size > 48) {
            try {
                val keyBuffer: ByteArray
                // For type 1, bytes 16 to 47 hold a 32-character string that must equal the
                // twice-MD5 of verifyCode; on a match the key is verifyCode's bytes cut or
                // zero-padded to 16, so "abc" gives 3 bytes followed by 13 zeros.
                if (cryptType == 1) {
                    //从头部获取秘钥
                    val key = String(outBuffer, 16, 32)

                    //验证密码是否正确
                    if (key != MD5Util.getTwiceMD5String(verifyCode)) {
                        return null
                    }
                    //转换密码为16字节的
                    keyBuffer = verifyCode.toByteArray().copyOf(16)
                } else {
                    // 十六进制字符串转换为16字节秘钥
                    val key = verifyCode.toCharArray()
                    // For type 2, each pair of characters becomes one byte as (high shl 4) + low;
                    // if cryptHexToInt returned 1 and 15 the byte would be 31. At most 16 pairs
                    // are used, and a shorter code leaves the trailing bytes zero.
                    keyBuffer = ByteArray(16)
                    for (i in 0 until key.size / 2) {
                        if (i < 16) {
                            keyBuffer[i] =
                                ((MathUtils.cryptHexToInt(key[i * 2]) shl 4) + MathUtils.cryptHexToInt(key[i * 2 + 1])).toByte()
                        }
                    }
                }
                // 前48字节为头部，其后为密文
                val inData = outBuffer.copyOfRange(48, outBuffer.size)
                val aesKey =
                    SecretKeySpec(keyBuffer, "AES")
                // AES in CBC mode with PKCS5 padding and the fixed IV below.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(
                        byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 0, 0, 0, 0, 0, 0, 0, 0)
                    )
                )
                // A wrong key or bad padding makes doFinal throw; the exception is only printed,
                // so the method returns null.
                result = cipher.doFinal(inData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


    /**
     * CheckResult is suppressed because the subscription is dropped and cannot be cancelled. The
     * method returns at once; the conversion runs on the io scheduler, and progress, success and
     * failure are reported only through the callbacks passed to Utils.transToMp4.
     */
    @SuppressLint("CheckResult")
    fun transToMP4(
        srcFilePath: String,
        destFilePath: String,
        secretKey: String? = null,
        progress: ((Int) -> Unit),
        success: () -> Unit,
        fail: (ErrorEntity, Throwable?) -> Unit,
    ) {
        Observable.create<Unit> { emitter ->
            Utils.transToMp4(srcFilePath, destFilePath, secretKey, fail, success, progress)
            // Completion is signalled only after Utils.transToMp4 returns.
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
    }
}
