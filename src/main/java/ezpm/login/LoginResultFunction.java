/*
 * Adapts LoginPresenter's static callbacks to Kotlin's one-argument function type. The kind given
 * at construction picks which callback invoke forwards to, and the stored presenter is always
 * passed first.
 */
package ezpm.login;

import hik.business.os.convergence.feature.account.otherlogin.model.HCLoginEntity;

import kotlin.jvm.functions.Function1;

public final class LoginResultFunction implements Function1 {
    // Selects which LoginPresenter callback invoke() delegates to.
    public final int kind;
    public final LoginPresenter handler;

    public LoginResultFunction(LoginPresenter loginPresenter, int i) {
        this.kind = i;
        this.handler = loginPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 2 expect an HCLoginEntity, while kind 1 or any other value expects a
        // Throwable; passing the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                LoginPresenter.handleSessionLogin(this.handler, (HCLoginEntity) obj);
                break;
            case 1:
                LoginPresenter.handleError(this.handler, (Throwable) obj);
                break;
            case 2:
                LoginPresenter.handleLoginResult(this.handler, (HCLoginEntity) obj);
                break;
            default:
                LoginPresenter.handleErrorAndClearSession(this.handler, (Throwable) obj);
                break;
        }
        // Unit is returned because Function1 must return an object; nothing from the callbacks is
        // passed back to the caller.
        return kotlin.Unit.INSTANCE;
    }
}
