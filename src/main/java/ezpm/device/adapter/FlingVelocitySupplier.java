/*
 * Supplies a scaled fling velocity from a ViewConfiguration, chosen by the type fixed at
 * construction; get returns it boxed as an Integer.
 */
package ezpm.device.adapter;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    public final int type;
    public final ViewConfiguration configuration;

    public FlingVelocitySupplier(ViewConfiguration viewConfiguration, int type) {
        this.type = type;
        this.configuration = viewConfiguration;
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.configuration.getScaledMaximumFlingVelocity();
            // Any type other than 0, negatives included, yields the minimum velocity.
            default:
                return this.configuration.getScaledMinimumFlingVelocity();
        }
    }
}
