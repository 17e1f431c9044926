/*
 * Loading dialog with an optional message line; the layout is set once in the constructor, and
 * setMessage only changes the text view.
 */
package hik.business.os.convergence.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;

import java.util.Objects;

/**
 * <p>Description: 升级时的加载框</p>
 *
 */
public class UpdateVersionWaitDialog extends Dialog {

    /**
     * 提示文本
     */
    public final TextView messageText;

    public UpdateVersionWaitDialog(@NonNull Context context) {
        super(context, R.style.common_loading_dialog);
        // A transparent window background leaves only the layout's own drawing visible;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.update_version_dialog);
        messageText = findViewById(R.id.id_text);
    }

    /**
     * <p>Description: 设置提示文本</p>
     * @param message 提示文本
     */
    public final void setMessage(String message) {
        // Null or empty text hides the view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }
}
