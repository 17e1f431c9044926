/*
 * Names three selection states (none, some, all) with string keys and the integer codes 0 to 2.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class ExceptionSelectedEnum(var key: String, var value: Int) {
    UNSELECTED("unselected", 0),
    PART_SELECTED("part_selected", 1),
    ALL_SELECTED("all_selected", 2)
}
