/*
 * Asks for the device password and for agreement to the service terms, then asks
 * OpenHikConnectPresenter to open the service for the device. newInstance stores the result
 * callback and device model in static fields, and initView and onConfigSuccess read them from
 * there. The connect button is enabled only when the trimmed password is not empty and the
 * agreement box is ticked. A text watcher caps the password at 16 characters by putting back the
 * previous text. The stored password for the device serial is filled in at the end of initView,
 * and a successful configuration reports the serial to the callback.
 */
package hik.business.os.convergence.device.config.ui.hikconnect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.contract.callback.DeviceConfigCallback;
import hik.business.os.convergence.device.config.ui.hikconnect.contract.HikConnectView;
import hik.business.os.convergence.device.config.ui.hikconnect.presenter.OpenHikConnectPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.NetworkUtils;

/**
 * 开通服务页面
 */

public class OpenHikConnectFragment extends BaseMvpFragment<OpenHikConnectPresenter> implements HikConnectView.Callback {
    /**
     * Static, so every call to newInstance replaces the values for all instances; addDeviceModel
     * must be set before initView, which reads its serial.
     */
    private static DeviceConfigCallback deviceConfigCallback;
    private static AddDeviceModel addDeviceModel;
    private EditText passwordInput;
    private LinearLayout rememberLayout;
    private TextView hikConnectLink;
    private Button connectButton;
    private ImageView rememberImage;
    /**
     * Starts unticked, so the button stays disabled until the user taps the agreement row, even
     * when a password is prefilled.
     */
    private boolean rememberChecked = false;

    public static OpenHikConnectFragment newInstance(DeviceConfigCallback callback,AddDeviceModel deviceModel) {
        deviceConfigCallback = callback;
        addDeviceModel = deviceModel;
        return new OpenHikConnectFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void initView(View view) {
        initTitleBar(view);
        presenter = new OpenHikConnectPresenter();
        presenter.attachView(this);
        passwordInput = view.findViewById(R.id.input_device_password);
        // Attached before the setText at the end of initView, so the prefilled password also
        // passes through the watcher and updateButtonState.
        passwordInput.addTextChangedListener(new OpenHikConnectFragment.PasswordWatcher(passwordInput));
        FlurryReporter.logEvent(FlurryAnalysisEnum.OPEN_HIK_CONNECT_SERVICE_OF_OPEN_FUNCTION);
        rememberLayout = view.findViewById(R.id.agree_hik_connect);
        hikConnectLink = view.findViewById(R.id.hik_connect_link);
        hikConnectLink.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The terms link adds the document page into the device-config container under its
                // class name as tag.
                addFragment(R.id.device_config_fragment_container, HikConnectDocFragment.createLoadingDialog(), HikConnectDocFragment.class.getSimpleName());
            }
        });
        connectButton = view.findViewById(R.id.open_connect_button);
        rememberImage = view.findViewById(R.id.remember_select);
        rememberImage.setSelected(rememberChecked);
        rememberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the agreement state and re-evaluates the button straight away.
                rememberChecked = !rememberChecked;
                rememberImage.setSelected(rememberChecked);
                updateButtonState();
            }
        });

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the request is not sent and only a toast is shown.
                if(!NetworkUtils.isNetworkAvailable(context)){
                    showErrorToast(getString(R.string.kOSCVGNetworkException));
                    return;
                }
                // Trimmed here as in updateButtonState, so an all-space password never enables the
                // button.
                String password = passwordInput.getText().toString().trim();
                presenter.connect(password,addDeviceModel);

            }
        });
        // The password stored for this serial is filled in; the watcher then runs, but the button
        // stays disabled while the box is unticked.
        String password = ConvergenceManager.getInstance().getDevicePassword(addDeviceModel.getSerial());
        passwordInput.setText(password);
    }
    private class PasswordWatcher implements TextWatcher {
        private final EditText editText;
        /**
         * Despite the name, true is the normal state in which changes are handled. restoreText
         * sets it to false so that the change caused by its own setText is ignored once and the
         * flag is reset to true.
         */
        private boolean skipNextChange = true;
        private String lastText;

        PasswordWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text from before each edit so that an over-long edit can be undone.
            lastText = s.toString();
            // Disables the button as soon as an edit starts from an empty field; afterTextChanged
            // then sets the final state.
            if(lastText.length() == 0){
                connectButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!skipNextChange) {
                skipNextChange = true;
                return;
            }


            // For example, with 16 characters typed, a 17th triggers restoreText, which puts back
            // the 16-character text and moves the cursor to the end.
            if (editText == passwordInput && s.toString().length() > 16) {
                restoreText();
            }

            // Still runs after a restore, so the button reflects the restored text; the nested
            // change from restoreText returns early and skips this.
            updateButtonState();
        }

        private void restoreText() {
            skipNextChange = false;
            editText.setText(lastText);
            editText.setSelection(editText.length());
        }
    }
    private void updateButtonState() {
        // Trimming means a password of only spaces counts as empty and keeps the button disabled.
        String password = passwordInput.getText().toString().trim();
        boolean shouldEnable =
                !TextUtils.isEmpty(password) && rememberChecked;
        connectButton.setEnabled(shouldEnable);
    }
    private void initTitleBar(View view) {
        RelativeLayout wrapLayout = view.findViewById(R.id.title_bar);
        TextView title = wrapLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGOpenHikConnect));

        ImageView hiPortalTitleLeftImage = wrapLayout.findViewById(R.id.hi_portal_title_left_image);
        hiPortalTitleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is handed to the host activity.
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hcc_hik_connect_open_fragment;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onConfigSuccess() {
        // Reports success with the device serial only when a callback was given to newInstance.
        if(deviceConfigCallback != null) {
            deviceConfigCallback.onConfigResult(true, addDeviceModel.getSerial());
        }
    }
}
