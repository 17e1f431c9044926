/*
 * Generic dialog configured by a DialogBuilder held in options, which the caller must set before
 * showing it. show adds the fragment only once and lets DialogLifecycleGuard veto the add or
 * absorb a failure, and onStart absorbs failures the same way. onCreateDialog inflates the layout,
 * wires the close, confirm, cancel and key listeners, and fills in the title, message and tips. It
 * builds one labelled input row per entry in options.labels. Finally, options.mode and
 * options.variant choose which title and content views stay visible.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.device.dispatch.DialogCancelListener;
import ezpm.dialog10.ClearTextListener;
import ezpm.dialog10.CommonDialogConfirmListener;
import ezpm.dialog10.CommonDialogDismissListener;
import ezpm.dialog10.CommonDialogSelectListener;
import ezpm.dialog10.DialogBuilder;
import ezpm.dialog10.DialogKeyListener;
import app.feedback.FocusChangeHandler;
import ezpm.util6.DialogLifecycleGuard;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 功能：通用弹框
*/
public class CommonDialog extends DialogFragment {

    public TextView contentView;
    public TextView tipsView;
    public Button confirmButton;
    public ImageView closeButton;
    public CheckBox checkBox;
    public LinearLayout keywordLayout;
    public ImageView titleIconView;
    public TextView titleView;
    public ClearEditText editText;

    /**
     * Source-retention annotations with no members; nothing of them is kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)

    public @interface TitleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    /**
     * Read only in onCreateDialog; when it is null the result is an unconfigured dialog that has
     * already been dismissed.
     */
    public DialogBuilder options;

