/*
 * Click listener for a FreeGetCoBrandingSuccessPop; both index branches do the same thing.
 */
package ezpm.dialog10;

import android.view.View;

import dialog.manager.DialogTaskManager;

import hik.business.os.convergence.component.widget.dialog.FreeGetCoBrandingSuccessPop;

public final class FreeCoBrandingClickListener implements View.OnClickListener {
    public final int index;
    public final FreeGetCoBrandingSuccessPop pop;

    public FreeCoBrandingClickListener(FreeGetCoBrandingSuccessPop freeGetCoBrandingSuccessPop, int index) {
        this.index = index;
        this.pop = freeGetCoBrandingSuccessPop;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                int i = FreeGetCoBrandingSuccessPop.defaultValue;
                // The pop is dismissed first, then DialogTaskManager is asked to dismiss the task
                // named AuthSuccessDialogTask, so both the pop and that task are closed by either
                // button.
                this.pop.dismiss();
                DialogTaskManager.INSTANCE.dismissTask("AuthSuccessDialogTask");
                return;
            default:
                int i2 = FreeGetCoBrandingSuccessPop.defaultValue;
                this.pop.dismiss();
                DialogTaskManager.INSTANCE.dismissTask("AuthSuccessDialogTask");
                return;
        }
    }
}
