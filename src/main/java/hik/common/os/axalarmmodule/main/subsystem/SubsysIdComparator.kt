/*
 * Orders SubsysInfo by ascending id. Both arguments must be non-null, or the !! throws.
 */
package hik.common.os.axalarmmodule.main.subsystem

import hik.common.os.axalarmmodule.main.model.SubsysInfo

internal class SubsysIdComparator : Comparator<SubsysInfo?> {
    override fun compare(o1: SubsysInfo?, o2: SubsysInfo?): Int {
        return compareValues(o1!!.id, o2!!.id)
    }
}
