/*
 * Consumer shared by two presenters, and the constructor decides which. The
 * ArcServiceManagePresenter form sets kind 0 and passes a throwable to onDeviceListError along
 * with its two flags and list. The LoginAuthPresenter form sets kind 1 and passes a login result
 * to handleLoginResult with the login mode and its two flags. The fields are typed broadly so that
 * both forms fit, and accept casts them back according to kind.
 */
package ezpm.arc;

import app.account.email.LoginResult2;
import io.reactivex.functions.Consumer;
import app.ui.BasePresenter2;

import hik.business.os.convergence.feature.account.loginauth.model.LoginMode;
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;

import java.util.List;

public final class LoginAuthConsumer implements Consumer {

    public final int kind;
    public final BasePresenter2 target;
    public final boolean enabled;
    public final boolean flag;
    /**
     * Holds the List for kind 0 and the LoginMode for kind 1. accept casts it back according to
     * kind.
     */
    public final Object data;

    public LoginAuthConsumer(ArcServiceManagePresenter target, boolean enabled, boolean flag,
                             List accept) {
        // Kind 0 stores enabled and flag in the same order that onDeviceListError receives them,
        // ahead of the list.
        this.kind = 0;
        this.target = target;
        this.enabled = enabled;
        this.flag = flag;
        this.data = accept;
    }

    /**
     * success goes into enabled and error into flag, in the order handleLoginResult reads them.
     */
    public LoginAuthConsumer(LoginAuthPresenter presenter, LoginMode mode, boolean success, boolean error) {
        this.kind = 1;
        this.target = presenter;
        this.data = mode;
        this.enabled = success;
        this.flag = error;
    }

    @Override
    public final void accept(Object aux) {
        switch(kind){
            case 0:
                {
                    ArcServiceManagePresenter presenter = (ArcServiceManagePresenter) target;
                    List data = (List) this.data;
                    Throwable throwable = (Throwable) aux;
                    presenter.onDeviceListError(enabled, this.flag, data, throwable);
                    return;
                }
            default:
                {
                    LoginAuthPresenter presenter = (LoginAuthPresenter) target;
                    LoginMode mode = (LoginMode) this.data;
                    boolean flag = this.flag;
                    LoginResult2 result = (LoginResult2) aux;
                    presenter.handleLoginResult(mode, enabled, flag, result);
                    return;
                }
        }
    }
}
