/*
 * Handles clicks in the process-result popup, with the constructor's mode deciding what a click
 * does: modes 0 and 1 only dismiss, 2 picks FIXED, 3 picks TO_BE_CHECKED and any other mode picks
 * FALSE_ALARM.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;

import app.dispatch13.MultiActionFunction;

public final class ProcessResultClickListener implements View.OnClickListener {
    /**
     * The mode is fixed for each instance, so every button needs its own listener built with its
     * own mode.
     */
    public final int mode;
    public final SelectProcessResultPop pop;

    public ProcessResultClickListener(SelectProcessResultPop pop, int mode) {
        this.mode = mode;
        this.pop = pop;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.pop.dismiss();
                return;
            case 1:
                pop.dismiss();
                return;
            case 2:
                // In multi mode the choice goes to updateStatus and the popup stays open.
                // Otherwise the status listener, if one is set, receives the status, and the popup
                // closes even when no listener is set.
                if (pop.getMultiMode()) {
                    pop.updateStatus(MessageStatusType.FIXED);
                    return;
                } else {
                    MultiActionFunction callback = pop.getStatusListener();
                    if (callback != null) {
                        callback.invoke(MessageStatusType.FIXED);
                    }

                    pop.dismiss();
                    return;
                }
            case 3:
                if (pop.getMultiMode()) {
                    pop.updateStatus(MessageStatusType.TO_BE_CHECKED);
                    return;
                } else {
                    MultiActionFunction callback = pop.getStatusListener();
                    if (callback != null) {
                        callback.invoke(MessageStatusType.TO_BE_CHECKED);
                    }

                    pop.dismiss();
                    return;
                }
            // Any mode outside 0 to 3 lands here, not only 4.
            default:
                if (pop.getMultiMode()) {
                    pop.updateStatus(MessageStatusType.FALSE_ALARM);
                } else {
                    MultiActionFunction callback = pop.getStatusListener();
                    if (callback != null) {
                        callback.invoke(MessageStatusType.FALSE_ALARM);
                    }

                    pop.dismiss();
                }
        }
    }
}
