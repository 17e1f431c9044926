package hik.common.os.ezdevicemgr.model.camera

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import hik.common.os.ezdevicemgr.database.convert.VideoQualityListConvert
import hik.common.os.ezdevicemgr.openplatform.model.EZCameraInfo
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.playersdk.model.ConvertStreamParam

/**
 * One row per channel (deviceSerial, channelNo). videoQualities is stored through the list
 * converter and the VTM fields are flattened into this table.
 */
@Entity(tableName = "CameraInfo", primaryKeys = ["deviceSerial", "channelNo"])
@TypeConverters(VideoQualityListConvert::class)
data class CameraInfo(
    var deviceSerial: String = "",
    var channelNo: Int = 0,
    var cameraId: String = "",
    var videoLevel: Int = 0,
    var videoQualities: List<VideoQuality>? = null,
    var streamBizUrl: String? = null,
    @Embedded
    var vtmInfo: PlayVtmInfo? = null
) {
    var streamType: Int = 0
    var channelIndex: String? = null
    var isShow: Boolean = true
    var isOnline: Boolean = true
    var isShared: Boolean = false
    var isShareInTime: Boolean = false
    var sharePermission: Int = 0
    var capability: String = ""
    var needPreconnectOuter: Boolean = false
    var isForceStreamTypeVtduOuter: Boolean = false
    var updateTime: Long? = null

    /** A channel of a device on the local network (not stored). */
    @Ignore
    var isLocal: Boolean = false

    /** Stream type chosen by the caller over the calculated one (not stored). */
    @Ignore
    var streamTypeForced: Int? = null

    @Ignore
    var voiceChannelNo: Int? = null

    @Ignore
    var convertStreamParam: ConvertStreamParam? = null

    /**
     * A channel from the open platform's device detail (OpenDeviceOperate). Takes only what the two
     * hold: serial, channel number, current video level and level list, and the device's online
     * state (deviceStatus 1, as DeviceInfo reads it); updateTime is stamped with the current time,
     * as DeviceInfo's open constructor does. A detail without a channel keeps the channel defaults.
     */
    constructor(camera: EZCameraInfo?, device: OpenDeviceInfoEx) : this() {
        deviceSerial = device.deviceID
        channelNo = camera?.cameraNo ?: 0
        videoLevel = camera?.videoLevel?.videoLevel ?: 0
        videoQualities = camera?.videoQualityInfos?.map { VideoQuality(it.videoLevel, it.streamType) }
        isOnline = device.deviceStatus == 1
        updateTime = System.currentTimeMillis()
    }

    /** Takes every value of [camera], the unstored ones included. */
    fun copyFrom(camera: CameraInfo) {
        deviceSerial = camera.deviceSerial
        channelNo = camera.channelNo
        cameraId = camera.cameraId
        videoLevel = camera.videoLevel
        videoQualities = camera.videoQualities
        streamBizUrl = camera.streamBizUrl
        vtmInfo = camera.vtmInfo
        streamType = camera.streamType
        channelIndex = camera.channelIndex
        isShow = camera.isShow
        isOnline = camera.isOnline
        isShared = camera.isShared
        isShareInTime = camera.isShareInTime
        sharePermission = camera.sharePermission
        capability = camera.capability
        needPreconnectOuter = camera.needPreconnectOuter
        isForceStreamTypeVtduOuter = camera.isForceStreamTypeVtduOuter
        updateTime = camera.updateTime
        isLocal = camera.isLocal
        streamTypeForced = camera.streamTypeForced
        voiceChannelNo = camera.voiceChannelNo
        convertStreamParam = camera.convertStreamParam
    }
}
