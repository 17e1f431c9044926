package hik.pm.business.switches.view.popview

import android.content.Context
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.view.DeviceCategoryIcons
import hik.pm.business.switches.widget.LinePointer

/**
 * One row of the group-device popup (GroupDeviceItemBinding): the device of a category group, the
 * kind of its line and the action a tap runs.
 */
class GroupDeviceItem(
    val context: Context,
    val nodeElement: NodeElement,
    val onClick: (NodeElement) -> Unit
) {
    /** A fibre link draws the optical line; every other link the network cable. */
    val lineMode: LinePointer.LineMode =
        if (nodeElement.linkType == NodeElement.LinkType.OPTICAL) LinePointer.LineMode.OpticalFiber
        else LinePointer.LineMode.NetworkCable

    /** The row's device icon, chosen as the graph chooses a device node's icon. */
    val iconRes: Int =
        if (nodeElement.isVirtual) DeviceCategoryIcons.virtualIcons[0]
        else DeviceCategoryIcons.iconFor(nodeElement.deviceCategory)

    /** The address under the name, as the graph's node shows a device (name, then ip). */
    val desc: String = nodeElement.ip
}
