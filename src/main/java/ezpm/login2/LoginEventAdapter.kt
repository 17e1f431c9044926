/*
 * Supplies empty default bodies for four AuthCallbackBase callbacks, so implementers override only
 * the events they handle.
 */
package ezpm.login2

import ezpm.login3.AuthCallbackBase
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginUnbindBean

open interface LoginEventAdapter : AuthCallbackBase {
    /**
     * Unbind beans may be null; these defaults never read them.
     */
    override fun onUnbindSuccess(bean: LoginUnbindBean?) {
    }

    override fun onUnbindError(bean: LoginUnbindBean?) {
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
    }

    override fun partLoading(loading: Boolean, type: PartLoadingType?) {
    }
}
