/*
 * Builds a borderless, title-less dialog from the AlertBuilder held in dialogConfig, which has to
 * be set before the fragment creates its dialog. onCreateDialog inflates the layout and keeps its
 * views in the public fields. It then copies text, icon, alignment, button visibility and cancel
 * behaviour from the config, and hands this fragment to the click listeners on the buttons, close
 * image and checkbox. show and onStart wrap the framework calls and pass runtime failures to
 * DialogLifecycleGuard, which decides whether the error is absorbed or rethrown. onDismiss
 * forwards each dismissal to dismissListener.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ezpm.dialog.DialogCancelListener;
import app.functions.SiteShareDispatchListener;
import ezpm.util6.DialogLifecycleGuard;
import ezpm.dialog10.AlertBuilder;
import ezpm.dialog10.CommonDialog2ClickListener;
import ezpm.dialog10.CommonDialog2DismissListener;
import ezpm.dialog10.DialogKeyListener;
import ezpm.dialog10.InspectionTipClickListener;

import hik.business.os.convergence.R;

import java.util.Objects;

public class CommonDialog2 extends DialogFragment {

    /**
     * onCreateDialog reads this once while building the dialog; a null value yields a dialog that
     * is dismissed straight away with nothing bound.
     */
    public AlertBuilder dialogConfig;
    /**
     * 标题 部件
     */
    public TextView titleTextView;

    /**
     * 内容 部件
     */
    public TextView contentTextView;

    /**
     * 弹框按钮 部件
     */
    public Button leftButton;
    public Button rightButton;

    /**
     * 弹框不再提示选项 部件
     */
    public CheckBox checkBox;

    public ImageView closeImage;
    public ImageView titleImage;

    /**
     * Runs whenever the dialog is dismissed, however it closes; null runs nothing.
     */
    public DialogInterface.OnDismissListener dismissListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View mDialogRoot = requireActivity().getLayoutInflater().inflate(R.layout.common_dialog_layout_2, null);
        Dialog commonDialog = new Dialog(getActivity(), R.style.style_sweet_dialog);

        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(commonDialog.getWindow()).setBackgroundDrawable(colorDrawable);
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonDialog.setContentView(mDialogRoot);
        // Stays in effect only when dialogConfig is null; otherwise the config's cancelable flag
        // replaces it before the dialog is returned.
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnCancelListener(new DialogCancelListener(4));
        commonDialog.setOnKeyListener(new DialogKeyListener(this, 1));

        titleImage = mDialogRoot.findViewById(R.id.titleImageIv);
        titleTextView = mDialogRoot.findViewById(R.id.titleTextTv);
        contentTextView = mDialogRoot.findViewById(R.id.content_text_view);
        leftButton = mDialogRoot.findViewById(R.id.left_button);
        rightButton = mDialogRoot.findViewById(R.id.right_button);
        closeImage = mDialogRoot.findViewById(R.id.close_image_view);
        checkBox = mDialogRoot.findViewById(R.id.checkbox);

        // Without a config there is nothing to bind, so the dialog is dismissed and returned with
        // only the inflated layout and the window settings above.
        if (this.dialogConfig == null) {
            commonDialog.dismiss();
            return commonDialog;
        }

        // 隐藏弹框中的不再提示选项
        checkBox.setVisibility(View.GONE);
        checkBox.setOnClickListener(new SiteShareDispatchListener(this, 24));
        // A true autoDismiss lets the content text scroll inside its view instead of being cut off
        // when it is longer than the view.
        if (this.dialogConfig.autoDismiss) {
            contentTextView.setMovementMethod(new ScrollingMovementMethod());
        }

        // The content view shows config.title and the title view shows config.message; an empty
        // title hides the content view again further down.
        contentTextView.setText(this.dialogConfig.title);

        // 设置标题
        if (TextUtils.isEmpty(this.dialogConfig.message)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.dialogConfig.message);
        }

        if(TextUtils.isEmpty(this.dialogConfig.title)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
        }

        if (this.dialogConfig.icon != null) {
            titleImage.setVisibility(View.VISIBLE);
            titleImage.setBackground(this.dialogConfig.icon);
        } else {
            titleImage.setVisibility(View.GONE);
        }

        // Any negative style left-aligns, exactly zero centres, and any positive value
        // right-aligns; for example style 2 gives Gravity.END and style -1 gives Gravity.START.
        if (this.dialogConfig.style < 0) {
            contentTextView.setGravity(Gravity.START); // 左对齐
        } else if (this.dialogConfig.style == 0) {
            contentTextView.setGravity(Gravity.CENTER_HORIZONTAL); // 居中
        } else {
            contentTextView.setGravity(Gravity.END); // 右对齐
        }

        // 设置弹窗按钮静态内容：是否可见+内容
        leftButton.setVisibility(this.dialogConfig.showPositive ? View.VISIBLE : View.GONE);
        leftButton.setText(this.dialogConfig.positiveText);
        // The left button carries positiveText and the right button carries negativeText, each
        // with its own listener that receives this fragment.
        leftButton.setOnClickListener(new InspectionTipClickListener(this));

        // 设置弹窗按钮回调
        rightButton.setVisibility(this.dialogConfig.showNegative ? View.VISIBLE : View.GONE);
        rightButton.setText(this.dialogConfig.negativeText);
        rightButton.setOnClickListener(new CommonDialog2ClickListener(this));

        closeImage.setVisibility(this.dialogConfig.closeable ? View.VISIBLE : View.GONE);
        closeImage.setOnClickListener(new CommonDialog2DismissListener(this));

        // Replaces the earlier true with the config's flag, so touch-outside cancellation follows
        // the config whenever one is present.
        commonDialog.setCanceledOnTouchOutside(this.dialogConfig.cancelable);

        return commonDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first so the fragment's own dismissal handling completes before the listener
        // is called.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final void onStart() {
        // super.onStart is where the dialog window is shown; a failure goes to the guard, and when
        // the guard returns false the original exception is rethrown unchanged.
        try {
            super.onStart();
        } catch (RuntimeException ex) {
            if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), ex)) {
                throw ex;
            }
        }
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        // A fragment that is already attached, visible, being removed or tagged is skipped, so a
        // repeated call on an instance already shown does nothing.
        if (!isAdded() && !isVisible() && !isRemoving() && getTag() == null) {
            // The guard can veto the show, in which case no transaction is started.
            if (!DialogLifecycleGuard.INSTANCE.canShowDialog(getActivity(), manager)) {
                return;
            }
            try {
                super.show(manager, tag);
            } catch (RuntimeException ex) {
                if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), ex)) {
                    throw ex;
                }
            }
        }
    }
}
