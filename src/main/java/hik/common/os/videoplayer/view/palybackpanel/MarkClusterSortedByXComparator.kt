/*
 * Orders MarkRect items by ascending x, using compareValues for the comparison.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.timebar.MarkRect
import java.util.Comparator
import kotlin.comparisons.compareValues

class MarkClusterSortedByXComparator : Comparator<MarkRect> {
    override fun compare(o1: MarkRect, o2: MarkRect): Int {
        return compareValues(o1.x, o2.x)
    }
}
