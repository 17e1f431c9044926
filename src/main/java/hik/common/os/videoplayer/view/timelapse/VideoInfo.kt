/*
 * One timelapse video segment: fixed source details plus mutable download, playback and capture
 * state.
 */
package hik.common.os.videoplayer.view.timelapse

/**
 * Equality and hashCode use only the constructor values, so the mutable flags below never affect
 * them.
 */
data class VideoInfo(
    val url: String?,
    val index: Int,
    val generated: Boolean,
    val encrypted: Boolean,
    val length: Double,
    val fileSize: Long,
    val requestType: Int
) {

    /**
     * 是否已下载
     */
    var downloaded = false

    /**
     * 是否正在播放该片
     */
    var playing = false

    /**
     * 本地缓存路径
     */
    var localCachePath:String = ""

    /**
     * 停止时的截图
     */
    var captureOnStop:String?=null

}
