/*
 * Shows a prompt dialog with an optional icon, title and content text, plus a close image, using
 * values held in a Builder. onCreateDialog inflates the prompt layout, makes the window background
 * transparent, and lets cancel and the back key simply dismiss; populateViews then sets each
 * view's text and visibility from the Builder.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hik.business.os.convergence.R;

import java.util.Objects;

/**
 * 提示dialog
 */

public class PromptDialog extends DialogFragment {

    /**
     * Initialised inline, so options is never null even when the system re-creates the fragment;
     * with nothing set, title, content and icon stay null and cancelable stays false.
     */
    private Builder options = new Builder();
    private ImageView titleIv;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView closeIv;

    public PromptDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View layout =
                inflater.inflate(R.layout.common_dialog_layout_prompt, null);
        Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
                R.color.transparent));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(colorDrawable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // This is replaced in populateViews by options.cancelable, which defaults to false.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the default cancel handling does not
                // run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        populateViews(layout, dialog);
        return dialog;
    }

    /**
     * 填充dialog
     */
    private void populateViews(View layout, final Dialog dialog) {
        titleTv = layout.findViewById(R.id.titleTv);
        titleIv = layout.findViewById(R.id.titleIv);
        contentTv = layout.findViewById(R.id.contentTv);
        closeIv = layout.findViewById(R.id.closeIv);

        // The text is set before the visibility check, and an empty content only hides the view.
        contentTv.setText(options.content);
        // With a default Builder both title and content are null; TextUtils.isEmpty treats null as
        // empty, so both views are hidden.
        if (TextUtils.isEmpty(options.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(options.title);
        }

        if (TextUtils.isEmpty(options.content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
        }
        if (null != options.icon) {
            titleIv.setVisibility(View.VISIBLE);
            // The icon becomes the image view's background, not its image source.
            titleIv.setBackground(options.icon);
        } else {
            titleIv.setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(options.cancelable);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image dismisses without notifying any caller.
                dismiss();
            }
        });
    }


    /**
     * Holder for the four values populateViews reads; as a nested class, its private fields are
     * readable by the enclosing dialog.
     */
    public static class Builder {
        /**
         * 当前dialog的标题
         */
        private String title;

        /**
         * 文案
         */
        private String content;

        /**
         * 当前是否可以取消
         */
        private boolean cancelable;

        /**
         * 图标
         */
        private Drawable icon;
    }
}
