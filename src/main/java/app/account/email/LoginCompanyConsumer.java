/*
 * Forwards an RxJava result for a company form to the login presenter, tagged with the stored
 * winnow value. Index 0 treats the value as the loaded form; any other index treats it as a load
 * failure.
 */
package app.account.email;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.model.bean.form.CompanyFormBean;

public final class LoginCompanyConsumer implements Consumer1 {
    public LoginCompanyConsumer(LoginAuthPresenter presenter, int winnow, int index) {
        this.index = index;
        this.presenter = presenter;
        this.winnow = winnow;
    }

    @Override
    public final void accept(Object t) {
        // Only index 0 returns early; every other index falls through to the error path below.
        switch (index) {
            case 0:
                CompanyFormBean form = (CompanyFormBean) t;
                presenter.onCompanyFormLoaded(winnow, form);
                return;
        }

        Throwable throwable = (Throwable) t;
        presenter.onCompanyFormLoadError(winnow, throwable);
    }

    public final int index;
    public final LoginAuthPresenter presenter;
    public final int winnow;
}
