/*
 * Adapts one VerifyCodePresenter to a Kotlin Function1, so a single class can serve as any of six
 * verification callbacks. The type fixed at construction picks which static VerifyCodePresenter
 * handler receives the cast argument, and each call returns Unit.
 */
package app.ui.listener;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.CompanyRegisterBean;
import hik.business.os.convergence.model.bean.MailBean;

import kotlin.jvm.functions.Function1;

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
        // Cases 0 to 4 are verify result, verify error, check-email error, send-code success and
        // send-code error. Any other value, such as 5, falls to the default and treats the
        // argument as a CompanyRegisterBean, so the argument must match the type or the cast
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                BaseObjectBean verifyResult = (BaseObjectBean) obj;
                VerifyCodePresenter.onVerifyCodeResult(this.presenter, verifyResult);
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable verifyError = (Throwable) obj;
                VerifyCodePresenter.onVerifyCodeError(this.presenter, verifyError);
                return kotlin.Unit.INSTANCE;
            case 2:
                Throwable checkError = (Throwable) obj;
                VerifyCodePresenter.onCheckEmailError(this.presenter, checkError);
                return kotlin.Unit.INSTANCE;
            case 3:
                MailBean mailBean = (MailBean) obj;
                VerifyCodePresenter.onSendCodeSuccess(this.presenter, mailBean);
                return kotlin.Unit.INSTANCE;
            case 4:
                Throwable sendError = (Throwable) obj;
                VerifyCodePresenter.onSendCodeError(this.presenter, sendError);
                return kotlin.Unit.INSTANCE;
            default:
                CompanyRegisterBean registerResult = (CompanyRegisterBean) obj;
                VerifyCodePresenter.onCheckEmailSuccess(this.presenter, registerResult);
                return kotlin.Unit.INSTANCE;
        }
    }
}
