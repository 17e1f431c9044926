/*
 * Hands the finished segment list straight to the callback, unchanged, on the calling coroutine.
 */
package hik.common.os.videoplayer.view.palybackpanel

internal suspend fun OSVPPlaybackCompControl.sendProcessedRecord(
    callback: (List<RecordSegmentItem>) -> Unit,
    finalSegments: ArrayList<RecordSegmentItem>,
) {
    callback(finalSegments)
}
