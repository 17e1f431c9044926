/*
 * Binds a login-auth presenter and a user ID to two callbacks. As a consumer it passes a received
 * OneHikIdBindBean and the ID to the presenter's static bind-success handler. As a click action it
 * calls sendActiveAccountEmail with the same ID.
 */
package app.login2;

import ezpm.dialog10.ActionCallback2;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.OneHikIdBindBean;

public final class BindLoginClickHandler implements ActionCallback2, Consumer1 {
    public final LoginAuthPresenter presenter;
    public final String userId;

    public BindLoginClickHandler(LoginAuthPresenter loginAuthPresenter, String str) {
        this.presenter = loginAuthPresenter;
        this.userId = str;
    }

    @Override
    public void accept(Object obj) {
        String str = this.userId;
        // The cast throws ClassCastException if the consumer receives anything other than a
        // OneHikIdBindBean.
        OneHikIdBindBean it = (OneHikIdBindBean) obj;
        LoginAuthPresenter.onHikIdBindSuccess(this.presenter, str, it);
    }

    @Override
    public void onClick() {
        this.presenter.sendActiveAccountEmail(this.userId);
    }
}
