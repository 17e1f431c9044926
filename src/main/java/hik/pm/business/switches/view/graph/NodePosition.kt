package hik.pm.business.switches.view.graph

/**
 * Where the graph's layout puts a node: GraphNodeContainerView lays the node's view out with its
 * top-left corner at (x, y).
 */
class NodePosition(@JvmField var x: Float, @JvmField var y: Float)
