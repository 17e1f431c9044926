/*
 * Click listener that forwards the click and its view to one RegisterModeActivity handler for the
 * stored activity. The mode given at construction chooses the handler once.
 */
package alarm.register.ui;

import android.view.View;

import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity;

/**
 * Routes the click to the activity handler selected by mode.
 */
public final class RegisterModeClick implements View.OnClickListener {

    public final int mode;
    public final RegisterModeActivity activity;

    public RegisterModeClick(RegisterModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final void onClick(View view) {
        // Mode 0 scans and mode 1 goes back; any other mode, including negatives, runs the
        // next-step handler.
        switch (mode) {
            case 0:
                RegisterModeActivity.onScan(activity, view);
                return;
            case 1:
                RegisterModeActivity.onBackClick(activity, view);
                return;
            default:
                RegisterModeActivity.onNextClick(activity, view);
                return;
        }
    }



}
