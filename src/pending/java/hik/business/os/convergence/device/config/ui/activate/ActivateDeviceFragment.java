/*
 * Takes a new password twice and asks the presenter to activate the device whose serial was stored
 * by newInstance. Each field gets its own PasswordTextWatcher, which rolls back edits longer than
 * 16 characters and enables the activate button only while both fields hold text. Long-press and
 * the selection action menu are turned off on both fields. A click needs the two entries to match
 * and to pass PasswordLevelUtil before ActivatePresenter.activate runs. The presenter answers
 * through onActivateSuccess, which passes the serial and password to the static WifiConfigView
 * callback, or through onActivateFailed.
 */
package hik.business.os.convergence.device.config.ui.activate;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.config.contract.WifiConfigContract.WifiConfigView;
import hik.business.os.convergence.device.config.ui.activate.contract.ActivateContract.ActivateView;
import hik.business.os.convergence.device.config.ui.activate.presenter.ActivatePresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.PasswordLevelUtil;

public class ActivateDeviceFragment extends BaseMvpFragment<ActivatePresenter>
        implements ActivateView {

    private LinearLayout firstParentLayout;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    /**
     * Shared by all instances; onDestroy clears it only while it still holds this instance's
     * ownCallback.
     */
    private static WifiConfigView callback;
    /**
     * Read on click and on success, so both use the serial from the latest newInstance call.
     */
    private static String deviceSerial = "";
    private Button activateButton;
    /**
     * Captured when the constructor runs, which inside newInstance is right after the static
     * assignment, so onDestroy can tell whether a later newInstance replaced the callback.
     */
    private final WifiConfigView ownCallback = callback;

    /**
     * The callback and serial go into static fields rather than fragment arguments. Every instance
     * therefore uses the values from the most recent call. The serial survives after the fragment
     * is gone; the callback is cleared when the fragment that last received it is destroyed.
     */
    public static ActivateDeviceFragment newInstance(WifiConfigView callBack, String sn) {
        callback = callBack;
        deviceSerial = sn;
        return new ActivateDeviceFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compared by reference, so a callback installed by a newer newInstance call survives this
        // instance's destruction.
        if (callback == ownCallback) {
            callback = null;
        }
    }

    @Override
    protected void initView(View root) {
        initTitleBar(root);
        // Built and attached on every initView; activation results come back through
        // onActivateSuccess and onActivateFailed.
        presenter = new ActivatePresenter();
        presenter.attachView(this);
        activateButton =
                root.findViewById(R.id.sadp_activate_device_button);
        // Starts disabled; updateButtonState in the watchers enables it once both fields hold
        // text.
        activateButton.setEnabled(false);
        newPasswordInput = root.findViewById(R.id.new_password);
        newPasswordInput.addTextChangedListener(new PasswordTextWatcher(newPasswordInput));
        FlurryReporter.report(
                FlurryAnalysisEnum.DEVICE_ACTIVATION_OF_ACTIVATION_FUNCTION);
        // With long-press off and onCreateActionMode returning false, the selection action mode
        // never starts, so no cut, copy or paste menu can open on this field.
        newPasswordInput.setLongClickable(false);
        newPasswordInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        confirmPasswordInput = root.findViewById(R.id.confirm_password);
        confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher(confirmPasswordInput));
        // Same blocking of long-press and the selection menu as on the new password field.
        confirmPasswordInput.setLongClickable(false);
        confirmPasswordInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        firstParentLayout = root.findViewById(R.id.first_parent_ll);
        firstParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.handleClick(v);
            }
        });
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Match is checked before strength: "abc123" against "abc124" shows the not-same
                // toast and sends nothing.
                if (!newPasswordInput.getText().toString()
                        .equals(confirmPasswordInput.getText().toString())) {
                    showErrorToast(getString(R.string.kOSCVGPasswordNotSame));
                    return;
                }
                // After the match check both fields hold the same text, so the confirm field can
                // supply it.
                String pwd = confirmPasswordInput.getText().toString();
                // Strength is evaluated with the fixed user name "admin"; only a level value above
                // 0 sends the request, any other value shows the password-title toast instead.
                if (PasswordLevelUtil.evaluate("admin", pwd).getValue() > 0) {
                    ((ActivatePresenter) presenter).activate(pwd, deviceSerial);
                } else {
                    showErrorToast(getString(R.string.kOSCVGPasswordTitle));
                }
            }
        });
    }

    private void initTitleBar(View root) {
        RelativeLayout titleBar = root.findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGEquipmentActivationTitle));
        ImageView leftImg = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context comes from the base fragment and may be null when detached, hence the
                // check before forwarding the back press.
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hcc_sadp_activate_device_fragment;
    }

    @Override
    public void onActivateFailed(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onActivateSuccess() {
        showSuccessToast(getString(R.string.kOSCVGActivateSuccess));
        // The static callback may already have been cleared by onDestroy; the password reported is
        // the confirm field's text at the time of success.
        if (callback != null) {
            callback.onActivateResult(true, deviceSerial, confirmPasswordInput.getText()
                    .toString());
        }
    }

    /**
     * One watcher per field; editText tells afterTextChanged which field it guards, and lastText
     * holds the text to roll back to.
     */
    private class PasswordTextWatcher implements TextWatcher {
        private final EditText editText;
        /**
         * True means the next change is a user edit; restoreText sets it false so the setText it
         * triggers is skipped once.
         */
        private boolean ignoreChange = true;
        private String lastText;

        PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the text before the edit for restoreText. If the field was empty before this
            // change, the button is disabled at once and afterTextChanged works out the state
            // again.
            lastText = s.toString();
            if (0 == lastText.length()) {
                activateButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skip the change made by restoreText()
            if (!ignoreChange) {
                // Reset here so the next real edit is checked again.
                ignoreChange = true;
                return;
            }
            if (editText == newPasswordInput) {
                // Limit is 16 characters: typing a 17th after "abcdefghijklmnop" shows the length
                // toast and puts the 16-character text back.
                if (s.toString().length() > 16) {
                    showErrorToast(
                            getString(R.string.kOSCVGPasswordLengthNotEnough));
                    restoreText();
                }
            } else if (editText == confirmPasswordInput) {
                if (s.toString().length() > 16) {
                    showErrorToast(
                            getString(R.string.kOSCVGPasswordLengthNotEnough));
                    restoreText();
                }
            }

            // Runs after any roll-back so the button matches the final contents of both fields.
            updateButtonState();
        }

        private void restoreText() {
            ignoreChange = false;
            // setText re-enters this watcher; with ignoreChange false, afterTextChanged returns
            // early instead of checking the length again.
            editText.setText(lastText);
            // Places the cursor after the restored text.
            editText.setSelection(editText.length());
        }

        private void updateButtonState() {
            String password = newPasswordInput.getText().toString();
            String confirm = confirmPasswordInput.getText().toString();
            boolean enable;
            // Only emptiness matters here; matching and strength are checked when the button is
            // clicked.
            enable = !(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm));
            activateButton.setEnabled(enable);
        }
    }
}
