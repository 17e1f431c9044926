/*
 * Click listener for FlutterUpdateWebViewActivity. It hands the clicked view to the static
 * finishActivity when mode is 0, and to the static showJumpDialog for any other mode.
 */
package ezpm.webview;

import android.view.View;

import hik.common.os.flutterwebviewupdate.FlutterUpdateWebViewActivity;

public final class FlutterUpdateClickListener implements View.OnClickListener {
    // Selects which click callback of the activity this listener forwards to
    public final int mode;

    /**
     * The activity that both static methods receive as their first argument.
     */
    public final FlutterUpdateWebViewActivity activity;

    public FlutterUpdateClickListener(FlutterUpdateWebViewActivity flutterUpdateWebViewActivity, int i) {
        this.mode = i;
        this.activity = flutterUpdateWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FlutterUpdateWebViewActivity.finishActivity(this.activity, view);
                return;
            default:
                FlutterUpdateWebViewActivity.showJumpDialog(this.activity, view);
                return;
        }
    }
}
