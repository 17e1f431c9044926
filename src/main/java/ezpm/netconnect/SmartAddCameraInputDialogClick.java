/*
 * Routes the buttons of the verify code and password input dialogs on the smart add camera screen
 * to static handlers on SmartAddCameraActivity, handing each handler the input method manager and
 * the text field along with the activity, dialog and button.
 */
package ezpm.netconnect;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity;

public final class SmartAddCameraInputDialogClick implements DialogInterface.OnClickListener {
    public final int type;
    public final SmartAddCameraActivity activity;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    /**
     * The two constructors take the same values in a different order and build identical
     * listeners.
     */
    public SmartAddCameraInputDialogClick(InputMethodManager inputMethodManager, EditText editText, SmartAddCameraActivity smartAddCameraActivity, int i) {
        this.type = i;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.activity = smartAddCameraActivity;
    }

    public SmartAddCameraInputDialogClick(SmartAddCameraActivity smartAddCameraActivity, InputMethodManager inputMethodManager, EditText editText, int i) {
        this.type = i;
        this.activity = smartAddCameraActivity;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 and 1 are the verify code dialog's cancel and confirm, 2 is the password dialog's
        // cancel, and any other value confirms the password dialog.
        switch (this.type) {
            case 0:
                SmartAddCameraActivity.onVerifyCodeDialogCancel(this.inputMethodManager, this.editText, this.activity, dialogInterface, i);
                return;
            case 1:
                SmartAddCameraActivity.onVerifyCodeDialogConfirm(this.inputMethodManager, this.editText, this.activity, dialogInterface, i);
                return;
            case 2:
                SmartAddCameraActivity.onPswDialogCancel(this.inputMethodManager, this.editText, this.activity, dialogInterface, i);
                return;
            default:
                SmartAddCameraActivity.onPswDialogConfirm(this.inputMethodManager, this.editText, this.activity, dialogInterface, i);
                return;
        }
    }
}
