/*
 * Shows a splash screen for 1.5 seconds, then sends the user to the user agreement, area selection
 * or login screen, based on stored AppSettings values. onCreate starts an RxJava timer: the
 * subscribing thread sleeps and emits once, and the main-thread consumer picks the next screen and
 * finishes the splash. The disposable field is shared with onStop, which cancels a pending timer
 * and finishes the activity. If the activity is not the task root, it finishes at once and no
 * timer is started.
 */
package hik.business.os.convergence.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.lincense.UserAgreementActivity;
import hik.business.os.convergence.login.AreaSelectActivity;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseMvpActivity {

    /**
     * Time in milliseconds that the subscribe body sleeps before it emits, so about 1.5 seconds
     * before navigation.
     */
    final private long delayMillis = 1500;
    /**
     * Stays null when onCreate returns early for a non-root activity; onStop checks for null
     * before it disposes.
     */
    Disposable disposable = null;
    @Override
    public void init() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断非Task最底层的Activity，直接finish
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Starts the delayed navigation stream and stores its Disposable; no dialog is created.
        createLoadingDialog();
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing before the delay ends means navigateNext never runs, so a splash that is
        // stopped early opens no next screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Finishes on every stop, so the splash is never kept in the back stack.
        finish();
    }
    private void createLoadingDialog() {
        disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Blocks the thread that subscribeOn supplies, not the main thread. It emits once
                // and never completes.
                SystemClock.sleep(delayMillis);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                navigateNext(aBoolean);
            }
            public void navigateNext(Boolean flag)
            {
                // An agreement state of 1 leads to area selection or login; any other value opens
                // UserAgreementActivity. Inside the first branch, a stored phone-code index that
                // getFromIndex maps to null sends the user to area selection; otherwise the user
                // goes straight to login.
                if (AppSettings.getInstance().getUserAgreementState() == 1) {
                    if (PHONE_CODE_INDEX.getFromIndex(AppSettings.getInstance().getPhoneCodeIndex()) == null) {
                        Intent intent = new Intent(SplashActivity.this, AreaSelectActivity.class);
                        // Passes "SplashActivity" under the USERAGREEMENT key so the area screen
                        // can tell where it was opened from.
                        intent.putExtra("USERAGREEMENT", SplashActivity.class.getSimpleName());
                        startActivity(intent);
                    } else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                }
                else
                {
                    LogUtils.log(SplashActivity.class.getSimpleName(), "areaId=1");
                    Intent i = new Intent(SplashActivity.this, UserAgreementActivity.class);
                    startActivity(i);
                }
                // Runs after every branch, so pressing back from the next screen does not return
                // to the splash.
                SplashActivity.this.finish();
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                logError(throwable);
            }

            public void logError(Throwable throwable)
            {
                // The throwable is serialized with Gson through toJson2 and logged under the
                // class's simple name.
                LogUtils.log(SplashActivity.class.getSimpleName(), JsonUtils.toJson2(throwable));
            }
        });
    }

    @Override
    public void showError43(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    public static String getTag() {
        // Literal tag that matches the class's simple name.
        return "SplashActivity";
    }
}
