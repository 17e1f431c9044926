package hik.common.os.axalarmmodule.config.zone

import kotlin.comparisons.compareValues

// Orders sub-system id strings by their numeric value
class SubSysIdComparator : Comparator<String>{
    /**
     * Null or non-numeric ids throw. Numeric order puts "9" before "10".
     */
    override fun compare(first: String?, second: String?): Int {
        return compareValues(first!!.toInt(), second!!.toInt())
    }
}
