/*
 * Extends AuthCallbackBase and gives both unbind callbacks empty defaults, so an implementer
 * overrides only the callbacks it needs.
 */
package ezpm.login2;

import ezpm.login3.AuthCallbackBase;

import hik.business.os.convergence.model.bean.LoginUnbindBean;

public interface LoginUnbindListener extends AuthCallbackBase {

    @Override
    default void onUnbindSuccess(LoginUnbindBean bean) {
    }

    @Override
    default void onUnbindError(LoginUnbindBean bean) {
    }
}
