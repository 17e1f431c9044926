/*
 * A wait dialog with a transparent window that shows the update layout and an optional message
 * line.
 */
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

public class UpdateVersionWaitDialog extends Dialog {
    private TextView messageView;

    public UpdateVersionWaitDialog(@NonNull Context context) {
        super(context, R.style.common_loading_dialog);
        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the layout's own drawing visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.update_version_dialog);
        messageView = (TextView) findViewById(R.id.id_text);
    }

    /**
     * A null or empty message hides the text view with GONE, so it takes no space. Any other
     * message shows it.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
