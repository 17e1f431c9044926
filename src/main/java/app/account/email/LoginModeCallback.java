/*
 * Routes one result to the login presenter and passes the stored isExternal flag with it. Index 0
 * delivers a company list, 1 a request error, 2 a registration result, and any other index a
 * registration error.
 */
package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginModeCallback implements Function1 {
    public LoginModeCallback(LoginAuthPresenter presenter, boolean isExternal, int index) {
        this.index = index;
        this.presenter = presenter;
        this.isExternal = isExternal;
    }

    @Override
    public final Object invoke(Object it) {
        // Each case casts the argument to the type its handler expects, so a value of another type
        // throws ClassCastException. Unit is returned because Function1 must return a value.
        switch (index) {
            case 0:
                presenter.onShowCompanies(isExternal, (List) it); return Unit.INSTANCE;
            case 1:
                presenter.onOneHikIdRequestError(isExternal, (Throwable) it); return Unit.INSTANCE;
            case 2:
                LoginAuthPresenter.onRegisterResult(presenter, isExternal, (BaseObjectBean) it); return Unit.INSTANCE;
        }
        LoginAuthPresenter.onRegisterError(presenter, isExternal, (Throwable) it); return Unit.INSTANCE;
    }

    public final int index;
    public final LoginAuthPresenter presenter;
    public final boolean isExternal;
}
