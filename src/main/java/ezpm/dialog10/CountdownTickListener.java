/*
 * Tick callback for DeviceCountDownDialog that receives the remaining count as an Integer. Each
 * tick posts a CountdownTask on the UI thread. At 0 it reports a failed reset, and at -1 it
 * dismisses the dialog.
 */
package ezpm.dialog10;

import android.app.Activity;

import hik.business.os.convergence.component.widget.dialog.DeviceCountDownDialog;

import app.device.setup.DeviceResetHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountdownTickListener implements Function1 {

    public final int index;
    public final DeviceCountDownDialog owner;

    public CountdownTickListener(DeviceCountDownDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        int remaining = ((Integer) p1).intValue();
        // seconds is the remainder within the minute: 125 gives 5, and 60 gives 0.
        int seconds = remaining % 60;

        DeviceCountDownDialog dialog = this.owner;
        Activity activity = dialog.getActivity();
        if (activity != null) {
            // There is no UI update if the dialog has no activity. Index 0 passes 0 to the task,
            // and any other index passes 1.
            activity.runOnUiThread(new CountdownTask(dialog, remaining, seconds, index == 0 ? 0 : 1));
        }

        if (remaining == 0) {
            DeviceResetHelper helper = DeviceResetHelper.getInstance();
            helper.onResetResult(dialog.getSerial(), dialog.getDeviceName(), false);
        }

        // This check is separate from the 0 check, so the 0 tick reports failure but leaves the
        // dialog open until -1 arrives.
        if (remaining == -1) {
            dialog.dismiss();
        }

        return Unit.INSTANCE;
    }
}
