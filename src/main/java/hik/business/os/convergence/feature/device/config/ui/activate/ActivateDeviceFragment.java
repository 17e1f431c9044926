/*
 * Builds the device-activation screen, where a new password is typed twice, and wires both fields
 * to listener classes that receive this fragment. The activate button starts disabled, and a
 * ConfigTextWatcher on each field handles edits. The eye buttons switch masking through
 * setNewPasswordVisible and setConfirmPasswordVisible, and each of those stores the inverse of
 * what it applied. The two static helpers show a field's eye button and clear icon only while that
 * field has focus and holds text. Errors reported by the ActivatePresenter go to showError.
 */
package hik.business.os.convergence.feature.device.config.ui.activate;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.ActivatePresenter;
import app.ui.BaseView2;
import app.device.add.CredentialCallback;
import ezpm.textinput.ConfigTextWatcher;
import ezpm.activateview.ActivateClickListener;
import ezpm.activateview.ActivateBackClickListener;
import ezpm.activateview.ConfirmPasswordVisibleListener;
import ezpm.activateview.HideKeyboardClickListener;
import ezpm.activateview.NewPasswordVisibleListener;
import ezpm.activateview.PasswordActionModeCallback;
import ezpm.activateview.PasswordFocusListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.pm.business.hppfoundation.error.ErrorInfo;

public class ActivateDeviceFragment extends BaseMvpFragment<ActivatePresenter> implements BaseView2 {
    public static CredentialCallback deviceActivator;

    public ClearEditText newPasswordEdit;
    public ClearEditText confirmPasswordEdit;
    public LoadingButton activateButton;
    public ImageView newPasswordVisibleView;
    public ImageView confirmPasswordVisibleView;
    /**
     * Each flag holds the opposite of the state last applied, so passing it back into its setter
     * switches the field to the other state.
     */
    public boolean newPasswordVisible;
    public boolean confirmPasswordVisible;
    public static String defaultPassword = "";

    /**
     * Set once the new-password watcher is attached; nothing in this class clears it.
     */
    public boolean passwordInitialized = false;

    @Override
    public final int getLayoutId() {
        return R.layout.hcc_sadp_activate_device_fragment;
    }

