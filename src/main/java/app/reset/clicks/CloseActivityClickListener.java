/*
 * Click listener that closes a DeviceResetPasswordActivity. classId selects one of four cases (0,
 * 1, 2 and any other value), and every case calls finish, so all kinds currently behave the same.
 */
package app.reset.clicks;

import android.view.View;

import hik.business.os.convergence.feature.functiondocs.activity.DeviceResetPasswordActivity;

public final class CloseActivityClickListener implements View.OnClickListener {

    public final int classId;
    public final DeviceResetPasswordActivity activity;

    public CloseActivityClickListener(DeviceResetPasswordActivity deviceResetPasswordActivity, int classId) {
        this.classId = classId;
        this.activity = deviceResetPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        DeviceResetPasswordActivity deviceResetPasswordActivity = this.activity;
        // Because every case is identical, classId has no effect today. Giving one kind a
        // different action means editing only that kind's case, and the others keep closing the
        // screen.
        switch (i) {
            case 0:
                deviceResetPasswordActivity.finish();
                return;
            case 1:
                deviceResetPasswordActivity.finish();
                return;
            case 2:
                deviceResetPasswordActivity.finish();
                return;
            default:
                deviceResetPasswordActivity.finish();
                return;
        }
    }
}
