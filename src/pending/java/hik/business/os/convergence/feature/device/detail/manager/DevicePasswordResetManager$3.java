/*
 * Watches a lifecycle owner for DevicePasswordResetManager. When that owner reaches ON_STOP, it
 * dismisses the manager's dialog and clears the manager's reference to it; all other events are
 * ignored.
 */
package hik.business.os.convergence.feature.device.detail.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class DevicePasswordResetManager$3 implements LifecycleEventObserver {

    /**
     * Shared with the manager: this observer reads and writes the manager's dialogFragment field
     * directly.
     */
    public final DevicePasswordResetManager manager;

    public DevicePasswordResetManager$3(DevicePasswordResetManager devicePasswordResetManager) {
        this.manager = devicePasswordResetManager;
    }

    // Dismisses the reset dialog once the owner stops
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            DevicePasswordResetManager resetManager = this.manager;
            DialogFragment dialogFragment = resetManager.dialogFragment;
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                // Clearing the field means a later ON_STOP finds null and does not dismiss again.
                resetManager.dialogFragment = null;
            }
        }
    }
}
