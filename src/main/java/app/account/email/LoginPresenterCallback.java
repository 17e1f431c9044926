/*
 * Hands one asynchronous result to the login presenter. The index picks both the handler and the
 * type the argument is cast to. Results cover login, reset-password, Azure email verification,
 * captcha, province and city loading, and their errors. Several handlers are static helpers that
 * take the presenter as their first argument. Every path returns Unit.
 */
package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

// index selects which presenter handler receives the result
public final class LoginPresenterCallback implements Function1 {
    public LoginPresenterCallback(LoginAuthPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object it) {
        // Indices without a case here reach the default branch. These include 0, 5, 16 and any
        // value above 20. The default branch casts to Throwable and calls onLoadingRequestError,
        // the same as index 15.
        switch (index) {
            // kind 0 (onBooleanResult): written against another version of LoginAuthPresenter; nothing builds it
            case 1:
                LoginAuthPresenter.onLoginError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 2:
                // The Boolean is checked by the cast but not passed on.
                Boolean loading = (Boolean) it;
                LoginAuthPresenter.onPersonalInfoSaved(presenter); return Unit.INSTANCE;
            case 3:
                LoginAuthPresenter.onRequestError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 4:
                LoginAuthPresenter.onSubmitError(presenter, (Throwable) it); return Unit.INSTANCE;
            // kind 5 (onCompanyInfoError): written against another version of LoginAuthPresenter; nothing builds it
            case 6:
                LoginAuthPresenter.onAuthError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 7:
                LoginAuthPresenter.onResetPasswordResult(presenter, (BaseObjectBean) it); return Unit.INSTANCE;
            case 8:
                presenter.onResetPasswordError((Throwable) it); return Unit.INSTANCE;
            case 9:
                presenter.onAzureEmailVerifyResult((BaseObjectBean) it); return Unit.INSTANCE;
            case 10:
                LoginAuthPresenter.onCompanyLoginError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 11:
                // Unlike case 1, this calls the presenter's instance method onLoginError rather
                // than the static helper of the same name.
                presenter.onLoginError((Throwable) it); return Unit.INSTANCE;
            case 12:
                // Reuses the loading variable declared under case 2, since all cases of a switch
                // share one scope.
                loading = (Boolean) it;
                LoginAuthPresenter.showUpgradeProgress(presenter); return Unit.INSTANCE;
            case 13:
                LoginAuthPresenter.onSendCodeError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 14:
                // Province and city lists arrive as raw List values, so their element type is not
                // checked here.
                List provinceList = (List) it;
                presenter.onProvinces(provinceList); return Unit.INSTANCE;
            case 15:
                presenter.onLoadingRequestError((Throwable) it); return Unit.INSTANCE;
            // kind 16 (onSendCodeResult): written against another version of LoginAuthPresenter; nothing builds it
            case 17:
                LoginAuthPresenter.onCompanyInfoError2(presenter, (Throwable) it); return Unit.INSTANCE;
            case 18:
                // This callback neither reads nor closes the body; it is passed on as received.
                ResponseBody body = (ResponseBody) it;
                presenter.onCaptchaLoaded(body); return Unit.INSTANCE;
            case 19:
                LoginAuthPresenter.onCaptchaError(presenter, (Throwable) it); return Unit.INSTANCE;
            case 20:
                List cityList = (List) it;
                LoginAuthPresenter.onCityListLoaded(presenter, cityList); return Unit.INSTANCE;
            default:
                presenter.onLoadingRequestError((Throwable) it); return Unit.INSTANCE;
        }
    }

    public final int index;
    public final LoginAuthPresenter presenter;
}
