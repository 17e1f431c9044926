/*
 * RxJava consumer that routes a value to the login presenter by index. Index 1 reports a loading
 * error, 2 sets auth-guide visibility from a Boolean, 3 hides the registration auth guide, and any
 * other index passes a Throwable to handleLoginError2.
 */
package app.account.email;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;

public final class LoginPresenterConsumer implements Consumer1 {
    public LoginPresenterConsumer(LoginAuthPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (index) {
            // kind 0 (onOperationCompleted): written against another version of LoginAuthPresenter; nothing builds it
            case 1:
                LoginAuthPresenter.onLoadingError(presenter, (Throwable) t);
                return;
            case 2:
                LoginAuthPresenter.setAuthGuideVisible(presenter, (Boolean) t);
                return;
        }

        // This cast also runs for index 3, so the value there must be a Throwable or null even
        // though it is not passed on.
        Throwable throwable = (Throwable) t;
        if (index != 3) {
            LoginAuthPresenter.handleLoginError2(presenter, throwable);
            return;
        }

        LoginAuthPresenter.hideRegisterAuthGuide(presenter);
    }

    public final int index;
    public final LoginAuthPresenter presenter;
}
