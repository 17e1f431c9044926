package hik.pm.business.switches.view.graph

import android.util.Size
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.model.entity.TreeNode
import hik.pm.business.switches.viewmodel.GraphCallback

/**
 * One node of the topology graph: a device of the topology tree, or every non-switch device of one
 * category under the same parent merged into one node (TopologyViewModel.buildGraph).
 *
 * Its two flags are the pair the view model keeps per node (TopologyViewModel.NodeFlags) and
 * restores when it rebuilds the graph. [expanded] holds the folded state and [selected] the hidden
 * state: buildGraph gives the first first-level node that has children, the one its comment says
 * stays unfolded, `expanded = false`, and the deeper levels, which start out of sight,
 * `selected = true`. The click listeners change them through [markCollapsed] / [markHidden], which
 * hand the new pair to the view model's [callback].
 */
class GraphNode(
    val treeNode: TreeNode,
    val level: Int,
    private val callback: GraphCallback
) {
    /** The tree nodes this node stands for: its own, then each device merged into it. */
    val topologyNodes: MutableList<TreeNode> = arrayListOf(treeNode)

    /** The name the node holders read; the same list as [topologyNodes]. */
    val childNodes: List<TreeNode>
        get() = topologyNodes

    /** The name the group-device popup reads; the same list as [topologyNodes]. */
    val groupedNodes: List<TreeNode>
        get() = topologyNodes

    var category: DeviceCategory = treeNode.element.deviceCategory

    /** The measured size of the node's view (GraphNodeContainerView sets it before the layout). */
    @JvmField
    var size: Size = Size(0, 0)

    var expanded: Boolean = false

    var selected: Boolean = false

    val collapsed: Boolean
        get() = expanded

    val hidden: Boolean
        get() = selected

    fun markCollapsed(collapsed: Boolean) {
        expanded = collapsed
        callback.onNodeChanged(this)
    }

    fun markHidden(hidden: Boolean) {
        selected = hidden
        callback.onNodeChanged(this)
    }
}
