/*
 * Describes one named picker option whose optional mutable child list forms a nested option tree.
 */
package hik.common.os.commonwidget.dialog.xpop

data class OptionsPickerModel(
    val name: String,
    val childrens: MutableList<OptionsPickerModel>? = null
) {
    override fun toString(): String {
        return "OptionsPickerModel(name=$name, childrens=$childrens)"
    }
}
