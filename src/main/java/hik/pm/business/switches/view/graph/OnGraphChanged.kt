package hik.pm.business.switches.view.graph

/**
 * Told when a NodeGraph changes (a link added, a node expanded or collapsed): NodeGraph.listeners.
 */
interface OnGraphChanged {
  fun onChanged()

  /** The name TopologyViewModel calls; the same event as [onChanged]. */
  fun onGraphChanged() = onChanged()
}
