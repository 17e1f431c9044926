package ezpm.graph.adapters;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

/**
 * Function over a graph and a fixed argument; variant 0 treats the graph as a {@link Network},
 * any other as a {@link ValueGraph}.
 */

public final class NetworkPairFunction implements Function {
    public final int variant;
    public final Object graph;
    public final Object argument;

    public NetworkPairFunction(final int variant, Object graph, Object argument) {
        this.variant = variant;
        this.graph = graph;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object o) {
        // The cast follows the variant: 0 needs graph to be a Network, any other value a
        // ValueGraph. A mismatch is not caught at construction and only throws ClassCastException
        // on the first apply.
        switch (variant) {
            case 0:
                return ImmutableNetwork.i((Network) graph, argument, o);

            default:
                return ImmutableValueGraph.f((ValueGraph) graph, argument, o);
        }
    }
}
