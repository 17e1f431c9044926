/*
 * Click handler for RemoteMaintenanceProPop buttons. Index 0 only dismisses the pop, and any other
 * index dismisses it and then runs its onClickCallback.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.RemoteMaintenanceProPop;

public final class RemoteMaintenanceClickListener implements View.OnClickListener {

    public final int index;
    public final RemoteMaintenanceProPop pop;

    public RemoteMaintenanceClickListener(RemoteMaintenanceProPop pop, int index) {
        this.index = index;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                pop.dismiss();
                break;
            case 1:
            default:
                RemoteMaintenanceProPop pop = this.pop;
                pop.dismiss();
                // The callback is invoked without a null check, after dismiss() has been called on
                // the pop.
                pop.onClickCallback.invoke();
                break;
        }
    }
}
