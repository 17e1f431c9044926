package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.util.List;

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
        // Each case casts its argument, so a wrong type for an index throws ClassCastException.
        switch (index) {
            case 0:
                // The Boolean is cast, but the handler takes only the presenter.
                Boolean loading = (Boolean) it;
                return LoginAuthPresenter.onBooleanResult(presenter);
            case 1:
                return LoginAuthPresenter.onLoginError(presenter, (Throwable) it);
            case 2:
                // Like index 0, the Boolean is checked by the cast but not passed on.
                loading = (Boolean) it;
                return LoginAuthPresenter.onPersonalInfoSaved(presenter);
            case 3:
                return LoginAuthPresenter.onRequestError(presenter, (Throwable) it);
            case 4:
                return LoginAuthPresenter.onSubmitError(presenter, (Throwable) it);
            case 5:
                return LoginAuthPresenter.onCompanyInfoError(presenter, (Throwable) it);
            case 6:
                return LoginAuthPresenter.onAuthError(presenter, (Throwable) it);
            case 7:
                return LoginAuthPresenter.onResetPasswordResult(presenter, (BaseObjectBean) it);
            case 8:
                return LoginAuthPresenter.onResetPasswordError(presenter, (Throwable) it);
            case 9:
                return LoginAuthPresenter.onAzureEmailVerifyResult(presenter, (BaseObjectBean) it);
            case 10:
                return LoginAuthPresenter.onCompanyLoginError(presenter, (Throwable) it);
            case 11:
                return LoginAuthPresenter.handleLoginError(presenter, (Throwable) it);
            case 12:
                // The Boolean is checked by the cast and ignored, and only the presenter is
                // passed.
                loading = (Boolean) it;
                return LoginAuthPresenter.showUpgradeProgress(presenter);
            case 13:
                return LoginAuthPresenter.onSendCodeError(presenter, (Throwable) it);
            case 14:
                // Indexes 14 and 20 both receive lists, 14 for provinces and 20 for cities.
                List provinceList = (List) it;
                return LoginAuthPresenter.onProvinceListLoaded(presenter, provinceList);
            case 15:
                return LoginAuthPresenter.handleError(presenter, (Throwable) it);
            case 16:
                BaseObjectBean sendResult = (BaseObjectBean) it;
                return LoginAuthPresenter.onSendCodeResult(presenter, sendResult);
            case 17:
                return LoginAuthPresenter.onCompanyInfoError2(presenter, (Throwable) it);
            case 18:
                // Index 18 takes the raw captcha body, and index 19 receives its failure.
                ResponseBody body = (ResponseBody) it;
                return LoginAuthPresenter.onCaptchaLoaded(presenter, body);
            case 19:
                return LoginAuthPresenter.onCaptchaError(presenter, (Throwable) it);
            case 20:
                List cityList = (List) it;
                return LoginAuthPresenter.onCityListLoaded(presenter, cityList);
            // Index 21 and above, or a negative index, lands here and needs a Throwable.
            default:
                return LoginAuthPresenter.onGenericError(presenter, (Throwable) it);
        }
    }

    public final int index;
    public final LoginAuthPresenter presenter;
}
