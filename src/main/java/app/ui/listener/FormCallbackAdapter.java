/*
 * Routes a Consumer1 value to one of two static CompanyAddressPresenter handlers, chosen by the
 * type fixed at construction: 0 delivers a loaded company form, and any other value delivers an
 * error.
 */
package app.ui.listener;

import app.functional.Consumer1;

import hik.business.os.convergence.model.bean.form.CompanyFormBean;

public final class FormCallbackAdapter implements Consumer1 {

    public final CompanyAddressPresenter presenter;

    // Selects which presenter callback receives the value
    public final int type;

    public FormCallbackAdapter(CompanyAddressPresenter companyAddressPresenter, int type) {
        this.type = type;
        this.presenter = companyAddressPresenter;
    }

    @Override // app.functional.Consumer1
    public final void accept(Object obj) {
        // Every type except 0 casts the argument to Throwable, so a form bean passed with type 1
        // fails with ClassCastException.
        switch (this.type) {
            case 0:
                CompanyFormBean formBean = (CompanyFormBean) obj;
                CompanyAddressPresenter.onCompanyFormLoaded(this.presenter, formBean);
                break;
            default:
                Throwable formError = (Throwable) obj;
                CompanyAddressPresenter.onCompanyFormError(this.presenter, formError);
                break;
        }
    }
}
