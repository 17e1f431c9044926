/*
 * Wraps one element as a Guava Supplier; each get passes the stored element to AbstractNetwork.d
 * when variant is 0 and to AbstractNetwork.e for every other value.
 */
package ezpm.graph.adapters;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class ElementSupplier implements Supplier {
    public final int variant;

    public final Object element;

    public ElementSupplier(Object element, final int variant) {
        this.variant = variant;
        this.element = element;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                return AbstractNetwork.d(element);
            default:
                return AbstractNetwork.e(element);
        }
    }
}
