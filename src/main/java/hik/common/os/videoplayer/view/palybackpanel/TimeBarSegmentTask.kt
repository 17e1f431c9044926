/*
 * Hands the segment list to the action directly and synchronously, without copying or filtering
 * it.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.timebar.ITimeBarSegment
import java.util.ArrayList

internal fun timeBarSegmentTask(
    list: ArrayList<ITimeBarSegment>,
    action: (List<ITimeBarSegment>) -> Unit,
) {
    action.invoke(list)
}
