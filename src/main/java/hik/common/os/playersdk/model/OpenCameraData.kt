/*
 * Presents a CameraInfo record as CameraData for playback, reading most properties straight from
 * it. Share permissions are decoded from one bit field. The stream type is worked out from the
 * current video level unless a forced type has been stored on the CameraInfo. Changing the video
 * level writes it to the CameraInfo and saves the whole object through LocalRepository. Online
 * status reads as true while GlobalHolder reports the device channel as in playback.
 */
package hik.common.os.playersdk.model

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.camera.PlayVtmInfo
import hik.common.os.ezdevicemgr.model.camera.VideoQuality
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

private const val TAG: String = "OpenCameraData"
private const val STREAM_TYPE_MAIN: Int = 1
private const val STREAM_TYPE_SUB: Int = 2
private const val STREAM_TYPE_UNKNOWN: Int = 0

open class OpenCameraData(
    val cameraInfo: CameraInfo
) : CameraData() {
    @Type.Channel
    var channelType: Int = 0

    /**
     * Builds a fresh CameraInfo from the given values; channelType is kept only on this object,
     * not in cameraInfo.
     */
    constructor(
        deviceSerial: String,
        channelNo: Int,
        @Type.Channel channelType: Int,
        voiceChannelNo: Int? = null,
        convertStreamParam: ConvertStreamParam? = null
    ) : this(
        CameraInfo().also {
            it.deviceSerial = deviceSerial
            it.channelNo = channelNo
            it.voiceChannelNo = voiceChannelNo
            it.convertStreamParam = convertStreamParam
        }
    ) {
        this.channelType = channelType
    }

    /**
     * Variant for local streams: a null serial becomes an empty string and isLocal is set, which
     * makes calculateStreamType skip the remote quality and capability lookups.
     */
    constructor(
        channelNo: Int,
        @Type.Channel channelType: Int,
        deviceSerial: String? = null,
        voiceChannelNo: Int? = null,
        convertStreamParam: ConvertStreamParam? = null
    ) : this(deviceSerial ?: "", channelNo, channelType, voiceChannelNo, convertStreamParam) {
        cameraInfo.isLocal = true
        this.channelType = channelType
    }

    /**
     * index is 1-based and tests bit index-1. For sharePermission 11 (binary 1011), indexes 1, 2
     * and 4 give true and index 3 gives false.
     */
    private fun getSharePermission(value: Int, index: Int): Boolean {
        return (value ushr (index - 1)) and 1 > 0
    }

    override fun updateVtmInfoRemoteOuter() = Unit

    override val cameraId: String
        get() = cameraInfo.cameraId

    override val channelNo: Int
        get() = cameraInfo.channelNo

    override val deviceSerial: String
        get() = cameraInfo.deviceSerial

    override val playConvertStreamParam: ConvertStreamParam?
        get() = cameraInfo.convertStreamParam

    override val playVtmInfo: PlayVtmInfo?
        get() = cameraInfo.vtmInfo

    override val sharedIntercomPermission: Boolean
        get() = getSharePermission(cameraInfo.sharePermission, 4)

    override val sharedLivePlayPermission: Boolean
        get() = getSharePermission(cameraInfo.sharePermission, 1)

    override val sharedPlaybackPermission: Boolean
        get() = getSharePermission(cameraInfo.sharePermission, 2)

    override val signalStatus: Int
        get() = 2

    override val streamBizUrl: String?
        get() = cameraInfo.streamBizUrl

    override var videoLevel: Int
        get() = cameraInfo.videoLevel
        set(videoLevel) {
            cameraInfo.videoLevel = videoLevel
            // 点播保存视频清晰度信息
            LocalRepository.saveCamera(this)
        }

    override fun calculateStreamType(videoLevel: Int): Int {
        // A stored forced type wins for every level, for local and remote cameras alike; it is set
        // through the streamType setter.
        cameraInfo.streamTypeForced?.let {
            // 本地流接口定型
            return it
        }
        if (cameraInfo.isLocal) {
            if (videoLevel < VideoLevel.HD.evzVideoLevel) {
                // 如果是本地流，并且不是超清/高清，使用子流
                return STREAM_TYPE_SUB
            }
        } else if (videoLevel <= VideoLevel.HD.evzVideoLevel) {
            // 点播流，如果是超清/高清，走videoQualities + capability配置
            val videoQualities: List<VideoQuality> = cameraInfo.videoQualities ?: ArrayList()
            if (videoQualities.isNotEmpty()) {
                for (i in videoQualities.indices) {
                    if (videoQualities[i].videoLevel == videoLevel) {
                        return videoQualities[i].streamType
                    }
                }
            }
            // Capability is a dash-separated list indexed by video level. For capability "1-2-1"
            // and level 1 the entry is "2", which is used only when the list has at least as many
            // entries as HD's level and the level is within range. A non-numeric entry makes toInt
            // throw.
            val capabilities: List<String> = cameraInfo.capability.split("-")
            var streamType = STREAM_TYPE_UNKNOWN
            if (capabilities.size >= VideoLevel.HD.evzVideoLevel && videoLevel < capabilities.size && videoLevel <= VideoLevel.HD.evzVideoLevel) {
                streamType = capabilities[videoLevel].toInt()
            }
            // 0 means no usable capability entry, so the code falls through to the sub stream
            // below HD and to the main stream otherwise.
            if (streamType != STREAM_TYPE_UNKNOWN) {
                return streamType
            }
            // 如果不存在网络配置到流，并且不是超清/高清，走默认子流配置
            if (videoLevel < VideoLevel.HD.evzVideoLevel) {
                return STREAM_TYPE_SUB
            }
        }
        // 其他情况使用主流
        return STREAM_TYPE_MAIN
    }

    /**
     * Recomputed on each read, so it follows videoLevel changes; writing stores a forced type that
     * then overrides the computation on every later read.
     */
    override var streamType: Int
        get() = calculateStreamType(videoLevel)
        set(value) {
            cameraInfo.streamTypeForced = value
        }

    override val voiceChannelNo: Int
        get() = -1

    override val isOnline: Boolean
        get() {
            val isInPlayback = GlobalHolder.getPlaybackFlag(cameraInfo.deviceSerial, cameraInfo.channelNo)
            val online: Boolean

            if (isInPlayback) {
                // 正在点播的在线离线由点播处理
                online = true
            } else {
                online = cameraInfo.isOnline
            }

            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "isOnline:$online, " +
                        "cameraInfo.isOnline: ${cameraInfo.isOnline}")
            }

            return online
        }

    override val isShareInTime: Boolean
        get() = cameraInfo.isShareInTime

    override val isShared: Boolean
        get() = cameraInfo.isShared

    override val isShow: Boolean
        get() = cameraInfo.isShow
}
