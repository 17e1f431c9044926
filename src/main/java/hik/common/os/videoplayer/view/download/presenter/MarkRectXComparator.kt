/*
 * Orders MarkRect values by ascending x; compareValues puts a null x first.
 */
package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.timebar.MarkRect

internal class MarkRectXComparator : Comparator<MarkRect> {

    override fun compare(o1: MarkRect, o2: MarkRect): Int {
        return compareValues(o1.x, o2.x)
    }
}
