/*
 * Closes the owner's countdown dialog when the observed lifecycle stops, and ignores every other
 * lifecycle event.
 */
package app.device.setup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DialogDismissObserver implements LifecycleEventObserver {

    public final DeviceResetHelper owner;

    public DialogDismissObserver(DeviceResetHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            DialogFragment countdownDialog = owner.countdownDialog;
            if (countdownDialog != null) {
                countdownDialog.dismiss();
                // Clearing the field stops the helper from holding a dismissed dialog and turns a
                // later stop into a no-op.
                owner.countdownDialog = null;
            }
        }
    }
}