    @Override
    public final void initView(View convertView) {
        RelativeLayout titleBar = convertView.findViewById(R.id.title_bar);
        TextView hiPortalTitleText = titleBar.findViewById(R.id.hi_portal_title_text);
        hiPortalTitleText.setText(getString(R.string.kOSCVGEquipmentActivationTitle));
        // 设置返回按钮点击事件
        ImageView backView = titleBar.findViewById(R.id.hi_portal_title_left_image);
        backView.setOnClickListener(new ActivateBackClickListener(this));

        // Created and attached here, before the listeners that receive this fragment are
        // installed.
        presenter = new ActivatePresenter();
        presenter.attachView(this);
        activateButton = convertView.findViewById(R.id.sadp_activate_device_button);
        // Nothing in this class enables the button again.
        activateButton.setEnabled(false);

        newPasswordEdit = convertView.findViewById(R.id.new_password);
        // The new-password field's watcher, action-mode callback and focus listener take 0 where
        // needed, and the confirm field below takes 1.
        newPasswordEdit.addTextChangedListener(new ConfigTextWatcher(this, newPasswordEdit, 9));
        passwordInitialized = true;
        // Long click is turned off and a custom selection action-mode callback is set, the same as
        // for the confirm field.
        newPasswordEdit.setLongClickable(false);
        newPasswordEdit.setCustomSelectionActionModeCallback(new PasswordActionModeCallback(0));
        newPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this, 0));
        confirmPasswordEdit = convertView.findViewById(R.id.confirm_password);
        confirmPasswordEdit.addTextChangedListener(new ConfigTextWatcher(this, confirmPasswordEdit, 9));
        confirmPasswordEdit.setLongClickable(false);
        confirmPasswordEdit.setCustomSelectionActionModeCallback(new PasswordActionModeCallback(1));
        confirmPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this, 1));

        LinearLayout activateContentView = convertView.findViewById(R.id.first_parent_ll);
        // Tapping the content background is handled by HideKeyboardClickListener.
        activateContentView.setOnClickListener(new HideKeyboardClickListener());
        activateButton.setOnClickListener(new ActivateClickListener(this));
        newPasswordVisibleView = convertView.findViewById(R.id.new_password_visible_view);
        newPasswordVisibleView.setOnClickListener(new NewPasswordVisibleListener(this));
        // Masks the text each time the view is built and leaves newPasswordVisible true.
        setNewPasswordVisible(false);

        confirmPasswordVisibleView = convertView.findViewById(R.id.confirm_password_visible_view);
        confirmPasswordVisibleView.setOnClickListener(new ConfirmPasswordVisibleListener(this));
        // Like the new-password field, this starts masked and leaves confirmPasswordVisible true.
        setConfirmPasswordVisible(false);
    }

    /**
     * Shared by listeners that hold a fragment reference; it does nothing while the field or its
     * text is null.
     */
    public static void updateConfirmClearIcon(ActivateDeviceFragment activateDeviceFragment) {
        if (activateDeviceFragment.confirmPasswordEdit != null && activateDeviceFragment.confirmPasswordEdit.getText() != null) {
            String password = activateDeviceFragment.confirmPasswordEdit.getText().toString();
            boolean hasFocus = activateDeviceFragment.confirmPasswordEdit.hasFocus();
            // Both text and focus are required. For example, a focused field holding "a" shows
            // both icons, while an unfocused one with the same text or an empty focused one hides
            // them.
            if (password.length() > 0 && hasFocus) {
                activateDeviceFragment.confirmPasswordVisibleView.setVisibility(View.VISIBLE);
                activateDeviceFragment.confirmPasswordEdit.setClearIconVisible(true);
            } else {
                activateDeviceFragment.confirmPasswordVisibleView.setVisibility(View.GONE);
                activateDeviceFragment.confirmPasswordEdit.setClearIconVisible(false);
            }
        }
    }

    public static void updateNewPasswordClearIcon(ActivateDeviceFragment activateDeviceFragment) {
        if (activateDeviceFragment.newPasswordEdit != null && activateDeviceFragment.newPasswordEdit.getText() != null) {
            String password = activateDeviceFragment.newPasswordEdit.getText().toString();
            boolean hasFocus = activateDeviceFragment.newPasswordEdit.hasFocus();
            if (password.length() > 0 && hasFocus) {
                activateDeviceFragment.newPasswordVisibleView.setVisibility(View.VISIBLE);
                activateDeviceFragment.newPasswordEdit.setClearIconVisible(true);
            } else {
                activateDeviceFragment.newPasswordVisibleView.setVisibility(View.GONE);
                activateDeviceFragment.newPasswordEdit.setClearIconVisible(false);
            }
        }
    }

    /**
     * false masks the text with PasswordTransformationMethod and sets the closed-eye drawable;
     * true shows plain text through HideReturnsTransformationMethod and sets the open-eye
     * drawable.
     */
    public final void setConfirmPasswordVisible(boolean confirmPasswordVisible) {
        if (!confirmPasswordVisible) {
            confirmPasswordVisibleView.setBackgroundResource(R.drawable.login_v2_password_close_selector);
            confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            confirmPasswordVisibleView.setBackgroundResource(R.drawable.login_v2_password_open_selector);
            confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Stores the inverse, so after setConfirmPasswordVisible(true) the field is false.
        this.confirmPasswordVisible = !confirmPasswordVisible;
    }

    public final void setNewPasswordVisible(boolean newPasswordVisible) {
        if (!newPasswordVisible) {
            newPasswordVisibleView.setBackgroundResource(R.drawable.login_v2_password_close_selector);
            newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            newPasswordVisibleView.setBackgroundResource(R.drawable.login_v2_password_open_selector);
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Stores the inverse in the same way as setConfirmPasswordVisible.
        this.newPasswordVisible = !newPasswordVisible;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Presenter errors are passed to showError without filtering.
        showError(errorInfo);
    }
}
