/*
 * Passes one forgot-password result to a static ForgetPasswordPresenter handler and returns that
 * handler's value. Index 0 handles a send-mail error, 1 a resend-mail result, and any other index
 * a general request error.
 */
package app.account.email;

import hik.business.os.convergence.model.bean.BaseObjectBean;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlerA implements Function1 {
    public ErrorHandlerA(ForgetPasswordPresenter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        switch (index) {
            case 0:
                return ForgetPasswordPresenter.handleSendMailError(owner, (Throwable) it);
            case 1:
                return ForgetPasswordPresenter.handleResendMailResult(owner, (BaseObjectBean) it);
        }
        return ForgetPasswordPresenter.handleRequestError(owner, (Throwable) it);
    }

    public final int index;
    public final ForgetPasswordPresenter owner;
}
