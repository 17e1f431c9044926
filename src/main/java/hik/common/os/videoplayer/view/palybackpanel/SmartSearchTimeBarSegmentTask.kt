/*
 * Converts record files into time-bar segments through filterSmartSearchTimeBarSegment and
 * delivers them to the action on the Main dispatcher. A null or empty list delivers an empty
 * result, and the filtering runs on the calling thread.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.timebar.ITimeBarSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * 智能检索时间刻度转换
 */
internal suspend fun OSVPPlaybackCompControl.smartSearchTimeBarSegmentTask(
    scope: CoroutineScope,
    list: List<RecordFile>?,
    action: (List<ITimeBarSegment>) -> Unit,
) {
    val finallyList = ArrayList<ITimeBarSegment>()

    if (!list.isNullOrEmpty()) {
        finallyList.addAll(
            filterSmartSearchTimeBarSegment(list)
        )
    }
    scope.launch(Dispatchers.Main) {
        action.invoke(finallyList)
    }
}
