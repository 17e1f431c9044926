/*
 * Passes the segment list and the full segment list, in that order, straight to the callback.
 */
package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.timebar.ITimeBarSegment

// 将时间条片段数据回调给调用方
internal fun notifyTimeBarSegments(
    action: (List<ITimeBarSegment>, List<ITimeBarSegment>) -> Unit,
    list: ArrayList<ITimeBarSegment>,
    allList: ArrayList<ITimeBarSegment>,
) {
    action(list, allList)
}
