/*
 * Callback for a captcha request that forwards the stored login type and text along with the
 * result. Index 0 passes the ResponseBody to onCaptchaLoaded; any other index passes the Throwable
 * to onCaptchaLoadError.
 */
package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.feature.account.onehikid.LogInByType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class LoginTypeCallback implements Function1 {
    public LoginTypeCallback(LoginAuthPresenter presenter, LogInByType type, String text, int index) {
        this.index = index;
        this.presenter = presenter;
        this.type = type;
        this.text = text;
    }

    @Override
    public final Object invoke(Object it) {
        // Both paths return Unit, since Function1 must return a value.
        switch (index) {
            case 0:
                presenter.onCaptchaLoaded(type, text, (ResponseBody) it); return Unit.INSTANCE;
        }
        presenter.onCaptchaLoadError(type, text, (Throwable) it); return Unit.INSTANCE;
    }

    public final int index;
    public final LoginAuthPresenter presenter;
    public final LogInByType type;
    public final String text;
}
