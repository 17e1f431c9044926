package hik.pm.business.switches.view.graph

/**
 * An edge of the topology graph from a parent node to a child node. Two links between the same
 * nodes are equal, so NodeGraph.links holds each edge once.
 */
data class GraphLink(val source: GraphNode, val target: GraphNode)
