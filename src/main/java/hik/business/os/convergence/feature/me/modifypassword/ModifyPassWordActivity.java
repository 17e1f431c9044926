/*
 * Lets a user set a new password, using a credential passed in the launching intent under "TOKEN".
 * initView creates and attaches the presenter, then wires both password fields the same way: a
 * pattern filter, a 16-character cap, a custom selection callback, and a text watcher and focus
 * listener each tagged 0 for the new field and 1 for the confirm field. Tapping the complete
 * button sends the token and both raw texts to the presenter. Errors are shown as a message.
 * logout ends the session and returns to the login guide. The presenter is detached in onDestroy.
 */
package hik.business.os.convergence.feature.me.modifypassword;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.util6.SystemUtils;
import ezpm.listener.ModifyPasswordFocusListener;
import ezpm.listener.ModifyPasswordTextWatcher;
import ezpm.password.ModifyPasswordPresenter;
import ezpm.dialog9.PatternInputFilter;
import app.wrappers.ActionModeCallback;

import ezpm.contract.ModifyPasswordView;
import app.torvarex.AppHelper;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Objects;

public class ModifyPassWordActivity extends BaseMvpActivity<ModifyPasswordPresenter>
        implements ModifyPasswordView, View.OnClickListener {
    /**
     * Stays null when the intent lacks the extra; it is passed unchanged to changePassword.
     */
    public         String          token;//修改密码的凭证
    public         View            rootView;
    public         ClearEditText   newPasswordEt;
    public         ClearEditText   confirmPasswordEt;
    public         ImageView       backIv;
    public         LoadingButton   completeBtn;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_me_modify_password;
    }

    @Override
    public final void initView() {
        // Created and attached before any listener is registered, because the click handler calls
        // into mPresenter.
        mPresenter = new ModifyPasswordPresenter();
        mPresenter.attachView(this);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.me_modify_password_title);
        TextView      titleTv      = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(R.string.kOSCVGChangePassword);
        backIv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        newPasswordEt = (ClearEditText) findViewById(R.id.remakes_password_new_et);
        confirmPasswordEt = (ClearEditText) findViewById(R.id.remakes_password_confirm_et);
        TextView promptTitle = (TextView) findViewById(R.id.modify_password_title_tv);
        //强制让TextView支持滑动
        promptTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        completeBtn = (LoadingButton) findViewById(R.id.remakes_password_complete_btn);
        rootView = findViewById(R.id.me_modify_password);
        if(getIntent() != null){
            token = getIntent().getStringExtra("TOKEN");
        }
        completeBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // LengthFilter(16) caps the field at 16 characters, so longer typed or pasted text is cut
        // to that length.
        newPasswordEt.setFilters(new InputFilter[]{new PatternInputFilter(3), new InputFilter.LengthFilter(16)});
        newPasswordEt.setCustomSelectionActionModeCallback(new ActionModeCallback());
        confirmPasswordEt.setFilters(new InputFilter[]{new PatternInputFilter(3), new InputFilter.LengthFilter(16)});
        confirmPasswordEt.setCustomSelectionActionModeCallback(new ActionModeCallback());
        newPasswordEt.addTextChangedListener(new ModifyPasswordTextWatcher(this, 0));
        // The second argument tells the shared watcher class which field it serves: 0 for new, 1
        // for confirm.
        confirmPasswordEt.addTextChangedListener(new ModifyPasswordTextWatcher(this,1));
        newPasswordEt.setOnFocusChangeListener(new ModifyPasswordFocusListener(this, 0));
        confirmPasswordEt.setOnFocusChangeListener(new ModifyPasswordFocusListener(this, 1));
        // Sets the button's starting state from the current field contents; with both fields empty
        // it starts disabled.
        completeBtn.setEnabled(isInputValid());
    }

    /**
     * True only when both fields are non-empty. It does not check that the two texts match.
     * requireNonNull throws if either field returns null text.
     */
    public final boolean isInputValid() {
        return !TextUtils.isEmpty(Objects.requireNonNull(newPasswordEt.getText()).toString()) && !TextUtils.isEmpty(Objects.requireNonNull(confirmPasswordEt.getText()).toString());
    }

    /**
     * The session is ended only when a presenter exists, but all activities are finished and the
     * login guide is started in every case.
     */
    public final void logout() {
        if (mPresenter != null) {
            LoginServer.getInstance().logout();
        }
        AppHelper.getInstance().finishAllActivities();
        Intent intent = new Intent(this, RegisterLoginGuideActivity.class);
        //登录页开之前，把之前的activity收齐立刻释放
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == completeBtn) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.CHANGE_PASSWORD_FUNCTION);
            // Texts are sent as typed, without trimming, together with the possibly null token.
            mPresenter.changePassword(token, Objects.requireNonNull(newPasswordEt.getText()).toString(), Objects.requireNonNull(confirmPasswordEt.getText()).toString());
        }else if(v == backIv){
            finish();
        } else if (v == rootView) {
            // Tapping the background outside the fields dismisses the soft keyboard.
            SystemUtils.hideKeyboard(rootView);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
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
