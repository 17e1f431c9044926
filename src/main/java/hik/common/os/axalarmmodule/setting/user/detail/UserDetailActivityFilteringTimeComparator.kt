/*
 * Orders PopViewModel items by their data read as a nullable Int, so null data sorts before any
 * number.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.commonwidget.dialog.xpop.PopViewModel

class UserDetailActivityFilteringTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val model1 = o1 as PopViewModel<*>
        val model2 = o2 as PopViewModel<*>
        return compareValues(model1.data as Int?, model2.data as Int?)
    }
}
