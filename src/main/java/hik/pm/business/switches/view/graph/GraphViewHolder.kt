package hik.pm.business.switches.view.graph

import android.view.View

/**
 * Holds the view of one graph node (TopoGraphAdapter's node holders bind into [itemView]).
 */
open class GraphViewHolder(val itemView: View)
