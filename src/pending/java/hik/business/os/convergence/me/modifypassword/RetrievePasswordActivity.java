/*
 * Checks the user's current password before a change is allowed. The account email from the
 * presenter is shown, the entered password is sent to checkPassword, and a successful check with a
 * non-empty check token opens ModifyPassWordActivity with that token. The complete button is
 * enabled only while both the email text and the password field hold text. The password watcher
 * keeps the field at 128 characters or fewer by restoring the text seen before an over-long edit,
 * using skipNextChange to ignore the edit that restoring causes.
 */
package hik.business.os.convergence.me.modifypassword;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.CheckPasswordBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.SimpleTextWatcher;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.me.modifypassword.contract.RetrievePasswordContract;
import hik.business.os.convergence.me.modifypassword.presenter.RetrievePasswordPresenter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

public class RetrievePasswordActivity extends BaseMvpActivity<RetrievePasswordPresenter> implements
        View.OnClickListener, RetrievePasswordContract.RetrievePasswordView {

    private ClearEditText mCetOriginalPassword;
    private TextView mTvEmail;
    private Button completeButton;
    private ImageView mIvLeft;
    private View rootLayout;
    /**
     * True in the normal state; set false just before the watcher restores previousText, so the
     * nested change event is skipped once.
     */
    private boolean skipNextChange = true;
    /**
     * Text before the latest edit, captured in beforeTextChanged and used to undo an edit that
     * exceeds the length limit.
     */
    private String previousText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void init() {
        presenter = new RetrievePasswordPresenter();
        presenter.attachView(this);
        initTitleBar();
        mCetOriginalPassword = (ClearEditText) findViewById(R.id.retrieve_password_original_et);
        mTvEmail = (TextView) findViewById(R.id.retrieve_email_et);
        // The email is filled in before initListeners adds its watcher, so this set does not
        // trigger it; the setEnabled call below covers the starting state.
        mTvEmail.setText(presenter.getUserInfo().getEmail());
        completeButton = (Button) findViewById(R.id.retrieve_password_complete_btn);
        rootLayout = findViewById(R.id.me_retrieve_password);
        initListeners();
        completeButton.setEnabled(isInputValid());
        mCetOriginalPassword.applyLongInputFilters();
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
     * With an empty or null check token nothing happens, and the user stays on this screen.
     */
    @Override
    public void onCheckPasswordSuccess(CheckPasswordBean bean) {
        if (!TextUtils.isEmpty(bean.getCheckToken())) {
            ModifyPassWordActivity.start(this, bean.getCheckToken());
        }
    }

    protected void initListeners() {
        completeButton.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        initTextWatchers();
        initFocusListeners();
    }

    @Override
    public void onClick(View v) {
        if (v == completeButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.CHANGE_PASSWORD_FUNCTION);
            // Only the password is sent; the displayed email is not passed to the presenter from
            // here.
            presenter.checkPassword(Objects.requireNonNull(mCetOriginalPassword.getText()).toString());
        } else if (v == mIvLeft) {
            finish();
        } else if (v == rootLayout) {
            DensityUtils.hideKeyboard(rootLayout);
        }
    }

    protected void initTitleBar() {
        RelativeLayout mTbToolbar = (RelativeLayout) findViewById(R.id.me_retrieve_password_title);
        TextView mToolbarTitle = (TextView) mTbToolbar.findViewById(R.id.hi_portal_title_text);
        mToolbarTitle.setText(R.string.kOSCVGChangePassword);
        mIvLeft = (ImageView) mTbToolbar.findViewById(R.id.hi_portal_title_left_image);
    }

    /**
     * The email watcher only recomputes the button state; the password watcher also enforces the
     * length cap.
     */
    private void initTextWatchers() {
        mTvEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                completeButton.setEnabled(isInputValid());
            }
        });
        mCetOriginalPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                // false only for the change caused by restoring the previous text below
                if (!skipNextChange) {
                    skipNextChange = true;
                    return;
                }
                // Worked case: with 128 characters present, pasting 3 more gives 131, so the
                // previous 128-character text is put back and the cursor moves to its end; an edit
                // that reaches exactly 128 is kept.
                if (s.toString().length() > 128) {
                    skipNextChange = false;
                    // setText fires this watcher again before returning; the flag set just above
                    // makes that nested call reset the flag to true and return, and this outer
                    // call then updates the button.
                    mCetOriginalPassword.setText(previousText);
                    mCetOriginalPassword.setSelection(mCetOriginalPassword.length());
                }
                completeButton.setEnabled(isInputValid());
            }
        });
    }

    private void initFocusListeners() {
        mCetOriginalPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCetOriginalPassword.setActivated(hasFocus);
            }
        });
        mTvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mTvEmail.setActivated(hasFocus);
            }
        });
    }

    /**
     * Both the email text and the password must be non-empty; an account with an empty email keeps
     * the button disabled whatever password is typed.
     */
    public boolean isInputValid() {
        return !TextUtils.isEmpty(Objects.requireNonNull(mTvEmail.getText()).toString()) &&
                !TextUtils.isEmpty(Objects.requireNonNull(mCetOriginalPassword.getText()).toString());
    }

    /**
     * Releases the presenter after the base teardown, guarded against a null presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

}
