/*
 * Shows the registration-complete screen for the email passed in the "EMAIL" extra, lets the user
 * go to sign-in with that email, and lets them ask the presenter to resend the email. A resend is
 * refused while the countdown field is zero or above; startCountdown ticks it down once a second
 * on the main thread and puts the "Resend" label back when it ends.
 */
package hik.business.os.convergence.me.register.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.me.register.contract.AccountRegisterSuccessContract.AccountRegisterSuccessView;
import hik.business.os.convergence.me.register.presenter.AccountRegisterSuccessPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AccountRegisterSuccessActivity extends BaseMvpActivity<AccountRegisterSuccessPresenter> implements View.OnClickListener, AccountRegisterSuccessView {

    private String email = null;
    /**
     * -1 means no countdown is running and a resend may be requested; any value of zero or above
     * blocks one.
     */
    private int countdown = -1;
    private Disposable countdownDisposable = null;

    private TextView noAcceptEmailText;
    private TextView registerSuccessTip;
    private TextView resendEmailText;
    private Button signInButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_register_sucess;
    }

    @Override
    public void init() {
        email = getIntent().getStringExtra("EMAIL");
        presenter = new AccountRegisterSuccessPresenter();
        presenter.attachView(this);

        noAcceptEmailText = findViewById(R.id.no_accept_email);
        registerSuccessTip = findViewById(R.id.register_success_tip);
        resendEmailText = findViewById(R.id.resend_email);
        signInButton = findViewById(R.id.login_sign_in_button);

        String tip = String.format(getString(R.string.kOSCVGRegistrationCompletedTips), email);
        registerSuccessTip.setText(tip);

        initListeners();
    }

    public void initListeners() {
        signInButton.setOnClickListener(this);
        resendEmailText.setOnClickListener(this);
    }

    public static void start(Context context, String email) {
        Intent intent = new Intent(context, AccountRegisterSuccessActivity.class);
        intent.putExtra("EMAIL", email);
        context.startActivity(intent);
    }

    @Override
    public void showResendError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * A count of zero or less starts no timer; otherwise the label is first updated one second
     * later, so a count of 3 shows "2S", then "1S", then the resend text again after three
     * seconds.
     */
    @Override
    public void startCountdown(int count) {
        countdown = count;
        if (countdown <= 0) {
            return;
        }
        // Ticks are moved to the main thread because the handler updates a TextView.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        countdown--;
                        // On reaching zero the timer disposes itself and resets countdown to -1,
                        // which allows the next resend.
                        if (countdown <= 0) {
                            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                countdownDisposable.dispose();
                            }
                            countdown = -1;
                            resendEmailText.setText(R.string.kOSCVGResend);
                        } else {
                            resendEmailText.setText(countdown + "S");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == signInButton) {
            LoginActivity.startWithEmail(this, email);
        } else if (v == resendEmailText) {
            // A click on the resend text during a countdown is silently ignored.
            if (countdown >= 0) {
                return;
            }
            presenter.resendEmail(email);
        }
    }

    /**
     * Stops a running timer so it no longer updates the view after destruction.
     */
    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
