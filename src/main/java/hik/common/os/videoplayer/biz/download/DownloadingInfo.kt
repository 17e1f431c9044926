/*
 * Index, rate, byte count and progress carried by a Downloading state.
 */
package hik.common.os.videoplayer.biz.download

data class DownloadingInfo(val index: Int, val rate: Float, val bytes: Long, val progress: Int)
