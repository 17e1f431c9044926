/*
 * Adapts one camera channel, a CameraSimpleInfo paired with its BaseDevicePreviewPresenter, to the
 * player's IOSVPPlayResource contract, answering the player's questions about abilities,
 * permissions, stream types, file paths and the playback window. Most answers branch on
 * presenter.isOblatixPlay() and presenter.isSADPDevice(), and device shape is read from the shared
 * FetchChannels singleton and the site device model. Stream quality moves both ways:
 * fetchStreamType reads a per-device level cached in AccountPrefs or falls back to a
 * presenter-derived default, saveProperty writes that cache, and setPlayQuality records the level
 * actually played so currVideoLevel can report it. Captures and finished recordings are copied to
 * the gallery, behind a storage permission request below API 33.
 */
package hik.business.os.convergence.feature.device.play.model

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import app.device.account.DeviceAccountManager
import ezpm.devices.DeviceModelRegistry
import ezpm.exec.ExecutorPools
import app.log.Logger2
import app.display.PermissionKind as PermissionOption
import app.callback6.AccountPrefs
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.TaskRunnable

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.HiPlayerUtils
import hik.business.os.convergence.component.utils.MediaScanner
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.HPPPlayUtils
import hik.business.os.convergence.feature.device.play.callback.RecordConvertCallback
import hik.business.os.convergence.feature.device.play.log.PreviewOperateLog
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.OblatixDevicePreviewPresenter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.videoplayer.callback.IOSVPRecordDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPreviewInfo
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.hppfoundation.error.APIException

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

/**
 * 设备回放、预览模块，获取数据信息、能力的统一处理类
 */
