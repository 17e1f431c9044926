package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LoginModeCallback implements Function1 {
    public LoginModeCallback(LoginAuthPresenter presenter, boolean isExternal, int index) {
        this.index = index;
        this.presenter = presenter;
        // Fixed at construction and passed unchanged to every handler.
        this.isExternal = isExternal;
    }

    @Override
    public final Object invoke(Object it) {
        // Index 0 takes a company list and index 2 a register result.
        switch (index) {
            case 0:
                return LoginAuthPresenter.showCompanyOptions(presenter, isExternal, (List) it);
            case 1:
                return LoginAuthPresenter.onOneHikIdError(presenter, isExternal, (Throwable) it);
            case 2:
                return LoginAuthPresenter.onRegisterResult(presenter, isExternal, (BaseObjectBean) it);
        }
        // Index 1 is handled above, and every other index reaches here; both expect a Throwable.
        return LoginAuthPresenter.onRegisterError(presenter, isExternal, (Throwable) it);
    }

    public final int index;
    public final LoginAuthPresenter presenter;
    public final boolean isExternal;
}
