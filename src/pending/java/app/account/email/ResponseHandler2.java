/*
 * Passes one email-verification result to a static EmailVerifyPresenter handler chosen by index
 * and returns its value. Index 0 handles a verify-code error, 1 a captcha image body, and any
 * other index a captcha error.
 */
package app.account.email;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class ResponseHandler2 implements Function1 {
    public ResponseHandler2(EmailVerifyPresenter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        switch (index) {
            case 0:
                return EmailVerifyPresenter.handleVerifyCodeError(owner, (Throwable) it);
            case 1:
                return EmailVerifyPresenter.handleCaptchaImage(owner, (ResponseBody) it);
        }
        return EmailVerifyPresenter.handleCaptchaError(owner, (Throwable) it);
    }

    public final int index;
    public final EmailVerifyPresenter owner;
}
