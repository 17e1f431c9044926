/*
 * Orders video synopsis items by ascending start; compareValues puts an item with a null start
 * first.
 */
package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.videoplayer.view.videosynopsis.BaseVideoSynopsisControl

internal class VideoSynopsisStartComparator : Comparator<BaseVideoSynopsisControl.VideoSynopsis> {
    override fun compare(o1: BaseVideoSynopsisControl.VideoSynopsis, o2: BaseVideoSynopsisControl.VideoSynopsis): Int {
        return compareValues(o1.start, o2.start)
    }
}
