/*
 * Describes one row for a multi-type list adapter, whose itemType selects the row's view type; the
 * other fields carry the row's texts and flags, most of them optional.
 */
package app.text

import com.chad.library.adapter.base.entity.MultiItemEntity

class SettingItem(
    override var itemType: Int,
    val code: Int,
    var value: String,
    var selected: Boolean = false,
    var bottomDesc: String = ""
) : MultiItemEntity {
    var title: String? = null
    var label: String? = null
    var hint: String? = null
    /** The zone type row's value, e.g. "Delay". */
    var zoneType: String? = null

    /**
     * True only for the exact lowercase text "on"; "ON" or "On" reads as off.
     */
    val isOn: Boolean
        get() = value == "on"

    var enabled = true

    /**
     * Shorthand for an item of type 3 that is unselected and has no bottom description.
     */
    constructor(code: Int, value: String) : this(3, code, value, false, "")

    var checked: Boolean? = null
    var count: Int? = null
    var position: Int? = null
}
