/*
 * Orders subsystem number strings numerically, so "2" comes before "10".
 */
package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

/**
 * 子系统数字比较器（按数字升序）。
 */
internal class SubSysNumericComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        // toInt throws NumberFormatException for non-numeric strings.
        return compareValues(a.toInt(), b.toInt())
    }
}
