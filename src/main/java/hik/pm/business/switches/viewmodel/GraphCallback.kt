package hik.pm.business.switches.viewmodel

import hik.pm.business.switches.view.graph.GraphNode

/**
 * The view model's ear on its graph nodes (TopologyViewModel.graphCallback): when the user folds,
 * unfolds, hides or shows a node, its flag pair is kept in nodeStates under the node's element
 * key, the states buildGraph reads back when the graph is rebuilt (refresh, polling).
 */
class GraphCallback(private val viewModel: TopologyViewModel) {

    fun onNodeChanged(node: GraphNode) {
        viewModel.nodeStates[node.treeNode.element.key] =
            TopologyViewModel.NodeFlags(node.expanded, node.selected)
    }
}
