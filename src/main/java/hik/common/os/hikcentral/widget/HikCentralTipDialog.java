/*
 * Shows a short tip with an icon and text that closes itself after a delay, one second unless
 * setDelayTimeInMillis changes it. Every constructor runs init to inflate the layout, so the
 * setters work before show. show schedules the dismissal on a Handler created on the constructing
 * thread's looper.
 */
package hik.common.os.hikcentral.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ezpm.graphics.VectorPathUtils;

public class HikCentralTipDialog extends Dialog {
    private static final long DELAY_TIME_IN_MILLIS = 1000;

    /**
     * Read each time show runs, so a change applies from the next show on.
     */
    private long mDelayTimeInMillis = DELAY_TIME_IN_MILLIS;  // 默认显示的时间
    private Handler mHandler;
    private View mRootView;
    private ImageView mTipImageView;
    private TextView mTipTextView;

    public HikCentralTipDialog(@NonNull Context context) {
        super(context, R.style.HikTipDialogTheme);
        init(context);
    }

    public HikCentralTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public HikCentralTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mHandler = new Handler();
        Window window = getWindow();
        VectorPathUtils.setWindowBackgroundColor(window, Color.TRANSPARENT);
        setContentView(R.layout.c_os_hikcentral_widget_tip_dialog);
        mTipImageView = (ImageView) findViewById(R.id.c_os_hikcentral_tip_img);
        mTipTextView = (TextView) findViewById(R.id.c_os_hikcentral_tip_text);
        mRootView = findViewById(R.id.c_os_hikcentral_tip_dialog_root);
    }

    public void setDelayTimeInMillis(long timeInMillis) {
        mDelayTimeInMillis = timeInMillis;
    }

    public void setTipImage(int imageId) {
        mTipImageView.setImageResource(imageId);
    }

    public void setTipText(String str) {
        mTipTextView.setText(str);
    }

    public void setTipText(int strId) {
        mTipTextView.setText(strId);
    }

    @Override
    public void show() {
        super.show();
        // Clearing pending callbacks first makes a repeated show restart the countdown, so an
        // earlier timer cannot close it early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss if the dialog was already closed before the delay ran out.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, mDelayTimeInMillis);
    }
}
