/*
 * Shows the common loading layout in a dialog whose window background is transparent, with an
 * optional text label whose visibility follows the text passed to setLoadingText.
 */
package hik.common.os.deviceconfigwebview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.common.os.deviceconfigwebview.R;

import java.util.Objects;

public class CommonLoadingDialog extends Dialog {
    private TextView mLoadingTv;

    public CommonLoadingDialog(@NonNull Context context) {
        super(context, R.style.webconfig_common_loading_dialog);


        // Throws if the dialog has no window; the transparent background leaves only the layout's
        // own views visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.common_loading_dialog);
        // Looked up after setContentView, since the label exists only once the layout is inflated.
        mLoadingTv = findViewById(R.id.id_text);
    }

    /**
     * Shrinks the window to wrap its content in both directions; does nothing when there is no
     * window.
     */
    public void hideBar() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Null or empty text hides the label. A later non-empty text shows it again.
     */
    public void setLoadingText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLoadingTv.setText(text);
            mLoadingTv.setVisibility(View.VISIBLE);
        } else {
            mLoadingTv.setVisibility(View.GONE);
        }
    }
}
