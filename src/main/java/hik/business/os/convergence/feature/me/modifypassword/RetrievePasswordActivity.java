/*
 * Asks the logged-in user to confirm their current password before changing it. initView creates
 * and attaches the presenter and fills a read-only email line from the installer entity. It then
 * registers text watchers, tagged 0 for the email view and 1 for the password field, and focus
 * listeners tagged the other way round. The complete button is enabled from isInputValid, and
 * tapping it sends only the entered password to checkPassword2. Errors are shown as a message, and
 * the presenter is detached on destroy.
 */
package hik.business.os.convergence.feature.me.modifypassword;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.util6.SystemUtils;
import ezpm.listener.RetrievePasswordFocusListener;
import ezpm.listener.RetrievePasswordTextWatcher;
import ezpm.password.RetrievePasswordPresenter;

import ezpm.contract.RetrievePasswordView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Objects;

public class RetrievePasswordActivity extends BaseMvpActivity<RetrievePasswordPresenter>
        implements View.OnClickListener, RetrievePasswordView {
    public         ClearEditText         originalPasswordEt;
    public         TextView              emailTv;
    public         ImageView             backIv;
    public         LoadingButton         completeBtn;
    public         View                  rootView;
    public         boolean               active = true;
    public  static final int             INITIAL_STATE = 0;
    public               String          email;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public final void initView() {
        mPresenter  = new RetrievePasswordPresenter();
        mPresenter.attachView(this);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.me_retrieve_password_title);
        TextView          titleTv      = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(R.string.kOSCVGChangePassword);
        backIv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        originalPasswordEt = (ClearEditText) findViewById(R.id.retrieve_password_original_et);
        emailTv = (TextView) findViewById(R.id.retrieve_email_et);
        // The email is filled before the text watchers are attached, so this setText does not
        // reach them.
        emailTv.setText(LoginServer.getInstance().getInstallerEntity().getEmail());
        completeBtn = (LoadingButton) findViewById(R.id.retrieve_password_complete_btn);
        rootView = findViewById(R.id.me_retrieve_password);
        completeBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rootView.setOnClickListener(this);
        emailTv.addTextChangedListener(new RetrievePasswordTextWatcher(this, 0));
        originalPasswordEt.addTextChangedListener(new RetrievePasswordTextWatcher(this, 1));
        // Focus tags are reversed relative to the watcher tags: the password field is 0 here, but
        // 1 for its watcher.
        originalPasswordEt.setOnFocusChangeListener(new RetrievePasswordFocusListener(this, 0));
        emailTv.setOnFocusChangeListener(new RetrievePasswordFocusListener(this, 1));
        // Since the email is already set, the starting state depends mainly on whether the
        // password field has text.
        completeBtn.setEnabled(isInputValid());
        originalPasswordEt.applyInputFilters();
    }

    public final boolean isInputValid() {
        // Needs both the email text and the password to be non-empty; requireNonNull throws if
        // either returns null text.
        return !TextUtils.isEmpty(Objects.requireNonNull(emailTv.getText()).toString()) && !TextUtils.isEmpty(Objects.requireNonNull(originalPasswordEt.getText()).toString());
    }

    @Override
    public void onClick(View v) {
        if (v == completeBtn) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.CHANGE_PASSWORD_FUNCTION);
            // Only the password is sent; the displayed email is not passed to the presenter.
            mPresenter.checkPassword2(Objects.requireNonNull(originalPasswordEt.getText()).toString());
        }else if(v == backIv){
            finish();
        }else if(v == rootView){
            SystemUtils.hideKeyboard(rootView);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The message from the presenter's error is shown as is.
        showSweetError(error.getErrorMessage());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without initView having created the presenter.
        if(mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
