/*
 * Runs the forgot-password screen, where the user enters an email, asks for a security code, then
 * enters the code and a new password twice. Text watchers re-check the fields on every edit to
 * enable the complete button and the send-code view, and a single onClick routes taps to the
 * presenter or hides the keyboard. The presenter answers through the IView callbacks. The
 * send-code callbacks load retryTime from the MailBean and start countdownHandler, which ticks
 * once a second until sending is allowed again. A successful reset opens LoginActivity with the
 * email field.
 */
package hik.business.os.convergence.password;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.MailBean;
import hik.business.os.convergence.bean.RestPasswordBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.SimpleTextWatcher;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.password.contract.RemakesPasswordContract;
import hik.business.os.convergence.password.presenter.RemakesPasswordPresenter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

public class RemakesPasswordActivity extends BaseMvpActivity<RemakesPasswordPresenter>
        implements View.OnClickListener, RemakesPasswordContract.IView {
    private ClearEditText emailEt;
    private ClearEditText securityCodeEt;
    private TextView sendSecurityCodeTv;
    private ImageView titleLeftIv;
    private ImageView sendSecurityCodeIv;
    private ClearEditText newPasswordEt;
    private ClearEditText confirmPasswordEt;
    private Button completeBtn;
    private TextView titleTv;
    private View rootLayout;
    private LinearLayout scrollView;

    /**
     * Created by initPresenter, which init calls before any click listener is attached, so onClick
     * never sees it null.
     */
    private RemakesPasswordContract.IPresenter presenter3;
    /**
     * Seconds left before another code may be requested; a value of 0 or less means sending is
     * allowed.
     */
    private int retryTime = 0;
    /**
     * Holds only the "input_email_text" extra from the launching intent, and the local variable in
     * onClick shadows it.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler cannot update views after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_remakes_password_layout;
    }


    @Override
    public void init() {
        // Must run before createLoadingDialog, because it sets titleLeftIv, which gets a click
        // listener there.
        adjustTitlePadding();
        emailEt = findViewById(R.id.retrieve_password_email_et);
        securityCodeEt = findViewById(R.id.retrieve_password_security_code_et);
        sendSecurityCodeTv = findViewById(R.id.retrieve_password_send_security_code_tv);
        sendSecurityCodeIv = findViewById(R.id.retrieve_password_send_security_code_iv);

        rootLayout = findViewById(R.id.activity_login_retrieve_password_root_layout);

        newPasswordEt = findViewById(R.id.retrieve_password_new_et);
        confirmPasswordEt = findViewById(R.id.retrieve_password_confirm_et);
        completeBtn = findViewById(R.id.modify_password_complete_btn);
        titleTv = findViewById(R.id.retrieve_password_title);
        titleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        scrollView = findViewById(R.id.login_retrieve_password_scrollview);
        if (getIntent() != null) {
            email = getIntent().getStringExtra("input_email_text");
            if (!TextUtils.isEmpty(email)) {
                emailEt.setText(email);
                // Puts the cursor after the prefilled address.
                emailEt.setSelection(email.length());
            }
        }
        // Sets the starting state by hand, because the watchers are added later and only react to
        // later edits.
        completeBtn.setEnabled(isInputValid());
        updateSendCodeButton();
        initPresenter();
        // Attaches the click, text and focus listeners, so it must come after every findViewById
        // above.
        createLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v == sendSecurityCodeTv) {
            presenter3.sendSecurityCode(Objects.requireNonNull(emailEt.getText()).toString());
            // Cancels any running countdown so the new one started by the response does not tick
            // twice per second.
            countdownHandler.removeMessages(1);
        } else if (v == rootLayout) {
            DensityUtils.hideKeyboard(rootLayout);
        } else if (v == titleLeftIv) {
            DensityUtils.hideKeyboard(titleLeftIv);
            finish();
        } else if (v == completeBtn) {
            String newPassword = Objects.requireNonNull(newPasswordEt.getText()).toString().trim();
            String passwordComfirm = Objects.requireNonNull(confirmPasswordEt.getText()).toString().trim();
            String email = Objects.requireNonNull(emailEt.getText()).toString().trim();
            String securityCode = Objects.requireNonNull(securityCodeEt.getText()).toString().trim();
            // Passes the trimmed values to the presenter, which handles the request and reports
            // back through the IView callbacks.
            presenter3.resetPassword(email, securityCode, newPassword, passwordComfirm);
        } else if (v == scrollView) {
            // Clearing focus also clears each field's activated state through the focus listeners.
            emailEt.clearFocus();
            securityCodeEt.clearFocus();
            newPasswordEt.clearFocus();
            confirmPasswordEt.clearFocus();
            DensityUtils.hideKeyboard(scrollView);
        }
    }

    @Override
    public void onSendSecurityCodeSuccess(MailBean mailBean) {
        if (mailBean != null) {
            // For example, a retry time of 60 shows "59S" after the first one-second tick.
            retryTime = mailBean.getRetryTime();
            Message msg = countdownHandler.obtainMessage(1);
            countdownHandler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void onResetPasswordSuccess(RestPasswordBean bean) {
        // Leaves with the email that came in the intent, not the text now in the field.
        LoginActivity.startFreshWithEmail(RemakesPasswordActivity.this, email);
        try {
            // Hiding the keyboard is wrapped so a failure there cannot disturb the move to the
            // login screen, which has already started.
            DensityUtils.hideKeyboard(rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Counts the resend delay down once per second
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With retryTime 2, the first tick shows "1S", keeps the view disabled and
            // reschedules; the second tick reaches 0, so the view is re-enabled and gets its label
            // back.
            if (msg.what == 1) {
                retryTime--;
                sendSecurityCodeTv.setText(String.valueOf(retryTime) + "S");
                if (retryTime > 0) {
                    sendSecurityCodeTv.setEnabled(false);
                    Message message = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    sendSecurityCodeTv.setEnabled(true);
                    sendSecurityCodeTv.setText(R.string.kOSCVGSendSecurityCode);
                }
            }
            super.handleMessage(msg);
        }
    };

    protected void adjustTitlePadding() {
        // Fills in the shared title bar's text and keeps its left image so it can act as the back
        // button.
        RelativeLayout title = findViewById(R.id.login_retrieve_password_title);
        ((TextView) title.findViewById(R.id.hi_portal_title_text)).setText(R.string.kOSCVGRetrievePassword);
        titleLeftIv = title.findViewById(R.id.hi_portal_title_left_image);
    }

    public void createLoadingDialog() {
        titleLeftIv.setOnClickListener(this);
        sendSecurityCodeTv.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        scrollView.setOnClickListener(this);
        addTextWatchers();
        setFocusListeners();
    }

    public void initPresenter() {
        // Stored in presenter3, which all of this class's requests use.
        presenter3 = new RemakesPasswordPresenter(this);
    }


    private void addTextWatchers() {
        // 邮件输入监听
        emailEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeBtn.setEnabled(isInputValid());
                // The send view depends only on the email field, so only this watcher updates it.
                updateSendCodeButton();
            }
        });

        // 安全码输入监听
        securityCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeBtn.setEnabled(isInputValid());
                // Keeps the cursor at the end after each change.
                securityCodeEt.setSelection(securityCodeEt.length());
            }
        });

        //新密码输入监听
        newPasswordEt.applyShortInputFilters();
        newPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeBtn.setEnabled(isInputValid());
            }
        });

        //确认密码输入监听
        confirmPasswordEt.applyShortInputFilters();
        confirmPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeBtn.setEnabled(isInputValid());
            }
        });
    }

    private void updateSendCodeButton() {
        String email = Objects.requireNonNull(emailEt.getText()).toString().trim();
        // Enables sending only when the trimmed email is not empty; the address format is not
        // checked here.
        sendSecurityCodeTv.setEnabled(!TextUtils.isEmpty(email));
    }

    private void setFocusListeners() {
        // 设置邮箱输入框焦点变化监听
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Ties the activated state to focus so state-based styling can follow the focused
                // field.
                emailEt.setActivated(hasFocus);

            }
        });

        securityCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                securityCodeEt.setActivated(hasFocus);

            }
        });

        // 设置新密码输入框焦点变化监听
        newPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                newPasswordEt.setActivated(hasFocus);

            }
        });

        // 设置确认密码输入框焦点变化监听
        confirmPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                confirmPasswordEt.setActivated(hasFocus);

            }
        });
    }

    public boolean isInputValid() {
        // A field that holds only whitespace counts as empty, because each value is trimmed first.
        return !TextUtils.isEmpty(Objects.requireNonNull(emailEt.getText()).toString().trim()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(securityCodeEt.getText()).toString().trim()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(newPasswordEt.getText()).toString().trim()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(confirmPasswordEt.getText()).toString().trim());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onResetPasswordFailed(ErrorInfo errorInfo) {
        // Shows only the error text; the entered fields are left as they are.
        showMessage(errorInfo.getErrorMessage());
    }

    @Override
    public void onSendSecurityCodeFailed(ErrorInfo errorInfo, MailBean mailBean) {
        showMessage(errorInfo.getErrorMessage());
        // A failed send may still carry a MailBean, and then the same countdown starts as on
        // success.
        if (mailBean != null) {
            retryTime = mailBean.getRetryTime();
            Message msg = countdownHandler.obtainMessage(1);
            countdownHandler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void showSendCodeLoading(boolean enable) {
        // True shows the progress icon and blanks the label; false hides it and shows the default
        // label, or the remaining seconds while a countdown is running.
        if (enable) {
            sendSecurityCodeIv.setVisibility(View.VISIBLE);
            sendSecurityCodeTv.setText("");
        } else {
            sendSecurityCodeIv.setVisibility(View.GONE);
            if (retryTime <= 0) {
                sendSecurityCodeTv.setText(R.string.kOSCVGSendSecurityCode);
            } else {
                sendSecurityCodeTv.setText(String.valueOf(retryTime) + "'S");
            }
        }
    }
}
