/*
 * Click listener for an EmployeePackagePop whose two index branches behave the same.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.EmployeePackagePop;

public final class EmployeePackagePopClickListener implements View.OnClickListener {
    public final int index;
    public final EmployeePackagePop pop;

    public EmployeePackagePopClickListener(EmployeePackagePop employeePackagePop, int index) {
        this.index = index;
        this.pop = employeePackagePop;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // getClass is the only call on the pop: it throws when pop is null and otherwise
                // has no effect, leaving the pop open.
                this.pop.getClass();
                return;
            default:
                this.pop.getClass();
                return;
        }
    }
}
