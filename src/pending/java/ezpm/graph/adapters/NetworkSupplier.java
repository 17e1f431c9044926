/*
 * Binds a network and one element into a Guava Supplier whose get calls AbstractNetwork.a when
 * variant is 0 and AbstractNetwork.b otherwise, passing both stored values.
 */
package ezpm.graph.adapters;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier implements Supplier {
    /**
     * Only 0 is special; negative or large values all pick b.
     */
    public final int variant;

    public final AbstractNetwork network;
    public final Object element;

    public NetworkSupplier(AbstractNetwork network, Object element, final int variant) {
        this.variant = variant;
        this.network = network;
        this.element = element;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                return AbstractNetwork.a(network, element);
            default:
                return AbstractNetwork.b(network, element);
        }
    }
}
