/*
 * Handles a click in the group-edit screen by launching the edit coroutine in the activity's
 * lifecycle scope, passing it the activity and its view binding.
 */
package hik.business.os.convergence.feature.device.arming;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;

import hik.business.os.convergence.databinding.ActivityEditGroupBinding;

public final class EditGroupClickListener implements View.OnClickListener {
    public final EditGroupActivity activity;
    public final ActivityEditGroupBinding binding;

    /**
     * Both references are held for the whole lifetime of the listener, and each click hands them
     * to a newly created coroutine block.
     */
    public EditGroupClickListener(EditGroupActivity editGroupActivity, ActivityEditGroupBinding activityEditGroupBinding) {
        this.activity = editGroupActivity;
        this.binding = activityEditGroupBinding;
    }

    @Override
    public final void onClick(View view) {
        int defaultCode = EditGroupActivity.DEFAULT_CODE;
        // Runs the group edit coroutine in the activity's lifecycle scope
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new EditGroupActivity$onBindingCreated$1$1(this.activity, this.binding, null), 3);
    }
}
