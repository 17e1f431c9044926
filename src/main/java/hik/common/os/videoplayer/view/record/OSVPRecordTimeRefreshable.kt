/*
 * Implemented by views that show the elapsed recording time in whole seconds.
 */
package hik.common.os.videoplayer.view.record

interface OSVPRecordTimeRefreshable {
    fun refreshRecordTime(recordTimeSecond: Int)
}
