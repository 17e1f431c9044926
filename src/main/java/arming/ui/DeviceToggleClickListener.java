/*
 * Each click flips the Ax2DeviceItemViewModel's checked flag and passes the new value to the
 * holder's checked-count callback, so clicking twice restores the original state.
 */
package arming.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.arming.ArmingBase;
import app.arming.Ax2DeviceItemViewModel;

import hik.business.os.convergence.feature.device.arming.adapter.Ax2ViewHolder;

// Toggles the item's checked state and reports it; kind 0 also updates the check box.

public final class DeviceToggleClickListener implements android.view.View.OnClickListener {
    /**
     * Must be an Ax2DeviceItemViewModel when clicked; the cast in onClick throws
     * ClassCastException otherwise.
     */
    public final ArmingBase item;
    public final Ax2ViewHolder.Ax2DeviceViewHolder holder;
    public final int kind;

    public DeviceToggleClickListener(@NonNull final ArmingBase aItem, @NonNull final Ax2ViewHolder.Ax2DeviceViewHolder aHolder, int aKind) {
        this.kind = aKind;
        this.item = aItem;
        this.holder = aHolder;
    }

    @Override
    public final void onClick(@Nullable final View view) {
        switch(kind) {
            case 0 -> {
                Ax2DeviceItemViewModel vm = (Ax2DeviceItemViewModel) item;
                vm.setChecked(!vm.isChecked());
                // Sets the box from the model after the flip, so the box mirrors the model instead
                // of toggling on its own.
                holder.getBinding().checkBox.setChecked(vm.isChecked());
                holder.getOnCheckedCountChanged().invoke(vm.isChecked());
            }
            // Any kind other than 0 leaves the check box untouched, so only the model and the
            // callback change.
            default -> {
                Ax2DeviceItemViewModel vm = (Ax2DeviceItemViewModel) item;
                vm.setChecked(!vm.isChecked());
                holder.getOnCheckedCountChanged().invoke(vm.isChecked());
            }
        }
    }
}
