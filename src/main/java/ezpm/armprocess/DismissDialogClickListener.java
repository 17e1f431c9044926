/*
 * Click listener that dismisses its OneKeyAlarmModeDialogFragment. Modes 0, 1 and any other value
 * all take the same action.
 */
package ezpm.armprocess;

import android.view.View;

import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Stored and switched on in onClick, but every case calls dismiss on the same fragment.
     */
    public final int mode;

    public final OneKeyAlarmModeDialogFragment fragment;

    public DismissDialogClickListener(OneKeyAlarmModeDialogFragment oneKeyAlarmModeDialogFragment, int i) {
        this.mode = i;
        this.fragment = oneKeyAlarmModeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                this.fragment.dismiss();
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
