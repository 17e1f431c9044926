/*
 * Collects a verification code and enables Hik-Connect for the device held in the static
 * addDeviceModel. initView creates and attaches a DeviceConfigPresenter. It prefills the code
 * field from the model and looks up the stored device password by serial. submitPassword validates
 * the code, stores it in the model, and either asks for the device password when none is stored or
 * calls presenter.addDevice. Of the SadpDeviceListener callbacks, onError opens the password
 * dialog for error code HCNETSDK000001, onDeviceFound shows a modify-IP prompt, and onRefresh
 * passes the serial to the static serialListener.
 */
package hik.business.os.convergence.feature.device.config.ui.hikconnect;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.flutter.callbacks.PasswordFieldConfigurer;
import app.device.add.PasswordCallback;
import app.input.filter.ClickAction;
import ezpm.accountui.ClickActionHandler;
import ezpm.composeui.DelegateListener;
import ezpm.devicesadp.DeviceConfigPresenter;
import ezpm.dialog10.DialogBuilder;
import ezpm.dispatch.CallbackDispatcher;
import ezpm.hikconnect.ui.EmptyCancelListener;
import ezpm.hikconnect.ui.HikConnectGuideClickListener;
import ezpm.hikconnect.ui.HikConnectToggleListener;
import ezpm.hikconnect.ui.OpenHikConnectBackListener;
import ezpm.sadp.SadpDeviceListener;
import ezpm.textinput.ConfigTextWatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public class OpenHikConnectFragment extends BaseMvpFragment<DeviceConfigPresenter> implements SadpDeviceListener {

    /**
     * Static and optional; onRefresh checks it for null before calling it.
     */
    public static PasswordCallback serialListener;
    public static AddDeviceModel addDeviceModel;
    public ImageView rememberSelectIcon;
    public EditText passwordInput;
    public boolean rememberSelected = false;
    /**
     * Set in initView and cleared after the first addDevice call, so the analytics event is logged
     * once per view creation.
     */
    public boolean needFlurryReport = false;

    public LinearLayout agreeLayout;
    public LoadingButton openConnectButton;

    /**
     * Filled in initView from the repository; when empty (TextUtils.isEmpty also treats null as
     * empty), submitting opens the password dialog instead of adding the device.
     */
    public String devicePassword = "";

    @Override
    public final int getLayoutId() {
        return R.layout.hcc_hik_connect_open_fragment;
    }

    @Override
    public final void initView(View rootView) {
        RelativeLayout relativeLayout = rootView.findViewById(R.id.title_bar);
        TextView printText = relativeLayout.findViewById(R.id.hi_portal_title_text);
        printText.setText(getString(R.string.kOSCVGOpenHikConnect));
        relativeLayout.findViewById(R.id.hi_portal_title_left_image).setOnClickListener(new OpenHikConnectBackListener(this));
        // A fresh presenter is created and attached on each initView so it can report back to this
        // view.
        presenter = new DeviceConfigPresenter();
        presenter.attachView(this);
        passwordInput = rootView.findViewById(R.id.input_device_password);
        passwordInput.addTextChangedListener(new ConfigTextWatcher(this, passwordInput, 3));
        needFlurryReport = true;
        agreeLayout = rootView.findViewById(R.id.agree_hik_connect);
        TextView linkText = rootView.findViewById(R.id.hik_connect_link);
        linkText.setOnClickListener(new ClickActionHandler(this, 4));
        openConnectButton = rootView.findViewById(R.id.open_connect_button);
        rememberSelectIcon = rootView.findViewById(R.id.remember_select);
        rememberSelectIcon.setSelected(rememberSelected);

        agreeLayout.setOnClickListener(new HikConnectToggleListener(this));
        openConnectButton.setOnClickListener(new HikConnectGuideClickListener(this));

        devicePassword = RepositoryManager.getInstance().getPwdBySerial(addDeviceModel.getSerial());
        // Input type 1 is InputType.TYPE_CLASS_TEXT, so the code shows as plain visible text.
        passwordInput.setInputType(1);
        // getVerifyCode must be non-null here or toString throws.
        passwordInput.setText(addDeviceModel.getVerifyCode().toString());
    }

    @Override
    public final void onDeviceFound(SADPDeviceModel sadpDeviceModel) {
        DialogBuilder builder = new DialogBuilder();
        builder.mode = 2;
        builder.title = getString(R.string.kOSCVGModifyIp);
        builder.content = getString(R.string.kOSCVGModifyIpDetail);
        builder.button = getString(R.string.kOSCVGGotoModify);
        builder.positiveListener = new CallbackDispatcher(29, this, sadpDeviceModel);
        builder.cancelListener = new EmptyCancelListener();
        builder.showPositive = true;
        // The prompt cannot be dismissed by back or an outside tap, so the user must pick a
        // button.
        builder.cancelable = false;
        builder.negativeListener = new DelegateListener(3)::onConfirm;
        builder.buildPrompt().show(requireActivity().getSupportFragmentManager(), "");
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_MOTIFY_IP);
    }

    @Override
    public final void onRefresh() {
        if (serialListener != null) {
            serialListener.onPassword(addDeviceModel.getSerial());
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Compared case-insensitively; any other error code goes to the generic error display.
        if (errorInfo.getErrorCodeString().equalsIgnoreCase("HCNETSDK000001")) {
            showPasswordDialog();
        } else {
            showError(errorInfo);
        }
    }

    /**
     * Does nothing while the fragment is detached (no activity). Otherwise it shows a
     * non-cancelable form with the user name prefilled as admin and an empty password field.
     */
    public final void showPasswordDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.mode = 2;
            dialogBuilder.variant = 2;
            dialogBuilder.title = getString(R.string.kOSCVGEnterDevicePwd);
            dialogBuilder.addEntry(getString(R.string.kOSCVGUserName), "admin", getString(R.string.kOSCVGEnterUserName), new ClickAction(3));
            dialogBuilder.addEntry(getString(R.string.kOSCVGPassword), "", getString(R.string.kOSCVGEnterDevicePwd), new PasswordFieldConfigurer(this, 1));
            dialogBuilder.dismissListener = new CallbackDispatcher(28, this, activity);
            dialogBuilder.cancelable = false;
            dialogBuilder.showPositive = true;
            dialogBuilder.button = getString(R.string.kOSCVGOK);
            dialogBuilder.buildCommonDialog().show(activity.getSupportFragmentManager(), "");
        }
    }

    public final void submitPassword() {
        // Worked cases after trimming: "12345" fails (length 5), "abcdef" fails (matches ABCDEF
        // ignoring case), "123456" fails, and "123457" passes.
        String password = passwordInput.getText().toString().trim();
        // 6 to 12 characters and not one of the trivial codes
        if (password.length() < 6 || password.length() > 12 || "123456".equals(password) || "ABCDEF".equalsIgnoreCase(password)) {
            showWarningToast(getString(R.string.hpp_hikconnect_code_tip));
            return;
        }
        // Saved before branching, so the password-dialog path still has the accepted code in the
        // model.
        addDeviceModel.setVerifyCode(password);
        if (TextUtils.isEmpty(devicePassword)) {
            showPasswordDialog();
        } else {
            // Sends both the stored device password and the newly entered code.
            presenter.addDevice(addDeviceModel, devicePassword, password);
            if (needFlurryReport) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.OPEN_HIK_CONNECT_SERVICE_OF_OPEN_FUNCTION);
                needFlurryReport = false;
            }
        }
    }

    /**
     * Caps input at 16 characters wherever it is attached; codes of 13 to 16 characters still fail
     * the 12-character limit in submitPassword.
     */
    public final InputFilter.LengthFilter passwordLengthFilter = new InputFilter.LengthFilter(16);

}
