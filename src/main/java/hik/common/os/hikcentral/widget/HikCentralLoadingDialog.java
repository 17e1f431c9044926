/*
 * Shows a modal progress indicator with text that the user cannot close by back key or outside
 * touch, so the caller has to dismiss it. The constructor applies the style and inflates the
 * layout, after which the setters change the root background, the spinner drawable and the text.
 */
package hik.common.os.hikcentral.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ezpm.graphics.VectorPathUtils;

public class HikCentralLoadingDialog extends Dialog {
    private View mRootView;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public HikCentralLoadingDialog(@NonNull Context context) {
        super(context, R.style.os_hcw_common_loading_dialog);
        init(context);
    }

    private void init(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // A transparent window background leaves only the layout's own root background visible.
        VectorPathUtils.setWindowBackgroundColor(window, Color.TRANSPARENT);
        setContentView(R.layout.c_os_hikcentral_widget_loading_dialog);
        mRootView = findViewById(R.id.c_os_hikcentral_loading_dialog_root);
        mProgressBar = findViewById(R.id.progressbar);
        mTextView = findViewById(R.id.loading_text);
    }

    public void setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
    }

    /**
     * An unknown drawable id is printed and ignored, leaving the current spinner in place.
     */
    public void setIndeterminateDrawable(int drawableId) {
        try {
            Drawable drawable = getContext().getResources().getDrawable(drawableId);
            mProgressBar.setIndeterminateDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setLoadingText(String text) {
        mTextView.setText(text);
    }
}
