/*
 * One cancel listener shared by several dialogs and one activity, where kind chooses how owner is
 * cast and what cancelling does. The activity case turns the cancel into a back press, and the
 * countdown case stops its own countdown. The other cases dismiss the dialog, and the CommonDialog
 * case first hands the event to a caller-supplied listener.
 */
package app.device.dispatch;

import android.content.DialogInterface;

import ezpm.dialog10.DialogBuilder;
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.component.widget.dialog.CountdownDialog;
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog;
import hik.business.os.convergence.component.widget.dialog.NewUserBenefitBannerDialog;
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    // `kind` selects which type `owner` is and how the cancel is handled.
    public final int kind;
    /**
     * Must be of the type that matches kind, or the cast in onCancel throws ClassCastException.
     */
    public final Object owner;

    public DialogCancelListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0 -> ((AlarmHostRemoteConfigActivity) owner).onBackPressed();
            case 1 -> {
                AutoCountdownDialog b = (AutoCountdownDialog) owner;
                // getClass() only dereferences dialogData, so a null field throws
                // NullPointerException before the countdown is dismissed; this case never calls
                // dialog.dismiss() itself.
                b.dialogData.getClass();
                b.dismissCountdown();
            }
            case 2 -> {
                // CommonDialog: forward to user listener if present, then dismiss.
                DialogBuilder options = ((CommonDialog) owner).options;
                if (options != null) {
                    DialogInterface.OnCancelListener userListener = options.cancelListener;
                    if (userListener != null) userListener.onCancel(dialog);
                }
                dialog.dismiss();
            }
            case 3 -> {
                CountdownDialog b = (CountdownDialog) owner;
                b.countdownConfig.getClass();
                dialog.dismiss();
            }
            case 4 -> {
                DeviceDetectResultDialog b = (DeviceDetectResultDialog) owner;
                b.dialogInfo.getClass();
                dialog.dismiss();
            }
            // Catches every kind outside 0 to 4, negatives included, so an unknown kind treats
            // owner as a banner dialog.
            default -> {
                NewUserBenefitBannerDialog b = (NewUserBenefitBannerDialog) owner;
                b.bannerInfo.getClass();
                dialog.dismiss();
            }
        }
    }
}
