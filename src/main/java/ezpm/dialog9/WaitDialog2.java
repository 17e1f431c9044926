/*
 * Wait dialog with a progress bar. Its show and dismiss do nothing while activity is null, and
 * cancel also does nothing while that activity is finishing. Any exception from these calls is
 * printed and swallowed. onCreate hides the text view and gives the progress bar 32 dp margins
 * above and below.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util4.CommonUtils3;

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity;

public final class WaitDialog2
        extends Dialog {

    public CommonVoiceSelectActivity activity;
    public ProgressBar progressBar;
    public TextView waitText;

    @Override
    public final void cancel() {
        // cancel checks for both a missing and a finishing activity, while dismiss checks only for
        // null.
        Activity alarmVoiceSelectActivity = activity;
        if (alarmVoiceSelectActivity == null) {
            return;
        }
        if (alarmVoiceSelectActivity.isFinishing()) {
            return;
        }
        try {
            // Any exception is printed and dropped, so callers never see a failure from cancel.
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        if (activity == null) {
        } else try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Wrap-content in both directions keeps the window as small as its content.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setContentView(R.layout.wait_dialog_axiom2_component);
        progressBar = (ProgressBar) findViewById(R.id.wait_bar);
        waitText = (TextView) findViewById(R.id.wait_tv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // activity is the Context for the dp conversion; show only proceeds when it is set.
        params.topMargin = CommonUtils3.dpToPx(activity, 32.0f);
        params.bottomMargin = CommonUtils3.dpToPx(activity, 32.0f);
        waitText.setVisibility(View.GONE);
    }

    public WaitDialog2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void show() {
        // Without an activity the call is skipped and the dialog stays hidden.
        if (activity == null) {
        } else try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
