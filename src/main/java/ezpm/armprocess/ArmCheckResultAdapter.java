/*
 * Forwards the two buttons of the fault-check bottom dialog to the main activity. Each click first
 * drops every pending callback and message on the activity's handler, then tells the presenter
 * whether the fault was confirmed: true for confirm, false for cancel.
 */
package ezpm.armprocess;

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;

import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog;

public final class ArmCheckResultAdapter implements DeviceFaultCheckBottomFragmentDialog.ArmCheckResultListener {
    public final Axiom2MainActivity activity;

    public ArmCheckResultAdapter(Axiom2MainActivity axiom2MainActivity) {
        this.activity = axiom2MainActivity;
    }

    @Override
    public final void onCancelClick() {
        Axiom2MainActivity axiom2MainActivity = this.activity;
        // Passing null as the token makes removeCallbacksAndMessages clear everything queued on
        // this handler.
        axiom2MainActivity.handler.removeCallbacksAndMessages((Object) null);
        axiom2MainActivity.getPresenter().confirmFault(false);
    }

    @Override
    public final void onConfirmClick() {
        Axiom2MainActivity axiom2MainActivity = this.activity;
        axiom2MainActivity.handler.removeCallbacksAndMessages((Object) null);
        axiom2MainActivity.getPresenter().confirmFault(true);
    }
}
