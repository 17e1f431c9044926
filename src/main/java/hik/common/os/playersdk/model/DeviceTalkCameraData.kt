/*
 * Adapts an optional CameraData for device talk: most properties are read through from the wrapped
 * object, while both channel numbers are fixed at 0. When nothing is wrapped, each property falls
 * back to a file-level default, so a bare instance reports an online, shown camera with signal
 * status 2 and no share permissions.
 */
package hik.common.os.playersdk.model

import hik.common.os.ezdevicemgr.model.camera.PlayVtmInfo
import hik.common.os.playersdk.error.PlayerSDKException

private const val DEFAULT_CHANNEL_NO = 0

private const val DEFAULT_VIDEO_LEVEL = 0

private const val DEFAULT_IS_ONLINE = true

private const val DEFAULT_IS_SHOW = true

private const val DEFAULT_PERMISSION = false

private const val DEFAULT_SIGNAL_STATUS = 2

class DeviceTalkCameraData(
    private val cameraData: CameraData? = null
) : CameraData() {

    /**
     * An empty string, not null, when nothing is wrapped; deviceSerial behaves the same way.
     */
    override val cameraId: String
        get() = cameraData?.cameraId ?: ""

    override val channelNo: Int
        get() = DEFAULT_CHANNEL_NO

    override val deviceSerial: String
        get() = cameraData?.deviceSerial ?: ""

    override val playConvertStreamParam: ConvertStreamParam?
        get() = cameraData?.playConvertStreamParam

    override val playVtmInfo: PlayVtmInfo?
        get() = cameraData?.playVtmInfo

    override val sharedIntercomPermission: Boolean
        get() = cameraData?.sharedIntercomPermission ?: DEFAULT_PERMISSION

    override val sharedLivePlayPermission: Boolean
        get() = cameraData?.sharedLivePlayPermission ?: DEFAULT_PERMISSION

    override val sharedPlaybackPermission: Boolean
        get() = cameraData?.sharedPlaybackPermission ?: DEFAULT_PERMISSION

    override val signalStatus: Int
        get() = cameraData?.signalStatus ?: DEFAULT_SIGNAL_STATUS

    override val streamBizUrl: String?
        get() = cameraData?.streamBizUrl

    /**
     * Reads come from the wrapped object, or 0 when nothing is wrapped; the setter discards the
     * value, so assigning here never changes what is read back.
     */
    override var videoLevel: Int
        get() = cameraData?.videoLevel ?: DEFAULT_VIDEO_LEVEL
        set(videoLevel) = Unit

    override val voiceChannelNo: Int
        get() = DEFAULT_CHANNEL_NO

    override val isOnline: Boolean
        get() = cameraData?.isOnline ?: DEFAULT_IS_ONLINE

    override val isShareInTime: Boolean
        get() = cameraData?.isShareInTime ?: DEFAULT_PERMISSION

    override val isShared: Boolean
        get() = cameraData?.isShared ?: DEFAULT_PERMISSION

    override val isShow: Boolean
        get() = cameraData?.isShow ?: DEFAULT_IS_SHOW

    /**
     * Forwards to the wrapped object, so any PlayerSDKException comes from there; with nothing
     * wrapped it does nothing.
     */
    @Throws(PlayerSDKException::class)
    override fun updateVtmInfoRemoteOuter() {
        cameraData?.updateVtmInfoRemoteOuter()
    }
}