class OSCVGCameraPlayResource(
    val originData: CameraSimpleInfo,//通道信息
    val presenter: BaseDevicePreviewPresenter,//相机回放presenter
) : IOSVPPlayResource {
    /**
     * Set only by setPlayQuality; while it is null, currVideoLevel falls back to the default that
     * the companion derives from the presenter.
     */
    private var currentVideoPlayerVideoLevel: VideoLevel? = null
    var isLocked = false
    var isSelect = false
    /**
     * Backs PROPERTY_SOUND in getProperty and saveProperty; it lives only in this instance and is
     * not persisted.
     */
    private var isSoundOn = false

    /**
     * Assigning null is ignored, so the previous end time stays. Any other value is copied into a
     * fresh Calendar with milliseconds cleared, so later changes to the caller's object do not
     * leak in; for example 10:00:05.750 is stored as 10:00:05.000.
     */
    override var playbackEndTime: Calendar? = null
        set(value) {
            if (value == null) {
                return
            }
            val calendar = Calendar.getInstance()
            field = calendar
            calendar.timeInMillis = value.timeInMillis
            calendar.set(Calendar.MILLISECOND, 0)
        }

    /**
     * Read by getPTZAbility for ability 13; it stays null until assigned from outside, and until
     * then that ability reports false.
     */
    var ptzChanelCapBean: PTZChanelCapBean? = null
    var enable = true
    /**
     * Set through setPlayStream and starts at -1.
     */
    var fetchStreamType = -1
    /**
     * Holds the quality in FetchChannels.transformToHPCQuality's scale; it is recomputed by every
     * setPlayQuality call and stays -1 before the first one.
     */
    var streamType = -1
    /**
     * Starts from the channel's PTZ control capabilities; getPTZAbility reads it for ability 14.
     */
    var ptzControlCapBean: PTZControlCapBean? = originData.ptzControlCapabilities

    /**
     * 生成唯一标识符
     */
    override val uid: Long = idCount.getAndIncrement()

    /**
     * Init blocks run in declaration order, so this runs before playbackStartTime is initialised;
     * it may rewrite originData's name fields, and the getters below see the synced name.
     */
    init {
        syncIpcDeviceName()
    }

    /**
     * The initializer assigns the backing field directly and skips the setter. Later assignments
     * get the same copy and millisecond trim as playbackEndTime, but there is no null guard
     * because the type is non-null.
     */
    override var playbackStartTime: Calendar = CommonUtils2.getStartOfToday()
        set(value) {
            val calendar = Calendar.getInstance()
            field = calendar
            calendar.timeInMillis = value.timeInMillis
            calendar.set(Calendar.MILLISECOND, 0)
        }

    /**
     * Logs a failed playback download; a null error code is logged as "-1".
     */
    private fun downloadOnFailed(
        errorCodeString: String?,
        siteDeviceModel: SiteDeviceModel,
        cameraSimpleInfo: CameraSimpleInfo
    ) {
        PreviewOperateLog.playbackDownload(false, siteDeviceModel, cameraSimpleInfo, errorCodeString ?: "-1")
    }

    /**
     * 预览支持的码流类型，萤石设备按各码流能力拼接位标志
     */
    private fun getLiveViewStreamType(): Int {
        // Each supported quality contributes its own bit. For example, a device that supports only
        // high and fluent gives 1 or 4 = 5.
        if (presenter is OblatixDevicePreviewPresenter) {
            return (if (presenter.isSupportHighStream(originData)) 1 else 0) or
                (if (presenter.isSupportSuperHighStream(originData)) 16 else 0) or
                (if (presenter.isSupportUltraHighStream(originData)) 8 else 0) or
                (if (presenter.isSupportStandardStream(originData)) 2 else 0) or
                (if (presenter.isSupportFluentStream(originData)) 4 else 0)
        }
        // Non-Oblatix devices report 3, the same bits as high plus standard.
        return 3
    }

    private fun getPlaybackStreamType(): Int {
        return 2
    }

    /**
     * Anything not classified as NVR or DVR counts as an IPC here; PTZ ability 15 depends on this.
     */
    private fun isHppIPC(): Boolean {
        return !isNvrOrDvr()
    }

    /**
     * Oblatix uses the site category (NVR covers DVR too). SADP matches the model against the
     * registry's NVR models as prefixes, then its DVR models. If neither applies, or the SADP model is null, more than one fetched channel
     * counts as NVR or DVR.
     */
    private fun isNvrOrDvr(): Boolean {
        if (presenter.isOblatixPlay()) {
            return DeviceTypeUtils.isNvrCategory(presenter.siteDeviceModel.deviceCategory)
        }
        if (presenter.isSADPDevice()) {
            // Reads shared FetchChannels state; when no SADP model is cached, control drops to the
            // channel-count check below.
            val sadpDeviceModel = FetchChannels.getInstance().sadpDeviceModel
            if (sadpDeviceModel != null) {
                val deviceType = sadpDeviceModel.deviceType
                @Suppress("UNCHECKED_CAST")
                for (prefix in DeviceModelRegistry.nvrModels as List<String>) {
                    if (deviceType!!.startsWith(prefix)) {
                        return true
                    }
                }
                return DeviceModelRegistry.isDvrModel(sadpDeviceModel.deviceType)
            }
        }
        // For example, three fetched channels give true, while one channel or a null list gives
        // false.
        val list = FetchChannels.getInstance().get()
        return list != null && list.size > 1
    }

    /**
     * 保存抓拍到相册
     */
    private fun saveCaptureToAlbum(playResource: IOSVPPlayResource, fullPath: String, cameraId: String) {
        // The name comes from the site model, then from the channel, then from the localized
        // "unknown" string.
        val siteDeviceModel = presenter.siteDeviceModel
        var deviceName: String? = if (TextUtils.isEmpty(siteDeviceModel.deviceName)) {
            originData.deviceName
        } else siteDeviceModel.deviceName
        val context = App.sInstance!!.applicationContext
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = context.getString(R.string.kOSCVGUnknown)
        }
        val channelNo = HPPPlayUtils.changeToInt(cameraId)
        // If the captured file cannot be decoded, the method returns without writing anything.
        val inStream: Bitmap = BitmapFactory.decodeFile(fullPath) ?: return
        val saveFilePath = CommonUtils2.getDcimAppDirectory() + "capture"
        CommonUtils2.ensureDirectory(saveFilePath)
        // The JPEG goes into the DCIM app directory under "capture", named by buildRecordFileName
        // from the channel number and device name.
        val saveTotalPathName = "$saveFilePath/" + CommonUtils2.buildRecordFileName(channelNo, deviceName) + ".jpg"
        val saveImageFile = File(saveTotalPathName)
        try {
            // use closes the stream even when compress or flush throws; quality 100 keeps full
            // JPEG quality.
            FileOutputStream(saveImageFile).use { fos ->
                inStream.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }

            // 通知图库更新
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$saveTotalPathName")
                )
            )
            // Besides the broadcast, a MediaScanner pointed at the DCIM app directory is connected
            // so the gallery indexes the new image.
            val scanner = MediaScanner(context)
            scanner.filePath = CommonUtils2.getDcimAppDirectory()
            scanner.mimeType = "image/jpg"
            scanner.connection.connect()
        } catch (e: IOException) {
            // Write failures are only logged; savePictureInfo has already reported true to the
            // player.
            e.printStackTrace()
            Logger2.debug("LocalFileUtils", "saveImageToGallery error")
        }
    }

    /**
     * 保存录像到相册
     */
    private fun saveRecordToAlbum(filePath: String) {
        val siteDeviceModel = presenter.siteDeviceModel
        var deviceName: String? = if (TextUtils.isEmpty(siteDeviceModel.deviceName)) {
            originData.deviceName
        } else siteDeviceModel.deviceName
        // For example, ".../Cam_2_173.mp4" splits into ["Cam", "2", "173"], giving deviceName
        // "Cam" and channel "2". Any other part count, such as four parts when the name has an
        // underscore, keeps the model-derived name and uses channel "1".
        val segments = filePath.split("/")
        // 文件名格式为 设备名_通道号_xxx.mp4
        val channelNo: String = try {
            if (segments.isNotEmpty()) {
                val parts = segments[segments.size - 1].replace(".mp4", "").split("_")
                if (parts.size == 3) {
                    deviceName = parts[0]
                    parts[1]
                } else {
                    "1"
                }
            } else {
                "1"
            }
        } catch (e: Exception) {
            "1"
        }
        val context = App.sInstance!!.applicationContext
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = context.getString(R.string.kOSCVGUnknown)
        }
        val recordChannelNo = HPPPlayUtils.changeToInt(channelNo)
        val callback = object : RecordConvertCallback {
            override fun onFailed(exception: APIException) {
            }

            @SuppressLint("StringFormatInvalid")
            override fun onSuccess(path: String) {
            }
        }
        // Conversion and saving run in TaskRunnable on the primary executor, so this method
        // returns before the file reaches the gallery.
        ExecutorPools.getPrimaryExecutor().execute(
            TaskRunnable(deviceName, recordChannelNo, filePath, context, callback, 0)
        )
    }

    /**
     * Looks up the serial's entry in FetchChannels.supportExtMap, parses it as a JSON object, and
     * treats the ability as supported only when its value parses to 1. For example,
     * {"support_timelapse":"1"} gives true; "0", a missing key, or a non-numeric value (the
     * exception is caught) gives false.
     */
    private fun supportCapability(deviceSerial: String?, ability: String): Boolean {
        var supported = false
        if (!deviceSerial.isNullOrEmpty()) {
            val supportExtMap = FetchChannels.getInstance().supportExtMap
            if (supportExtMap != null && supportExtMap.containsKey(deviceSerial)) {
                val value: Int = try {
                    val json = JSONObject(supportExtMap[deviceSerial].toString())
                    val map = HashMap<String, String>()
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = json.optString(key)
                    }
                    if (map.isNotEmpty()) {
                        val abilityValue = map[ability]
                        if (!TextUtils.isEmpty(abilityValue)) abilityValue!!.toInt() else 0
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                Logger2.debug("supportCapability", " supportCapability = ${value == 1}")
                if (value == 1) {
                    supported = true
                }
            }
        }
        return supported
    }

    /**
     * Only doorbells are excluded; every other category may switch quality by changing streams.
     */
    private fun supportMultiStreamSwitchQuality(siteDeviceModel: SiteDeviceModel): Boolean {
        val deviceCategory = siteDeviceModel.deviceCategory
        return SiteDeviceCategory.DOOR_BELL != deviceCategory
    }

    /**
     * Only applies when the site model has a non-empty name and the category is IPC, thermal
     * camera or ball machine; otherwise the channel's names are left untouched.
     */
    private fun syncIpcDeviceName() {
        val deviceName = presenter.siteDeviceModel.deviceName
        if (TextUtils.isEmpty(deviceName)) {
            return
        }
        if (!DeviceTypeUtils.isIpcCategory(presenter.siteDeviceModel.deviceCategory)
            && SiteDeviceCategory.ThermalCamera != presenter.siteDeviceModel.deviceCategory
            && SiteDeviceCategory.BALLMACHINE != presenter.siteDeviceModel.deviceCategory
        ) {
            return
        }
        originData.setCameraName(originData.cameraName, originData.channelType, originData.getISAPICameraNo())
        // From here on, deviceName and the capture and record file names use the site model's
        // name.
        originData.deviceName = deviceName
    }

    /**
     * After a level has been played, reports its EZ value for Oblatix sources and its IP value
     * otherwise; before that, reports the presenter-derived default.
     */
    override fun currVideoLevel(): Int {
        return if (currentVideoPlayerVideoLevel != null) {
            if (presenter.isOblatixPlay()) {
                currentVideoPlayerVideoLevel!!.evzVideoLevel
            } else {
                currentVideoPlayerVideoLevel!!.ipVideoLevel
            }
        } else getDefaultStreamTypeForPlayerSdk(originData, presenter)
    }

    /**
     * The listed codes are always supported. Code 8 is off for white-light cameras, and code 17
     * depends on the device's "support_timelapse" extension flag.
     */
    override fun getAbility(ability: Int): Boolean {
        return when (ability) {
            0, 1, 2, 5, 6, 9, 10 -> true
            8 -> !DeviceTypeUtils.isWhiteLightCamera(presenter.siteDeviceModel.deviceType)
            17 -> supportCapability(presenter.siteDeviceModel.deviceSerial, "support_timelapse")
            //P2P IPC 可以支持由多路流切换画质
            19 -> supportMultiStreamSwitchQuality(presenter.siteDeviceModel)
            else -> false
        }
    }

    /**
     * Strips characters not allowed in file names from the serial and zero-pads the channel to two
     * digits. For example, serial "AB:12/3", channel 5 and playMode 256 give "AB123_05_256" inside
     * the capture directory, with no extension. A null serial leaves an empty prefix.
     */
    override fun getCaptureFilePathOnStop(playMode: Int): String? {
        val deviceSerial = originData.deviceSerial
        val channelNo = originData.cameraNo
        val dir = App.sInstance!!.getExternalFilesDir(null).toString() + "/capture"
        CommonUtils2.ensureDirectory(dir)
        val serial = deviceSerial?.replace("[/:*?\"<>\\\\|]".toRegex(), "") ?: ""
        return "$dir/" + String.format(Locale.getDefault(), "%s_%02d_%s", serial, channelNo, playMode)
    }

    /**
     * 获取通道标识(通道号)
     *
     * @return cameraNo 通道号
     */
    override val channelNo: Int
        get() = originData.cameraNo

    /**
     * Returns the same value as supportStorageType and the PROPERTY_STORAGE property.
     */
    override val defaultStorageType: Int
        get() = 1

    /**
     * 默认取到的视频等级
     *
     * @return int
     */
    override val defaultStreamType: Int
        get() = fetchStreamType(originData, presenter)

    /**
     * 获取设备名称
     *
     * @return String
     */
    override val deviceName: String
        get() = originData.deviceName

    /**
     * 获取设备的序列号
     *
     * @return device_serial
     */
    override val deviceSerial: String
        get() = originData.deviceSerial

    /**
     * 当前对象的唯一ID
     *
     * @return String
     */
    override val id: String
        get() = originData.deviceSerial + '_'.toString() + originData.cameraNo

    /**
     * Builds the path from originData rather than from the arguments. The thumbnail sits in a
     * sibling "thumbnails" directory under the same file name; for example ".../capture/N" gets
     * ".../capture/thumbnails/N".
     */
    override fun getMediaFliePath(deviceSerial: String, cameraID: String): OSVPMediaData {
        val deviceName = originData.deviceName
        val cameraNo = originData.cameraNo
        var thumbnailPath: String? = null
        val dir = App.sInstance!!.getExternalFilesDir(null).toString() + "/capture"
        CommonUtils2.ensureDirectory(dir)
        val filePath = "$dir/" + CommonUtils2.buildRecordFileName(cameraNo, deviceName)
        // 缩略图放在同级的 thumbnails 目录下
        var index = filePath.lastIndexOf("/")
        if (index != -1) {
            index++
            val thumbnailDir = filePath.substring(0, index) + "thumbnails"
            val file = File(thumbnailDir)
            // A failed mkdirs is only logged, and the thumbnail path is still returned.
            if (!file.exists() && !file.mkdirs()) {
                Logger2.debug("LocalFileUtils", "mkdir failed")
            }
            thumbnailPath = "$thumbnailDir/" + filePath.substring(index)
            Logger2.debug("LocalFileUtils", "generateThumbnailPath thumbnail path:$thumbnailPath")
        }
        return OSVPMediaData(filePath, thumbnailPath)
    }

    override val minVideoLevel: Int?
        get() {
            // For Oblatix the smallest supported quality is used. With no list, control falls to the
            // SADP check, and other devices return null.
            if (presenter.isOblatixPlay()) {
                val supportVideoQualityList = originData.supportVideoQualityList
                if (!supportVideoQualityList.isNullOrEmpty()) {
                    // The smallest value in the supported list is taken, for example 1 from [3, 1,
                    // 2].
                    return originData.supportVideoQualityList?.min()
                }
            }
            return if (presenter.isSADPDevice()) {
                presenter.getVideoQuality(HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_FLUENT, originData)
            } else null
        }

    /**
     * 通道的名称（channel_name）
     *
     * @return cameraName
     */
    override val name: String
        get() = originData.cameraName ?: ""

    /**
     * Code 13 requires a continuousRotate entry in the channel capability. Code 14 is true only
     * when the lock-status flag is explicitly true, so a null bean gives false.
     */
    override fun getPTZAbility(ability: Int): Boolean {
        return when (ability) {
            0, 1, 2, 5, 7, 8, 9, 10, 11 -> true
            13 -> ptzChanelCapBean?.continuousRotate != null
            //是否支持云台解锁能力
            14 -> ptzControlCapBean?.isSupportPTZLockStatus == true
            15 -> isHppIPC()
            else -> false
        }
    }

    /**
     * 获取通道的操作权限
     *
     * @return Boolean 是否有此权限
     */
    override fun getPermission(permission: Int): Boolean {
        // Every permission is granted for non-Oblatix playback.
        if (!presenter.isOblatixPlay()) return true
        // For Oblatix sources, preview and playback follow the site model's grants. Code 7 also
        // needs the device to be outside the blacklist and not a white-light camera.
        return when (permission) {
            0 -> presenter.siteDeviceModel.hasPreviewPermission()
            1 -> presenter.siteDeviceModel.hasPlaybackPermission()
            2, 4, 5, 6 -> true
            7 -> {
                val whiteLightCamera = DeviceTypeUtils.isWhiteLightCamera(presenter.siteDeviceModel.deviceType)
                !presenter.siteDeviceModel.isInBlackList && !whiteLightCamera
            }
            8 -> true
            else -> false
        }
    }

    override fun getPlayLimitTime(streamFetchType: Int): Long {
        // Fetch type 0 is capped at 5 minutes, 300000 ms; every other fetch type returns 0.
        return if (streamFetchType == 0) 60 * 5 * 1000L else 0L
    }

    /**
     * PROPERTY_PTRZ_UNLOCK_VIEWED is a single account-wide flag and not per device. Unknown keys
     * return null.
     */
    override fun getProperty(key: String): Any? {
        return when (key) {
            "PROPERTY_STORAGE" -> 1
            "PROPERTY_PTRZ_UNLOCK_VIEWED" -> AccountPrefs.getInstance().isFlagEnabled("PROPERTY_PTRZ_UNLOCK_VIEWED")
            "PROPERTY_SOUND" -> isSoundOn
            "PROPERTY_STREAM_TYPE" -> fetchStreamType(originData, presenter)
            else -> null
        }
    }

    /**
     * Each read builds a new OSVPRecordDelegateImpl, so two reads never return the same object.
     */
    override val recordDelegate: IOSVPRecordDelegate?
        get() = OSVPRecordDelegateImpl(
            originData,
            presenter
        )

    /**
     * The key is the verification code of the credential found by the serial's trailing code; an empty
     * serial gives "". Only the serial is logged, never the key.
     */
    override fun getSecretKey(checkSum: String?): String? {
        // The local variable reads the deviceSerial property, which comes from originData.
        val deviceSerial = deviceSerial
        if (!TextUtils.isEmpty(deviceSerial)) {
            val verificationCode = DeviceTypeUtils.extractTrailingCode(deviceSerial)
            val secretKey = DeviceAccountManager.getCredential(verificationCode).verificationCode
            Logger2.debug(
                "OSCVGCameraPlayResource",
                "getSecretKey deviceSerial: $deviceSerial"
            )
            return secretKey
        }
        return ""
    }

    override fun getSnapUrl(playMode: Int): String {
        return ""
    }

    override val supportStorageType: Int
        get() = 1

    override fun getSupportStreamType(playMode: Int): Int {
        // playMode 256 selects the live-view bit set; any other mode gets the fixed playback
        // value.
        return if (playMode == 256) getLiveViewStreamType() else getPlaybackStreamType()
    }

    override val supportWalkieType: Int
        get() = 2

    /**
     * True exactly when the presenter is not an OblatixDevicePreviewPresenter; assignments are
     * discarded.
     */
    override var syncSearchRecord: Boolean
        get() = presenter !is OblatixDevicePreviewPresenter
        set(value) {}

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. Any exception,
     * such as no gallery activity being found, returns false.
     */
    override fun gotoAlumb(): Boolean {
        return try {
            val i = Intent("android.intent.action.MAIN")
            i.addCategory("android.intent.category.APP_GALLERY")
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.sInstance!!.startActivity(i)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun isBatchesRequest() = false

    /**
     * Uses the same classification as isMultiChannelDevice.
     */
    override val isDVRorNVR: Boolean
        get() {
            return isNvrOrDvr()
        }

    override val isLocal: Boolean
        get() = originData.isLocal

    override val isMultiChannelDevice: Boolean
        get() {
            return isNvrOrDvr()
        }

    override val isNVS: Boolean
        get() {
            // Compares the site model's subtype with NVR_NVS.
            return presenter.siteDeviceModel.deviceSubType == SiteDeviceSubType.NVR_NVS
        }

    /**
     * The argument is not consulted. Oblatix checks the site model, SADP checks the cached SADP
     * model type, and every other source returns false.
     */
    override fun isNetworkAmplifier(deviceSerial: String): Boolean {
        if (presenter.isOblatixPlay()) {
            return DeviceTypeUtils.isNetworkAmplifier(presenter.siteDeviceModel)
        }
        if (!presenter.isSADPDevice()) {
            return false
        }
        val deviceModel = FetchChannels.getInstance().sadpDeviceModel
        return deviceModel != null && DeviceTypeUtils.isAmplifierModel(deviceModel.deviceType)
    }

    override val isOnline: Boolean
        get() = originData.isOnline

    override fun isDalriMex(): Boolean {
        // True only for NVS devices whose type starts with "PL".
        if (isNVS) {
            val deviceType: String = presenter.siteDeviceModel.deviceType
            if (deviceType.startsWith("PL")) {
                return true
            }
        }
        return false
    }

    /**
     * 是否需要唤醒
     *
     * @return boolean
     */
    override fun needWakeUp(): Boolean {
        // Looks the device up by serial in the repository; only solar device types need a wake-up,
        // and an unknown serial gives false.
        val device = RepositoryManager.getInstance().getSiteDeviceInfo(originData.deviceSerial)
        return if (device != null) {
            DeviceTypeUtils.isSolarDevice(device.deviceType)
        } else false
    }

    override fun requestPlaybackInfo(storageType: Int, error: ErrorEntity): IOSVPPlaybackInfo {
        // Oblatix sources get the P2P playback info, and all others get the IP one.
        return if (presenter.isOblatixPlay()) {
            OSVPP2PPlayBackInfo(originData, presenter)
        } else OSVPIPPlayBackInfo(originData, presenter)
    }

    override fun requestPreviewInfo(streamType: Int, error: ErrorEntity): IOSVPPreviewInfo {
        // Makes the same Oblatix versus IP choice for preview info.
        return if (presenter.isOblatixPlay()) {
            OSVPP2PPreviewInfo(originData, presenter)
        } else OSVPIPPreviewInfo(originData, presenter)
    }

    override fun requestResourceDetail(error: ErrorEntity): Boolean {
        // If channels are already fetched, the resource counts as ready.
        val list = FetchChannels.getInstance().get()
        if (!list.isNullOrEmpty()) {
            return true
        }
        // Otherwise it starts a device-info fetch with an empty callback and reports true without
        // waiting for it.
        presenter.getDeviceInfo { }
        return true
    }

    override fun savePictureInfo(
        cameraId: String,
        deviceSer: String,
        filePath: String,
        thumbnailFilePath: String
    ): Boolean {
        // From API 33 on, no storage permission is requested before saving.
        if (Build.VERSION.SDK_INT >= 33) {
            saveCaptureToAlbum(this, filePath, cameraId)
            return true
        }
        // Every branch returns true; when a prompt is shown, saving happens later, inside the
        // result callback.
        val onPermission = { granted: Boolean ->
            if (granted) {
                saveCaptureToAlbum(this, filePath, cameraId)
            }
        }
        // 低版本写相册前需要存储权限
        val option = PermissionOption.STORAGE
        val request = option.createRequest()
        if (request.isGranted()) {
            onPermission(true)
            return true
        }
        // A denial, or a result of false, saves nothing.
        request.onDenied = { }
        request.onResult = { granted -> onPermission(granted) }
        request.start()
        return true
    }

    override fun saveProperty(key: String, value: Any?) {
        Logger2.debug("streamQuality", "saveProperty key: $key,value: $value")
        when (key) {
            "PROPERTY_STREAM_TYPE" -> {
                // Accepts an Int or a numeric String; any other type maps to -1, which is ignored.
                val playStreamTypeValue = when (value) {
                    is Int -> value
                    is String -> value.toInt()
                    else -> -1
                }

                if (playStreamTypeValue != -1) {
                    // The key is the serial's trailing code plus "_true" or "_false", matching the
                    // key fetchStreamType builds from the Boolean source flag. For example, "XYZ"
                    // under Oblatix gives "XYZ_true".
                    if (presenter.isOblatixPlay()) {
                        // Oblatix and non-Oblatix quality choices for the same device are kept under
                        // separate keys, so switching source does not reuse the other one's level.
                        AccountPrefs.getInstance().putInt2(
                            playStreamTypeValue,
                            DeviceTypeUtils.extractTrailingCode(originData.deviceSerial) + "_true"
                        )
                    } else {
                        AccountPrefs.getInstance().putInt2(
                            playStreamTypeValue,
                            DeviceTypeUtils.extractTrailingCode(originData.deviceSerial) + "_false"
                        )
                    }
                }
            }
            "PROPERTY_SOUND" -> {
                // A null value turns sound off.
                isSoundOn = value as Boolean? ?: false
            }
            "PROPERTY_PTRZ_UNLOCK_VIEWED" -> {
                AccountPrefs.getInstance().setFlag("PROPERTY_PTRZ_UNLOCK_VIEWED", value as Boolean? ?: false)
            }
            else -> {}
        }
    }

    /**
     * Stores the played level for currVideoLevel, picks its EZ or IP value according to the
     * source, and converts that to the quality scale held in streamType.
     */
    fun setPlayQuality(videoLevel: VideoLevel) {
        currentVideoPlayerVideoLevel = videoLevel
        val oblaTix = presenter.isOblatixPlay()
        val level = if (oblaTix) videoLevel.evzVideoLevel else videoLevel.ipVideoLevel
        Logger2.debug("streamQuality", "$oblaTix playSuccess setPlayQuality: $level")
        streamType = FetchChannels.getInstance().transformToHPCQuality(level, oblaTix)
    }

    /**
     * Only records the fetch type; nothing else here reads it.
     */
    fun setPlayStream(fetchStreamType: Int) {
        this.fetchStreamType = fetchStreamType
    }

    override fun updateRecordOrDownloadFinish(filePath: String, isSuccess: Boolean): Boolean {
        // Failed recordings or downloads are not copied to the gallery. The result always comes
        // from the interface's default implementation.
        if (isSuccess) {
            if (Build.VERSION.SDK_INT >= 33) {
                saveRecordToAlbum(filePath)
            } else {
                val onPermission = { granted: Boolean ->
                    if (granted) {
                        saveRecordToAlbum(filePath)
                    }
                }
                val option = PermissionOption.STORAGE
                val request = option.createRequest()
                if (request.isGranted()) {
                    onPermission(true)
                } else {
                    request.onDenied = { }
                    request.onResult = { granted -> onPermission(granted) }
                    request.start()
                }
            }
        }
        return super.updateRecordOrDownloadFinish(filePath, isSuccess)
    }

    /**
     * 此字段用于内部排序和缓存key值的使用，请保证不要重复
     *
     * @return String
     */
    override fun uuid(): String {
        // Builds the same "serial_cameraNo" string as id, so uuid and compareTo agree.
        return originData.deviceSerial + '_'.toString() + originData.cameraNo
    }

    override fun compareTo(other: IOSVPPlayResource): Int {
        // The comparison is a plain string comparison on id, so "X_10" sorts before "X_2".
        return id.compareTo(other.id)
    }

    companion object {
        /**
         * Shared by all instances and starting at 1; each construction takes the next value
         * atomically, so uids are unique within the process.
         */
        private val idCount = AtomicLong(1L)

        /**
         * Oblatix sources map the channel's current EZ level through the presenter; all others ask
         * the presenter for the HD quality.
         */
        private fun getDefaultStreamTypeForPlayerSdk(
            originData: CameraSimpleInfo,
            presenter: BaseDevicePreviewPresenter
        ): Int {
            return if (presenter.isOblatixPlay()) {
                val level = originData.currentEzVideoLevel
                presenter.getVideoQuality(level, originData)
            } else {
                presenter.getVideoQuality(HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_HD, originData)
            }
        }

        /**
         * Converts the player SDK default into the video player's scale, using the source flag to
         * choose the mapping.
         */
        private fun getDefaultStreamTypeForVideoPlayer(
            originData: CameraSimpleInfo,
            presenter: BaseDevicePreviewPresenter
        ): Int {
            if (isLts()) {
                return 1
            }
            val res = if (presenter.isOblatixPlay()) {//萤石流
                FetchChannels.getInstance()
                    .transformToVideoPlayerQuality(getDefaultStreamTypeForPlayerSdk(originData, presenter), true)
            } else {//IPC流
                FetchChannels.getInstance()
                    .transformToVideoPlayerQuality(getDefaultStreamTypeForPlayerSdk(originData, presenter), false)
            }
            Logger2.debug("streamQuality", "getDefaultStreamTypeForVideoPlayer :$res")
            return res
        }

        private fun isLts(): Boolean {
            return false
        }

        /**
         * A level the user has saved through saveProperty wins. The value -1 is the "nothing
         * saved" sentinel, and saveProperty never writes -1, so a missing key always falls through
         * to the default.
         */
        fun fetchStreamType(originData: CameraSimpleInfo, presenter: BaseDevicePreviewPresenter): Int {
            val prefs = AccountPrefs.getInstance()
            val deviceSerial = originData.deviceSerial
            val isOblatixSource = presenter.isOblatixPlay()
            val cacheKey = DeviceTypeUtils.extractTrailingCode(deviceSerial) + "_" + isOblatixSource
            val deviceVideoLevelFromCache = prefs.preferences.getInt(cacheKey, -1)
            //用户设置过清晰度时直接使用缓存值
            if (deviceVideoLevelFromCache != -1) {
                Logger2.debug("streamQuality", "fetchStreamType deviceVideoLevelFromCache: $deviceVideoLevelFromCache")
                return deviceVideoLevelFromCache
            }
            return getDefaultStreamTypeForVideoPlayer(originData, presenter)
        }
    }
}
