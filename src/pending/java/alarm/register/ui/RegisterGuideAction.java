/*
 * Kotlin Function0 wrapper that runs one of three RegisterGuideDialog operations on the stored
 * dialog and returns the result. The mode fixed at construction chooses which operation runs.
 */
package alarm.register.ui;

import hik.common.os.axalarmmodule.add.registermode.RegisterGuideDialog;

import kotlin.jvm.functions.Function0;

/**
 * Calls the dialog action selected by mode.
 */
public final class RegisterGuideAction implements Function0<Object> {

    public final int mode;
    public final RegisterGuideDialog dialog;

    public RegisterGuideAction(RegisterGuideDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }



    @Override
    public final Object invoke() {
        // Mode 0 hides the guide reminder and mode 1 shows it; every other mode, including
        // negatives, initialises it.
        switch (mode) {
            case 0:
                return RegisterGuideDialog.hideGuideRemind(dialog);
            case 1:
                return RegisterGuideDialog.showGuideRemind(dialog);
            default:
                return RegisterGuideDialog.initGuideRemind(dialog);
        }
    }



}
