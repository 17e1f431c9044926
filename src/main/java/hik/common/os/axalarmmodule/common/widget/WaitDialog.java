/*
 * Shows a progress bar with optional text and wraps show, dismiss and cancel so that exceptions
 * are printed and swallowed. Text can be set before or after creation: setWaitText stores it,
 * onCreate applies the stored value, and later calls update the views directly. With no text the
 * bar gets 32dp top and bottom margins and the label is hidden; with text it gets 16dp and 14dp
 * and the label is shown.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.utils.Util;

public class WaitDialog extends Dialog {

    private ProgressBar mWaitBar = null;

    private TextView mWaitTv = null;

    private Context mContext;
    private String mWaitingTxt = null;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    public void cancel() {
        // The context must be an Activity, since the cast sits outside the try; cancel is skipped
        // while that Activity is finishing.
        if ((mContext != null) && ((Activity) mContext).isFinishing() == false) {
            try {
                super.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Unlike cancel, this only checks for a null context; any exception from the superclass is
        // printed and ignored.
        if (mContext != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getWaitingTxt() {
        return mWaitingTxt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window is set to wrap content before the content view is set, so the dialog fits its
        // layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(R.layout.wait_dialog_axalarmmodule_common);

        mWaitBar = (ProgressBar)findViewById(R.id.wait_bar);
        mWaitTv = (TextView) findViewById(R.id.wait_tv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWaitBar.getLayoutParams();
        // Applies text stored by setWaitText before creation, using the same empty-or-null rule as
        // setWaitText.
        if (mWaitingTxt == null || mWaitingTxt.isEmpty()) {
            params.topMargin = Util.dip2px(mContext, 32);
            params.bottomMargin = Util.dip2px(mContext, 32);

            mWaitTv.setVisibility(View.GONE);
        } else {
            params.topMargin = Util.dip2px(mContext, 16);
            params.bottomMargin = Util.dip2px(mContext, 14);

            mWaitTv.setVisibility(View.VISIBLE);
            mWaitTv.setText(mWaitingTxt);
        }
    }

    public void setWaitText(String text) {
        mWaitingTxt = text;

        // Before onCreate the views are null, so the text is only stored and onCreate applies it.
        if (mWaitTv == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWaitBar.getLayoutParams();
        if (mWaitingTxt == null || mWaitingTxt.isEmpty()) {
            params.topMargin = Util.dip2px(mContext, 32);
            params.bottomMargin = Util.dip2px(mContext, 32);

            mWaitTv.setVisibility(View.GONE);
        } else {
            params.topMargin = Util.dip2px(mContext, 16);
            params.bottomMargin = Util.dip2px(mContext, 14);

            mWaitTv.setVisibility(View.VISIBLE);
            mWaitTv.setText(text);
        }
    }

    @Override
    public void show() {
        // Show is skipped when there is no context, and any exception from the superclass is
        // printed rather than thrown.
        if (mContext != null) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
