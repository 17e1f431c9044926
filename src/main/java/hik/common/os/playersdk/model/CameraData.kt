/*
 * Adapts an app-side camera model to the CameraParam contract: subclasses supply raw values and
 * ezdevicemgr types, while the final overrides rebuild param-library objects from them on every
 * read. updateVtmInfoRemote runs the subclass's throwing refresh on a worker thread and turns any
 * failure into a return code. Assigning streamType 1 or 2 also updates videoLevel.
 */
package hik.common.os.playersdk.model

import androidx.annotation.WorkerThread
import com.cydalin.param.CameraParam
import com.cydalin.param.ParamReturn
import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayConvertStreamParam
import com.cydalin.param.model.PlayVtmInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.stream.VideoLevel

abstract class CameraData : CameraParam() {

    // 下面开始是参数的适配
    abstract override val isShared: Boolean
    abstract override val isShow: Boolean
    override val channelIndex: String? = null
    override val disableStreamType: List<Int>? = null
    abstract override val isShareInTime: Boolean
    abstract override val channelNo: Int
    abstract override val deviceSerial: String
    abstract override var videoLevel: Int
    abstract override val sharedPlaybackPermission: Boolean
    abstract override val sharedLivePlayPermission: Boolean
    abstract override val sharedIntercomPermission: Boolean
    abstract override val isOnline: Boolean
    abstract val cameraId: String
    abstract val voiceChannelNo: Int
    abstract override val streamBizUrl: String?

    final override val convertStreamParam: PlayConvertStreamParam?
        get() = playConvertStreamParam?.run {
            PlayConvertStreamParam(resolution, frameRate, bitrate)
        }

    override val needPreconnectOuter: Boolean = true

    abstract val playConvertStreamParam: ConvertStreamParam?

    @WorkerThread
    @Throws(PlayerSDKException::class)
    abstract fun updateVtmInfoRemoteOuter()

    /**
     * By default every videoLevel maps to -1.
     */
    open fun calculateStreamType(videoLevel: Int): Int = -1

    override val isForceStreamTypeVtduOuter: Boolean = false
    override val supportEcdhV2: String? = null

    @WorkerThread
    final override fun updateVtmInfoRemote(): ParamReturn<Unit> {
        // Any Exception is caught here, not just PlayerSDKException. It is printed, and the caller
        // gets ParamReturn(99) instead of a thrown error. Success returns a default ParamReturn().
        return try {
            updateVtmInfoRemoteOuter()
            ParamReturn()
        } catch (e: Exception) {
            e.printStackTrace()
            ParamReturn(99)
        }
    }

    /**
     * This override is final, so subclasses cannot supply a QoS talk endpoint.
     */
    final override val qosTalkInfo: DomainIpPortInfo?
        get() = null

    final override val vtmInfo: PlayVtmInfo?
        get() {
            // Each field is copied into a fresh PlayVtmInfo on every read. The public key is
            // wrapped with publicKeyVersion only when source.publicKey is non-null; otherwise it
            // stays null.
            return playVtmInfo?.let { source ->
                PlayVtmInfo().apply {
                    domain = source.domain
                    port = source.port
                    forceStreamType = source.forceStreamType
                    isBackup = source.isBackup
                    externalIp = source.externalIp
                    publicKey = source.publicKey?.let {
                        PlayVtmInfo.PublicKey(source.publicKeyVersion, it)
                    }
                    time = source.time
                }
            }
        }

    abstract val playVtmInfo: hik.common.os.ezdevicemgr.model.camera.PlayVtmInfo?

    @Type.PLAY
    var playType = 0

    /**
     * Setting 1 or 2 first sets the matching HD or FLUENT videoLevel, then
     * stores the value. Any other value is stored without touching the video level.
     */
    override var streamType: Int = 1
        set(value) {
            when (value) {
                1 -> {
                    videoLevel = VideoLevel.HD.evzVideoLevel
                }
                2 -> {
                    videoLevel = VideoLevel.FLUENT.evzVideoLevel
                }
            }
            // videoLevel is assigned before the backing field. During that assignment, streamType
            // still returns the previous value.
            field = value
        }

}
