/*
 * Toggles a clicked graph node between expanded and collapsed, updates the flags on that node and
 * on the nodes around it, and then notifies the graph's listeners.
 */
package hik.pm.business.switches.view

import hik.pm.business.switches.view.graph.GraphNode
import hik.pm.business.switches.view.graph.NodeGraph
import hik.pm.business.switches.view.graph.OnGraphChanged

internal class GraphNodeClickListener(
    private val graph: NodeGraph,
    private val activity: TopologyActivity
) : (GraphNode) -> Unit {
    override fun invoke(item: GraphNode) {
        if (item.collapsed) {
            item.markCollapsed(false)
            val children = graph.getChildren(item)
            // A node with no children is still marked expanded, but nothing else changes and no
            // listener is told.
            if (children.isNotEmpty()) {
                for (child in children) {
                    child.markCollapsed(true)
                    child.markHidden(false)
                }
                // Expanding a node collapses the other nodes on its level
                val siblings = ArrayList(graph.levelNodes[item.level]!!)
                siblings.remove(item)
                for (sibling in siblings) {
                    sibling.markCollapsed(true)
                    graph.collapse(sibling)
                }
                graph.listeners.forEach(OnGraphChanged::onChanged)
            }
        } else {
            item.markCollapsed(true)
            graph.collapse(item)
            graph.listeners.forEach(OnGraphChanged::onChanged)
        }
    }
}
