/*
 * Handles a tap on a topology list item by position: hidden nodes are ignored, and other items
 * open device details through the activity, either directly or through a group popup.
 */
package hik.pm.business.switches.view

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import hik.pm.business.switches.view.popview.GroupDevicePop

internal class GraphItemClickListener(
    private val activity: TopologyActivity,
    private val adapter: TopoGraphAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val node = adapter.getItem(position)
        if (node.hidden) return
        // View type 3 marks a group item, and because the popup is destroyed on dismiss, each tap
        // builds a fresh one whose entries open device details.
        if (adapter.getItemViewType(position) == 3) {
            // Group nodes open a popup listing the devices they contain
            val builder = XPopup.Builder(activity)
            builder.enableDrag(false)
            builder.isDestroyOnDismiss(true)
            val popView: BasePopupView = GroupDevicePop(activity, node) { activity.openDeviceDetail(it) }
            builder.asCustom(popView)
            popView.show()
        } else {
            activity.openDeviceDetail(node.treeNode.element)
        }
    }
}
