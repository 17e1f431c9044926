/*
 * Keeps the per-window playback state for one play resource, alongside companion fields that every
 * window shares: play mode, split mode, synchronous state, secret keys and download entries. The
 * stream type is chosen when the object is built and again on each onWindowAttach call, both
 * through refreshStreamType. That method reads the shared playMode and splitMode, so those should
 * be set before a window is created or attached. In mode 258 the low stream type comes from a
 * per-resource cache that lasts for the whole process, keyed by uuid or uid.
 */
package hik.common.os.videoplayer.state

import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.toOSVPQuality
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class OSVPWindowState(val playResource: IOSVPPlayResource) {

    companion object {
        var playMode: Int = 256
        var splitMode = WindowSplitMode.FOUR
        var synchronousState = OSVSynchronousState()
        private val videoWallLowStreamTypeCache = ConcurrentHashMap<String, Int>()

        /** 按资源缓存视频墙模式下选定的低码流类型。 */
        fun getCachedVideoWallLowStreamType(playResource: IOSVPPlayResource): Int? {
            // A resource without a key is queried on every call, and a null result is never
            // stored, so a later call queries again.
            val cacheKey = videoWallLowStreamTypeCacheKey(playResource)
            if (cacheKey == null) {
                return queryVideoWallLowStreamType(playResource)
            }
            videoWallLowStreamTypeCache[cacheKey]?.let { return it }
            val streamType = queryVideoWallLowStreamType(playResource) ?: return null
            videoWallLowStreamTypeCache[cacheKey] = streamType
            return streamType
        }

        // 按优先级选取设备支持的码流类型，都不支持时使用最低画质
        private fun queryVideoWallLowStreamType(playResource: IOSVPPlayResource): Int? {
            // Bits are tried in the order 4, 2, 1, 8, 16: a mask of 10 has bits 8 and 2 set, and 2
            // wins because it is checked first.
            val supportStreamType = playResource.getSupportStreamType(256)
            return when {
                (supportStreamType and 4) != 0 -> 4
                (supportStreamType and 2) != 0 -> 2
                (supportStreamType and 1) != 0 -> 1
                (supportStreamType and 8) != 0 -> 8
                (supportStreamType and 16) != 0 -> 16
                else -> playResource.minVideoLevel
            }
        }

        private fun videoWallLowStreamTypeCacheKey(playResource: IOSVPPlayResource): String? {
            // A blank uuid falls back to the uid's string form.
            return playResource.uuid().takeIf { it.isNotBlank() } ?: playResource.uid.toString()
        }

        var mDownLoadResource = HashMap<String, OSVPRecordDownloadingData>()

        var secretKey = ConcurrentHashMap<String, String>()
        var cloudSecretKey = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
        fun isLiveView() = playMode == 256 || playMode == 258
    }

    var streamType: Int? = null
        get() {
            // The value is recomputed only when the field is null, which happens after a caller
            // assigns null, since refreshStreamType always stores a value.
            if (field == null) {
                field = playResource.currVideoLevel().toOSVPQuality()
            }
            return field
        }
    var mediaData: OSVPMediaData? = null

    var streamInfo: StreamInfo? = null

    //当前播放状态
    var playState = 0

    //音频是否打开
    var isAudioOpen = false

    //是否开启透视分析
    var isFECOpen = false


    var isWndEnlarged = false


    var isChangingVideoQuality = false

    var isRecording = false

    // 透视矫正类别
    var fecCorrectType = -1

    // 透视安装方式
    var fecPlaceType = -1

    // 当前窗口是否放大
    var isPicEnlarged = false

    var isElecEnlargeOpen = false

    // 是否需要秘钥
    var isNeedSecretKey = false

    //当前云台的锁定状态
    var wndExclusiveLock = AtomicInteger(0)

    //之前开启的流的类型
    var preStreamType: Int? = null

    val liveViewState = OSVPLiveViewState()

    val playbackState = OSVPPlaybackState(playResource)

    /** 返回当前资源在视频墙模式下的低码流类型。 */
    private fun getVideoWallLowStreamType(): Int? {
        return getCachedVideoWallLowStreamType(playResource)
    }

    private fun refreshStreamType(){
        // Mode 258 returns early, so the split-count downgrade below does not apply to it.
        if (playMode == 258) {
            streamType = getVideoWallLowStreamType() ?: 1
            return
        }
        streamType = playResource.getProperty("PROPERTY_STREAM_TYPE") as? Int ?: 1

        //窗口数超过主码流上限时使用最低画质
        if(splitMode.windowCount > playResource.maxMainStreamWindowCount()) {
            // With nine windows against a main-stream limit of four, this picks minVideoLevel; if
            // that is null, the property value stays.
            streamType = playResource.minVideoLevel ?: streamType
        }
    }

    fun onWindowAttach(){
        refreshStreamType()
    }

    init {
        refreshStreamType()
    }
}
