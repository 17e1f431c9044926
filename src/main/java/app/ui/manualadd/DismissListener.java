/*
 * Routes a dialog dismissal to a back action chosen by a mode number given at construction,
 * casting the stored target to the type that mode expects. Modes 0 and 2 call onBackPressed on a
 * ManualAddDeviceActivity or ScanAddDeviceActivity, and modes 3 and 4 do so on the host activity
 * of an APConfigStep2Fragment or DoorbellConfigStep2AutoFragment. Modes 1 and 5 do nothing. Any
 * other mode dismisses an OSCVGBottomSheetDialog target and passes the event on to that dialog's
 * own dismiss listener.
 */
package app.ui.manualadd;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment;
import hik.common.os.deviceaccess.base.unionlib.page.BaseBottomSheetDialog;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Held as Object; a target that does not match the mode's cast throws ClassCastException when
     * the dialog is dismissed.
     */
    public final Object target;
    public final int mode;

    public DismissListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((ManualAddDeviceActivity) this.target).onBackPressed();
                return;
            case 1:
                // (its body stands inline in BaseBottomSheetDialog.onStart; nothing builds mode 1)
                return;
            case 2:
                ((ScanAddDeviceActivity) this.target).onBackPressed();
                return;
            case 3: {
                Fragment fragment = (APConfigStep2Fragment) this.target;
                // A fragment detached from its activity returns null here, so the back press is
                // skipped instead of failing.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            case 4: {
                Fragment fragment = (DoorbellConfigStep2AutoFragment) this.target;
                fragment.getActivity();
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            case 5:
                // (its body stands in the videoplayer BaseBottomSheetDialog.dismissAndNotify; nothing builds mode 5)
                return;
            default:
                OSCVGBottomSheetDialog oSCVGBottomSheetDialog = (OSCVGBottomSheetDialog) this.target;
                oSCVGBottomSheetDialog.dismiss();
                DialogInterface.OnDismissListener onDismissListener = oSCVGBottomSheetDialog.getOnDismissListener();
                // The dialog's own listener may be unset; the event is forwarded with the same
                // DialogInterface only when one exists.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                    return;
                }
                return;
        }
    }
}
