/*
 * Runs the sign-in screen: it takes an email, a password and, when the presenter asks for one, a
 * security code from an image, and hands them to LoginPresenter, which reports back through the
 * LoginView callbacks. Permissions are requested when the views are set up, and a grant is what
 * lets the presenter go on. The chosen area is stored in AppSettings, reloaded on every resume and
 * pushed to CloudRetrofitClient as the server area. The static start methods set the email to
 * prefill, close every activity in ActivityStack and launch this screen. A successful login opens
 * MainActivity and finishes this screen.
 */
package hik.business.os.convergence.login;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xujiaji.happybubble.BubbleLayout;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.RequestCompanySupportBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.config.AppSettings;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.login.presenter.LoginPresenter;
import hik.business.os.convergence.login.view.LoginView;
import hik.business.os.convergence.main.MainActivity;
import hik.business.os.convergence.manager.ActivityStack;
import hik.business.os.convergence.me.register.view.AccountRegisterActivity;
import hik.business.os.convergence.password.RemakesPasswordActivity;
import hik.business.os.convergence.permission.PermissionUtils;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.utils.ActivityUtils;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.dialog.CommonDialog2;

import java.util.List;
import java.util.Objects;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener,
        LoginView {
    private ClearEditText emailInput;
    private LinearLayout emailFormLayout;
    private ClearEditText passwordInput;
    private LinearLayout passwordFormLayout;
    private ClearEditText securityCodeInput;
    private LinearLayout securityCodeFormLayout;
    private ImageView passwordVisibleView;
    private Button signInButton;
    private TextView forgotPasswordView;
    private ConstraintLayout scrollLayout;
    private TextView registerTip;
    private TextView securityCodeTips;
    private ImageView securityCodeImage;
    private View securityCodeLoading;
    private TextView areaText;
    private LinearLayout emailTipsLayout;
    private boolean passwordVisible;
    /**
     * Never changes from true in this class, so every login request asks the presenter for
     * auto-login.
     */
    private boolean autoLogin = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after the user is sent to the app settings screen, so that onResume knows to check
     * the permissions again when the user comes back.
     */
    private boolean waitingPermissionResult = false;
    /**
     * Covers the storage, camera, microphone and location groups, and isAllGranted needs all of
     * them.
     */
    private PermissionUtils permissionHelper = PermissionUtils.newInstance(Manifest.permission_group.STORAGE,
            Manifest.permission_group.CAMERA, Manifest.permission_group.MICROPHONE,
            Manifest.permission_group.LOCATION);
    /**
     * Holds the email that was typed when the security code form was shown. It is empty while the
     * form is hidden. InputTextWatcher compares edits to the email against it.
     */
    private String emailSnapshot;
    /**
     * Passed on to MainActivity after login. handleIntent only ever sets it to true.
     */
    private boolean foregroundPush;
    private BubbleLayout bubbleLayout;
    /**
     * Email to prefill when the login page is opened.
     */
    private static String presetEmail = "";

    /**
     * Index used by PHONE_CODE_INDEX.getFromIndex. It is reloaded from AppSettings in onResume and
     * replaced by the result of the area picker.
     */
    private int areaId = 0;
    /**
     * Shared by the retry tip and the code image, so tapping either one shows the spinner and asks
     * the presenter for a new code. Debouncing keeps a quick double tap down to one request.
     */
    private DebouncedClickListener refreshClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View debouncedView) {
            showSecurityCodeLoading();
            presenter.refreshSecurityCode();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.login_cl_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the user has gone through app settings. A partial grant still counts as
        // a denial here, and the screen then closes.
        if (waitingPermissionResult) {
            waitingPermissionResult = false;
            if (isPermissionGranted()) {
                onPermissionGranted();
            } else {
                exitWithoutPermission();
            }
        }
        // Read again on every resume, so the label and the server area also follow changes made
        // away from this screen.
        areaId = AppSettings.getInstance().getAreaId();
        refreshArea();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent without the extra leaves the flag as it was, so a flag set by an earlier
        // intent stays true.
        if (intent != null && intent.getBooleanExtra("foreground_push_message", false)) {
            foregroundPush = true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, true, R.color.common_bg_color);
        handleIntent(getIntent());
    }

    private boolean isPermissionGranted() {
        return permissionHelper.isAllGranted();
    }

    @Override
    public void initViews() {

        // The presenter must be attached before requestPermissions runs, because the grant
        // callback calls presenter.onPermissionsGranted.
        presenter = new LoginPresenter();
        presenter.attachView(this);

        emailTipsLayout = findViewById(R.id.login_email_tips);
        emailFormLayout = findViewById(R.id.login_email_form);
        emailInput = findViewById(R.id.login_email);
        // Set before bindListeners, so InputTextWatcher does not see this prefill.
        emailInput.setText(presetEmail);
        passwordFormLayout = findViewById(R.id.password_login_form);
        passwordInput = findViewById(R.id.login_password);
        securityCodeFormLayout = findViewById(R.id.security_code_login_form);
        securityCodeInput = findViewById(R.id.security_code);
        securityCodeImage = findViewById(R.id.security_code_refresh);
        signInButton = findViewById(R.id.login_sign_in_button);
        forgotPasswordView = findViewById(R.id.login_forgot_password);
        passwordVisibleView = findViewById(R.id.password_visible_view);
        scrollLayout = findViewById(R.id.login_scroll_view_ll);
        registerTip = findViewById(R.id.login_tip_register);
        securityCodeTips = findViewById(R.id.security_code_refresh_tips);
        securityCodeLoading = findViewById(R.id.security_code_refresh_loading);
        areaText=findViewById(R.id.login_area_tv);
        // 禁止密码长按框弹出
        passwordInput.setLongClickable(false);
        passwordInput.disableCopyAndPaste();

        // Starts with both forms inactive and sign-in disabled. The watchers and focus listeners
        // enable them once there is input.
        emailFormLayout.setActivated(false);
        passwordFormLayout.setActivated(false);
        signInButton.setEnabled(false);
        bindListeners();
        ActivityUtils.init(this);
        requestPermissions();
        bubbleLayout = findViewById(R.id.bubbleLayout);
        // The bubble is the screen width less 24dp on each side. For example, a 1080px screen at
        // 3px per dp gives 1080 - 72*2 = 936px wide, and the look position is (936 - 48) / 2 =
        // 444px.
        int popWindowWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(this, 24) * 2;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
        linearParams.width = popWindowWidth; // 控件的宽强制设成popWindowWidth
        linearParams.leftMargin = DensityUtils.dp2px(this, 24);
        bubbleLayout.setLayoutParams(linearParams);
        bubbleLayout.setLookPosition((popWindowWidth - DensityUtils.dp2px(this, 16)) / 2);

    }
    private void refreshArea(){
        // When the index has no entry, both the server area and the label are left as they were.
        PHONE_CODE_INDEX  phoneCodeIndex= PHONE_CODE_INDEX.getFromIndex(areaId);
        if (null!=phoneCodeIndex){
            CloudRetrofitClient.getInstance().setServerArea(phoneCodeIndex.getBelongServer());
            areaText.setText(phoneCodeIndex.getCountry());
        }

    }

    private void setEmailTipsVisible(boolean visible) {
        if (emailTipsLayout == null) {
            return;
        }
        if (visible) {
            emailTipsLayout.setVisibility(View.VISIBLE);
        } else {
            emailTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The rationale is always accepted without asking the user. If any permission is denied, plain
     * or forever, a dialog offers app settings. Cancelling that dialog closes the screen.
     */
    private void requestPermissions() {
        permissionHelper.setRationaleListener(new PermissionUtils.RationaleListener() {
            @Override
            public void rationale(PermissionUtils.RationaleListener.RationaleResultCallback callback) {
                callback.onRationaleResult(true);
            }
        }).setFullCallback(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                onPermissionGranted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (!permissionsDeniedForever.isEmpty() || !permissionsDenied.isEmpty()) {
                    // The dialog is shown 300ms later through the main-thread handler rather than
                    // at once in the callback.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonDialog commonDialog = new CommonDialog.Builder()
                                    .setContent(getString(R.string.kOSCVGOpenPermissionSetting))
                                    .setButtonText(getString(R.string.kOSCVGOK))
                                    .setCancelable(true).setConfirmListener(new CommonDialog.OnConfirmListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            PermissionUtils.openAppSettings();
                                            // Set after openAppSettings, so the next onResume
                                            // checks the grant again.
                                            waitingPermissionResult = true;
                                        }
                                    }).setCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            exitWithoutPermission();
                                        }
                                    }).build();
                            commonDialog.show(getSupportFragmentManager(), "");
                        }
                    }, 300);
                }
            }
        }).request();
    }

    private void onPermissionGranted() {
        presenter.onPermissionsGranted();
    }

    private void exitWithoutPermission() {
        showToast(getResources().getString(R.string.kOSCVGNoPermissionExit));
        finish();
    }

    private void bindListeners() {
        emailInput.addTextChangedListener(new InputTextWatcher(emailInput));
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                emailFormLayout.setActivated(hasFocus);
                Editable editable = emailInput.getText();
                // The clear icon follows focus only when there is text. An empty field never shows
                // it.
                if (editable != null && editable.length() > 0) {
                    emailInput.setClearIconVisible(hasFocus);
                } else {
                    emailInput.setClearIconVisible(false);
                }
                // The email tips are shown only while the email field has focus.
                setEmailTipsVisible(hasFocus);
            }
        });
        passwordInput.addTextChangedListener(new InputTextWatcher(passwordInput));
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                passwordFormLayout.setActivated(hasFocus);
                Editable editable = passwordInput.getText();
                if (editable != null && editable.length() > 0) {
                    passwordInput.setClearIconVisible(hasFocus);
                } else {
                    passwordInput.setClearIconVisible(false);
                }
                passwordVisibleView.setActivated(hasFocus);
            }
        });
        securityCodeInput.addTextChangedListener(new InputTextWatcher(securityCodeInput));
        passwordVisibleView.setOnClickListener(this);

        signInButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // An empty email, or one longer than 128 characters after trimming, returns
                // without any message. An empty password shows a tip instead.
                String email = Objects.requireNonNull(emailInput.getText()).toString().trim();
                String password = Objects.requireNonNull(passwordInput.getText()).toString().trim();
                if (TextUtils.isEmpty(email)||email.length()>128) {
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showTip(getResources().getString(R.string.kOSCVGPasswordLengthNotEnough));
                    return;
                }
                // The code is sent only while its form is visible. Otherwise an empty string goes
                // to the presenter.
                String securityCode = "";
                if (securityCodeFormLayout.getVisibility() == View.VISIBLE) {
                    securityCode = Objects.requireNonNull(securityCodeInput.getText()).toString().trim();
                }
                presenter.login(email, autoLogin, password, securityCode);
            }
        });
        forgotPasswordView.setOnClickListener(this);
        scrollLayout.setOnClickListener(this);
        registerTip.setOnClickListener(this);
        areaText.setOnClickListener(this);
        securityCodeTips.setOnClickListener(refreshClickListener);
        securityCodeImage.setOnClickListener(refreshClickListener);
    }

    @Override
    public void setSecurityCodeVisible(boolean visible) {
        if (visible) {
            securityCodeFormLayout.setVisibility(View.VISIBLE);
            emailSnapshot = Objects.requireNonNull(emailInput.getText()).toString().trim();
        } else {
            securityCodeFormLayout.setVisibility(View.GONE);
            emailSnapshot = "";
        }
        updateSignInButtonState();
    }

    @Override
    public void showRetryDialog(String content) {
        CommonDialog commonDialog = new CommonDialog.Builder().setContent(content)
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                clearPassword();
                setSecurityCodeVisible(false);
            }
        }).setButtonText(getString(R.string.kOSCVGLoginRetry)).build();
        commonDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void clearPassword() {
        passwordInput.setText("");
    }

    @Override
    public void clearSecurityCode() {
        securityCodeInput.setText("");
    }

    /**
     * Empties the tip text while loading. showSecurityCodeImage hides the spinner again and sets
     * the tip text or the image.
     */
    public void showSecurityCodeLoading() {
        securityCodeLoading.setVisibility(View.VISIBLE);
        securityCodeTips.setText("");
    }

    public void hideSecurityCodeLoading() {
        securityCodeLoading.setVisibility(View.GONE);
    }

    @Override
    public void showUpgradeDialog(RequestCompanySupportBean bean) {
        String title = "";
        String updateDetail = "";
        String url = "";
        RequestCompanySupportBean.VersionControlBean versionControl = bean.getVersionControl();
        if (versionControl != null) {
            title = versionControl.getTitle();
            updateDetail = versionControl.getDescription();
            url = versionControl.getUpgradeUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://1.1.1.1:80/";
        }
        if (url.contains("http://") || url.contains("https://")) {
            String finalUrl = url;
            new CommonDialog2.Builder().setTitle(title).setContent(updateDetail)
                    .setLeftText(getString(R.string.kOSCVGUpgrade))
                    .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Opens the URL with ACTION_VIEW. When no app can handle it, the
                            // exception is only printed and the dialog action does nothing.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(finalUrl));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setRightText(getString(R.string.kOSCVGNotUpgradingYet))
                    .setRightListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Choosing not to upgrade ends the whole app process, not just this
                            // screen.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setCanceledOnTouchOutside(true).build().show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void clickSignIn() {
        signInButton.performClick();
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
    }

    @Override
    public void onLoadingFinished() {
        super.onLoadingFinished();
    }

    @Override
    public void showError(ErrorInfo error) {
        handleError(error);
    }

    @Override
    public void showToast(String tip) {
        showTip(tip);
    }

    @Override
    public void onLoginSuccess(InstallerEntity installerEntity) {
        // The presenter is told that the user is logged in and that auto-login is on before
        // MainActivity starts and this screen finishes.
        presenter.setLoggedIn(true);
        // Hides the code form so that it does not stay visible if this instance is shown again.
        if (securityCodeFormLayout.getVisibility() == View.VISIBLE) {
            securityCodeFormLayout.setVisibility(View.GONE);
        }
        presenter.setAutoLogin(true);
        MainActivity.start(this, foregroundPush);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, every activity tracked by ActivityStack is finished as
        // well.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void fillAccountInfo(boolean hasPassword) {
        String email = AppSettings.getInstance().getAccount();
        if (!TextUtils.isEmpty(presetEmail)) {
            email = presetEmail;
        }
        emailInput.setText(email);
        if (hasPassword) {
            // Placeholder text for a saved password; the presenter logs in with the stored one.
            passwordInput.setText("1234567890123456");
            // The saved-password login is started 300ms later from the button's message queue
            // rather than at once.
            signInButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loginWithSavedPassword();
                }
            }, 300);
        } else {
            passwordInput.setText("");
        }
        if (!TextUtils.isEmpty(email)) {
            // Puts the cursor after the last character of the prefilled email.
            emailInput.setSelection(email.length());
        }
        emailInput.setFocusable(true);
        emailInput.setFocusableInTouchMode(true);
    }

    @Override
    public void showSecurityCodeImage(Bitmap bitmap) {
        hideSecurityCodeLoading();
        if (bitmap == null) {
            securityCodeImage.setVisibility(View.GONE);
            securityCodeTips.setVisibility(View.VISIBLE);
            securityCodeTips.setText(getString(R.string.kOSCVGLoginRetry));
        } else {
            securityCodeImage.setVisibility(View.VISIBLE);
            securityCodeTips.setVisibility(View.GONE);
            securityCodeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.password_visible_view) {
            // Switches between plain and masked text and swaps the eye icon. Changing the
            // transformation would move the cursor, so it is put back at the end of the trimmed
            // text.
            if (!passwordVisible) {
                passwordVisibleView.setBackgroundResource(R.drawable.login_password_visible_selector);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordVisibleView.setBackgroundResource(R.drawable.login_password_invisible_selector);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
            String password = Objects.requireNonNull(passwordInput.getText()).toString().trim();
            if (!TextUtils.isEmpty(password)) {
                passwordInput.setSelection(password.length());
            }
        } else if (id == R.id.login_forgot_password) {
            Intent intent = new Intent(this, RemakesPasswordActivity.class);
            // Passes the trimmed email on, so the password screen can start with it.
            intent.putExtra("input_email_text", Objects.requireNonNull(emailInput.getText()).toString().trim());
            startActivity(intent);

            FlurryReporter.report(FlurryAnalysisEnum.FORGET_PASSWORD_FUNCTION);
        } else if (id == R.id.login_scroll_view_ll) {
            // Tapping the background hides the soft keyboard.
            DensityUtils.hideSoftInput(scrollLayout);

        } else if (id == R.id.login_tip_register) {
            FlurryReporter.report(FlurryAnalysisEnum.LOGIN_NO_ACCOUNT_FUNCTION);
            AccountRegisterActivity.start(this);
        } else if (view == areaText) {
            Intent intent = new Intent(this, AreaListActivity.class);
            intent.putExtra("areaId", areaId);
            // Request code 100 is the one that onActivityResult checks for the area picker.
            startActivityForResult(intent, 100);

        }else if(view==areaText){
            Intent intent = new Intent(this, AreaListActivity.class);
            intent.putExtra("areaId", areaId);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * The button is enabled only when email and password are non-empty after trimming. While the
     * code form is visible, the code must be non-empty too.
     */
    private void updateSignInButtonState() {
        String email = Objects.requireNonNull(emailInput.getText()).toString().trim();
        String password = Objects.requireNonNull(passwordInput.getText()).toString().trim();
        boolean enabled = true;
        if (securityCodeFormLayout.getVisibility() == View.VISIBLE) {
            String securityCode = Objects.requireNonNull(securityCodeInput.getText()).toString().trim();
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(securityCode)) {
                enabled = false;
            }
        } else {
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                enabled = false;
            }
        }
        signInButton.setEnabled(enabled);
    }

    /**
     * Keeps each input at most 128 characters long by restoring the previous text,
     * and updates the sign-in button state.
     */
    private class InputTextWatcher implements TextWatcher {
        private final EditText editText;
        /**
         * False only while restoreText's own setText is going through the watcher, so that call
         * skips the checks and sets the flag back.
         */
        private boolean unChange = true;
        private String lastText;


        InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text before each change, so restoreText can put it back.
            lastText = s.toString();
            // Text that was empty before the change disables the button at once. afterTextChanged
            // then works the state out again.
            if (lastText.length() == 0) {
                signInButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!unChange) {
                unChange = true;
                return;
            }
            // Each watcher knows which field it belongs to by comparing references, so one class
            // can serve all three inputs.
            if (editText == emailInput) {
                String email = s.toString();
                // Going over 128 characters puts back the text from before the edit. For example,
                // pasting into a 127-character email to make 130 characters restores the
                // 127-character text.
                if (email.length() > 128) {
                    restoreText();
                }
                // Works only while a snapshot exists. For example, with snapshot "a@b", typing
                // "a@bc" hides the form and clears the snapshot. Deleting back to "a@b" then
                // leaves the form hidden, because there is no snapshot to match.
                if (!TextUtils.isEmpty(emailSnapshot)) {
                    if (emailSnapshot.equals(email)) {
                        setSecurityCodeVisible(true);
                    } else {
                        setSecurityCodeVisible(false);
                    }
                }
            } else if (editText == passwordInput) {
                if (s.toString().length() > 128) {
                    restoreText();
                }
                // The eye toggle is shown only when the password field has text.
                passwordVisibleView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            } else if (editText == securityCodeInput) {
                if (s.toString().length() > 128) {
                    restoreText();
                }
            }
            updateSignInButtonState();
        }

        private void restoreText() {
            // Must be set before setText, which calls afterTextChanged again. That nested call
            // then returns early instead of checking the same field a second time.
            unChange = false;
            editText.setText(lastText);
            editText.setSelection(editText.length());
        }
    }

    /**
     * Clears the prefill and finishes every tracked activity before launching, so the login screen
     * ends up alone, and the email comes from AppSettings.
     */
    public static void start(Context context) {
        presetEmail = "";
        // the old activity form the login page should be cleared.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    public static void startWithEmail(Context context, String email) {
        // Stored in a static field, so the prefill reaches the new instance's initViews and
        // fillAccountInfo. It stays set until another start method changes it.
        presetEmail = email;
        // the old activity form the login page should be cleared.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    public static void startFresh(Context context) {
        // Does the same as start: clears the prefill, finishes every tracked activity and launches
        // with FLAG_ACTIVITY_CLEAR_TOP.
        presetEmail = "";
        // the old activity form the login page should be cleared.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startFreshWithEmail(Context context, String email) {
        // Does the same as startWithEmail: the given email is prefilled and takes priority over
        // the stored account.
        presetEmail = email;
        // the old activity form the login page should be cleared.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    /**
     * 跳转到地区选择结果
     *
     * @param requestCode 跳转标记
     * @param resultCode  回跳标记
     * @param data        回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 100 with data counts. The area is saved to AppSettings
        // and applied at once. A missing extra gives -1, and refreshArea leaves things unchanged
        // if that index has no entry.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK &&
                data != null) {
            areaId = data.getIntExtra("areaId", -1);
            AppSettings.getInstance().setAreaId(areaId);
            refreshArea();

        }
    }


}
