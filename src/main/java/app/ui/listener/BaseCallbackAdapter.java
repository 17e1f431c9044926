package app.ui.listener;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.CompanyRegisterBean;
import hik.business.os.convergence.model.bean.MailBean;

import kotlin.jvm.functions.Function1;

/**
 * Adapts one presenter callback to a Kotlin Function1. Type 0 is base-object success, 1
 * base-object error, 2 register error, 3 mail success and 4 mail error. Any other value goes to
 * register success.
 */
public final class BaseCallbackAdapter implements Function1 {

    public final VerifyCodePresenter presenter;

    // Selects which presenter callback receives the result
    public final int type;

    public BaseCallbackAdapter(VerifyCodePresenter verifyCodePresenter, int type) {
        this.type = type;
        this.presenter = verifyCodePresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                BaseObjectBean it = (BaseObjectBean) obj;
                VerifyCodePresenter.onVerifyCodeResult(this.presenter, it);
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable it2 = (Throwable) obj;
                VerifyCodePresenter.onVerifyCodeError(this.presenter, it2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Throwable it3 = (Throwable) obj;
                VerifyCodePresenter.onCheckEmailError(this.presenter, it3);
                return kotlin.Unit.INSTANCE;
            case 3:
                MailBean it4 = (MailBean) obj;
                VerifyCodePresenter.onSendCodeSuccess(this.presenter, it4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Throwable it5 = (Throwable) obj;
                VerifyCodePresenter.onSendCodeError(this.presenter, it5);
                return kotlin.Unit.INSTANCE;
            default:
                CompanyRegisterBean it6 = (CompanyRegisterBean) obj;
                VerifyCodePresenter.onCheckEmailSuccess(this.presenter, it6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
