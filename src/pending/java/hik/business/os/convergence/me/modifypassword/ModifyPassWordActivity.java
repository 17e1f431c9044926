/*
 * Collects a new password and its confirmation and submits them, together with a check token, to
 * the presenter. On success it clears the presenter and opens the login screen fresh. The token
 * arrives as the "TOKEN" intent extra set by start and is read once in init. Text watchers keep
 * the complete button enabled only while both fields hold text, and a tap on the root layout hides
 * the keyboard.
 */
package hik.business.os.convergence.me.modifypassword;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.ModifyPasswordBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.SimpleTextWatcher;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.me.modifypassword.contract.ModifyPasswordContract;
import hik.business.os.convergence.me.modifypassword.presenter.ModifyPasswordPresenter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

/**
 * @description 修改密码界面，需要token
 */
public class ModifyPassWordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements
        View.OnClickListener, ModifyPasswordContract.ModifyPasswordView {


    private ClearEditText mCetNewPassword;
    private ClearEditText mCetConfirmPassword;
    private Button completeButton;
    private ImageView mIvLeft;
    private View rootLayout;
    private TextView modify_password_title_tv;
    /**
     * Check token read from the "TOKEN" extra in init; it stays null if the extra is absent, and
     * is then passed on as null to modifyPassword.
     */
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_modify_password;
    }

    /**
     * Uses the same "TOKEN" key that init reads back; the given context starts the activity
     * directly.
     */
    public static void start(Context context, String token) {
        Intent it = new Intent(context, ModifyPassWordActivity.class);
        it.putExtra("TOKEN", token);
        context.startActivity(it);
    }

    @Override
    public void init() {
        // The presenter is created and attached before initListeners registers the click handler,
        // so onClick always finds it set.
        presenter = new ModifyPasswordPresenter();
        presenter.attachView(this);
        // Must run before initListeners, because it assigns mIvLeft, which initListeners then
        // gives a click listener.
        initTitleBar();
        mCetNewPassword = (ClearEditText) findViewById(R.id.remakes_password_new_et);
        mCetConfirmPassword = (ClearEditText) findViewById(R.id.remakes_password_confirm_et);
        modify_password_title_tv = (TextView) findViewById(R.id.modify_password_title_tv);
        modify_password_title_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        completeButton = (Button) findViewById(R.id.remakes_password_complete_btn);
        rootLayout = findViewById(R.id.me_modify_password);
        if (getIntent() != null) {
            token = getIntent().getStringExtra("TOKEN");
        }
        initListeners();
        // Sets the starting button state, since the watchers fire only on later edits; with both
        // fields empty the button starts disabled.
        completeButton.setEnabled(isInputValid());
    }

    @Override
    public void showMessage(String msg) {
        showErrorToast(msg);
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
    public void showError(ErrorInfo error) {
        showErrorToast(error.getErrorMessage());
    }

    /**
     * Clears the presenter before handing over to the login screen; the bean itself is not read.
     */
    @Override
    public void onModifySuccess(ModifyPasswordBean bean) {
        if (presenter != null) {
            presenter.clear();
        }
        //跳转到登录界面
        LoginActivity.startFresh(this);
    }

    @Override
    public void adjustTitlePadding() {
        finish();
    }

    protected void initListeners() {
        completeButton.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        initTextWatchers();
        initFocusListeners();
    }

    /**
     * Dispatches by view identity: the complete button submits, the title bar's left image closes
     * the screen, and the root layout hides the soft keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v == completeButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.CHANGE_PASSWORD_FUNCTION);
            // Both raw field texts go to the presenter unchanged; requireNonNull throws a
            // NullPointerException if either field returns null text.
            presenter.modifyPassword(token,
                    Objects.requireNonNull(mCetNewPassword.getText()).toString(),
                    Objects.requireNonNull(mCetConfirmPassword.getText()).toString());
        } else if (v == mIvLeft) {
            finish();
        } else if (v == rootLayout) {
            DensityUtils.hideKeyboard(rootLayout);
        }
    }

    protected void initTitleBar() {
        RelativeLayout mTbToolbar = (RelativeLayout) findViewById(R.id.me_modify_password_title);
        TextView mToolbarTitle = (TextView) mTbToolbar.findViewById(R.id.hi_portal_title_text);
        mToolbarTitle.setText(R.string.kOSCVGChangePassword);
        mIvLeft = (ImageView) mTbToolbar.findViewById(R.id.hi_portal_title_left_image);
    }

    /**
     * Each field gets the short input filters, then a watcher that recomputes the button state
     * after every edit, so emptying either field disables the button again.
     */
    private void initTextWatchers() {
        mCetNewPassword.applyShortInputFilters();
        mCetConfirmPassword.applyShortInputFilters();
        mCetNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeButton.setEnabled(isInputValid());
            }
        });
        mCetConfirmPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeButton.setEnabled(isInputValid());
            }
        });
    }

    /**
     * Mirrors focus into each field's activated state, so a field shows as activated only while it
     * holds focus.
     */
    private void initFocusListeners() {
        mCetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCetNewPassword.setActivated(hasFocus);
            }
        });
        mCetConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCetConfirmPassword.setActivated(hasFocus);
            }
        });
    }

    /**
     * True only when both fields are non-empty; for example, new "abc" with an empty confirmation
     * gives false. Equality of the two entries is not checked here.
     */
    public boolean isInputValid() {
        return !TextUtils.isEmpty(Objects.requireNonNull(mCetNewPassword.getText()).toString()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(mCetConfirmPassword.getText()).toString());
    }

    /**
     * Releases the presenter after the base class teardown; the null check covers a presenter that
     * was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
