/*
 * Kotlin Function0 wrapper that asks RegisterModeActivity to build something for the stored
 * activity and returns it. The construction-time mode picks the presenter, the guide dialog or the
 * loading dialog.
 */
package alarm.register.ui;

import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity;

import kotlin.jvm.functions.Function0;

/**
 * Calls the activity action selected by mode.
 */
public final class RegisterModeAction implements Function0<Object> {

    public final int mode;
    public final RegisterModeActivity activity;

    public RegisterModeAction(RegisterModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final Object invoke() {
        // Modes 0 and 1 are explicit; any other value, negative ones included, creates the loading
        // dialog.
        switch (mode) {
            case 0:
                return RegisterModeActivity.createPresenter(activity);
            case 1:
                return RegisterModeActivity.createGuideDialog(activity);
            default:
                return RegisterModeActivity.createLoadingDialog(activity);
        }
    }



}
