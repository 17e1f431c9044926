/*
 * Holds one zone row of the area link list as a multi-item entity.
 */
package ezpm.subsystem

import com.chad.library.adapter.base.entity.MultiItemEntity

class AreaLinkItem(
    var subsysName: String,
    val zoneIndex: Int,
    val zoneName: String,
    val zoneType: Int,
    var checked: Boolean,
    val flag: Boolean? = null,
    val readOnly: Boolean = false,
) : MultiItemEntity {
    /**
     * Keeps the constructor's checked value, and later toggles change only checked.
     */
    var initialChecked: Boolean = checked

    // View type of area link entries.
    override val itemType: Int get() = 2
}
