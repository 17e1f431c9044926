package hik.pm.business.switches.view.graph

/**
 * The topology graph that TopoGraphAdapter shows: its nodes in the order they were added, grouped
 * by level, the links between them and the listeners told of changes.
 */
class NodeGraph {

  @JvmField
  val nodes: MutableList<GraphNode> = ArrayList()

  val links: MutableList<GraphLink> = ArrayList()

  val listeners: MutableList<OnGraphChanged> = ArrayList()

  /** The nodes of each level, in the order they were added. */
  val layerNodes: MutableMap<Int, MutableList<GraphNode>> = HashMap()

  /** The name GraphNodeClickListener reads; the same map as [layerNodes]. */
  val levelNodes: MutableMap<Int, MutableList<GraphNode>>
    get() = layerNodes

  /** Adds [node] once: a node that is already in the graph is left where it is. */
  fun addNode(node: GraphNode) {
    if (nodes.contains(node)) return
    nodes.add(node)
    layerNodes.getOrPut(node.level) { ArrayList() }.add(node)
  }

  /** The nodes that links lead to from [node]. */
  fun getChildren(node: GraphNode): List<GraphNode> =
    links.filter { it.source == node }.map { it.target }

  /**
   * Folds the subtree under [node]: every node below it is hidden and folded, so unfolding [node]
   * again (GraphNodeClickListener) shows its children only. Listeners are not told here; the
   * click listener tells them once the whole change is made.
   */
  fun collapse(node: GraphNode) {
    for (child in getChildren(node)) {
      child.markHidden(true)
      child.markCollapsed(true)
      collapse(child)
    }
  }
}
