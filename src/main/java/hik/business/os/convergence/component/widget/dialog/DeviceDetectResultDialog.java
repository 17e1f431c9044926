/*
 * Shows a device detection result from dialogInfo, which has to be set before the dialog is
 * created. onCreateDialog inflates the layout and keeps the views in public fields. It copies the
 * title, content and button texts and enabled states from the config, and hands this fragment to
 * the listeners on the close image, both buttons and the switch. Touch-outside and back
 * cancellation are both turned off on the dialog. show forwards to the framework only when the
 * fragment is neither attached nor already showing.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalsabex.hui.huiwitch.HUISwitch;

import app.device.dispatch.DialogCancelListener;
import ezpm.dialog10.DeviceDetectActionListener;
import ezpm.dialog10.DeviceDetectDismissListener;
import ezpm.dialog10.DeviceDetectRetryListener;
import ezpm.dialog10.DeviceDetectSwitchListener;
import ezpm.dialog10.DialogConfig;
import ezpm.dialog10.KeyBackListener;

import hik.business.os.convergence.R;

import java.util.Objects;

public class DeviceDetectResultDialog extends DialogFragment {
    /**
     * 标题 部件
     */
    public TextView titleTextView;

    /**
     * 内容 部件
     */
    public LinearLayout contentLayout;
    public TextView contentTextView;

    /**
     * 弹框按钮 部件
     */
    public Button clickButton;
    public Button clickButton2;

    /**
     * 弹框开发者选型 部件
     */
    public LinearLayout devopsLayout;
    public HUISwitch enableSwitch;

    public boolean dismissOnTouch;
    public boolean dismissOnBack;
    /**
     * Reset to false each time the dialog is created and pushed into enableSwitch, so the switch
     * starts unchecked on every build.
     */
    public boolean switchChecked;

    /**
     * 弹框最后操作按钮 部件
     */
    public ImageView closeImage;

    public DialogConfig dialogInfo;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Objects.requireNonNull(getActivity());
        View mDialogRoot = getActivity().getLayoutInflater().inflate(R.layout.device_detect_result_dialog_layout, null);
        Dialog commonDialog = new Dialog(getActivity(), R.style.style_sweet_dialog);

        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(commonDialog.getWindow()).setBackgroundDrawable(colorDrawable);
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonDialog.setContentView(mDialogRoot);
        commonDialog.setCanceledOnTouchOutside(false);
        // setCancelable(false) stops the back key from cancelling the dialog; key events still
        // reach the KeyBackListener set next.
        commonDialog.setCancelable(false);
        commonDialog.setOnCancelListener(new DialogCancelListener(this, 4));
        commonDialog.setOnKeyListener(new KeyBackListener());

        titleTextView = mDialogRoot.findViewById(R.id.titleTextTv);
        contentLayout = mDialogRoot.findViewById(R.id.content_ll);
        contentTextView = mDialogRoot.findViewById(R.id.content_text_view);
        clickButton = mDialogRoot.findViewById(R.id.click_button);
        clickButton2 = mDialogRoot.findViewById(R.id.click_button_2);
        closeImage = mDialogRoot.findViewById(R.id.close_image_view);
        devopsLayout = mDialogRoot.findViewById(R.id.devops_layout);
        enableSwitch = mDialogRoot.findViewById(R.id.enable_switch);

        // When no title view is found, the dialog is returned bare, with no text or listeners
        // bound.
        if (titleTextView == null) {
            return commonDialog;
        }

        // dialogInfo is read without a null check, so it must be set before creation; a null value
        // throws NullPointerException here.
        titleTextView.setText(this.dialogInfo.title);
        contentTextView.setText(this.dialogInfo.content);
        clickButton.setText(this.dialogInfo.clickButtonText);
        clickButton.setEnabled(this.dialogInfo.clickButtonEnabled);
        clickButton2.setText(this.dialogInfo.clickButton2Text);
        clickButton2.setEnabled(this.dialogInfo.clickButton2Enabled);

        // The content block is always shown and the developer options block is always hidden,
        // whatever dialogInfo holds.
        contentLayout.setVisibility(View.VISIBLE);
        clickButton2.setVisibility(this.dialogInfo.showClickButton2 ? View.VISIBLE : View.GONE);
        closeImage.setVisibility(this.dialogInfo.showClose ? View.VISIBLE : View.GONE);
        devopsLayout.setVisibility(View.GONE);

        this.switchChecked = false;

        closeImage.setOnClickListener(new DeviceDetectDismissListener(this));
        clickButton.setOnClickListener(new DeviceDetectActionListener(this));
        clickButton2.setOnClickListener(new DeviceDetectRetryListener(this));

        enableSwitch.setChecked(this.switchChecked);
        enableSwitch.setOnCheckedChangeListener(new DeviceDetectSwitchListener(this));

        return commonDialog;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        // Besides the attach, visibility, removal and tag checks, a dialog that still exists and
        // is showing also blocks the call, so a second show on the same instance is ignored.
        if (!isAdded() && !isVisible() && !isRemoving() && (getDialog() == null || !getDialog().isShowing()) && getTag() == null) {
            super.show(manager, tag);
        }
    }
}