    /**
     * 弹框是否正在显示
     */
    public final boolean isDialogShowing() {
        // Returns false before the dialog is created or after the fragment has released it.
        return getDialog() == null ? false : getDialog().isShowing();
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The call ends if the fragment is already attached, visible, being removed or tagged by
        // an earlier show, so this instance is not added a second time.
        if (isAdded() || isVisible() || isRemoving() || getTag() != null) {
            return;
        }
        // Activity 状态不允许显示时直接返回
        if (!DialogLifecycleGuard.INSTANCE.canShowDialog(getActivity(), manager)) {
            return;
        }

        // 显示失败时交由 DialogLifecycleGuard 判断是否吞掉异常，其余异常继续抛出
        try {
            super.show(manager, tag);
        } catch (RuntimeException e) {
            if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), e)) {
                throw e;
            }
        }
    }

    @Override
    public final void onStart() {
        // 生命周期异常交由 DialogLifecycleGuard 判断是否吞掉，其余异常继续抛出
        try {
            super.onStart();
        } catch (RuntimeException e) {
            if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), e)) {
                throw e;
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment is not attached to an activity.
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.
                common_dialog_layout, null);

        Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(colorDrawable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Provisional; the final outside-touch rule is set from options.showPositive just before
        // returning.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this, 2));
        dialog.setOnKeyListener(new DialogKeyListener(this, 0));

        titleIconView = view.findViewById(R.id.titleIconIv);
        titleView = view.findViewById(R.id.titleTextTv);
        contentView = view.findViewById(R.id.content_text_view);
        TextView contentView2 = view.findViewById(R.id.content_text_2_view);
        editText = view.findViewById(R.id.content_edit_text);
        contentView.setText("");

        tipsView = view.findViewById(R.id.tips_text_view1);
        confirmButton = view.findViewById(R.id.click_button);
        closeButton = view.findViewById(R.id.close_image_view);
        checkBox = view.findViewById(R.id.checkbox);
        keywordLayout = view.findViewById(R.id.keyWordLayout);
        LinearLayout iconLayout = view.findViewById(R.id.icon_layout);

        // The views are looked up first, but with no options nothing is configured: the dialog is
        // dismissed and returned as it is.
        if (options == null) {
            dialog.dismiss();
            return dialog;
        }

        // Here showNegative only controls whether the icon row is visible.
        if (options.showNegative) {
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
        }

        // The title line shows options.hint.
        titleView.setText(options.hint);

        // options.title is the fallback body text. A non-null message replaces it, even when that
        // message is empty.
        contentView.setText(options.title);
        if (options.message != null) {
            contentView.setText(options.message);
        }

        if (TextUtils.isEmpty("")) {
            contentView2.setVisibility(View.GONE);
        } else {
            contentView2.setVisibility(View.VISIBLE);
            contentView2.setText("");
        }

        // With empty content the tips view keeps the visibility its layout gives it.
        if (!TextUtils.isEmpty(options.content)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(options.content);
        }

        // Only the sign of priority matters: -3 aligns to the start, 0 centres, 7 aligns to the
        // end.
        if (options.priority < 0) {
            contentView.setGravity(Gravity.START);
        } else if (options.priority == 0) {
            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            contentView.setGravity(Gravity.END);
        }

        if(!TextUtils.isEmpty("")){
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText("");
            checkBox.setOnClickListener(new CommonDialogSelectListener(this));
        }

        // The close image is shown only for cancelable dialogs. Both its listener and the confirm
        // listener receive this fragment and the Dialog.
        closeButton.setVisibility(options.cancelable ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new CommonDialogDismissListener(this, dialog));

        // Every configured dialog shows the confirm button, labelled from options.button.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(options.button);
        confirmButton.setOnClickListener(new CommonDialogConfirmListener(this, dialog));

        // 多个输入框
        keywordLayout.removeAllViews();
        // labels decides the row count, and hints, actions and tags are read at the same index, so
        // each needs at least labels.size() entries. With two labels, index 0 and 1 are read from
        // all four lists. Any children the layout already had were removed just before.
        if(!options.labels.isEmpty()) {
            for (int i = 0; i < options.labels.size(); i++) {
                View itemView = LayoutInflater.from(getContext()).
                        inflate(R.layout.item_common_dialog_keyword, null);

                TextView labelView = itemView.findViewById(R.id.keyTv);
                ClearEditText valueEditText = itemView.findViewById(R.id.valueEt);
                labelView.setText((CharSequence) options.labels.get(i));
                // The hints entry becomes the field's starting text; the placeholder comes from
                // tags further down.
                valueEditText.setText((CharSequence) options.hints.get(i));

                // An actions entry may be null; when one is present it receives the new field.
                ClearTextListener clearInputTextListener = (ClearTextListener) options.actions.get(i);
                if (clearInputTextListener != null) {
                    clearInputTextListener.onClearText(valueEditText);
                }

                // 占位符号
                valueEditText.setHint((CharSequence) options.tags.get(i));

                // With options.loading set, each row's field gets a focus-change handler.
                if (options.loading) {
                    valueEditText.setOnFocusChangeListener(new FocusChangeHandler(valueEditText, 6));
                }

                // Rows are appended in label order.
                keywordLayout.addView(itemView);
            }
        }

        // 初始化单输入框
        if (!TextUtils.isEmpty("")){
            editText.setHint("");
        }

        // 0:仅标题文字 1:仅标题图标 2:图标和文字
        switch (options.mode) {
            case 0:
                titleIconView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleIconView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                break;
            case 2:
                titleIconView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                break;
            // Any other mode leaves both title views as the layout set them.
            default:
                break;
        }

        // 0:文本 1:单输入框 2:多输入框 3:全部隐藏 4/5:文本和多输入框
        switch (options.variant) {
            case 0:
                contentView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.GONE);
                break;
            case 1:
                contentView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                keywordLayout.setVisibility(View.GONE);
                break;
            // The multi-input variant hides the body text even when a message was set.
            case 2:
                contentView.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                contentView.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                contentView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.VISIBLE);
                break;
            // Any other variant leaves the content views' visibility untouched.
            default:
                break;
        }
        // Replaces the false set earlier, so showPositive alone decides whether an outside tap
        // cancels.
        dialog.setCanceledOnTouchOutside(options.showPositive);
        return dialog;
    }

}
