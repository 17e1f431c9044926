/*
 * Edits the name, address, port and login of an IP/domain device passed in the Intent under
 * extra_data, then sends the change through IPDomainModifyPresenter. init creates the presenter
 * and views, attaches a FieldTextWatcher to each of the five fields, and calls initData, which
 * fills the fields and asks the presenter for the stored account. Each watcher reverts edits that
 * break a length or port limit and recomputes whether OK is enabled. onModifySuccess writes the
 * new name, address and port into the device, saves it through ConvergenceManager and closes with
 * RESULT_OK, while errors go to showError.
 */
package hik.business.os.convergence.device.detail.modify;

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
import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.bean.IPDomainDeviceAccountBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.ClearTextListener;
import hik.business.os.convergence.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.device.detail.modify.contract.IPDomainModifyContract;
import hik.business.os.convergence.device.detail.modify.presenter.IPDomainModifyPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

public class IPDomainModifyActivity extends BaseMvpActivity<IPDomainModifyPresenter> implements
        IPDomainModifyContract.IPDomainModifyView {
    /**
     * Filled from the Intent in initData. When the extra is absent it stays null, the fields are
     * left unfilled and no account is loaded.
     */
    private SiteDeviceModel deviceModel;
    private EditText deviceNameEdit;
    private ClearEditText addressEdit;
    private EditText portEdit;
    private EditText userNameEdit;
    private ClearEditText passwordEdit;

    private Button okButton;
    private LinearLayout tipsLayout;
    private TextView errorTipsText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_domain_modify;
    }

    @Override
    public void init() {
        // The presenter is created and given this view before initData runs, because initData
        // calls presenter.loadAccount.
        presenter = new IPDomainModifyPresenter();
        presenter.setView(this);
        initTitleBar();

        deviceNameEdit = findViewById(R.id.create_device_name);
        addressEdit = findViewById(R.id.create_device_address);
        addressEdit.setClearTextListener(new ClearTextListener());
        portEdit = findViewById(R.id.create_device_port);
        userNameEdit = findViewById(R.id.create_device_user_name);
        passwordEdit = findViewById(R.id.create_device_user_pwd);
        passwordEdit.clearFilters();

        // Each field gets its own watcher instance, because each watcher keeps the previous text
        // of its own field only.
        deviceNameEdit.addTextChangedListener(new FieldTextWatcher(deviceNameEdit));
        addressEdit.addTextChangedListener(new FieldTextWatcher(addressEdit));
        portEdit.addTextChangedListener(new FieldTextWatcher(portEdit));
        userNameEdit.addTextChangedListener(new FieldTextWatcher(userNameEdit));
        passwordEdit.addTextChangedListener(new FieldTextWatcher(passwordEdit));
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // These values go out as typed. updateOkButtonState enables the button only when
                // all five are non-empty.
                String deviceName = Objects.requireNonNull(deviceNameEdit.getText()).toString();
                String deviceAddress = Objects.requireNonNull(addressEdit.getText()).toString();
                String port = Objects.requireNonNull(portEdit.getText()).toString();
                String userName = Objects.requireNonNull(userNameEdit.getText()).toString();
                String userPassword = Objects.requireNonNull(passwordEdit.getText()).toString();

                IPDomainDeviceModel modifyModel = new IPDomainDeviceModel();
                modifyModel.setDeviceName(deviceName);
                modifyModel.setDeviceAddress(deviceAddress);
                modifyModel.setDevicePort(port);
                modifyModel.setDeviceUserName(userName);
                modifyModel.setDeviceUserPassword(userPassword);
                // The device is identified by its serial. The local model is changed only later,
                // in onModifySuccess.
                presenter.modifyDevice(modifyModel,
                        deviceModel.getDeviceSerial());
                FlurryReporter.report(FlurryAnalysisEnum.UPDATE_IPDOMAIN_FUNCTION);
            }
        });

        tipsLayout = findViewById(R.id.tips_layout);
        errorTipsText = findViewById(R.id.error_tips);
        initData();
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.hi_portal_title_layout);
        TextView titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        String title = getString(R.string.kOSCVGIPDomain);
        titleText.setText(title);
        ImageView backIcon = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backIcon.setOnClickListener(view -> IPDomainModifyActivity.this.onCancelClick(view));
    }

    /**
     * Enforces the input limits of a field by restoring its previous text and keeps the OK button state in sync.
     */
    private class FieldTextWatcher implements TextWatcher {

        /**
         * This is false only between the setText in resetInputText and the nested afterTextChanged
         * that setText triggers. That nested call sees false, sets the flag back and returns, so
         * the restored text is not checked again.
         */
        private boolean isInner = true;
        /**
         * The field's text before the current edit. It is captured in beforeTextChanged and
         * written back when the edit is rejected.
         */
        private String orgText;
        private final EditText editText;

        FieldTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            orgText = s.toString();
            // Disables OK as soon as an empty field starts changing; afterTextChanged then
            // recomputes the state from all five fields.
            if (orgText.length() == 0) {
                okButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isInner) {
                isInner = true;
                return;
            }
            // Fields are told apart by identity. deviceNameEdit matches no branch, so its only
            // check is the emptiness test in updateOkButtonState.
            if (editText == portEdit) {
                String text = s.toString();
                // Only non-empty, all-digit text is range checked, and an empty port is kept but
                // disables OK. For example, 70000 or 0 reverts to the previous text, and a digit
                // string too long for int, such as 99999999999, fails parsing and also reverts.
                if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                    try {
                        int port = Integer.parseInt(text);
                        if (port < 1 || port > 65535) {
                            resetInputText();
                        }
                    } catch (NumberFormatException e) {
                        resetInputText();
                    }
                }
            } else if (editText == addressEdit) {
                // Limits are counted in characters: address 64, user name 32, password 16. Going
                // one character over reverts the whole field to its previous text.
                if (s.toString().length() > 64) {
                    resetInputText();
                }
            } else if (editText == userNameEdit) {
                if (s.toString().length() > 32) {
                    resetInputText();
                }
            } else if (editText == passwordEdit) {
                if (s.toString().length() > 16) {
                    resetInputText();
                }
            }
            // This also runs after a reset, because resetInputText returns here, so the button
            // state reflects the restored text.
            updateOkButtonState();
        }

        private void resetInputText() {
            // The flag is set before setText because setText fires this watcher again at once, and
            // that nested afterTextChanged must be skipped.
            isInner = false;
            editText.setText(orgText);
            // Puts the cursor at the end of the restored text.
            editText.setSelection(editText.length());
        }
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void initData() {

        // setText on these fields fires the watchers, so prefilled values are held to the same
        // limits; for example, a stored port of 70000 reverts to the empty text it replaced.
        deviceModel = (SiteDeviceModel) getIntent().getSerializableExtra("extra_data");
        if (deviceModel != null) {
            deviceNameEdit.setText(deviceModel.getDeviceName());
            addressEdit.setText(deviceModel.getIp());
            portEdit.setText(deviceModel.getPort());

            // Statuses 3 to 6 show the tips block. The tip text is set for every status, whether
            // the block is shown or hidden.
            if (deviceModel.getDipStatus() == 3 || deviceModel.getDipStatus() == 4
                    || deviceModel.getDipStatus() == 5 || deviceModel.getDipStatus() == 6) {
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
            errorTipsText.setText(deviceModel.getTipsByDipStatus());

            // The account is fetched separately, and its result arrives in showAccount.
            presenter.loadAccount(deviceModel.getDeviceSerial());
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }

    @Override
    public void showAccount(IPDomainDeviceAccountBean.IPDomainDeviceAccount accountData) {
        // A null account clears both fields. Stored values longer than 32 or 16 characters are
        // reverted by the watchers, the same as typed input.
        if (accountData != null) {
            userNameEdit.setText(accountData.getAccount());
            passwordEdit.setText(accountData.getPassword());
        } else {
            userNameEdit.setText("");
            passwordEdit.setText("");
        }
    }

    @Override
    public void onModifySuccess(IPDomainDeviceModel modifyModel) {
        showSuccessToast(getString(R.string.kOSCVGModifySuccess));
        // Only name, address and port are copied into the device before it is saved under its site
        // id. The user name and password are sent through the presenter but are not stored in this
        // model.
        if (deviceModel != null && modifyModel != null) {
            deviceModel.setDeviceName(modifyModel.getDeviceName());
            deviceModel.setIp(modifyModel.getDeviceAddress());
            deviceModel.setPort(modifyModel.getDevicePort());
            ConvergenceManager.getInstance().saveDevice(deviceModel.getSiteId(),
                    deviceModel);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void updateOkButtonState() {
        String deviceName = Objects.requireNonNull(deviceNameEdit.getText()).toString();
        String deviceAddress = Objects.requireNonNull(addressEdit.getText()).toString();
        String port = Objects.requireNonNull(portEdit.getText()).toString();
        String userName = Objects.requireNonNull(userNameEdit.getText()).toString();
        String userPassword = Objects.requireNonNull(passwordEdit.getText()).toString();

        // True only when all five fields are non-empty. Length and port limits are kept by the
        // watchers, not checked again here.
        boolean canConfirm = !(TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddress) ||
                TextUtils.isEmpty(port) || TextUtils.isEmpty(userName) ||
                TextUtils.isEmpty(userPassword));
        okButton.setEnabled(canConfirm);
    }
}
