package hik.common.os.axalarmmodule.setting.user.add

import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * Orders pop items by their Int data ascending; null data sorts first.
 */
class SubSysListComparator<T> : Comparator<PopViewModel<Int>> {
    override fun compare(o1: PopViewModel<Int>, o2: PopViewModel<Int>): Int {
        val id1 = o1.data
        val id2 = o2.data
        return compareValues(id1, id2)
    }
}
