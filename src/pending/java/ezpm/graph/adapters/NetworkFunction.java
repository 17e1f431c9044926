/*
 * apply feeds its argument, together with the stored network, to one of three lookups and returns
 * the result: variant 0 asks the network for the incident nodes of edge o, variant 1 calls
 * ImmutableNetwork.h, and any other value calls ImmutableNetwork.g.
 */
package ezpm.graph.adapters;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

/**
 * Function over a {@link Network}; the variant selects which lookup is applied.
 */

public final class NetworkFunction implements Function {
    public final int variant;

    public final Network network;

    public NetworkFunction(Network network, final int variant) {
        this.variant = variant;
        this.network = network;
    }

    @Override
    public final Object apply(Object o) {
        switch (variant) {
            case 0:
                // Guava's Network throws IllegalArgumentException here when o is not an edge of
                // this network.
                return network.incidentNodes(o);

            case 1:
                return ImmutableNetwork.h(network, o);

            default:
                return ImmutableNetwork.g(network, o);
        }
    }
}
