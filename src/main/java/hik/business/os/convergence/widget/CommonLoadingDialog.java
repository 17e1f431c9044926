package hik.business.os.convergence.widget;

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
 * 通用加载对话框
 *
 */
public class CommonLoadingDialog extends Dialog {


    private TextView messageText;

    public CommonLoadingDialog(@NonNull Context context) {
        super(context, R.style.common_loading_dialog);
        // A transparent window background, so only the layout's own content shows.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_loading_dialog);
        messageText = findViewById(R.id.id_text);
    }

    public void setMessage(String message) {
        // A null or empty message hides the text view. A later non-empty message sets the text and
        // makes the view visible again.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }
}
