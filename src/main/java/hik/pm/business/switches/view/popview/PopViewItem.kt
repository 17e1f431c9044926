package hik.pm.business.switches.view.popview

import hik.pm.business.switches.model.entity.NodeElement

/**
 * One row of the root-select popup (TopologyRootSelectItemBinding): the element, its texts, the
 * selection mark and the action a tap on an unselected row runs.
 */
class PopViewItem(
    @JvmField val data: NodeElement,
    @JvmField val onClick: (NodeElement) -> Unit
) {
    @JvmField
    var selected: Boolean = false

    @JvmField
    val title: String = data.deviceName

    /** The address under the name, as the graph's node shows a device (name, then ip). */
    @JvmField
    val subtitle: String = data.ip
}
