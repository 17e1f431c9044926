/*
 * Passes the finished segment list to the callback exactly as given, with no further processing.
 */
package hik.common.os.videoplayer.view.palybackpanel

internal suspend fun OSVPPlaybackCompControl.sendProcessedSmartSearchRecord(
    callback: (List<RecordSegmentItem>) -> Unit, finalSegments: ArrayList<RecordSegmentItem>
) {
    callback(finalSegments)
}
