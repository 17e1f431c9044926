/*
 * Orders video synopsis items by ascending index; compareValues puts an item with a null index
 * first.
 */
package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.videoplayer.view.videosynopsis.BaseVideoSynopsisControl

internal class VideoSynopsisIndexComparator : Comparator<BaseVideoSynopsisControl.VideoSynopsis> {
    override fun compare(o1: BaseVideoSynopsisControl.VideoSynopsis, o2: BaseVideoSynopsisControl.VideoSynopsis): Int {
        return compareValues(o1.index, o2.index)
    }
}
