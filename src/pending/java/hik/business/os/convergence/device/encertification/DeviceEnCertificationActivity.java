/*
 * Collects the device password for the device given to start() and asks the presenter to certify
 * it. start() stores the device model and callback in static fields and then launches the screen.
 * init() reads them to show the serial and a fixed user name, and wires a watcher that enables the
 * confirm button only while the password field holds text. On confirm, it sends the serial, user
 * name, trimmed password and site id to presenter.certify. adjustTitlePadding shows the success
 * toast, may sync device time, marks the model authenticated, hands it to the callback once and
 * closes the screen; showError16 shows the failure message as a toast.
 */
package hik.business.os.convergence.device.encertification;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.encertification.contract.interfaces.DeviceEnCertificationCallback;
import hik.business.os.convergence.device.encertification.contract.interfaces.DeviceEnCertificationView;
import hik.business.os.convergence.device.encertification.presenter.DeviceEnCertificationPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

public class DeviceEnCertificationActivity extends BaseMvpActivity<DeviceEnCertificationPresenter> implements DeviceEnCertificationView {

    private RelativeLayout titleBar;
    private TextView serialText;
    private TextView userNameText;
    private ClearEditText passwordEdit;
    private Button okButton;
    /**
     * Static so that start() can hand the model and callback to the new instance without Intent
     * extras; every call to start() overwrites both, so they always belong to the most recent
     * launch.
     */
    private static SiteDeviceModel deviceModel;
    private static DeviceEnCertificationCallback certifyCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_en_certification;
    }

    public static void start(@NonNull Context context, @NonNull final SiteDeviceModel deviceModel, DeviceEnCertificationCallback certifyCallback) {
        DeviceEnCertificationActivity.deviceModel = deviceModel;
        DeviceEnCertificationActivity.certifyCallback = certifyCallback;
        context.startActivity(new Intent(context, DeviceEnCertificationActivity.class));
    }

    @Override
    public void init() {
        // Assigned exactly once on each branch below, so it stays effectively final and the click
        // listener can capture it.
        String serial;
        presenter = new DeviceEnCertificationPresenter();
        presenter.attachView(this);

        serialText = (TextView) findViewById(R.id.deviceSerialTv);
        userNameText = (TextView) findViewById(R.id.userNameTv);
        // The user name is fixed by device subtype: installer-type subtypes get installer, all
        // others admin; the click handler reads it back from this view.
        userNameText.setText(DeviceCategoryUtils.isInstallerType(deviceModel.getDeviceSubType()) ? "installer" : "admin");
        passwordEdit = (ClearEditText) findViewById(R.id.passwordEt);
        PasswordWatcher watcher = new PasswordWatcher(passwordEdit);
        passwordEdit.addTextChangedListener(watcher);
        okButton = (Button) findViewById(R.id.inputOkBtn);
        // Starts disabled; PasswordWatcher enables it once the field holds any text.
        okButton.setEnabled(false);
        initTitleBar();
        if (deviceModel == null) {
            serial = "";
        } else {
            serial = deviceModel.getDeviceSerial();
        }
        serialText.setText(serial);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String mPassword = Objects.requireNonNull(passwordEdit.getText()).toString();
                final String mUserName = Objects.requireNonNull(userNameText.getText()).toString();
                // Both values are trimmed before use, but the button enables on untrimmed text, so
                // a password of three spaces enables it, trims to an empty string here and only
                // shows the enter-password toast.
                final String mPassword1 = mPassword.trim();
                final String mUserName1 = mUserName.trim();
                if (TextUtils.isEmpty(mPassword1)) {
                    ToastUtils.showToast(DeviceEnCertificationActivity.this, getString(R.string.kOSCVGEnterDevicePwd));
                } else {
                    presenter.certify(serial, mUserName1, mPassword1, deviceModel.getSiteId());
                }
            }
        });
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        TextView title = (TextView) titleBar.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGEnCertificate));
        ImageView back = (ImageView) titleBar.findViewById(R.id.hi_portal_title_left_image);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void adjustTitlePadding() {
        // Time sync runs only when the owning site is found by id, has time sync on and the device
        // is not yet synced.
        SiteModel siteModel = ConvergenceManager.getInstance().getSiteById(deviceModel.getSiteId());
        if (siteModel != null && siteModel.isTimeSync() && !deviceModel.isTimeSync()) {
            DeviceIpResolver.getInstance()
                    .syncDeviceTime(deviceModel);
        }
        ToastUtils.showToast(this, R.string.kOSCVGEnCertificateSuccess);
        // The model records the field's current text as its password and is flagged authenticated
        // before the handover; the callback is then cleared, so it fires at most once per start().
        if (certifyCallback != null) {
            deviceModel.setEnAuthenticatedPassword(Objects.requireNonNull(passwordEdit.getText()).toString());
            deviceModel.setEnAuthenticated(true);
            certifyCallback.onCertified(deviceModel);
            certifyCallback = null;
        }
        finish();
    }

    @Override
    public void showError16(ErrorInfo info) {
        ToastUtils.showToast(this, info.getErrorMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any non-empty text enables the button, including whitespace only; a null Editable counts as
     * empty.
     */
    private void updateOkButtonState() {
        String password;
        if (passwordEdit.getText() != null) {
            password = passwordEdit.getText().toString();
        } else {
            password = "";
        }
        boolean isEnableButton = !TextUtils.isEmpty(password);
        okButton.setEnabled(isEnableButton);
    }

    /**
     * Recomputes the confirm button's state after every edit to the password field.
     */
    private class PasswordWatcher implements TextWatcher {

        private String tempString;
        private boolean isModifyFiled = true;

        private final EditText mEditText;

        PasswordWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text from before the edit; when it was empty the button is disabled, and
            // afterTextChanged then recomputes the state from the new text.
            tempString = s.toString();
            if (tempString.length() == 0) {
                okButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isModifyFiled) {
                isModifyFiled = true;
                return;
            }
            updateOkButtonState();
        }

    }

}
