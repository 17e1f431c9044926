/*
 * Click listener for a HealthMonitorPackagePop whose two index branches act the same way.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.HealthMonitorPackagePop;

public final class HealthMonitorPackagePopClickListener implements View.OnClickListener {
    public final int index;
    public final HealthMonitorPackagePop pop;

    public HealthMonitorPackagePopClickListener(HealthMonitorPackagePop healthMonitorPackagePop, int index) {
        this.index = index;
        this.pop = healthMonitorPackagePop;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                int i = HealthMonitorPackagePop.defaultValue;
                // Each branch reads the static defaultValue into a local and calls getClass on the
                // pop, which throws only when pop is null; the pop is not dismissed.
                this.pop.getClass();
                return;
            default:
                int i2 = HealthMonitorPackagePop.defaultValue;
                this.pop.getClass();
                return;
        }
    }
}
